/*
 * Holds fixed label lambdas, each emitting one Text in a RowScope, the content shape Material3
 * buttons accept.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * As object properties, these lambdas are created once and shared by every caller rather than
 * rebuilt on each composition.
 */
object AdsDebugComposables {
    val shareLogsLambda: @Composable (RowScope.() -> Unit) = { Text("Share logs") }

    val resetDefaultsLambda: @Composable (RowScope.() -> Unit) = { Text("Reset to defaults") }

    val applovinDebugLambda: @Composable (RowScope.() -> Unit) = { Text("Applovin Debug Screen") }

    val adsSdkConfigsLambda: @Composable (RowScope.() -> Unit) = { Text("AdsSdk Configs") }

    val applovinCreativeLambda: @Composable (RowScope.() -> Unit) = { Text("Applovin Creative Screen") }
}
