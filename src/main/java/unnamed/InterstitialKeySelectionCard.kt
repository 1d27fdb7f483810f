/*
 * Shows two editable interstitial ad unit IDs, each with its own enabled checkbox, in one
 * scrollable card section under a bold title. Each key and flag pair from the constructor feeds
 * one AdUnitIdRow. That row's edits and toggles go back out through the matching pair of
 * callbacks. Nothing is stored or changed locally, so the caller owns the values and must recreate
 * the card with new ones for an edit to appear.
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

/**
 * Parameters form two parallel groups of key, flag, key callback and flag callback, and each group
 * must stay wired to its own row.
 */
internal class InterstitialKeySelectionCard(
    private val title: String,
    private val applovinKey: String?,
    private val applovinEnabled: Boolean,
    private val onApplovinKeyChange: (String) -> Unit,
    private val onApplovinEnabledChange: (Boolean) -> Unit,
    private val gamKey: String?,
    private val gamEnabled: Boolean,
    private val onGamKeyChange: (String) -> Unit,
    private val onGamEnabledChange: (Boolean) -> Unit
) {
    @Composable
    fun ColumnScope.interstitialKeySelectionContent() {
        // verticalScroll comes before padding, so the padding sits inside the scrollable content
        // and scrolls with it.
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

            AdUnitIdRow(
                label = "Applovin",
                adUnitId = applovinKey.orEmpty(),
                shouldFill = applovinEnabled,
                onAdUnitIdChange = { onApplovinKeyChange(it) },
                onShouldFillCheckBoxToggle = { onApplovinEnabledChange(it) }
            )

            // Same wiring as the row above, with a null gamKey shown as empty text.
            AdUnitIdRow(
                label = "Gam",
                adUnitId = gamKey.orEmpty(),
                shouldFill = gamEnabled,
                onAdUnitIdChange = { onGamKeyChange(it) },
                onShouldFillCheckBoxToggle = { onGamEnabledChange(it) }
            )
        }
    }
}
