/*
 * Builds a debug screen for in-app ad settings. A view-model entry point collects UI state and
 * hands it, three lists and the onAction handler to a stateless composable. That composable shows
 * one button per SDK provider, two provider pickers, action buttons and a selectable text panel,
 * and it keeps three pieces of local UI state that decide which dialog is open. Each edit made in
 * a dialog is wrapped in a Param case and sent through onAction, with the current values read from
 * state. Dismissing a dialog only clears a local flag and sends nothing.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import unnamed.AdsDebugComposables.adsSdkConfigsLambda
import unnamed.AdsDebugComposables.applovinCreativeLambda
import unnamed.AdsDebugComposables.applovinDebugLambda
import unnamed.AdsDebugComposables.resetDefaultsLambda
import unnamed.AdsDebugComposables.shareLogsLambda

/**
 * Adapts DebugViewModel to the stateless InAppAdsDebug, which takes plain values and a callback
 * and so can run without a view model.
 */
@Composable
fun InAppAdsDebugScreen(viewModel: DebugViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen recomposes with new uiState values only while it is visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The three lists are read from the view model as they stand at each recomposition; only
    // uiState is observed here.
    InAppAdsDebug(
        state = state,
        listOfAdProviderTypes = viewModel.sections,
        listOfAdLoadingTypes = viewModel.filters,
        listOfInAppAdsSdkProvidersTypes = viewModel.items,
        onAction = viewModel::onAction,
    )
}

/**
 * Holds no ad settings itself: writeAdConfigKeys controls the config dialog, and
 * openKeySelectionDialog together with selectedProvider controls which provider dialog is shown.
 */
