/*
 * Draws one ad provider name as plain text in a dropdown row.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AdProviderItemContent(private val name: String) {
    @Composable fun renderText() {
        Text(name)
    }
}
