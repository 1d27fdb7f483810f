/*
 * Lays out the scrollable body of the ads SDK configuration dialog: four numeric text fields, a
 * preloading checkbox, optional reload checkboxes with an ad unit field, and a picker for the ad
 * loading type. The constructor captures the current values and callbacks. renderContent turns
 * them into controlled widgets, and each edit goes straight to its callback through a small
 * private notify helper. Optional settings appear only when their value is non-null, and their
 * callbacks may be null, in which case edits are dropped. The dropdown open flag is a MutableState
 * owned by the caller and shared with ConfigDropdownMenuContent, which clears it after a choice.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Holds one snapshot of the dialog's values. The fields are read-only, so a changed setting
 * appears only after the caller builds a new instance with the updated value.
 */
class ConfigDialogCardContent(
    private val preloadAmount: String,
    private val onPreloadAmountChanged: (String) -> Unit,
    private val failThreshold: String,
    private val onFailThresholdChanged: (String) -> Unit,
    private val backFillDelay: String,
    private val onBackFillDelayChanged: (String) -> Unit,
    private val initialBackFillDelay: String,
    private val onInitialBackFillDelayChanged: (String) -> Unit,
    private val adMobReloadEnabled: Boolean?,
    private val interstitialReloadEnabled: Boolean?,
    private val isPreloadEnabled: Boolean,
    private val onIsPreloadEnabledToggle: (Boolean) -> Unit,
    private val adUnitId: String?,
    private val onAdUnitIdChanged: ((String) -> Unit)?,
    private val onAdMobReloadToggle: ((Boolean) -> Unit)?,
    private val onInterstitialReloadToggle: ((Boolean) -> Unit)?,
    private val dropdownExpanded: MutableState<Boolean>,
    private val selectedAdLoadingType: AdLoadingType,
    private val adLoadingTypeList: List<AdLoadingType>,
    private val onAdLoadingTypeChanged: (AdLoadingType) -> Unit,
) {
    @Composable
    fun renderContent(columnScope: ColumnScope) {
        with(columnScope) {
            // verticalScroll comes before padding, so the padding scrolls along with the fields.
            // The whole form stays reachable when it is taller than the dialog.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 15.dp)
            ) {
                // Shared by every numeric field. It only requests a number keyboard and does not
                // filter typed or pasted characters, so the callbacks can receive any string,
                // including an empty one.
                val keyboardNumber = KeyboardOptions(keyboardType = KeyboardType.Number)
                // Each text field shows the value passed in and forwards the raw new text. If the
                // callback does not feed that text back, the field keeps showing the old text.
                TextField(
                    value = preloadAmount,
                    onValueChange = {
                        notifyPreloadAmountChanged(onPreloadAmountChanged, it)
                    },
                    modifier = Modifier.padding(bottom = 15.dp),
                    label = {
                        AdsDebugComposables2.preloadAmountLambda(currentComposer, 0)
                    },
                    keyboardOptions = keyboardNumber,
                )
                TextField(
                    value = failThreshold,
                    onValueChange = {
                        notifyFailThresholdChanged(onFailThresholdChanged, it)
                    },
                    modifier = Modifier.padding(bottom = 15.dp),
                    label = {
                        AdsDebugComposables2.failThresholdLambda(currentComposer, 0)
                    },
                    keyboardOptions = keyboardNumber,
                )
                TextField(
                    value = backFillDelay,
                    onValueChange = {
                        notifyBackFillDelayChanged(onBackFillDelayChanged, it)
                    },
                    modifier = Modifier.padding(bottom = 15.dp),
                    label = {
                        AdsDebugComposables2.backFillDelayLambda(currentComposer, 0)
                    },
                    keyboardOptions = keyboardNumber,
                )
                TextField(
                    value = initialBackFillDelay,
                    onValueChange = {
                        notifyInitialBackFillDelayChanged(onInitialBackFillDelayChanged, it)
                    },
                    modifier = Modifier.padding(bottom = 15.dp),
                    label = {
                        AdsDebugComposables2.initialBackFillDelayLambda(currentComposer, 0)
                    },
                    keyboardOptions = keyboardNumber,
                )
                Row(
                    modifier = Modifier.padding(bottom = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This checkbox is shown unconditionally, unlike the reload checkboxes below,
                    // and its callback is required.
                    Checkbox(
                        checked = isPreloadEnabled,
                        onCheckedChange = {
                            notifyPreloadEnabledChanged(onIsPreloadEnabledToggle, it)
                        },
                    )
                    Text("Is preloading enabled")
                }
                // A null adMobReloadEnabled hides both the AdMob checkbox and the ad unit field,
                // even when adUnitId is set.
                if (adMobReloadEnabled != null) {
                    Row(
                        modifier = Modifier.padding(bottom = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = adMobReloadEnabled,
                            onCheckedChange = {
                                notifyAdMobReloadChanged(onAdMobReloadToggle, it)
                            }
                        )
                        Text(text = "Is AdMob reload enabled")
                    }
                    // Shown only when adMobReloadEnabled and adUnitId are both non-null. For
                    // example, adMobReloadEnabled = false with adUnitId = "123" still shows the
                    // field.
                    if (adUnitId != null)
                        TextField(
                            value = adUnitId,
                            onValueChange = {
                                notifyAdUnitIdChanged(onAdUnitIdChanged, it)
                            },
                            modifier = Modifier.padding(bottom = 15.dp),
                            label = {
                                AdsDebugComposables2.adMobReloadDelayLambda(currentComposer, 0)
                            },
                            keyboardOptions = keyboardNumber
                        )
                }
                // Independent of the AdMob block: a non-null interstitialReloadEnabled shows this
                // row whatever adMobReloadEnabled is.
                if (interstitialReloadEnabled != null) {
                    Row(
                        modifier = Modifier.padding(bottom = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = interstitialReloadEnabled,
                            onCheckedChange = {
                                notifyInterstitialReloadChanged(onInterstitialReloadToggle, it)
                            }
                        )
                        Text(text = "Is interstitial reloading enabled")
                    }
                }
                // The box is 60 dp high, with 15 dp of bottom padding applied before background
                // and clickable. That leaves a 45 dp grey tap area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(bottom = 15.dp)
                        .background(Color.LightGray)
                        .clickable {
                            expandDropdown(dropdownExpanded)
                        },
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows selectedAdLoadingType.name, which is the same text the menu items
                        // display.
                        Text(
                            text = selectedAdLoadingType.name,
                            modifier = Modifier.padding(start = 17.dp).weight(1f)
                        )
                        Image(
                            painter = painterResource(android.R.drawable.arrow_down_float),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 17.dp)
                        )
                    }
                    // The expanded value is read here, so a change to dropdownExpanded from the
                    // box, the dismiss handler or an item tap recomposes the menu open or closed.
                    DropdownMenu(
                        expanded = dropdownExpanded.value,
                        onDismissRequest = {
                            collapseDropdown(dropdownExpanded)
                        },
                    ) {
                        // Picking an item reports the AdLoadingType itself rather than its index,
                        // then closes the menu.
                        ConfigDropdownMenuContent(
                            items = adLoadingTypeList,
                            onSelect = onAdLoadingTypeChanged,
                            expanded = dropdownExpanded,
                        ).renderDropdownItems(this)
                    }
                }
            }
        }
    }

    /**
     * The notify helpers below only forward to their callbacks. The nullable ones skip the call
     * when no callback was given.
     */
    private fun notifyFailThresholdChanged(function: (String) -> Unit, it: String) {
        function(it)
    }
    /**
     * Used on dismiss, such as a tap outside the menu. It clears the shared flag that DropdownMenu
     * reads.
     */
    private fun collapseDropdown(state: MutableState<Boolean>) {
        state.value = false
    }
    private fun notifyInterstitialReloadChanged(function: ((Boolean) -> Unit)?, value: Boolean) {
        function?.invoke(value)
    }
    private fun notifyInitialBackFillDelayChanged(function: (String) -> Unit, it: String) {
        function(it)
    }
    private fun notifyAdUnitIdChanged(function: ((String) -> Unit)?, it: String) {
        function?.invoke(it)
    }
    /**
     * Called from the grey box. The menu appears on the next recomposition that reads the flag.
     */
    private fun expandDropdown(state: MutableState<Boolean>) {
        state.value = true
    }
    private fun notifyAdMobReloadChanged(function: ((Boolean) -> Unit)?, value: Boolean) {
        function?.invoke(value)
    }
    private fun notifyPreloadAmountChanged(function: (String) -> Unit, it: String) {
        function(it)
    }
    private fun notifyPreloadEnabledChanged(function: (Boolean) -> Unit, value: Boolean) {
        function(value)
    }
    private fun notifyBackFillDelayChanged(function: (String) -> Unit, it: String) {
        function(it)
    }
}
