/*
 * Draws an ad loading type's name as the text of one menu item.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DropdownItemContent(private val adLoadingType: AdLoadingType) {
    @Composable
    fun renderName() {
        Text(adLoadingType.name)
    }
}
