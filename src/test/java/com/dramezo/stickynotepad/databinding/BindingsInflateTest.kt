/*
 * Inflates every generated view binding of the app inside a real activity and checks that each
 * gives a root, then parses the two Lottie animations. A binding's inflate looks up each of its
 * required views by id and throws if one is missing, so a layout whose ids drift from its binding
 * fails here. A bare AppCompatActivity supplies the theme and the inflater. The fragment factory
 * is set before any inflation because one layout hosts navigation that would otherwise build the
 * app's real screens.
 */
package com.dramezo.stickynotepad.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.dramezo.stickynotepad.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout of the app inflates through its binding class, so each bind() finds its views. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesUnderTheAppTheme() {
        // Not declared in the manifest, so the activity runs under the application's theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The nav host of activity_basic opens its start screen; a blank page stands in for the
        // app's screens, which are not what this test looks at.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class in the app's package gets an empty Fragment, while library fragments such
            // as the navigation host still come from the default factory.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("com.dramezo.stickynotepad.")) Fragment()
                else super.instantiate(classLoader, className)
        }
        // The activity's inflater carries the activity's theme, so theme attributes referenced in
        // the layouts resolve.
        val inflater: LayoutInflater = activity.layoutInflater
        // Each entry is a binding's inflate(LayoutInflater) overload used as a function. The list
        // is written by hand, so a new layout is checked only once it is added here.
        val inflates: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActionLabelItemBinding::inflate, ActivityActionMainBinding::inflate, ActivityBasicBinding::inflate,
            ActivityContinueBinding::inflate, ActivityLangBinding::inflate, ActivityPermissionBinding::inflate,
            ActivityShowImageBinding::inflate, ActivitySignatureBinding::inflate, ActivitySplashBinding::inflate,
            AddLabelDialogBinding::inflate, AftercallNativeLayoutBinding::inflate, BackgroundDialogBinding::inflate,
            BackupChooseDilaogBinding::inflate, BackupOptionDilaogBinding::inflate, CallNotesItemBinding::inflate,
            CallSettingDialogBinding::inflate, CheckedListItemBinding::inflate, ColorItemBinding::inflate,
            CustomToastItemBinding::inflate, DeleteLabelDilaogBinding::inflate, GoogleNativeAdViewBinding::inflate,
            GoogleNativeAdViewCloneBinding::inflate, GoogleNativeBinding::inflate, GoogleNativeCloneBinding::inflate,
            ImagesItemBinding::inflate, LabelItemBinding::inflate, LanguageItemBinding::inflate,
            LongClickDilaogBinding::inflate, NotepadItemBinding::inflate, NotesColorItemBinding::inflate,
            PlusViewDialogBinding::inflate, PopWindowActionMainBinding::inflate, SettingDialogBinding::inflate,
            SettingSlideDialogBinding::inflate, ShowImageItemBinding::inflate, ShowLabelDialogBinding::inflate,
            ShowLabelDialogItemBinding::inflate, SmallGoogleNativeBannerBinding::inflate, SmallGoogleNativeBinding::inflate,
            SmallNativeBannerCloneBinding::inflate, SmallNativeCloneBinding::inflate, SpinnerItemBinding::inflate,
            TabItemBinding::inflate, TextColorDialogBinding::inflate, ViewDialogBinding::inflate,
            VoiceRecorderDialogBinding::inflate,
            FragmentNotepadMainBinding::inflate, FragmentCalendarBinding::inflate, FragmentSettingsBinding::inflate,
            FragmentColorBinding::inflate, FragmentBackgroundBinding::inflate, ProgressDialogBinding::inflate,
            ExportOptionDialogBinding::inflate, FirstPermissionDialogBinding::inflate, SecPermissionDialogBinding::inflate,
            RateDialogBinding::inflate, DiscardDialogBinding::inflate,
        )
        for (inflate in inflates) {
            // Inflation uses no parent. A layout that cannot inflate or bind throws here, before
            // assertNotNull runs, and fails the test with that layout's error.
            assertNotNull(inflate(inflater).root)
        }
        // The two animations the layouts play parse.
        for (raw in listOf(R.raw.plus_lottie, R.raw.recorder_lottie)) {
            // fromRawResSync returns a result whose value is null when parsing fails, so the
            // assert catches a broken animation file.
            assertNotNull(LottieCompositionFactory.fromRawResSync(activity, raw).value)
        }
    }
}
