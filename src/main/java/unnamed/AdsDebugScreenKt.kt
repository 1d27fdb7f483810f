/*
 * Shows a debug screen with two tabs, one for the CDO ad debug view and one for the in-app ad
 * debug view, each driven by the view model passed in for it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun AdsDebugScreen(
    cdoAdsSdkDebugViewModel: DebugMenuViewModel,
    inAppAdsSdkDebugViewModel: DebugViewModel
) {
    val tabs = listOf("CDO", "InApp")
    // Selected tab index, kept across recompositions by remember and starting on the first tab.
    var tabIndex by remember { mutableIntStateOf(0) }

    Column {
        TabRow(selectedTabIndex = tabIndex) {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex == index,
                    onClick = { tabIndex = index },
                    text = { Text(text = title) }
                )
            }
        }
        // The branch numbers must follow the order of tabs, because index 0 is the first title and
        // 1 the second.
        when (tabIndex) {
            0 -> DebugScreen(cdoAdsSdkDebugViewModel)
            1 -> InAppAdsDebugScreen(inAppAdsSdkDebugViewModel)
        }
    }
}
