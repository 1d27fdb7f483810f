/*
 * Holds fixed debug-dialog labels as composable lambdas with a RowScope receiver, the shape
 * Material 3 uses for slots such as button content, so each can be passed in directly.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object DebugDialogLabels {
    val adsConfigsLabel: @Composable RowScope.() -> Unit = {
        Text("AdsSdk Configs")
    }
    val resetDefaultsLabel: @Composable RowScope.() -> Unit = {
        Text("Reset to defaults")
    }
    val applovinDebugLabel: @Composable RowScope.() -> Unit = {
        Text("Applovin Debug Screen")
    }
    val applovinCreativeLabel: @Composable RowScope.() -> Unit = {
        Text("Applovin Creative Screen")
    }
    val shareLogsLabel: @Composable RowScope.() -> Unit = {
        Text("Share logs")
    }
}
