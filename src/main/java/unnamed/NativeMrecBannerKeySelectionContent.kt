/*
 * Renders a scrollable form for three ad slots, native, Mrec and banner, each as a labelled row
 * with a unit id and an enabled flag. The layout matches the two-slot form, with the Mrec row
 * placed between native and banner. Every value comes from an immutable constructor field, and
 * each edit or toggle is passed unchanged to its callback, so the caller keeps the state and
 * supplies new values to update the display.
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
 * Parameters come in groups of four per slot, in display order: id, flag, id callback, flag
 * callback.
 */
internal class NativeMrecBannerKeySelectionContent(
    private val title: String,

    private val nativeUnitId: String,
    private val nativeEnabled: Boolean,
    private val onNativeUnitIdChange: (String) -> Unit,
    private val onNativeEnabledChange: (Boolean) -> Unit,

    private val mrecUnitId: String,
    private val mrecEnabled: Boolean,
    private val onMrecUnitIdChange: (String) -> Unit,
    private val onMrecEnabledChange: (Boolean) -> Unit,

    private val bannerUnitId: String,
    private val bannerEnabled: Boolean,
    private val onBannerUnitIdChange: (String) -> Unit,
    private val onBannerEnabledChange: (Boolean) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // rememberScrollState keeps the scroll position across recompositions, and padding placed
        // after verticalScroll scrolls with the content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 15.dp, bottom = 15.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(10.dp),
                fontWeight = FontWeight.Bold
            )
            AdUnitIdRow(
                label = "Native",
                adUnitId = nativeUnitId,
                shouldFill = nativeEnabled,
                onAdUnitIdChange = { onNativeUnitIdChange(it) },
                onShouldFillCheckBoxToggle = { onNativeEnabledChange(it) }
            )
            AdUnitIdRow(
                label = "Mrec",
                adUnitId = mrecUnitId,
                shouldFill = mrecEnabled,
                onAdUnitIdChange = { onMrecUnitIdChange(it) },
                onShouldFillCheckBoxToggle = { onMrecEnabledChange(it) }
            )
            // This row is wired exactly like the others, so its id and flag still reach the
            // callbacks; the support note exists only in the label text.
            AdUnitIdRow(
                label = "Banner (Not yet supported by AdsSdk)",
                adUnitId = bannerUnitId,
                shouldFill = bannerEnabled,
                onAdUnitIdChange = { onBannerUnitIdChange(it) },
                onShouldFillCheckBoxToggle = { onBannerEnabledChange(it) }
            )
        }
    }
}
