/*
 * Builds shared Compose pieces for the ads debug screens: a configuration dialog, a provider
 * picker card and an ad unit ID row. None of these pieces stores its data. Each one shows the
 * values it is given and hands every edit to a caller callback, so the caller must store the new
 * value and recompose before the change appears. The only state kept here is whether each dropdown
 * menu is open. That flag is remembered per composable and passed down to the classes that draw
 * the menu items, so that a selection can close the menu.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image

@Composable
fun AdsSdkConfigDialog(
    preloadAmount: String,
    failThreshold: String,
    backFillDelay: String,
    initialBackFillDelay: String,
    isPreloadEnabled: Boolean,
    adMobReloadEnabled: Boolean? = null,
    adUnitId: String? = null,
    interstitialReloadEnabled: Boolean? = null,
    adLoadingTypeList: List<AdLoadingType>,
    selectedAdLoadingType: AdLoadingType,
    onPreloadAmountChanged: (String) -> Unit,
    onFailThresholdChanged: (String) -> Unit,
    onBackFillDelayChanged: (String) -> Unit,
    onInitialBackFillDelayChanged: (String) -> Unit,
    onIsPreloadEnabledToggle: (Boolean) -> Unit,
    onAdMobReloadToggle: ((Boolean) -> Unit)? = null,
    onAdUnitIdChanged: ((String) -> Unit)? = null,
    onInterstitialReloadToggle: ((Boolean) -> Unit)? = null,
    onAdLoadingTypeChanged: (AdLoadingType) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Remembered so that the menu's open flag survives recomposition. It is shared with
    // ConfigDialogCardContent and with the item list, and both of them open and close it.
    val isAdLoadingTypeMenuExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    Dialog(
        onDismissRequest = {
            runAction {
                onDismissRequest()
            }
        },
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
        ) {
            // A new content object is built on every recomposition, so it holds the latest
            // parameter values. Optional values left null hide their rows.
            ConfigDialogCardContent(
                preloadAmount = preloadAmount,
                onPreloadAmountChanged = onPreloadAmountChanged,
                failThreshold = failThreshold,
                onFailThresholdChanged = onFailThresholdChanged,
                backFillDelay = backFillDelay,
                onBackFillDelayChanged = onBackFillDelayChanged,
                initialBackFillDelay = initialBackFillDelay,
                onInitialBackFillDelayChanged = onInitialBackFillDelayChanged,
                adMobReloadEnabled = adMobReloadEnabled,
                interstitialReloadEnabled = interstitialReloadEnabled,
                isPreloadEnabled = isPreloadEnabled,
                onIsPreloadEnabledToggle = onIsPreloadEnabledToggle,
                adUnitId = adUnitId,
                onAdUnitIdChanged = onAdUnitIdChanged,
                onAdMobReloadToggle = onAdMobReloadToggle,
                onInterstitialReloadToggle = onInterstitialReloadToggle,
                dropdownExpanded = isAdLoadingTypeMenuExpanded,
                selectedAdLoadingType = selectedAdLoadingType,
                adLoadingTypeList = adLoadingTypeList,
                onAdLoadingTypeChanged = onAdLoadingTypeChanged,
            ).renderContent(this)
        }
    }
}

@Composable
fun AdProviderCard(
    label: String,
    selectedAdProviderName: String,
    listOfAdProviderTypes: List<String>,
    onAdProviderTypeChange: (Int) -> Unit,
) {
    // Open flag for this card's provider menu. It is kept across recompositions and reset to false
    // on dismiss or on selection.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp)
    ) {
        Column(
            modifier = Modifier.padding(10.dp)
        ) {
            Text(label, fontWeight = FontWeight.Bold)
            // Padding comes before background and clickable in the chain. Of the 80 dp height,
            // only the inner 50 dp (80 minus 20 top and 10 bottom) is grey and responds to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .padding(top = 20.dp, bottom = 10.dp)
                    .background(Color.LightGray)
                    .clickable {
                        expanded.value = true
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // selectedAdProviderName is shown exactly as given, so the caller must keep it
                    // matching the index reported through onAdProviderTypeChange.
                    Text(
                        text = selectedAdProviderName,
                        modifier = Modifier.padding(start = 17.dp).weight(1f)
                    )
                    Image(
                        painter = painterResource(android.R.drawable.arrow_down_float),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 17.dp)
                    )
                }
                // Placed inside the box, so the menu is positioned against the grey field.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {
                        expanded.value = false
                    },
                ) {
                    // A tap reports the item's index in listOfAdProviderTypes, for example 2 for
                    // the third entry, and then closes the menu.
                    AdProviderDropdownContent(
                        items = listOfAdProviderTypes,
                        onSelect = onAdProviderTypeChange,
                        expanded = expanded
                    ).renderDropdownItems(this)
                }
            }
        }
    }
}

@Composable
fun AdUnitIdRow(
    label: String,
    adUnitId: String,
    shouldFill: Boolean,
    onAdUnitIdChange: (String) -> Unit,
    onShouldFillCheckBoxToggle: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize().padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is a controlled field: it shows adUnitId and forwards each raw edit. Typing has no
        // visible effect unless the caller feeds the new text back.
        TextField(
            value = adUnitId,
            onValueChange = {
                onAdUnitIdChange(it)
            },
            modifier = Modifier
                .weight(1f),
            label = {
                Text(label)
            }
        )
        // The checkbox state likewise comes only from shouldFill, and a toggle just reports the
        // requested value.
        Checkbox(
            checked = shouldFill,
            onCheckedChange = {
                onShouldFillCheckBoxToggle(it)
            },
        )
    }
}

/**
 * Runs the action immediately on the calling thread, with no wrapping and no error handling.
 */
fun runAction(action: () -> Unit) {
    action()
}
