/*
 * Shows the provider's label() text; as a RowScope extension, it runs only inside a row-scoped
 * block.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class InAppAdsDebugButtonLabel(private val provider: InAppAdsSdkProvider) {
    @Composable
    fun RowScope.Label() {
        Text(provider.label())
    }
}
