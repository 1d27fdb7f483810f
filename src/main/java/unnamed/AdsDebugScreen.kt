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
 * This adapter connects the view model to DebugContent. DebugContent takes plain values and one
 * callback, so it can be composed without a view model.
 */
@Composable
fun DebugScreen(viewModel: DebugMenuViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so the screen takes no state updates
    // in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    DebugContent(
        state = state,
        listOfAdProviderTypes = viewModel.items,
        listOfAdLoadingTypes = viewModel.logEntries,
        onAction = viewModel::onAction
    )
}

@Composable
fun DebugContent(
    state: AdsDebugState,
    listOfAdProviderTypes: List<AdProviderType>,
    listOfAdLoadingTypes: List<AdLoadingType>,
    onAction: (ConfigValue) -> Unit
) {
    // This flag is held with remember, not in AdsDebugState, so it does not survive the composable
    // leaving the composition.
    var configsDialogVisible by remember { mutableStateOf(false) }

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
                // Each row reports its id edit and its enable toggle as two separate ConfigValue
                // cases, and no two rows share a case.
                AdUnitIdRow(
                    title = "Applovin Native",
                    adUnitId = state.applovinNativeId,
                    enabled = state.applovinNativeEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.PreferenceKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.LoadedFlag(it)) })
                AdUnitIdRow(
                    title = "Applovin Mrec",
                    adUnitId = state.applovinMrecId,
                    enabled = state.applovinMrecEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.SettingKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.ShownFlag(it)) })
                AdUnitIdRow(
                    title = "Applovin Amazon",
                    adUnitId = state.amazonId,
                    enabled = state.amazonEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.IdKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.ReadyFlag(it)) })
                AdUnitIdRow(
                    title = "GAM Native",
                    adUnitId = state.gamNativeId,
                    enabled = state.gamNativeEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.ConfigKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.PaidFlag(it)) })
                AdUnitIdRow(
                    title = "GAM Mrec",
                    adUnitId = state.gamMrecId,
                    enabled = state.gamMrecEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.SecretKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.ClosedFlag(it)) })
                AdUnitIdRow(
                    title = "AdMob Native",
                    adUnitId = state.admobNativeId,
                    enabled = state.admobNativeEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.TokenKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.ActiveFlag(it)) })
                AdUnitIdRow(
                    title = "AdMob Dynamic",
                    adUnitId = state.admobDynamicId,
                    enabled = state.admobDynamicEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.StringKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.EnabledFlag(it)) })
                AdUnitIdRow(
                    title = "AdMob Mrec",
                    adUnitId = state.admobMrecId,
                    enabled = state.admobMrecEnabled,
                    onAdUnitIdChanged = { onAction(ConfigValue.NameKey(it)) },
                    onEnabledChanged = { onAction(ConfigValue.VisibleFlag(it)) })
            }
        }

        // The callback index points into the names list built from listOfAdProviderTypes in this
        // same call, so the list must keep its order between composing and clicking.
        AdProviderCard(
            title = "Primary provider",
            adProviderType = state.primaryProvider.name,
            items = listOfAdProviderTypes.map { it.name },
            onOptionSelected = { index ->
                onAction(ConfigValue.TypeValueHolder(listOfAdProviderTypes[index]))
            })
        AdProviderCard(
            title = "Secondary provider",
            adProviderType = state.secondaryProvider.name,
            items = listOfAdProviderTypes.map { it.name },
            onOptionSelected = { index ->
                onAction(ConfigValue.TypeValueWrapper(listOfAdProviderTypes[index]))
            })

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
        // This sends the logs text from the state of the last recomposition, the same text shown
        // in the card below.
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

        // The fixed 500dp height gives the inner scrolling Column a bounded height. Without it,
        // that Column would sit inside the outer verticalScroll with unbounded height, and Compose
        // throws on nested same-direction scrolling.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(500.dp)
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.LightGray)
        ) {
            // This makes the log text selectable so it can be copied, in addition to the share
            // button.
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

    // The dialog is composed outside the scrolling Column, and its visibility lives only in this
    // composition. onDismiss just clears the local flag and sends no action.
    if (configsDialogVisible) {
        // Every field shows the current state value, and edits only go back through onAction. A
        // field changes on screen only after the view model emits new state.
        AdsSdkConfigDialog(
            appKey = state.sdkKey,
            networkName = state.networkName,
            countryCode = state.countryCode,
            appVersion = state.appVersion,
            fireAdsEnabled = state.adsEnabled,
            fireTestEnabled = state.testMode,
            buildNumber = state.buildNumber,
            items = listOfAdLoadingTypes,
            loadingType = state.loadingType,
            onAppKeyChanged = { onAction(ConfigValue.FormatValue(it)) },
            onNetworkNameChanged = { onAction(ConfigValue.NetworkNameValue(it)) },
            onCountryCodeChanged = { onAction(ConfigValue.CountryCodeValue(it)) },
            onAppVersionChanged = { onAction(ConfigValue.AppVersionValue(it)) },
            onFireAdsEnabledChanged = { onAction(ConfigValue.ConsentFlag(it)) },
            onFireGoogleConsentChanged = { onAction(ConfigValue.GoogleConsentFlag(it)) },
            onFireAmazonConsentChanged = { onAction(ConfigValue.EnabledStateFlag(it)) },
            onLoadingTypeChanged = { onAction(ConfigValue.TypeHolder(it)) },
            onDismiss = { configsDialogVisible = false })
    }
}