@Composable
fun InAppAdsDebug(
    state: InAppAdsSdkDebugState,
    listOfAdProviderTypes: List<AdProviderType2>,
    listOfAdLoadingTypes: List<AdLoadingType>,
    listOfInAppAdsSdkProvidersTypes: List<InAppAdsSdkProvider>,
    onAction: (Param) -> Unit,
) {
    // remember keeps these flags across recompositions but not across configuration changes, so an
    // open dialog closes when the activity is recreated.
    var writeAdConfigKeys by remember { mutableStateOf(false) }
    // Stores a position in listOfInAppAdsSdkProvidersTypes, not a provider value. The dialog flag
    // is only set in the same click that sets this index, so the initial 0 is never used for a
    // lookup.
    var selectedProvider by remember { mutableIntStateOf(0) }
    var openKeySelectionDialog by remember { mutableStateOf(false) }

    // The whole page scrolls. Inside a vertically scrolling column there is no bounded height to
    // fill, which is why the log card below is given a fixed height.
    Column(
        modifier = Modifier.fillMaxSize().background(color = Color.White).verticalScroll(rememberScrollState()),
    ) {
        Card(
            modifier =
                Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 5.dp),
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(text = "Ad Keys", fontWeight = FontWeight.Bold, modifier = Modifier.padding(10.dp))
                // Adds one button per provider, in list order, and captures the index for the
                // dialog lookup. For example, with [APPLOVIN, ADMOB], tapping the second button
                // sets selectedProvider to 1, and the dialog switch resolves ADMOB.
                listOfInAppAdsSdkProvidersTypes.forEachIndexed { index, provider ->
                    Button(
                        onClick = { openKeySelectionDialog = true; selectedProvider = index },
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp).fillMaxWidth(),
                    ) {
                        // Builds a new InAppAdsDebugButtonLabel for this provider on every
                        // recomposition and calls its composable Label() as the button content.
                        with(InAppAdsDebugButtonLabel(provider)) { Label() }
                    }
                }
            }
        }

        // The picker works with indexes. Labels are mapped from listOfAdProviderTypes in order, so
        // index i in the callback maps back to listOfAdProviderTypes[i], which is sent inside
        // Param.ModelRef.
        AdProviderCard(
            label = "Primary provider",
            selectedAdProviderName = state.primaryAdProviderType.label,
            listOfAdProviderTypes = listOfAdProviderTypes.map { it.label },
            onAdProviderTypeChange = { onAction(Param.ModelRef(listOfAdProviderTypes[it])) },
        )

        // Uses the same list and the same index mapping as the primary picker, but wraps the
        // chosen type in Param.ModelValue, so the two pickers are told apart only by the Param
        // case.
        AdProviderCard(
            label = "Secondary provider",
            selectedAdProviderName = state.secondaryAdProviderType.label,
            listOfAdProviderTypes = listOfAdProviderTypes.map { it.label },
            onAdProviderTypeChange = { onAction(Param.ModelValue(listOfAdProviderTypes[it])) },
        )

        // Only opens the config dialog locally; no action is sent until a value inside the dialog
        // changes.
        Button(
            onClick = { writeAdConfigKeys = true },
            modifier =
                Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp).fillMaxWidth(),
        ) {
            adsSdkConfigsLambda()
        }
        // This button and the next two send fixed Param objects with no payload, so their effect
        // is decided entirely by whatever handles onAction.
        Button(
            onClick = { onAction(Param.Fallback) },
            modifier =
                Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp).fillMaxWidth(),
        ) {
            resetDefaultsLambda()
        }
        Button(
            onClick = { onAction(Param.Disabled) },
            modifier =
                Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp).fillMaxWidth(),
        ) {
            applovinDebugLambda()
        }
        Button(
            onClick = { onAction(Param.Unset) },
            modifier =
                Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp).fillMaxWidth(),
        ) {
            applovinCreativeLambda()
        }

        // exportText() runs at click time on the state captured in this composition, so the
        // exported text matches what the screen showed when the button was tapped.
        Button(
            onClick = { onAction(Param.LogText(state.exportText())) },
            modifier =
                Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp).fillMaxWidth(),
        ) {
            shareLogsLambda()
        }

        // Given a fixed 500.dp height because its scrolling parent offers no bounded height; the
        // log content sits inside it.
        Card(
            colors = CardDefaults.cardColors(containerColor = Color.LightGray),
            modifier =
                Modifier.fillMaxWidth().height(500.dp).padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 10.dp),
        ) {
            // SelectionContainer lets the user long-press and copy the debug text shown inside it.
            SelectionContainer {
                // Builds an InAppAdsDebugTitle from the whole state on every recomposition and
                // calls its content() as a composable.
                InAppAdsDebugTitle(state).content()
            }
        }
    }

    // Dialogs are emitted after the Column, outside its scroll, and exist only while their flag is
    // true. Each onDismiss lambda clears that flag, which removes the Dialog from composition.
    if (openKeySelectionDialog) {
        // Looks up the provider through the stored index and picks a dialog. The branches differ
        // in which state fields they show and which Param cases their callbacks send.
        when (listOfInAppAdsSdkProvidersTypes[selectedProvider]) {
            // AppLovin and GAM share the three-slot dialog (native, MREC, banner) and differ only
            // in title, state fields and Param cases.
            InAppAdsSdkProvider.APPLOVIN ->
                KeySelectionForNativeMrecBannerProviderDialog(
                    title = "Applovin",
                    nativeKey = state.applovinNativeKey,
                    mrecKey = state.applovinMrecKey,
                    bannerKey = state.applovinBannerKey,
                    nativeFill = state.shouldApplovinNativeFill,
                    mrecFill = state.shouldApplovinMrecFill,
                    bannerFill = state.shouldApplovinBannerFill,
                    onNativeKeyChange = { onAction(Param.PathKey(it)) },
                    onMrecKeyChange = { onAction(Param.CodeKey(it)) },
                    onBannerKeyChange = { onAction(Param.TagKey(it)) },
                    onNativeFillChange = { onAction(Param.Expanded(it)) },
                    onMrecFillChange = { onAction(Param.Muted(it)) },
                    onBannerFillChange = { onAction(Param.Verbose(it)) },
                    onDismiss = { openKeySelectionDialog = false },
                )
            // AdMob gets its own dialog with only native and banner slots, each with a key and a
            // fill flag.
            InAppAdsSdkProvider.ADMOB ->
                KeySelectionForAdmobProviderDialog(
                    nativeKey = state.adMobNativeKey,
                    bannerKey = state.adMobBannerKey,
                    nativeFill = state.shouldAdMobNativeFill,
                    bannerFill = state.shouldAdMobBannerFill,
                    onNativeKeyChange = { onAction(Param.NameKey(it)) },
                    onBannerKeyChange = { onAction(Param.KeyText(it)) },
                    onNativeFillChange = { onAction(Param.Locked(it)) },
                    onBannerFillChange = { onAction(Param.Active(it)) },
                    onDismiss = { openKeySelectionDialog = false },
                )
            InAppAdsSdkProvider.GAM ->
                KeySelectionForNativeMrecBannerProviderDialog(
                    title = "Gam",
                    nativeKey = state.gamNativeKey,
                    mrecKey = state.gamMrecKey,
                    bannerKey = state.gamBannerKey,
                    nativeFill = state.shouldGamNativeFill,
                    mrecFill = state.shouldGamMrecFill,
                    bannerFill = state.shouldGamBannerFill,
                    onNativeKeyChange = { onAction(Param.ScopeKey(it)) },
                    onMrecKeyChange = { onAction(Param.TokenKey(it)) },
                    onBannerKeyChange = { onAction(Param.UrlKey(it)) },
                    onNativeFillChange = { onAction(Param.Sticky(it)) },
                    onMrecFillChange = { onAction(Param.Debug(it)) },
                    onBannerFillChange = { onAction(Param.Recording(it)) },
                    onDismiss = { openKeySelectionDialog = false },
                )
            // App open has a single key and a single fill switch.
            InAppAdsSdkProvider.APP_OPEN ->
                KeySelectionForAppOpenDialog(
                    key = state.appOpenKey,
                    fillEnabled = state.shouldAppOpenFill,
                    onKeyChange = { onAction(Param.LabelKey(it)) },
                    onFillChange = { onAction(Param.Silent(it)) },
                    onDismiss = { openKeySelectionDialog = false },
                )
            // The interstitial dialog edits one key and one fill flag per network, AppLovin and
            // GAM, rather than one per ad format.
            InAppAdsSdkProvider.INTERSTITIAL ->
                KeySelectionForInterstitialDialog(
                    applovinKey = state.applovinInterstitialKey,
                    gamKey = state.gamInterstitialKey,
                    applovinFill = state.shouldApplovinInterstitialFill,
                    gamFill = state.shouldGamInterstitialFill,
                    onApplovinKeyChange = { onAction(Param.IdKey(it)) },
                    onGamKeyChange = { onAction(Param.HostKey(it)) },
                    onApplovinFillChange = { onAction(Param.Cached(it)) },
                    onGamFillChange = { onAction(Param.Premium(it)) },
                    onDismiss = { openKeySelectionDialog = false },
                )
        }
    }

    // The loading-type list comes from the caller, while the selected entry and every numeric and
    // toggle value come from state. Every change, including the interstitial reload toggle, leaves
    // only through onAction.
    if (writeAdConfigKeys) {
        // onDismissRequest only clears writeAdConfigKeys; values already sent through onAction
        // stay sent.
        AdsSdkConfigDialog(
            preloadAmount = state.preloadAmount,
            failThreshold = state.failThreshold,
            backFillDelay = state.backFillDelay,
            initialBackFillDelay = state.initialBackFillDelay,
            isPreloadEnabled = state.isPreloadEnabled,
            onPreloadAmountChanged = { onAction(Param.MessageText(it)) },
            onFailThresholdChanged = { onAction(Param.ModeText(it)) },
            onBackFillDelayChanged = { onAction(Param.ValueText(it)) },
            onInitialBackFillDelayChanged = { onAction(Param.ColorText(it)) },
            onIsPreloadEnabledToggle = { onAction(Param.Visible(it)) },
            onInterstitialReloadToggle = { onAction(Param.Enabled(it)) },
            adLoadingTypeList = listOfAdLoadingTypes,
            selectedAdLoadingType = state.selectedAdLoadingType,
            onAdLoadingTypeChanged = { onAction(Param.TypeRef(it)) },
            interstitialReloadEnabled = state.isInterstitialPreloadEnabled,
            onDismissRequest = { writeAdConfigKeys = false }
        )
    }
}

