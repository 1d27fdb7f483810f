/*
 * Backs a debug settings screen by holding an AdsDebugState in a MutableStateFlow, filling it from
 * SettingsStore2 at construction, and exposing it merged with the repository's observeUsername()
 * flow. UI events arrive as ConfigValue actions in onAction. Most actions update one state field
 * through a setter and then write the same value to the repository. A few actions instead invoke
 * an injected callback, or clear the session and reload every field. Each setter copies the
 * current state with one field replaced, and its target is the field named in that copy call: for
 * example, setUserId writes appVersion.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The three callbacks are the only way onAction reaches outside this object; onShareLogs receives
 * the text carried by a LogText action.
 */
class DebugMenuViewModel(
    private val repository: SettingsStore2,
    private val onOpenApplovinDebug: () -> Unit,
    private val onOpenApplovinCreativeDebug: () -> Unit,
    private val onShareLogs: (String) -> Unit,
) : ViewModel(), ViewModelProvider.Factory {

    /**
     * Starts as a default AdsDebugState() and is populated by syncFromRepository during init;
     * every setter reads and replaces its whole value.
     */
    private val mutableState = MutableStateFlow(AdsDebugState())

    /**
     * The state exposed to the UI is mutableState with logs always replaced by the latest value
     * from observeUsername(), so logs set on mutableState never show. Until a collector
     * subscribes, and until both flows have emitted, this holds a default AdsDebugState().
     */
    val state: StateFlow<AdsDebugState> = combine(mutableState, repository.observeUsername()) { current, appName ->
        current.copy(logs = appName)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AdsDebugState())

    /**
     * Both lists are read once at construction and never refreshed, even after onAction calls
     * addHistory, removeHistory or clearSession.
     */
    val items: List<AdProviderType> = repository.getHistory()
    val logEntries: List<AdLoadingType> = repository.getAccounts()

    /**
     * Property initializers and init blocks run in declaration order, so mutableState and state
     * must be declared above this block; otherwise the setters called from the sync would touch an
     * uninitialized field.
     */
    init {
        syncFromRepository()
    }

    /**
     * Copies each persisted value into the state one setter at a time, so each call is a separate
     * assignment and a collector may see partly synced states in between. It runs from init and
     * again after clearSession.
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
        setCountryCode(repository.getAppFolder())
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
        // The same getPermissionStatus call, with PRIMARY and then SECONDARY, fills the two
        // provider slots.
        setSelectedItem(repository.getPermissionStatus(ActionContext.PRIMARY))
        setSecondaryItem(repository.getPermissionStatus(ActionContext.SECONDARY))
    }

    /**
     * In the branches that persist, the state is updated before the repository write. If that
     * write throws, the state already shows the new value while the store keeps the old one.
     */
    fun onAction(action: ConfigValue) {
        when (action) {
            ConfigValue.EmptyState -> {
                // Clearing comes first so the following sync reads the cleared values; in the
                // reverse order, the state would keep the old ones.
                repository.clearSession()
                syncFromRepository()
            }

            is ConfigValue.IdleState -> onOpenApplovinCreativeDebug()
            // This branch and IdleState only call their callbacks and change neither the state nor
            // the repository.
            ConfigValue.LoadingState -> onOpenApplovinDebug()
            is ConfigValue.TypeHolder -> {
                // The same AdLoadingType goes to loadingType in the state and to the repository's
                // current account.
                setSelectedLogEntry(action.type)
                repository.setCurrentAccount(action.type)
            }

            is ConfigValue.TextValue -> {
                // The string lands in the countryCode field of the state, because that is what
                // setBuildFlavor copies into.
                setBuildFlavor(action.value)
                repository.setEmail(action.value)
            }

            is ConfigValue.ValueHolder -> {
                setBuildNumber(action.value)
                repository.setAddress(action.value)
            }

            is ConfigValue.OptionValue -> {
                setNetworkName(action.value)
                repository.setAppFolder(action.value)
            }

            is ConfigValue.ParamValue -> {
                setUserId(action.value)
                repository.setUserId(action.value)
            }

            is ConfigValue.LogText -> onShareLogs(action.logs)
            is ConfigValue.LoadedFlag -> {
                // Boolean branches follow the same pattern: the flag from the action goes to one
                // state field and to one repository setter, with no validation.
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
                // setSessionId writes sdkKey in the state, while the repository receives the value
                // through setAvatarUrl.
                setSessionId(action.value)
                repository.setAvatarUrl(action.value)
            }

            is ConfigValue.IdKey -> {
                setPlacementId(action.idValue)
                repository.setPhone(action.idValue)
            }

            is ConfigValue.ConfigKey -> {
                setAdUnitId(action.keyValue)
                repository.setLocale(action.keyValue)
            }

            is ConfigValue.TokenKey -> {
                setSdkKey(action.keyValue)
                repository.setDeviceId(action.keyValue)
            }

            is ConfigValue.StringKey -> {
                setStatusText(action.keyValue)
                repository.setRegion(action.keyValue)
            }

            is ConfigValue.NameKey -> {
                setErrorMessage(action.keyValue)
                // This branch and StringKey reach the two private setters; no other action writes
                // admobMrecId or admobDynamicId.
                repository.setSessionId(action.keyValue)
            }

            is ConfigValue.SecretKey -> {
                setMediationName(action.keyValue)
                repository.setToken(action.keyValue)
            }

            is ConfigValue.SettingKey -> {
                setCountryCode(action.keyValue)
                repository.setLocality(action.keyValue)
            }

            is ConfigValue.PreferenceKey -> {
                setAppVersion(action.keyValue)
                repository.setLanguage(action.keyValue)
            }

            is ConfigValue.TypeValueHolder -> {
                // Sets the secondary provider and adds the value to the repository history; the
                // items list exposed above does not change.
                setSecondaryItem(action.typeValue)
                repository.addHistory(action.typeValue)
            }

            is ConfigValue.TypeValueWrapper -> {
                // Sets the primary provider and removes the value from history, which is the
                // opposite history operation to TypeValueHolder.
                setSelectedItem(action.typeValue)
                repository.removeHistory(action.typeValue)
            }
        }
    }

    /**
     * Each setter assigns a new copy to mutableState.value. StateFlow skips emission when the copy
     * equals the current value, so setting an unchanged value notifies no collector. Because they
     * are public, callers can change the state without writing anything to the repository.
     */
    fun setUserId(value: String) { mutableState.value = mutableState.value.copy(appVersion = value) }
    fun setAppVersion(value: String) { mutableState.value = mutableState.value.copy(applovinNativeId = value) }
    fun setSessionId(value: String) { mutableState.value = mutableState.value.copy(sdkKey = value) }
    fun setShowAdFormat(value: Boolean) { mutableState.value = mutableState.value.copy(testMode = value) }
    fun setBuildFlavor(value: String) { mutableState.value = mutableState.value.copy(countryCode = value) }
    fun setBuildNumber(value: String) { mutableState.value = mutableState.value.copy(buildNumber = value) }
    fun setDebugMode(value: Boolean) { mutableState.value = mutableState.value.copy(amazonEnabled = value) }
    fun setRegionFlag(value: Boolean) { mutableState.value = mutableState.value.copy(gamNativeEnabled = value) }
    fun setInspectorEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(admobDynamicEnabled = value) }
    fun setLoggingEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(admobNativeEnabled = value) }
    fun setCrashReporting(value: Boolean) { mutableState.value = mutableState.value.copy(admobMrecEnabled = value) }
    fun setAnalyticsEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(gamMrecEnabled = value) }
    fun setNetworkName(value: String) { mutableState.value = mutableState.value.copy(networkName = value) }
    fun setSdkKey(value: String) { mutableState.value = mutableState.value.copy(admobNativeId = value) }
    fun setAdUnitId(value: String) { mutableState.value = mutableState.value.copy(gamNativeId = value) }
    fun setPlacementId(value: String) { mutableState.value = mutableState.value.copy(amazonId = value) }
    fun setMediationName(value: String) { mutableState.value = mutableState.value.copy(gamMrecId = value) }
    fun setCountryCode(value: String) { mutableState.value = mutableState.value.copy(applovinMrecId = value) }
    /**
     * setConsentGranted writes the adsEnabled field, while setAdsEnabled below writes
     * applovinNativeEnabled.
     */
    fun setConsentGranted(value: Boolean) { mutableState.value = mutableState.value.copy(adsEnabled = value) }
    fun setTestMode(value: Boolean) { mutableState.value = mutableState.value.copy(applovinMrecEnabled = value) }
    fun setAdsEnabled(value: Boolean) { mutableState.value = mutableState.value.copy(applovinNativeEnabled = value) }
    /**
     * Unlike the other setters, these two are private and are set only from sync and the StringKey
     * or NameKey actions.
     */
    private fun setStatusText(value: String) { mutableState.value = mutableState.value.copy(admobDynamicId = value) }
    private fun setErrorMessage(value: String) { mutableState.value = mutableState.value.copy(admobMrecId = value) }
    /**
     * The two provider setters and the loading-type setter take enum-like types rather than
     * strings, and they are filled both at sync and by the matching actions in onAction.
     */
    fun setSelectedItem(item: AdProviderType) { mutableState.value = mutableState.value.copy(primaryProvider = item) }
    fun setSecondaryItem(item: AdProviderType) { mutableState.value = mutableState.value.copy(secondaryProvider = item) }
    fun setSelectedLogEntry(entry: AdLoadingType) { mutableState.value = mutableState.value.copy(loadingType = entry) }
}
