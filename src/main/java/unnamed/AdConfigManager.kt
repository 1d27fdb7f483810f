package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.calldorado.CalldoradoApplication
import com.calldorado.configs.AftercallConfig
import com.calldorado.configs.DebugConfig
import com.calldorado.configs.HostAppConfig

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * Debug-facing settings backed by DebugConfig. Each value set here is stored there and turns
 * overrides on. Most string getters treat a blank override as unset and fall back to the host app
 * config or to an ad unit id from AdSlotRepository.
 */
class AdConfigManager(val context: Context) : SettingsStore {

    private val calldoradoApplication: CalldoradoApplication = CalldoradoApplication.getInstance(context)
    private val hostAppConfig: HostAppConfig = calldoradoApplication.getConfigs().getHostAppConfig()
    private val debugConfig: DebugConfig = calldoradoApplication.getConfigs().getDebugConfig()
    private val aftercallConfig: AftercallConfig = calldoradoApplication.getConfigs().getAftercallConfig()
    /**
     * Handed to AdSlotRepository, which reads ad slot data from this "calldorado.banners" file.
     */
    private val adSharedPreferences: SharedPreferences =
        context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE)

    private val adRepository = AdSlotRepository(
        calldoradoApplication,
        adSharedPreferences,
        hostAppConfig,
        debugConfig,
        aftercallConfig
    )

    /**
     * Every setter also sets overrides enabled, so a single changed field is enough to make the
     * stored overrides active.
     */
    override var isSyncPending: Boolean          get() = debugConfig.isSyncPending()  ; set(v) { debugConfig.setSyncPending(v) ; debugConfig.setOverridesEnabled(true) }
    override var isDebug: Boolean                get() = debugConfig.isDebug()        ; set(v) { debugConfig.setDebug(v)       ; debugConfig.setOverridesEnabled(true) }
    override var userName: String                get() = debugConfig.getUserName().ifBlank { hostAppConfig.getUserName().toString() } ; set(value) { debugConfig.setUserName(value) ; debugConfig.setOverridesEnabled(true) }
    override val version: String                 get() = debugConfig.getVersion().ifBlank { hostAppConfig.getVersion().toString() }
    override val isOnline: Boolean               get() = debugConfig.isOnline()
    override var isActive: Boolean               get() = debugConfig.isActive()       ; set(v) { debugConfig.setActive(v)      ; debugConfig.setOverridesEnabled(true) }
    override var isCompact: Boolean              get() = debugConfig.isCompact()      ; set(v) { debugConfig.setCompact(v)     ; debugConfig.setOverridesEnabled(true) }
    override var isReady: Boolean                get() = debugConfig.isReady()        ; set(v) { debugConfig.setReady(v)       ; debugConfig.setOverridesEnabled(true) }
    override var isRegistered: Boolean           get() = debugConfig.isRegistered()   ; set(v) { debugConfig.setRegistered(v)  ; debugConfig.setOverridesEnabled(true) }
    override val isPremium: Boolean              get() = debugConfig.isPremium()
    override var isVerified: Boolean             get() = debugConfig.isVerified()     ; set(v) { debugConfig.setVerified(v)    ; debugConfig.setOverridesEnabled(true) }
    override val hasConsent: Boolean             get() = debugConfig.hasConsent()

    /**
     * Three states: ENABLED and DISABLED force the answer, and null (no override) defers to the
     * host app config.
     */
    override val isLoggedIn: Boolean
        get() = when (debugConfig.getLoggedInState()) {
            ToggleState.ENABLED  -> true
            ToggleState.DISABLED -> false
            null                 -> hostAppConfig.isLoggedIn()
        }

    override val isFirstRun: Boolean
        get() = when (debugConfig.getFirstRunState()) {
            ToggleState.ENABLED  -> true
            ToggleState.DISABLED -> false
            null                 -> hostAppConfig.isFirstRun()
        }

    override var isSilent: Boolean               get() = debugConfig.isSilent()       ; set(v) { debugConfig.setSilent(v)      ; debugConfig.setOverridesEnabled(true) }

    /**
     * A blank override falls back to the adUnitId of the first admob NATIVE profile in slot
     * "in_app_one". The result is "" when the slot or such a profile is missing. The getters below
     * follow the same pattern with other slot, provider prefix and size filters.
     */
    override val message: String
        get() = debugConfig.getMessage().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("admob") && it.adSize == "NATIVE" }
                ?.adUnitId.orEmpty()
        }

    override var country: String
        get() = debugConfig.getCountry().ifBlank {
            // Only the provider prefix is matched here, so the first "dfp" profile of any size in
            // "in_app_open_app" is used.
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_open_app" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") }
                ?.adUnitId.orEmpty()
        }
        set(applovinInterstitialKey) { debugConfig.setOverridesEnabled(true); debugConfig.setCountry(applovinInterstitialKey) }

    override var timeZone: String
        get() = debugConfig.getTimeZone().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_splash" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") }
                ?.adUnitId.orEmpty()
        }
        set(adMobKey) { debugConfig.setOverridesEnabled(true); debugConfig.setTimeZone(adMobKey) }

    override val region: String
        get() = debugConfig.getRegion().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "NATIVE" }
                ?.adUnitId.orEmpty()
        }

    override var language: String
        get() = debugConfig.getLanguage().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "MEDIUM_RECTANGLE" }
                ?.adUnitId.orEmpty()
        }
        set(adMobKey) { debugConfig.setOverridesEnabled(true); debugConfig.setLanguage(adMobKey) }

    override var endpoint: String
        get() = debugConfig.getEndpoint().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "NATIVE" }
                ?.adUnitId.orEmpty()
        }
        set(value) { debugConfig.setEndpoint(value); debugConfig.setOverridesEnabled(true) }

    /**
     * A null override means no choice was stored. The host's sequential-loading flag then picks
     * SEQUENTIAL or PARALLEL.
     */
    override var defaultGroup: AdLoadingType
        get() = debugConfig.getAdLoadingType()
            ?: if (hostAppConfig.isSequentialLoading()) AdLoadingType.SEQUENTIAL
            else AdLoadingType.PARALLEL
        set(type) { debugConfig.setAdLoadingType(type); debugConfig.setOverridesEnabled(true) }

    override var accessToken: String
        get() = debugConfig.getAccessToken().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "MEDIUM_RECTANGLE" }
                ?.adUnitId.orEmpty()
        }
        set(value) { debugConfig.setAccessToken(value); debugConfig.setOverridesEnabled(true) }

    override val avatarUrl: String
        get() = debugConfig.getAvatarUrl().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "BANNER" }
                ?.adUnitId.orEmpty()
        }

    override var source: String
        get() = debugConfig.getSource().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_interstitial" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") }
                ?.adUnitId.orEmpty()
        }
        set(applovinNativeKey) { debugConfig.setOverridesEnabled(true); debugConfig.setSource(applovinNativeKey) }

    override val apiKey: String
        get() = debugConfig.getApiKey().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "BANNER" }
                ?.adUnitId.orEmpty()
        }

    /**
     * This getter, userName, version and sessionId fall back to the host app config instead of the
     * ad slots.
     */
    override var secret: String
        get() = debugConfig.getSecret().ifBlank { hostAppConfig.getSecret().toString() }
        set(value) { debugConfig.setSecret(value); debugConfig.setOverridesEnabled(true) }

    override val packageName: String
        get() = debugConfig.getPackageName().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_interstitial" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") }
                ?.adUnitId.orEmpty()
        }

    override var sessionId: String
        get() = debugConfig.getSessionId().ifBlank { hostAppConfig.getSessionId().toString() }
        set(gamBannerKey) { debugConfig.setOverridesEnabled(true); debugConfig.setSessionId(gamBannerKey) }

    /**
     * Lists every enum entry, not only the ones present in the current ad slots.
     */
    override fun getActionItems(): List<AdProviderType2> = AdProviderType2.entries

    /**
     * A stored override for the requested context wins. Otherwise PRIMARY reads the first profile
     * of slot "in_app_one" and SECONDARY reads the second. A missing slot, a missing index, or an
     * unknown provider or size gives AdProviderType2.Null.
     */
    override fun createItem(variant: ActionContext): AdProviderType2 {
        when (variant) {
            ActionContext.PRIMARY   -> debugConfig.getPrimaryItem()?.let { return it }
            ActionContext.SECONDARY -> debugConfig.getSecondaryItem()?.let { return it }
        }

        // Any non-PRIMARY context maps to index 1.
        val index = if (variant == ActionContext.PRIMARY) 0 else 1
        val adSlot = adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
        return adSlot?.adProfileList?.getOrNull(index)?.let { profile ->
            when {
                profile.provider.startsWith("applovin") -> when (profile.adSize) {
                    "BANNER"           -> AdProviderType2.APPLOVIN_BANNER
                    "MEDIUM_RECTANGLE" -> AdProviderType2.APPLOVIN_MREC
                    "NATIVE"           -> AdProviderType2.APPLOVIN_NATIVE
                    else               -> AdProviderType2.Null
                }
                profile.provider.startsWith("dfp") -> when (profile.adSize) {
                    "BANNER"           -> AdProviderType2.GAM_BANNER
                    "MEDIUM_RECTANGLE" -> AdProviderType2.GAM_MREC
                    "NATIVE"           -> AdProviderType2.GAM_NATIVE
                    else               -> AdProviderType2.Null
                }
                // Any "admob" provider maps to ADMOB_NATIVE, whatever its adSize.
                profile.provider.startsWith("admob") -> AdProviderType2.ADMOB_NATIVE
                else                                    -> AdProviderType2.Null
            }
        } ?: AdProviderType2.Null
    }

    /**
     * Stores a single item, so a later call replaces the earlier one. clearCache resets it to
     * null.
     */
    override fun addActionItem(typeValue: AdProviderType2) {
        debugConfig.setAddedItem(typeValue)
        debugConfig.setOverridesEnabled(true)
    }

    override fun removeActionItem(typeValue: AdProviderType2) {
        debugConfig.setRemovedItem(typeValue)
        debugConfig.setOverridesEnabled(true)
    }

    // Resets every debug override to its default value.
    override fun clearCache() {
        debugConfig.apply {
            setOverridesEnabled(false)

            setVerified(true)
            setCompact(true)
            setRegistered(true)
            setDebug(true)
            setSyncPending(true)
            setActive(true)
            setSilent(true)
            setTestMode(true)
            setReady(true)
            setAnalyticsEnabled(true)
            setSyncEnabled(true)

            setSource("")
            setRegion("")
            setApiKey("")
            setCountryCode("")
            setSyncKey("")
            setSessionId("")
            setLabel("")
            setLanguage("")
            setTimeZone("")
            setCountry("")
            setIconUrl("")
            setSecret("")
            setEndpoint("")
            setAccessToken("")
            setUserName("")

            setRemovedItem(null)
            setAddedItem(null)
            setAdLoadingType(null)
            setShowAdsState(null)
            setLocationState(null)
        }
    }

    override fun getActionGroups(): List<AdLoadingType> = AdLoadingType.entries
    override fun getSuggestions(): List<InAppAdsSdkProvider> = InAppAdsSdkProvider.entries

    override fun setSyncKey(gamMrecKey: String) {
        debugConfig.apply {
            setOverridesEnabled(true)
            setSyncKey(gamMrecKey)
        }
    }

    override fun setSyncEnabled(pending: Boolean) {
        debugConfig.apply {
            setSyncEnabled(pending)
            setOverridesEnabled(true)
        }
    }

    override fun setCountryCode(gamKey: String) {
        debugConfig.apply {
            setOverridesEnabled(true)
            setCountryCode(gamKey)
        }
    }

    override fun setRegion(applovinBannerKey: String) {
        debugConfig.apply {
            setOverridesEnabled(true)
            setRegion(applovinBannerKey)
        }
    }

    override fun setLabel(adMobKey: String) {
        debugConfig.apply {
            setOverridesEnabled(true)
            setLabel(adMobKey)
        }
    }

    override fun setApiKey(applovinMrecKey: String) {
        debugConfig.apply {
            setOverridesEnabled(true)
            setApiKey(applovinMrecKey)
        }
    }

    override fun setTestMode(active: Boolean) {
        debugConfig.apply {
            setTestMode(active)
            setOverridesEnabled(true)
        }
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        debugConfig.apply {
            setAnalyticsEnabled(enabled)
            setOverridesEnabled(true)
        }
    }

    /**
     * Stored as a toggle state rather than a boolean so that clearCache can set it back to null
     * (no override).
     */
    override fun setLocationEnabled(enabled: Boolean) {
        debugConfig.apply {
            setLocationState(if (enabled) ToggleState.ENABLED else ToggleState.DISABLED)
            setOverridesEnabled(true)
        }
    }

    override fun setShowAds(enabled: Boolean) {
        debugConfig.apply {
            setShowAdsState(if (enabled) ToggleState.ENABLED else ToggleState.DISABLED)
            setOverridesEnabled(true)
        }
    }

    override fun setIconUrl(gamInterstitialKey: String) {
        debugConfig.apply {
            setOverridesEnabled(true)
            setIconUrl(gamInterstitialKey)
        }
    }

    /**
     * Emits the current "inAppAdSdkDebugLog" value from "cdo_config_debug" first, then every later
     * change to that key. The unlimited buffer keeps trySend from the listener from dropping
     * values when the collector is slow. Changes to other keys are ignored, and a missing value is
     * sent as "".
     */
    override fun observeStates(): Flow<String> = callbackFlow {
        val prefs = context.getSharedPreferences("cdo_config_debug", Context.MODE_PRIVATE)

        // Sent before the listener is registered, so collectors get a value even if the key never
        // changes.
        val initialValue = prefs.getString("inAppAdSdkDebugLog", "") ?: ""
        trySend(initialValue)

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "inAppAdSdkDebugLog") {
                val newValue = sharedPreferences.getString(key, "") ?: ""
                trySend(newValue)
            }
        }

        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The listener is referenced from this lambda, so it stays reachable until collection
        // ends. SharedPreferences holds its listeners only weakly, and a listener that was
        // collected would stop firing.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.buffer(Channel.UNLIMITED)

}
