/*
 * Holds the editable state of an ad SDK debug screen and keeps it in step with a SettingsStore. On
 * construction, every field is loaded from repository getters into a MutableStateFlow. uiState
 * merges that flow with the repository's observed log text for the UI. The UI sends Param actions
 * to onAction, which for most kinds copies the new value into the local state through a one-field
 * reducer and then passes it to a repository call. Three kinds only invoke the callbacks given to
 * the constructor, and one clears the repository cache and reloads everything, while every change
 * to the local state goes through updateState.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Takes the store plus three callbacks, which onAction invokes for Param.Disabled, Param.Unset and
 * Param.LogText respectively without touching the state.
 */
class DebugViewModel(
    private val repository: SettingsStore,
    private val onOpenApplovinDebug: () -> Unit,
    private val onOpenApplovinCreativeDebug: () -> Unit,
    private val onShareLogs: (String) -> Unit
) : ViewModel(), ViewModelProvider.Factory {
    /**
     * Holds everything except what is shown as logText. It starts as a default
     * InAppAdsSdkDebugState and is filled from the repository in init. Because combine waits for
     * both flows to emit once, uiState shows the plain default state until observeStates() first
     * emits. With WhileSubscribed and no timeout, the combine stops when the last collector leaves
     * and restarts on the next subscription. Any logText held here is overwritten in uiState by
     * the repository value.
     */
    private val mutableState = MutableStateFlow(InAppAdsSdkDebugState())
    // The exposed state is the local state with the repository's log text merged in.
    val uiState = combine(
        mutableState,
        repository.observeStates()
    ) { state, logText ->
        state.copy(logText = logText)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), InAppAdsSdkDebugState())
    /**
     * sections, filters and items are passed straight through from the repository; they are not
     * copied into uiState or changed by updateState.
     */
    val sections = repository.actionItems

    val filters = repository.actionGroups

    val items = repository.suggestions
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mutableState
     * already exists here; moving this block above it would make updateState read an uninitialized
     * flow.
     */
    init {
        refreshState()
    }


    // Reloads every value except the log text from the repository.
    private fun refreshState() = updateState { current ->
        reduceRefresh(current)
    }

    /**
     * Copies each repository getter into one state field by a fixed pairing, for example
     * gamNativeKey from region and shouldGamBannerFill from isRegistered. The two provider types
     * come from createItem with ActionContext.PRIMARY and ActionContext.SECONDARY, and logText is
     * left as it is. A new state field that should survive a reload must be added here as well as
     * to a reducer.
     */
    private fun reduceRefresh(state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(
        gamNativeKey = repository.region,
        preloadAmount = repository.userName,
        failThreshold = repository.secret,
        backFillDelay = repository.sessionId,
        initialBackFillDelay = repository.version,
        applovinNativeKey = repository.endpoint,
        applovinMrecKey = repository.accessToken,
        applovinBannerKey = repository.apiKey,
        gamMrecKey = repository.language,
        gamBannerKey = repository.avatarUrl,
        adMobNativeKey = repository.message,
        appOpenKey = repository.country,
        adMobBannerKey = repository.timeZone,
        applovinInterstitialKey = repository.source,
        gamInterstitialKey = repository.packageName,
        isInterstitialPreloadEnabled = repository.isFirstRun,
        isPreloadEnabled = repository.isLoggedIn,
        shouldApplovinNativeFill = repository.isSyncPending,
        shouldGamBannerFill = repository.isRegistered,
        shouldApplovinBannerFill = repository.isCompact,
        shouldApplovinMrecFill = repository.isDebug,
        shouldGamNativeFill = repository.isReady,
        shouldGamMrecFill = repository.isPremium,
        shouldAdMobBannerFill = repository.isOnline,
        shouldAdMobNativeFill = repository.isActive,
        shouldAppOpenFill = repository.isVerified,
        shouldGamInterstitialFill = repository.isSilent,
        shouldApplovinInterstitialFill = repository.hasConsent(),
        selectedAdLoadingType = repository.defaultGroup,
        primaryAdProviderType = repository.createItem(ActionContext.PRIMARY),
        secondaryAdProviderType = repository.createItem(ActionContext.SECONDARY)
    )


    /**
     * Each reducer below returns a copy with exactly one field replaced by the action's payload.
     * The Param kind and the field it writes are paired by this list, not by name; for example,
     * Param.Active writes shouldAdMobBannerFill, so check here before wiring a new control.
     */
    private fun reduceActive(c: Param.Active, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldAdMobBannerFill = c.active)


    /**
     * Param.Enabled drives the interstitial preload switch, while Param.Visible below drives the
     * general preload switch.
     */
    private fun reduceEnabled(c: Param.Enabled, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(isInterstitialPreloadEnabled = c.enabled)

    private fun reduceExpanded(c: Param.Expanded, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldApplovinNativeFill = c.expanded)


    private fun reduceVisible(c: Param.Visible, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(isPreloadEnabled = c.visible)


    private fun reduceMuted(c: Param.Muted, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldApplovinMrecFill = c.muted)

    private fun reduceVerbose(c: Param.Verbose, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldApplovinBannerFill = c.verbose)

    private fun reduceLocked(c: Param.Locked, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldAdMobNativeFill = c.locked)


    private fun reduceSticky(c: Param.Sticky, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldGamNativeFill = c.sticky)


    private fun reduceRecording(c: Param.Recording, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldGamBannerFill = c.recording)


    private fun reducePremium(c: Param.Premium, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldGamInterstitialFill = c.premium)
    /**
     * Premium and Debug write the GAM interstitial and MREC fill flags.
     */
    private fun reduceDebug(c: Param.Debug, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldGamMrecFill = c.debug)

    private fun reduceCached(c: Param.Cached, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldApplovinInterstitialFill = c.cached)
    private fun reduceSilent(c: Param.Silent, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(shouldAppOpenFill = c.silent)


    /**
     * The key actions all carry keyValue, while MessageText, ModeText, ValueText and ColorText
     * carry value.
     */
    private fun reduceTokenKey(c: Param.TokenKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(gamMrecKey = c.keyValue)


    /**
     * On reload, preloadAmount, failThreshold, backFillDelay and initialBackFillDelay are read
     * from userName, secret, sessionId and version.
     */
    private fun reduceMessageText(c: Param.MessageText, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(preloadAmount = c.value)

    private fun reduceModeText(c: Param.ModeText, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(failThreshold = c.value)


    private fun reduceValueText(c: Param.ValueText, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(backFillDelay = c.value)


    private fun reduceColorText(c: Param.ColorText, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(initialBackFillDelay = c.value)

    private fun reducePathKey(c: Param.PathKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(applovinNativeKey = c.keyValue)


    private fun reduceNameKey(c: Param.NameKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(adMobNativeKey = c.keyValue)


    private fun reduceKeyText(c: Param.KeyText, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(adMobBannerKey = c.keyValue)


    private fun reduceLabelKey(c: Param.LabelKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(appOpenKey = c.keyValue)


    private fun reduceIdKey(c: Param.IdKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(applovinInterstitialKey = c.keyValue)


    private fun reduceHostKey(c: Param.HostKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(gamInterstitialKey = c.keyValue)


    /**
     * On reload, selectedAdLoadingType comes from repository.defaultGroup, and onAction persists
     * it with setDefaultGroup.
     */
    private fun reduceTypeRef(c: Param.TypeRef, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(selectedAdLoadingType = c.type)


    private fun reduceScopeKey(c: Param.ScopeKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(gamNativeKey = c.keyValue)


    private fun reduceCodeKey(c: Param.CodeKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(applovinMrecKey = c.keyValue)



    private fun reduceTagKey(c: Param.TagKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(applovinBannerKey = c.keyValue)


    private fun reduceUrlKey(c: Param.UrlKey, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(gamBannerKey = c.keyValue)


    /**
     * ModelRef and ModelValue fill the primary and secondary provider fields; on reload, both come
     * from createItem with the matching ActionContext.
     */
    private fun reduceModelRef(c: Param.ModelRef, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(primaryAdProviderType = c.typeValue)


    private fun reduceModelValue(c: Param.ModelValue, state: InAppAdsSdkDebugState): InAppAdsSdkDebugState = state.copy(secondaryAdProviderType = c.typeValue)


    /**
     * For value actions, the local state is updated first and the repository call follows in also,
     * which runs its block after updateState returns Unit. For example, Param.Recording(true) sets
     * shouldGamBannerFill to true and then calls repository.setDarkMode(true).
     */
    fun onAction(actions: Param) {
        when (actions) {
            is Param.Recording -> updateState { state ->
                reduceRecording(actions, state)
            }.also {
                repository.setDarkMode(actions.recording)
            }
            is Param.Cached -> updateState { state ->
                reduceCached(actions, state)
            }.also {
                repository.setAnalyticsEnabled(actions.cached)
            }
            is Param.Debug -> updateState { state ->
                reduceDebug(actions, state)
            }.also {
                repository.setSyncEnabled(actions.debug)
            }
            is Param.Enabled -> updateState { state ->
                reduceEnabled(actions, state)
            }.also {
                repository.setLocationEnabled(actions.enabled)
            }
            is Param.Silent -> updateState { state ->
                reduceSilent(actions, state)
            }.also {
                repository.setSuggestionsEnabled(actions.silent)
            }
            is Param.Expanded -> updateState { state ->
                reduceExpanded(actions, state)
            }.also {
                repository.setSound(actions.expanded)
            }
            is Param.Premium -> updateState { state ->
                reducePremium(actions, state)
            }.also {
                repository.setAutoStart(actions.premium)
            }
            is Param.Verbose -> updateState { state ->
                reduceVerbose(actions, state)
            }.also {
                repository.setCompact(actions.verbose)
            }
            is Param.Visible -> updateState { state ->
                reduceVisible(actions, state)
            }.also {
                repository.setShowAds(actions.visible)
            }
            is Param.Muted -> updateState { state ->
                reduceMuted(actions, state)
            }.also {
                repository.setCrashReporting(actions.muted)
            }
            is Param.Active -> updateState { state ->
                reduceActive(actions, state)
            }.also {
                repository.setTestMode(actions.active)
            }
            is Param.Sticky -> updateState { state ->
                reduceSticky(actions, state)
            }.also {
                repository.setNotificationsEnabled(actions.sticky)
            }
            is Param.Locked -> updateState { state ->
                reduceLocked(actions, state)
            }.also {
                repository.setVibrate(actions.locked)
            }
            is Param.CodeKey -> updateState { state ->
                reduceCodeKey(actions, state)
            }.also {
                // Key actions follow the same order; for example, CodeKey writes applovinMrecKey
                // locally and passes keyValue to setNickname, while on reload that field is read
                // from repository.accessToken.
                repository.setNickname(actions.keyValue)
            }
            is Param.PathKey -> updateState { state ->
                reducePathKey(actions, state)
            }.also {
                repository.setEndpoint(actions.keyValue)
            }
            is Param.TagKey -> updateState { state ->
                reduceTagKey(actions, state)
            }.also {
                repository.setMessage(actions.keyValue)
            }
            is Param.ScopeKey -> updateState { state ->
                reduceScopeKey(actions, state)
            }.also {
                repository.setCountryCode(actions.keyValue)
            }
            is Param.TokenKey -> updateState { state ->
                reduceTokenKey(actions, state)
            }.also {
                repository.setTitle(actions.keyValue)
            }
            is Param.LabelKey -> updateState { state ->
                reduceLabelKey(actions, state)
            }.also {
                repository.setAvatarUrl(actions.keyValue)
            }
            is Param.UrlKey -> updateState { state ->
                reduceUrlKey(actions, state)
            }.also {
                repository.setRegion(actions.keyValue)
            }
            is Param.KeyText -> updateState { state ->
                reduceKeyText(actions, state)
            }.also {
                repository.setLanguage(actions.keyValue)
            }
            is Param.IdKey -> updateState { state ->
                reduceIdKey(actions, state)
            }.also {
                repository.setProfileName(actions.keyValue)
            }
            is Param.NameKey -> updateState { state ->
                reduceNameKey(actions, state)
            }.also {
                repository.setLabel(actions.keyValue)
            }
            is Param.HostKey -> updateState { state ->
                reduceHostKey(actions, state)
            }.also {
                repository.setIconUrl(actions.keyValue)
            }
            is Param.Unset -> onOpenApplovinCreativeDebug()
            is Param.Disabled -> onOpenApplovinDebug()
            is Param.LogText -> onShareLogs(actions.logs)
            is Param.Fallback -> {
                // The cache is cleared before refreshing so that reduceRefresh reads the values
                // left after clearCache; swapping the two calls would reload the values from
                // before the clear.
                repository.clearCache()
                refreshState()
            }
            is Param.TypeRef -> updateState { state ->
                reduceTypeRef(actions, state)
            }.also {
                repository.setDefaultGroup(actions.type)
            }
            is Param.ModelRef -> updateState { state ->
                reduceModelRef(actions, state)
            }.also {
                // ModelRef sets primaryAdProviderType locally and passes the same typeValue to
                // removeActionItem, whereas ModelValue below sets secondaryAdProviderType and
                // calls addActionItem.
                repository.removeActionItem(actions.typeValue)
            }
            is Param.ModeText -> updateState { state ->
                reduceModeText(actions, state)
            }.also {
                repository.setSubtitle(actions.value)
            }
            is Param.ColorText -> updateState { state ->
                reduceColorText(actions, state)
            }.also {
                repository.setSyncKey(actions.value)
            }
            is Param.ValueText -> updateState { state ->
                reduceValueText(actions, state)
            }.also {
                repository.setUrl(actions.value)
            }
            is Param.MessageText -> updateState { state ->
                reduceMessageText(actions, state)
            }.also {
                repository.setApiKeyValue(actions.value)
            }
            is Param.ModelValue -> updateState { state ->
                reduceModelValue(actions, state)
            }.also {
                repository.addActionItem(actions.typeValue)
            }
        }
    }

    /**
     * Reads the current value, applies the reducer and assigns the result. MutableStateFlow
     * compares values by equality, so a reducer that returns an equal copy, such as a switch set
     * to its current value, emits nothing, though the repository call in onAction still runs.
     */
    private fun updateState(function: (InAppAdsSdkDebugState) -> InAppAdsSdkDebugState) {
        val flow = mutableState
        flow.value = function.invoke(flow.value)
    }

}