/**
 * Dialog with three slots. Each AdUnitIdRow receives one key, one fill flag and the two matching
 * callbacks, and this function adds only a title, a divider and spacing around them.
 */
@Composable
private fun KeySelectionForNativeMrecBannerProviderDialog(
    title: String,
    nativeKey: String,
    mrecKey: String,
    bannerKey: String,
    nativeFill: Boolean,
    mrecFill: Boolean,
    bannerFill: Boolean,
    onNativeKeyChange: (String) -> Unit,
    onMrecKeyChange: (String) -> Unit,
    onBannerKeyChange: (String) -> Unit,
    onNativeFillChange: (Boolean) -> Unit,
    onMrecFillChange: (Boolean) -> Unit,
    onBannerFillChange: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    // With default DialogProperties, onDismissRequest fires on back press or a tap outside. It
    // calls the caller's onDismiss, and the dialog disappears only when the caller clears its
    // flag.
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // wrapContentHeight keeps the card only as tall as its title, divider and rows.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.wrapContentHeight(),
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(10.dp),
                    fontWeight = FontWeight.Bold, // FontWeight.Bold makes the title look distinct
                )
                HorizontalDivider(Modifier.padding(10.dp), color = Color.Black)

                Column(
                    Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // adUnitId and shouldFill are only displayed here. A typed character or
                    // toggled switch shows up only after the caller's state reflects the change.
                    AdUnitIdRow(
                        label = "Native Ads",
                        adUnitId = nativeKey,
                        shouldFill = nativeFill,
                        onAdUnitIdChange = onNativeKeyChange,
                        onShouldFillCheckBoxToggle = onNativeFillChange,
                    )
                    AdUnitIdRow(
                        label = "MREC",
                        adUnitId = mrecKey,
                        shouldFill = mrecFill,
                        onAdUnitIdChange = onMrecKeyChange,
                        onShouldFillCheckBoxToggle = onMrecFillChange,
                    )
                    AdUnitIdRow(
                        label = "Banner",
                        adUnitId = bannerKey,
                        shouldFill = bannerFill,
                        onAdUnitIdChange = onBannerKeyChange,
                        onShouldFillCheckBoxToggle = onBannerFillChange,
                    )
                }
            }
        }
    }
}

