/*
 * Displays the log text held by an InAppAdsSdkDebugState in a padded, full-width column that
 * scrolls vertically when the text is taller than the space available.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class InAppAdsDebugTitle(private val debugState: InAppAdsSdkDebugState) {
    @Composable
    fun content() {
        // Padding comes before verticalScroll here, so the 10dp margin stays fixed outside the
        // scrolling area.
        Column (
            Modifier.padding(10.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            Text(debugState.logText)
        }
    }
}
