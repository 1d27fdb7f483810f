/*
 * Lists the ad loading types as dropdown items. Tapping one passes that AdLoadingType to the
 * caller and then clears the shared expanded flag, which closes the menu.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ConfigDropdownMenuContent(
    private val items: List<AdLoadingType>,
    private val onSelect: (AdLoadingType) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun renderDropdownItems(columnScope: ColumnScope) {
        with(columnScope) {
            // Rows appear in list order, and a duplicate entry gives two rows that report the same
            // item.
            for (item in items) {
                DropdownMenuItem(
                    text = {
                        DropdownItemContent(item).renderName()
                    },
                    onClick = {
                        selectItemAndClose(onSelect, item, expanded)
                    },
                )
            }
        }
    }
    private fun selectItemAndClose(
        onSelect: (AdLoadingType) -> Unit,
        item: AdLoadingType,
        expanded: MutableState<Boolean>,
    ) {
        // The callback runs first and the menu closes after it, so onSelect runs while the flag is
        // still true.
        onSelect(item)
        expanded.value = false
    }
}