/**
 * No caller passes a title, so the default "AppOpen" is what appears in the header.
 */
@Composable
private fun KeySelectionForAppOpenDialog(
    title: String = "AppOpen",
    key: String,
    fillEnabled: Boolean,
    onKeyChange: (String) -> Unit,
    onFillChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.wrapContentHeight(),
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(10.dp),
                    fontWeight = FontWeight.Bold, // FontWeight.Bold makes the title look distinct
                )
                HorizontalDivider(Modifier.padding(10.dp), color = Color.Black)
                Column(
                    Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // SpaceBetween pushes the label to the start and the switch to the end of the
                    // full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = "Ad Fill State", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        // The switch is controlled: checked comes from fillEnabled, so a tap
                        // appears only after the caller sends back state with the new value.
                        Switch(
                            checked = fillEnabled,
                            onCheckedChange = onFillChange,
                        )
                    }

                    // This is also controlled. onKeyChange receives the whole new text rather than
                    // a delta, and singleLine keeps the keyboard from inserting line breaks into
                    // the key.
                    OutlinedTextField(
                        modifier = Modifier.padding(10.dp),
                        label = {
                            Text(text = "AppOpen Key", fontWeight = FontWeight.Bold)
                        },
                        value = key,
                        onValueChange = onKeyChange,
                        singleLine = true,
                    )
                }
            }
        }
    }
}

/**
 * AdMob variant: it passes its arguments into an AdmobKeySelectionContent, renaming key to unit id
 * and fill to enabled, and renders that content inside the dialog card.
 */
@Composable
private fun KeySelectionForAdmobProviderDialog(
    title: String = "AdMob",
    nativeKey: String,
    bannerKey: String,
    nativeFill: Boolean,
    bannerFill: Boolean,
    onNativeKeyChange: (String) -> Unit,
    onBannerKeyChange: (String) -> Unit,
    onNativeFillChange: (Boolean) -> Unit,
    onBannerFillChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A new AdmobKeySelectionContent is built on every recomposition. The callbacks are
            // passed straight through, so edits still reach onAction unchanged.
            with(AdmobKeySelectionContent(
                title = title,
                nativeUnitId = nativeKey,
                bannerUnitId = bannerKey,
                nativeEnabled = nativeFill,
                bannerEnabled = bannerFill,
                onNativeUnitIdChange = onNativeKeyChange,
                onBannerUnitIdChange = onBannerKeyChange,
                onNativeEnabledChange = onNativeFillChange,
                onBannerEnabledChange = onBannerFillChange,
            )) { Content() }
        }
    }
}

/**
 * Interstitial variant: it forwards one key and one fill flag per network into an
 * InterstitialKeySelectionCard, renaming fill to enabled.
 */
@Composable
private fun KeySelectionForInterstitialDialog(
    title: String = "Interstitial",
    applovinKey: String,
    gamKey: String,
    applovinFill: Boolean,
    gamFill: Boolean,
    onApplovinKeyChange: (String) -> Unit,
    onGamKeyChange: (String) -> Unit,
    onApplovinFillChange: (Boolean) -> Unit,
    onGamFillChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The card object is rebuilt from the current arguments on each recomposition, and
            // interstitialKeySelectionContent() is called on it as the dialog's body.
            with(InterstitialKeySelectionCard(
                title = title,
                applovinKey = applovinKey,
                gamKey = gamKey,
                applovinEnabled = applovinFill,
                gamEnabled = gamFill,
                onApplovinKeyChange = onApplovinKeyChange,
                onGamKeyChange = onGamKeyChange,
                onApplovinEnabledChange = onApplovinFillChange,
                onGamEnabledChange = onGamFillChange,
            )) { interstitialKeySelectionContent() }
        }
    }
}
