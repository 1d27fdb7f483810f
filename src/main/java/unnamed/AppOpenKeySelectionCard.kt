/*
 * Shows one editable app-open ad unit ID with an enabled checkbox in a scrollable card section
 * under a bold title. The constructor fixes the title, current key, flag and two callbacks, and
 * the composable passes them to a single AdUnitIdRow. The card holds no state of its own. Edits
 * leave only through the callbacks, so the caller must supply a new instance with updated values
 * for them to show.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class AppOpenKeySelectionCard(
    private val title: String,
    private val appOpenKey: String?,
    private val appOpenEnabled: Boolean,
    private val onAppOpenKeyChange: (String) -> Unit,
    private val onAppOpenEnabledChange: (Boolean) -> Unit
) {
    /**
     * The ColumnScope receiver means this can only be called from inside another Column's content,
     * though the nested Column below never uses that receiver.
     */
    @Composable
    fun ColumnScope.appOpenKeySelectionContent() {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    top = 15.dp,
                    end = 10.dp,
                    bottom = 15.dp
                )
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(10.dp),
                fontWeight = FontWeight.Bold
            )

            // orEmpty shows a null key as empty text, and the lambdas forward each edit and toggle
            // unchanged.
            AdUnitIdRow(
                label = "AppOpen",
                adUnitId = appOpenKey.orEmpty(),
                shouldFill = appOpenEnabled,
                onAdUnitIdChange = { onAppOpenKeyChange(it) },
                onShouldFillCheckBoxToggle = { onAppOpenEnabledChange(it) }
            )
        }
    }
}
