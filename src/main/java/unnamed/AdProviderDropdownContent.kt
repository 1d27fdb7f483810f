/*
 * Lists ad provider names as dropdown menu items. Tapping one reports that name's position in the
 * list to the caller, then closes the menu through the expanded flag that the enclosing menu owns.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AdProviderDropdownContent(
    private val items: List<String>,
    private val onSelect: (Int) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun renderDropdownItems(columnScope: ColumnScope) {
        with(columnScope) {
            items.forEachIndexed { index, name ->
                DropdownMenuItem(
                    text = {
                        AdProviderItemContent(name).renderText()
                    },
                    onClick = { selectIndexAndClose(onSelect, index, expanded) },
                )
            }
        }
    }

    private fun selectIndexAndClose(
        onSelect: (Int) -> Unit,
        index: Int,
        expanded: MutableState<Boolean>,
    ) {
        // The callback runs first and the menu closes after it, so onSelect still sees the flag
        // set to true.
        onSelect(index)
        expanded.value = false
    }
}
