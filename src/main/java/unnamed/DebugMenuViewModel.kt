package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class DebugMenuViewModel(
    private val repository: SettingsStore2,
    private val onOpenApplovinDebug: () -> Unit,
    private val onOpenApplovinCreativeDebug: () -> Unit,
    private val onShareLogs: (String) -> Unit,
) : ViewModel(), ViewModelProvider.Factory {

    private val mutableState = MutableStateFlow(AdsDebugState())

    /**
     * The state exposed to the UI is mutableState with appName always replaced by the latest value
     * from observeUsername(), so an appName set on mutableState never shows. Until a collector
     * subscribes, and until both flows have emitted, this holds a default AdsDebugState().
     */
    val state: StateFlow<AdsDebugState> = combine(mutableState, repository.observeUsername()) { current, appName ->
        current.copy(appName = appName)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AdsDebugState())

    /**
     * Read once at construction. Neither syncFromRepository nor the addHistory and removeHistory
     * actions refresh these lists.
     */
    val items: List<AdProviderType> = repository.getHistory()
    val logEntries: List<AdLoadingType> = repository.getAccounts()

    init {
        syncFromRepository()
    }

    /**
     * Each setter publishes a full copy, so a sync makes about two dozen state writes in a row.
     * StateFlow conflates them, so collectors may see only the last one. The getter-to-setter
     * pairs below decide which state field shows which stored value, so keep them matched with the
     * writes in onAction.
     */
    private fun syncFromRepository() {
        setSessionId(repository.getSessionId())
        setUserId(repository.getSummary())
        setBuildFlavor(repository.getCountryCode())
        setNetworkName(repository.getTitle())
        setConsentGranted(repository.isReady())
        setShowAdFormat(repository.isPremium())
        setBuildNumber(repository.getAvatarUrl())
        setSelectedLogEntry(repository.getCurrentAccount())
        setAppVersion(repository.getLanguage())
        setCountryCode(repository.getCountryName())
        setPlacementId(repository.getEmail())
        setAdUnitId(repository.getLocality())
        setMediationName(repository.getAddress())
        setSdkKey(repository.getRegion())
        setStatusText(repository.getPhone())
        setErrorMessage(repository.getTimezone())
        setAdsEnabled(repository.isSubscribed())
        setTestMode(repository.isLogging())
        setDebugMode(repository.isEnabled())
        setRegionFlag(repository.isVerified())
        setAnalyticsEnabled(repository.isOnline())
        setLoggingEnabled(repository.isRegistered())
        setInspectorEnabled(repository.isOptedIn())
        setCrashReporting(repository.isSilent())
        // The same lookup with PRIMARY and SECONDARY fills the two item slots.
        setSelectedItem(repository.getPermissionStatus(ActionContext.PRIMARY))
        setSecondaryItem(repository.getPermissionStatus(ActionContext.SECONDARY))
    }

    /**
     * Each branch updates the local state first and then writes through to the repository. If a
     * repository write throws, the state already shows the new value.
     */
    fun onAction(action: ConfigValue) {
        when (action) {
            // After clearing, the state is reloaded from the repository so the fields match
            // whatever it now returns, not the previous values.
            ConfigValue.EmptyState -> {
                repository.clearSession()
                syncFromRepository()
            }

            is ConfigValue.IdleState -> onOpenApplovinCreativeDebug()
            ConfigValue.LoadingState -> onOpenApplovinDebug()
            is ConfigValue.TypeHolder -> {
                setSelectedLogEntry(action.type)
                repository.setCurrentAccount(action.type)
            }

            is ConfigValue.TextValue -> {
                setBuildFlavor(action.text)
                repository.setEmail(action.text)
            }

            is ConfigValue.ValueHolder -> {
                setBuildNumber(action.value)
                repository.setAddress(action.value)
            }

            is ConfigValue.OptionValue -> {
                setNetworkName(action.option)
                repository.setTheme(action.option)
            }

            is ConfigValue.ParamValue -> {
                setUserId(action.param)
                repository.setUserId(action.param)
            }

            is ConfigValue.LogText -> onShareLogs(action.logs)
            is ConfigValue.LoadedFlag -> {
                setAdsEnabled(action.loaded)
                repository.setVibrate(action.loaded)
            }

            is ConfigValue.ShownFlag -> {
                setTestMode(action.shown)
                repository.setLocationEnabled(action.shown)
            }

            is ConfigValue.ReadyFlag -> {
                setDebugMode(action.ready)
                repository.setPremium(action.ready)
            }

            is ConfigValue.ConsentFlag -> {
                setConsentGranted(action.consent)
                repository.setConsentGiven(action.consent)
            }

            is ConfigValue.EnabledStateFlag -> {
                setShowAdFormat(action.enabled)
                repository.setAnalyticsEnabled(action.enabled)
            }

            is ConfigValue.PaidFlag -> {
                setRegionFlag(action.paid)
                repository.setNotificationsEnabled(action.paid)
            }

            is ConfigValue.EnabledFlag -> {
                setInspectorEnabled(action.enabled)
                repository.setAdsEnabled(action.enabled)
            }

            is ConfigValue.ClosedFlag -> {
                setAnalyticsEnabled(action.closed)
                repository.setLogging(action.closed)
            }

            is ConfigValue.ActiveFlag -> {
                setLoggingEnabled(action.active)
                repository.setDarkMode(action.active)
            }

            is ConfigValue.VisibleFlag -> {
                setCrashReporting(action.visible)
                repository.setAutoRun(action.visible)
            }

            is ConfigValue.FormatValue -> {
                setSessionId(action.format)
                repository.setAvatarUrl(action.format)
            }

            is ConfigValue.IdKey -> {
                setPlacementId(action.id)
                repository.setPhone(action.id)
            }

            is ConfigValue.ConfigKey -> {
                setAdUnitId(action.config)
                repository.setLocale(action.config)
            }

            is ConfigValue.TokenKey -> {
                setSdkKey(action.token)
                repository.setDeviceId(action.token)
            }

            is ConfigValue.StringKey -> {
                setStatusText(action.key)
                repository.setRegion(action.key)
            }

            is ConfigValue.NameKey -> {
                setErrorMessage(action.name)
                repository.setCarrier(action.name)
            }

            is ConfigValue.SecretKey -> {
                setMediationName(action.secret)
                repository.setToken(action.secret)
            }

            is ConfigValue.SettingKey -> {
                setCountryCode(action.setting)
                repository.setLocality(action.setting)
            }

            is ConfigValue.PreferenceKey -> {
                setAppVersion(action.preference)
                repository.setLanguage(action.preference)
            }

            is ConfigValue.TypeValueHolder -> {
                // Adding to history sets secondaryItem, and removing sets selectedItem. The items
                // list keeps its construction-time contents either way.
                setSecondaryItem(action.typeValue)
                repository.addHistory(action.typeValue)
            }

            is ConfigValue.TypeValueWrapper -> {
                setSelectedItem(action.typeValue)
                repository.removeHistory(action.typeValue)
            }
        }
    }

    /**
     * Every setter swaps a single field and keeps the rest of the current value. Each one is a
     * separate read-then-write of mutableState.value.
     */
    fun setUserId(value: String?) { mutableState.value = mutableState.value.copy(userId = value) }
    fun setAppVersion(value: String?) { mutableState.value = mutableState.value.copy(appVersion = value) }
    fun setSessionId(value: String?) { mutableState.value = mutableState.value.copy(sessionId = value) }
    fun setShowAdFormat(value: Boolean) { mutableState.value = mutableState.value.copy(showAdFormat = value) }
    fun setBuildFlavor(value: String?) { mutableState.value = mutableState.value.copy(buildFlavor = value) }
    fun setBuildNumber(value: String?) { mutableState.value = mutableState.value.copy(buildNumber = value) }
    fun setDebugMode(value: Boolean) { mutableState.value = mutableState.value.copy(debugMode = value) }
    fun setRegionFlag(value: Boolean) { mutableState.value = mutableState.value.copy(regionFlag = value) }
    fun setInspectorEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(inspectorEnabled = value) }
    fun setLoggingEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(loggingEnabled = value) }
    fun setCrashReporting(value: Boolean) { mutableState.value = mutableState.value.copy(crashReporting = value) }
    fun setAnalyticsEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(analyticsEnabled = value) }
    fun setNetworkName(value: String?) { mutableState.value = mutableState.value.copy(networkName = value) }
    fun setSdkKey(value: String?) { mutableState.value = mutableState.value.copy(sdkKey = value) }
    fun setAdUnitId(value: String?) { mutableState.value = mutableState.value.copy(adUnitId = value) }
    fun setPlacementId(value: String?) { mutableState.value = mutableState.value.copy(placementId = value) }
    fun setMediationName(value: String?) { mutableState.value = mutableState.value.copy(mediationName = value) }
    fun setCountryCode(value: String?) { mutableState.value = mutableState.value.copy(countryCode = value) }
    fun setConsentGranted(value: Boolean) { mutableState.value = mutableState.value.copy(consentGranted = value) }
    fun setTestMode(value: Boolean) { mutableState.value = mutableState.value.copy(testMode = value) }
    fun setAdsEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(adsEnabled = value) }
    /**
     * Unlike the public text setters, these two take a non-null String and are set only from sync
     * and the StringKey or NameKey actions.
     */
    private fun setStatusText(value: String) { mutableState.value = mutableState.value.copy(statusText = value) }
    private fun setErrorMessage(value: String) { mutableState.value = mutableState.value.copy(errorMessage = value) }
    fun setSelectedItem(item: AdProviderType?) { mutableState.value = mutableState.value.copy(selectedItem = item) }
    fun setSecondaryItem(item: AdProviderType?) { mutableState.value = mutableState.value.copy(secondaryItem = item) }
    fun setSelectedLogEntry(entry: AdLoadingType?) { mutableState.value = mutableState.value.copy(selectedLogEntry = entry) }
}
