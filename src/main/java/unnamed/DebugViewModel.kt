package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Holds the debug screen's state. Each setting change is written to the local state first and then
 * passed to the repository, and navigation and sharing go to the injected callbacks.
 */
class DebugViewModel(
    private val repository: SettingsStore,
    private val onOpenApplovinDebug: () -> Unit,
    private val onOpenApplovinCreativeDebug: () -> Unit,
    private val onShareLogs: (String) -> Unit
) : ViewModel(), ViewModelProvider.Factory {
    /**
     * Holds everything except the log text, which uiState takes from the repository. It must stay
     * above the init block, because property initializers and init run in declaration order and
     * refreshState reads this value.
     */
    private val mutableState = MutableStateFlow(DebugUiState())
    // The exposed state is the local state with the repository's log text merged in.
    val uiState = combine(
        mutableState,
        repository.observeStates()
    ) { state, logText ->
        state.copy(logText = logText)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DebugUiState())
    /**
     * Passed straight through from the repository and not merged into uiState.
     */
    val sections = repository.actionItems

    val filters = repository.actionGroups

    val items = repository.suggestions
    init {
        // Fills the state from the repository once, so uiState shows stored values and not the
        // defaults from the constructor.
        refreshState()
    }


    // Reloads every value except the log text from the repository.
    private fun refreshState() = updateState { current ->
        reduceRefresh(current)
    }

    /**
     * Replaces every field it lists with the repository's current value and keeps anything
     * unlisted, such as logText. Local edits that were never written to the repository are
     * overwritten.
     */
    private fun reduceRefresh(state: DebugUiState): DebugUiState = state.copy(
        gamNativeKey = repository.gamNativeKey,
        preloadAmount = repository.preloadAmount,
        failThreshold = repository.preloadFailThresholdMinutes,
        backFillDelay = repository.preloadBackFillDelayMs,
        initialBackFillDelay = repository.preloadInitialBackFillDelayMs,
        applovinNativeKey = repository.applovinNativeKey,
        applovinMrecKey = repository.applovinMrecKey,
        applovinBannerKey = repository.applovinBannerKey,
        gamMrecKey = repository.gamMrecKey,
        gamBannerKey = repository.gamBannerKey,
        adMobNativeKey = repository.adMobNativeKey,
        appOpenKey = repository.appOpenKey,
        adMobBannerKey = repository.adMobBannerKey,
        applovinInterstitialKey = repository.applovinInterstitialKey,
        gamInterstitialKey = repository.gamInterstitialKey,
        isInterstitialPreloadEnabled = repository.isInterstitialPreloadEnabled,
        isPreloadEnabled = repository.isPreloadEnabled,
        shouldApplovinNativeFill = repository.shouldApplovinNativeFill,
        shouldGamBannerFill = repository.shouldGamBannerFill,
        shouldApplovinBannerFill = repository.shouldApplovinBannerFill,
        shouldApplovinMrecFill = repository.shouldApplovinMrecFill,
        shouldGamNativeFill = repository.shouldGamNativeFill,
        shouldGamMrecFill = repository.shouldGamMrecFill,
        shouldAdMobBannerFill = repository.shouldAdMobBannerFill,
        shouldAdMobNativeFill = repository.shouldAdMobNativeFill,
        shouldAppOpenFill = repository.shouldAppOpenFill,
        shouldGamInterstitialFill = repository.shouldGamInterstitialFill,
        shouldApplovinInterstitialFill = repository.shouldApplovinInterstitialFill,
        selectedAdLoadingType = repository.selectedAdLoadingType,
        primaryAdProviderType = repository.getAdProvider(ActionContext.PRIMARY),
        secondaryAdProviderType = repository.getAdProvider(ActionContext.SECONDARY)
    )


    /**
     * Each reducer changes exactly one field and leaves the rest of the state as it is.
     */
    private fun reduceActive(c: Param.Active, state: DebugUiState): DebugUiState = state.copy(shouldApplovinMrecFill = c.v)


    private fun reduceEnabled(c: Param.Enabled, state: DebugUiState): DebugUiState = state.copy(shouldApplovinBannerFill = c.v)

    private fun reduceExpanded(c: Param.Expanded, state: DebugUiState): DebugUiState = state.copy(shouldGamBannerFill = c.v)


    private fun reduceVisible(c: Param.Visible, state: DebugUiState): DebugUiState = state.copy(shouldApplovinInterstitialFill = c.v)


    private fun reduceMuted(c: Param.Muted, state: DebugUiState): DebugUiState = state.copy(shouldGamNativeFill = c.v)

    private fun reduceVerbose(c: Param.Verbose, state: DebugUiState): DebugUiState = state.copy(shouldGamMrecFill = c.v)

    private fun reduceLocked(c: Param.Locked, state: DebugUiState): DebugUiState = state.copy(applovinNativeKey = c.v)


    private fun reduceSticky(c: Param.Sticky, state: DebugUiState): DebugUiState = state.copy(initialBackFillDelay = c.v)


    private fun reduceRecording(c: Param.Recording, state: DebugUiState): DebugUiState = state.copy(shouldAdMobNativeFill = c.v)


    private fun reducePremium(c: Param.Premium, state: DebugUiState): DebugUiState = state.copy(shouldApplovinNativeFill = c.v)
    private fun reduceDebug(c: Param.Debug, state: DebugUiState): DebugUiState = state.copy(shouldAppOpenFill = c.v)

    private fun reduceCached(c: Param.Cached, state: DebugUiState): DebugUiState = state.copy(shouldAdMobBannerFill = c.v)
    private fun reduceSilent(c: Param.Silent, state: DebugUiState): DebugUiState = state.copy(shouldGamInterstitialFill = c.v)


    private fun reduceTokenKey(c: Param.TokenKey, state: DebugUiState): DebugUiState = state.copy(adMobNativeKey = c.v)


    private fun reduceMessageText(c: Param.MessageText, state: DebugUiState): DebugUiState = state.copy(gamNativeKey = c.v)

    private fun reduceModeText(c: Param.ModeText, state: DebugUiState): DebugUiState = state.copy(preloadAmount = c.v)


    private fun reduceValueText(c: Param.ValueText, state: DebugUiState): DebugUiState = state.copy(isInterstitialPreloadEnabled = c.v)


    private fun reduceColorText(c: Param.ColorText, state: DebugUiState): DebugUiState = state.copy(backFillDelay = c.v)

    private fun reducePathKey(c: Param.PathKey, state: DebugUiState): DebugUiState = state.copy(gamMrecKey = c.v)


    private fun reduceNameKey(c: Param.NameKey, state: DebugUiState): DebugUiState = state.copy(primaryAdProviderType = c.v)


    private fun reduceKeyText(c: Param.KeyText, state: DebugUiState): DebugUiState = state.copy(applovinInterstitialKey = c.v)


    private fun reduceLabelKey(c: Param.LabelKey, state: DebugUiState): DebugUiState = state.copy(appOpenKey = c.v)


    private fun reduceIdKey(c: Param.IdKey, state: DebugUiState): DebugUiState = state.copy(gamInterstitialKey = c.v)


    private fun reduceHostKey(c: Param.HostKey, state: DebugUiState): DebugUiState = state.copy(secondaryAdProviderType = c.v)


    private fun reduceTypeRef(c: Param.TypeRef, state: DebugUiState): DebugUiState = state.copy(selectedAdLoadingType = c.v)


    private fun reduceScopeKey(c: Param.ScopeKey, state: DebugUiState): DebugUiState = state.copy(gamBannerKey = c.v)


    private fun reduceCodeKey(c: Param.CodeKey, state: DebugUiState): DebugUiState = state.copy(applovinMrecKey = c.v)



    private fun reduceTagKey(c: Param.TagKey, state: DebugUiState): DebugUiState = state.copy(applovinBannerKey = c.v)


    private fun reduceUrlKey(c: Param.UrlKey, state: DebugUiState): DebugUiState = state.copy(adMobBannerKey = c.v)


    private fun reduceModelRef(c: Param.ModelRef, state: DebugUiState): DebugUiState = state.copy(failThreshold = c.v)


    private fun reduceModelValue(c: Param.ModelValue, state: DebugUiState): DebugUiState = state.copy(isPreloadEnabled = c.v)


    /**
     * For setting actions the local state is updated before the repository call in also. If that
     * call throws, the screen already shows the new value.
     */
    fun onAction(actions: Param) {
        when (actions) {
            is Param.Recording -> updateState { state ->
                reduceRecording(actions, state)
            }.also {
                repository.setDarkMode(actions.v)
            }
            is Param.Cached -> updateState { state ->
                reduceCached(actions, state)
            }.also {
                repository.setAnalyticsEnabled(actions.v)
            }
            is Param.Debug -> updateState { state ->
                reduceDebug(actions, state)
            }.also {
                repository.setSyncEnabled(actions.v)
            }
            is Param.Enabled -> updateState { state ->
                reduceEnabled(actions, state)
            }.also {
                repository.setLocationEnabled(actions.v)
            }
            is Param.Silent -> updateState { state ->
                reduceSilent(actions, state)
            }.also {
                repository.setSuggestionsEnabled(actions.v)
            }
            is Param.Expanded -> updateState { state ->
                reduceExpanded(actions, state)
            }.also {
                repository.setSound(actions.v)
            }
            is Param.Premium -> updateState { state ->
                reducePremium(actions, state)
            }.also {
                repository.setAutoStart(actions.v)
            }
            is Param.Verbose -> updateState { state ->
                reduceVerbose(actions, state)
            }.also {
                repository.setCompact(actions.v)
            }
            is Param.Visible -> updateState { state ->
                reduceVisible(actions, state)
            }.also {
                repository.setShowAds(actions.v)
            }
            is Param.Muted -> updateState { state ->
                reduceMuted(actions, state)
            }.also {
                repository.setCrashReporting(actions.v)
            }
            is Param.Active -> updateState { state ->
                reduceActive(actions, state)
            }.also {
                repository.setTestMode(actions.v)
            }
            is Param.Sticky -> updateState { state ->
                reduceSticky(actions, state)
            }.also {
                repository.setNotificationsEnabled(actions.v)
            }
            is Param.Locked -> updateState { state ->
                reduceLocked(actions, state)
            }.also {
                repository.setVibrate(actions.v)
            }
            is Param.CodeKey -> updateState { state ->
                reduceCodeKey(actions, state)
            }.also {
                repository.setNickname(actions.v)
            }
            is Param.PathKey -> updateState { state ->
                reducePathKey(actions, state)
            }.also {
                repository.setEndpoint(actions.v)
            }
            is Param.TagKey -> updateState { state ->
                reduceTagKey(actions, state)
            }.also {
                repository.setMessage(actions.v)
            }
            is Param.ScopeKey -> updateState { state ->
                reduceScopeKey(actions, state)
            }.also {
                repository.setCountryCode(actions.v)
            }
            is Param.TokenKey -> updateState { state ->
                reduceTokenKey(actions, state)
            }.also {
                repository.setTitle(actions.v)
            }
            is Param.LabelKey -> updateState { state ->
                reduceLabelKey(actions, state)
            }.also {
                repository.setAvatarUrl(actions.v)
            }
            is Param.UrlKey -> updateState { state ->
                reduceUrlKey(actions, state)
            }.also {
                repository.setRegion(actions.v)
            }
            is Param.KeyText -> updateState { state ->
                reduceKeyText(actions, state)
            }.also {
                repository.setLanguage(actions.v)
            }
            is Param.IdKey -> updateState { state ->
                reduceIdKey(actions, state)
            }.also {
                repository.setProfileName(actions.v)
            }
            is Param.NameKey -> updateState { state ->
                reduceNameKey(actions, state)
            }.also {
                repository.setLabel(actions.v)
            }
            is Param.HostKey -> updateState { state ->
                reduceHostKey(actions, state)
            }.also {
                repository.setIconUrl(actions.v)
            }
            is Param.Unset -> onOpenApplovinCreativeDebug()
            is Param.Disabled -> onOpenApplovinDebug()
            is Param.LogText -> onShareLogs(actions.v)
            is Param.Fallback -> {
                // Must run before refreshState so the reload reads the values left after clearing.
                // The log text is not reset here and still comes from observeStates().
                repository.clearCache()
                refreshState()
            }
            is Param.TypeRef -> updateState { state ->
                reduceTypeRef(actions, state)
            }.also {
                repository.setDefaultGroup(actions.v)
            }
            is Param.ModelRef -> updateState { state ->
                reduceModelRef(actions, state)
            }.also {
                repository.removeActionItem(actions.v)
            }
            is Param.ModeText -> updateState { state ->
                reduceModeText(actions, state)
            }.also {
                repository.setSubtitle(actions.v)
            }
            is Param.ColorText -> updateState { state ->
                reduceColorText(actions, state)
            }.also {
                repository.setSyncKey(actions.v)
            }
            is Param.ValueText -> updateState { state ->
                reduceValueText(actions, state)
            }.also {
                repository.setUrl(actions.v)
            }
            is Param.MessageText -> updateState { state ->
                reduceMessageText(actions, state)
            }.also {
                repository.setApiKeyValue(actions.v)
            }
            is Param.ModelValue -> updateState { state ->
                reduceModelValue(actions, state)
            }.also {
                repository.addActionItem(actions.v)
            }
        }
    }

    /**
     * Applies the reducer to the current value and stores the result in one assignment. The
     * reducer should only build a new state, because it runs between the read and the write.
     */
    private fun updateState(function: (DebugUiState) -> DebugUiState) {
        val flow = mutableState
        flow.value = function.invoke(flow.value)
    }

}
