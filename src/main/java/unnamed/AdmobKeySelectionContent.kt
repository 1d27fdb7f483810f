/*
 * Renders a scrollable form for two ad slots, native and splash banner, each as a labelled row
 * with a unit id and an enabled flag. Values come from immutable constructor fields, and each id
 * edit or checkbox toggle goes straight to its callback. The caller therefore owns the state and
 * must supply new values before the form shows a change. Content is a ColumnScope extension, so it
 * can only be called inside a column's content block.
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
 * Each slot takes four arguments in the same order: current id, enabled flag, id-change callback,
 * flag-change callback.
 */
internal class AdmobKeySelectionContent(
    private val title: String,

    private val nativeUnitId: String,
    private val nativeEnabled: Boolean,
    private val onNativeUnitIdChange: (String) -> Unit,
    private val onNativeEnabledChange: (Boolean) -> Unit,

    private val bannerUnitId: String,
    private val bannerEnabled: Boolean,
    private val onBannerUnitIdChange: (String) -> Unit,
    private val onBannerEnabledChange: (Boolean) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // Padding comes after verticalScroll in the chain, so the 15 dp top and bottom insets
        // scroll with the rows instead of staying fixed.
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
                label = "Banner (Splash)",
                adUnitId = bannerUnitId,
                shouldFill = bannerEnabled,
                onAdUnitIdChange = { onBannerUnitIdChange(it) },
                onShouldFillCheckBoxToggle = { onBannerEnabledChange(it) }
            )
        }
    }
}
