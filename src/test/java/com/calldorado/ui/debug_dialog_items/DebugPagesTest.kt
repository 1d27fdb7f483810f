/*
 * The settings screen is long-pressed to open the debug dialog; each pager page is then visited,
 * and two Compose text fields on the ads page are edited and read back through AdSettingsImpl and
 * AdConfigManager. Compose elements are found by walking the view tree down to each
 * ViewRootForTest, flattening its semantics tree and matching on shown text. Clicks and text entry
 * go through semantics actions rather than touches, and the main looper is idled after each so the
 * writes they start take effect.
 */
package com.calldorado.ui.debug_dialog_items

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.calldorado.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AdConfigManager
import unnamed.AdSettingsImpl
import unnamed.DebugPagerAdapter

/** The SDK's debug dialog from the settings screen: its pages, and the settings of the ads page's two tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calldorado", "unnamed"])
class DebugPagesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The search stops at a Compose root and does not look inside it for further views.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first order, with each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The Compose element in this view that shows the text. */
    private fun View.node(text: String): SemanticsNode = composeRoots(this).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun SemanticsNode.click() {
        // The !! throws if the click action carries no lambda.
        config[SemanticsActions.OnClick].action!!()
        idle()
    }

    @Test
    fun theSettingsScreenOpensTheDebugPagesAndTheAdsPageSetsWhatAdConfigManagerReads() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The long press goes to the first child of the content frame, the screen's root view.
        settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performLongClick()
        idle()
        // The dialog fragment is found by its tag, and its root view is the pager.
        val pager = (settings.supportFragmentManager.findFragmentByTag("cdo_debug") as DialogFragment).requireView() as ViewPager
        val pages = pager.adapter as DebugPagerAdapter
        assertEquals(listOf("Cai", "AdsSdk", "Stats", "Config", "sTG", "bgT"), (0 until pages.count).map { pages.getPageTitle(it) })
        // Each page is made current and idled in turn, so its fragment creates a view, and every
        // page is checked for one.
        for (page in 0 until pages.count) {
            pager.currentItem = page
            idle()
            assertNotNull(pages.fragmentAt(page).view)
        }

        pager.currentItem = 1
        idle()
        val ads = pages.fragmentAt(1).requireView()
        // The native-ad key field is filled through its SetText action.
        ads.node("Applovin Native").config[SemanticsActions.SetText].action!!(AnnotatedString("cdo-native-unit"))
        idle()
        // A new AdSettingsImpl reads the value back as language, so it must have been stored, not
        // only shown.
        assertEquals("cdo-native-unit", AdSettingsImpl(RuntimeEnvironment.getApplication()).language)

        ads.node("InApp").click()
        // The tab is opened first, then the item, whose click opens a dialog.
        ads.node("AppOpen").click()
        // The key field lives in the newest dialog's window, not in the page's view.
        val appOpenKey = ShadowDialog.getLatestDialog().window!!.decorView.node("AppOpen Key")
        appOpenKey.config[SemanticsActions.SetText].action!!(AnnotatedString("app-open-unit"))
        idle()
        // A new AdConfigManager reads the second value back as country.
        assertEquals("app-open-unit", AdConfigManager(RuntimeEnvironment.getApplication()).country)
    }
}
