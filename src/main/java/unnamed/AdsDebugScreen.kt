/*
 * A Compose debug screen shows ad settings and logs, and sends every change back to a view model.
 * DebugScreen collects the view model's state flow and passes it, two type lists and the view
 * model's onAction to DebugContent. DebugContent draws everything from that state and keeps only
 * one value of its own, whether the configs dialog is open. Each edit, toggle or button press
 * becomes a ConfigValue sent through onAction. The screen shows the result only after the view
 * model emits a new state and this composable recomposes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Wires the view model to the stateless content: items becomes the provider list, logEntries
 * becomes the loading-type list, and the onAction method reference carries all user actions.
 */
@Composable
fun DebugScreen(viewModel: DebugMenuViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates stop while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    DebugContent(
        state = state,
        listOfAdProviderTypes = viewModel.items,
        listOfAdLoadingTypes = viewModel.logEntries,
        onAction = viewModel::onAction
    )
}

/**
 * Holds no view-model reference, so every value it shows comes from its parameters and every
 * change leaves through onAction.
 */
@Composable
fun DebugContent(
    state: AdsDebugState,
    listOfAdProviderTypes: List<AdProviderType>,
    listOfAdLoadingTypes: List<AdLoadingType>,
    onAction: (ConfigValue) -> Unit
) {
    // Kept with remember rather than rememberSaveable, so an open dialog closes again when the
    // activity is recreated.
    var configsDialogVisible by remember { mutableStateOf(false) }

    // The whole screen scrolls. The log card further down scrolls on its own as well, which works
    // only because that card has a fixed height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp)
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    "Ad Keys",
                    modifier = Modifier.padding(10.dp),
                    fontWeight = FontWeight.Bold
                )
                // Each row sends a different ConfigValue case for its id edits and for its
                // checkbox. If two rows' cases were swapped, edits would change another network's
                // setting while this row's label stayed the same.
                AdUnitIdRow(
                    label = "Applovin Native",
                    adUnitId = state.applovinNativeId,
                    shouldFill = state.applovinNativeEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.PreferenceKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.LoadedFlag(it)) })
                AdUnitIdRow(
                    label = "Applovin Mrec",
                    adUnitId = state.applovinMrecId,
                    shouldFill = state.applovinMrecEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.SettingKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.ShownFlag(it)) })
                AdUnitIdRow(
                    label = "Applovin Amazon",
                    adUnitId = state.amazonId,
                    shouldFill = state.amazonEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.IdKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.ReadyFlag(it)) })
                AdUnitIdRow(
                    label = "GAM Native",
                    adUnitId = state.gamNativeId,
                    shouldFill = state.gamNativeEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.ConfigKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.PaidFlag(it)) })
                AdUnitIdRow(
                    label = "GAM Mrec",
                    adUnitId = state.gamMrecId,
                    shouldFill = state.gamMrecEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.SecretKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.ClosedFlag(it)) })
                AdUnitIdRow(
                    label = "AdMob Native",
                    adUnitId = state.admobNativeId,
                    shouldFill = state.admobNativeEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.TokenKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.ActiveFlag(it)) })
                AdUnitIdRow(
                    label = "AdMob Dynamic",
                    adUnitId = state.admobDynamicId,
                    shouldFill = state.admobDynamicEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.StringKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.EnabledFlag(it)) })
                AdUnitIdRow(
                    label = "AdMob Mrec",
                    adUnitId = state.admobMrecId,
                    shouldFill = state.admobMrecEnabled,
                    onAdUnitIdChange = { onAction(ConfigValue.NameKey(it)) },
                    onShouldFillCheckBoxToggle = { onAction(ConfigValue.VisibleFlag(it)) })
            }
        }

        // The card works with names only and reports an index. The index is mapped back through
        // listOfAdProviderTypes, which matches because map keeps order: picking the second name
        // (index 1) sends the second AdProviderType.
        AdProviderCard(
            label = "Primary provider",
            selectedAdProviderName = state.primaryProvider.name,
            listOfAdProviderTypes = listOfAdProviderTypes.map { it.name },
            onAdProviderTypeChange = { index ->
                onAction(ConfigValue.TypeValueWrapper(listOfAdProviderTypes[index]))
            })
        // Same list and mapping as the primary card, but it wraps the choice in TypeValueHolder
        // instead of TypeValueWrapper, so the two selections stay separate.
        AdProviderCard(
            label = "Secondary provider",
            selectedAdProviderName = state.secondaryProvider.name,
            listOfAdProviderTypes = listOfAdProviderTypes.map { it.name },
            onAdProviderTypeChange = { index ->
                onAction(ConfigValue.TypeValueHolder(listOfAdProviderTypes[index]))
            })

        // Only flips the local flag to show the dialog; nothing is sent through onAction here.
        Button(
            onClick = { configsDialogVisible = true },
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .fillMaxWidth()
        ) {
            Text(
                "Ads configs"
            )
        }

        // Sends a case with no payload; what it resets is decided wherever onAction handles
        // ConfigValue.
        Button(
            onClick = {
                onAction(ConfigValue.EmptyState)
            },
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .fillMaxWidth()
        ) {
            Text("Reset defaults")
        }

        // Like the reset button, this sends a payload-free case and leaves the actual effect to
        // the onAction handler.
        Button(
            onClick = {
                onAction(ConfigValue.LoadingState)
            },
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .fillMaxWidth()
        ) {
            Text("AppLovin debugger")
        }
        Button(
            onClick = {
                onAction(ConfigValue.IdleState)
            },
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .fillMaxWidth()
        ) {
            Text("AppLovin creative debugger")
        }
        // Captures state.logs as it is at click time, so lines that arrive after the click are not
        // part of the shared text.
        Button(
            onClick = {
                onAction(ConfigValue.LogText(state.logs))
            },
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .fillMaxWidth()
        ) {
            Text("Share logs")
        }

        // The fixed 500dp height gives the inner verticalScroll column bounded constraints inside
        // the outer scrolling column, which nested vertical scrolling needs.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(500.dp)
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.LightGray)
        ) {
            // Lets the user select and copy log text, since the Text alone is not selectable.
            SelectionContainer {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(state.logs)
                }
            }
        }
    }

    // The dialog is composed only while the flag is true and reads its values from state each
    // time. A change shows up there only after the view model emits new state. Dismissing clears
    // the flag.
    if (configsDialogVisible) {
        // Each state field is handed to one dialog parameter, and each change callback sends its
        // own ConfigValue case. The parameter pairs must stay matched to their state fields and
        // cases, or edits land on the wrong setting.
        AdsSdkConfigDialog(
            preloadAmount = state.sdkKey,
            failThreshold = state.networkName,
            backFillDelay = state.countryCode,
            initialBackFillDelay = state.appVersion,
            isPreloadEnabled = state.adsEnabled,
            adMobReloadEnabled = state.testMode,
            adUnitId = state.buildNumber,
            adLoadingTypeList = listOfAdLoadingTypes,
            selectedAdLoadingType = state.loadingType,
            onPreloadAmountChanged = { onAction(ConfigValue.FormatValue(it)) },
            onFailThresholdChanged = { onAction(ConfigValue.OptionValue(it)) },
            onBackFillDelayChanged = { onAction(ConfigValue.TextValue(it)) },
            onInitialBackFillDelayChanged = { onAction(ConfigValue.ParamValue(it)) },
            onIsPreloadEnabledToggle = { onAction(ConfigValue.ConsentFlag(it)) },
            onAdMobReloadToggle = { onAction(ConfigValue.EnabledStateFlag(it)) },
            onAdUnitIdChanged = { onAction(ConfigValue.ValueHolder(it)) },
            onAdLoadingTypeChanged = { onAction(ConfigValue.TypeHolder(it)) },
            onDismissRequest = { configsDialogVisible = false })
    }
}
