/*
 * Serves as a SettingsStore whose values come from a debug config first. When the debug config
 * holds nothing, values come from the host app config or from ad unit ids in the slot list of an
 * AdSlotRepository. String getters treat a blank debug override as unset. For ad units, they then
 * search a named slot for the first profile whose provider prefix and ad size match, and return an
 * empty string when nothing matches. Boolean and enum getters use null as the unset marker, each
 * setter writes the debug config and switches its overrides flag on, and observeStates exposes one
 * debug log preference as a Flow.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.calldorado.CalldoradoApplication
import com.calldorado.configs.Configs
import com.calldorado.configs.HostAppConfig
import com.calldorado.configs.PdM

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

class AdConfigManager(val context: Context) : SettingsStore {

    /**
     * The application instance is looked up from the given context, and the three config objects
     * below are fetched from it once, at construction, then reused by every call.
     */
    private val calldoradoApplication: CalldoradoApplication = CalldoradoApplication.getInstance(context)
    private val hostAppConfig: HostAppConfig = calldoradoApplication.getConfigs().getHostAppConfig()
    private val debugConfig: PdM = calldoradoApplication.getConfigs().getDebugConfig()
    private val aftercallConfig: Configs.CallInfoConfig = calldoradoApplication.getConfigs().bgT()
    /**
     * This preferences file is handed only to the repository below; no method in this class reads
     * it directly.
     */
    private val adSharedPreferences: SharedPreferences =
        context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE)

    /**
     * Each ad-unit fallback calls getAdSlots() afresh on this repository; this class keeps no slot
     * list of its own.
     */
    private val adRepository = AdSlotRepository(
        calldoradoApplication,
        adSharedPreferences,
        hostAppConfig,
        debugConfig,
        aftercallConfig
    )

    /**
     * The getters in this block read the debug config with no host fallback. Their setters write
     * the field the matching getter reads, under other names: setSound writes the sync-pending
     * flag and setCrashReporting writes the debug flag.
     */
    override fun isSyncPending(): Boolean = debugConfig.isSyncPending()
    override fun setSound(v: Boolean) { debugConfig.setSyncPending(v) ; debugConfig.setOverridesEnabled(true) }
    override fun isDebug(): Boolean = debugConfig.isDebug()
    override fun setCrashReporting(v: Boolean) { debugConfig.setDebug(v) ; debugConfig.setOverridesEnabled(true) }
    /**
     * ifBlank treats an empty or whitespace-only override as absent, so the host config's user
     * name, passed through toString(), is returned instead; setApiKeyValue writes the override
     * read here.
     */
    override fun getUserName(): String = debugConfig.getUserName().ifBlank { hostAppConfig.getUserName().toString() }
    override fun setApiKeyValue(value: String) { debugConfig.setUserName(value) ; debugConfig.setOverridesEnabled(true) }
    override fun getVersion(): String = debugConfig.getVersion().ifBlank { hostAppConfig.getVersion().toString() }
    override fun isOnline(): Boolean = debugConfig.isOnline()
    override fun isActive(): Boolean = debugConfig.isActive()
    override fun setVibrate(v: Boolean) { debugConfig.setActive(v) ; debugConfig.setOverridesEnabled(true) }
    override fun isCompact(): Boolean = debugConfig.isCompact()
    override fun setCompact(v: Boolean) { debugConfig.setCompact(v) ; debugConfig.setOverridesEnabled(true) }
    override fun isReady(): Boolean = debugConfig.isReady()
    override fun setNotificationsEnabled(v: Boolean) { debugConfig.setReady(v) ; debugConfig.setOverridesEnabled(true) }
    override fun isRegistered(): Boolean = debugConfig.isRegistered()
    override fun setDarkMode(v: Boolean) { debugConfig.setRegistered(v) ; debugConfig.setOverridesEnabled(true) }
    override fun isPremium(): Boolean = debugConfig.isPremium()
    override fun isVerified(): Boolean = debugConfig.isVerified()
    override fun setSuggestionsEnabled(v: Boolean) { debugConfig.setVerified(v) ; debugConfig.setOverridesEnabled(true) }
    override fun hasConsent(): Boolean = debugConfig.hasConsent()

    /**
     * Three-way state: ENABLED or DISABLED forces the answer, while null means no override and the
     * host app config decides.
     */
    override fun isLoggedIn(): Boolean =
        when (debugConfig.getLoggedInState()) {
            ToggleState.ENABLED  -> true
            ToggleState.DISABLED -> false
            null                 -> hostAppConfig.isLoggedIn()
        }

    override fun isFirstRun(): Boolean =
        when (debugConfig.getFirstRunState()) {
            ToggleState.ENABLED  -> true
            ToggleState.DISABLED -> false
            null                 -> hostAppConfig.isFirstRun()
        }

    override fun isSilent(): Boolean = debugConfig.isSilent()
    override fun setAutoStart(v: Boolean) { debugConfig.setSilent(v) ; debugConfig.setOverridesEnabled(true) }

    /**
     * Example: if "in_app_one" lists a dfp NATIVE profile and then an admob NATIVE one, the dfp
     * profile fails the prefix test and the admob profile's adUnitId is returned. A missing slot,
     * a null profile list or no match all collapse to "" through orEmpty. startsWith also accepts
     * longer provider names that begin with "admob".
     */
    override fun getMessage(): String =
        debugConfig.getMessage().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("admob") && it.adSize == "NATIVE" }
                ?.adUnitId.orEmpty()
        }

    /**
     * Only the provider prefix is checked here, not the ad size, so the first dfp profile in
     * "in_app_open_app" wins whatever its size.
     */
    override fun getCountry(): String =
        debugConfig.getCountry().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_open_app" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") }
                ?.adUnitId.orEmpty()
        }
    /**
     * Stores its argument as the country override that getCountry reads first.
     */
    override fun setAvatarUrl(applovinInterstitialKey: String) { debugConfig.setOverridesEnabled(true); debugConfig.setCountry(applovinInterstitialKey) }

    override fun getTimeZone(): String =
        debugConfig.getTimeZone().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_splash" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") }
                ?.adUnitId.orEmpty()
        }
    /**
     * Stores the time-zone override read by getTimeZone.
     */
    override fun setLanguage(adMobKey: String) { debugConfig.setOverridesEnabled(true); debugConfig.setTimeZone(adMobKey) }

    /**
     * Same slot as getMessage, but matching dfp; getLanguage and getAvatarUrl below also read dfp
     * profiles of "in_app_one", told apart by ad size NATIVE, MEDIUM_RECTANGLE and BANNER.
     */
    override fun getRegion(): String =
        debugConfig.getRegion().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "NATIVE" }
                ?.adUnitId.orEmpty()
        }

    override fun getLanguage(): String =
        debugConfig.getLanguage().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "MEDIUM_RECTANGLE" }
                ?.adUnitId.orEmpty()
        }
    /**
     * Stores the language override read by getLanguage.
     */
    override fun setTitle(adMobKey: String) { debugConfig.setOverridesEnabled(true); debugConfig.setLanguage(adMobKey) }

    /**
     * Applovin counterpart of the dfp lookups: this takes the NATIVE profile, getAccessToken the
     * MEDIUM_RECTANGLE one and getApiKey the BANNER one, all from "in_app_one".
     */
    override fun getEndpoint(): String =
        debugConfig.getEndpoint().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "NATIVE" }
                ?.adUnitId.orEmpty()
        }
    /**
     * Stores the endpoint override read by getEndpoint.
     */
    override fun setEndpoint(value: String) { debugConfig.setEndpoint(value); debugConfig.setOverridesEnabled(true) }

    /**
     * A null debug loading type means no override; the host's sequential flag then picks
     * SEQUENTIAL when true and PARALLEL otherwise.
     */
    override fun getDefaultGroup(): AdLoadingType =
        debugConfig.getAdLoadingType()
            ?: if (hostAppConfig.isSequentialLoading()) AdLoadingType.SEQUENTIAL
            else AdLoadingType.PARALLEL
    override fun setDefaultGroup(type: AdLoadingType) { debugConfig.setAdLoadingType(type); debugConfig.setOverridesEnabled(true) }

    override fun getAccessToken(): String =
        debugConfig.getAccessToken().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "MEDIUM_RECTANGLE" }
                ?.adUnitId.orEmpty()
        }
    /**
     * Stores the access-token override read by getAccessToken.
     */
    override fun setNickname(value: String) { debugConfig.setAccessToken(value); debugConfig.setOverridesEnabled(true) }

    override fun getAvatarUrl(): String =
        debugConfig.getAvatarUrl().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "BANNER" }
                ?.adUnitId.orEmpty()
        }

    /**
     * The first applovin profile of "in_app_interstitial" is used, whatever its ad size.
     */
    override fun getSource(): String =
        debugConfig.getSource().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_interstitial" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") }
                ?.adUnitId.orEmpty()
        }
    /**
     * Stores the source override read by getSource.
     */
    override fun setProfileName(applovinNativeKey: String) { debugConfig.setOverridesEnabled(true); debugConfig.setSource(applovinNativeKey) }

    override fun getApiKey(): String =
        debugConfig.getApiKey().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "BANNER" }
                ?.adUnitId.orEmpty()
        }

    /**
     * This getter, getUserName, getVersion and getSessionId fall back to the host app config
     * instead of the ad slots.
     */
    override fun getSecret(): String = debugConfig.getSecret().ifBlank { hostAppConfig.getSecret().toString() }
    /**
     * Stores the secret override that getSecret reads first.
     */
    override fun setSubtitle(value: String) { debugConfig.setSecret(value); debugConfig.setOverridesEnabled(true) }

    /**
     * The first dfp profile of "in_app_interstitial" supplies the fallback, whatever its ad size.
     */
    override fun getPackageName(): String =
        debugConfig.getPackageName().ifBlank {
            adRepository.getAdSlots().firstOrNull { it.name == "in_app_interstitial" }
                ?.adProfileList?.firstOrNull { it.provider.startsWith("dfp") }
                ?.adUnitId.orEmpty()
        }

    override fun getSessionId(): String = debugConfig.getSessionId().ifBlank { hostAppConfig.getSessionId().toString() }
    /**
     * Stores the session-id override read by getSessionId.
     */
    override fun setUrl(gamBannerKey: String) { debugConfig.setOverridesEnabled(true); debugConfig.setSessionId(gamBannerKey) }

    /**
     * Lists every constant of the enum, including Null.
     */
    override fun getActionItems(): List<AdProviderType2> = AdProviderType2.entries

    /**
     * A debug item set for the given context is returned at once; otherwise the result is derived
     * from the profile at the matching position in the "in_app_one" slot.
     */
    override fun createItem(variant: ActionContext): AdProviderType2 {
        when (variant) {
            ActionContext.PRIMARY   -> debugConfig.getPrimaryItem()?.let { return it }
            ActionContext.SECONDARY -> debugConfig.getSecondaryItem()?.let { return it }
        }

        // PRIMARY reads the first profile and any other context the second. Example: profiles
        // [applovin MEDIUM_RECTANGLE, dfp BANNER] give APPLOVIN_MREC for PRIMARY and GAM_BANNER
        // otherwise. With only one profile, the second lookup gets null and yields Null.
        val index = if (variant == ActionContext.PRIMARY) 0 else 1
        val adSlot = adRepository.getAdSlots().firstOrNull { it.name == "in_app_one" }
        return adSlot?.adProfileList?.getOrNull(index)?.let { profile ->
            when {
                // Prefixes are tested in the order applovin, dfp, admob. An unknown ad size under
                // applovin or dfp yields Null rather than falling through to a later test.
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
                // Any admob profile maps to ADMOB_NATIVE regardless of its ad size.
                profile.provider.startsWith("admob") -> AdProviderType2.ADMOB_NATIVE
                else                                    -> AdProviderType2.Null
            }
        } ?: AdProviderType2.Null
    }

    /**
     * Hands the item to the debug config and turns overrides on; removeActionItem does the same
     * through setRemovedItem.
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
        // Overrides are switched off first. Booleans then go to true, and strings go to "", which
        // every fallback getter treats as unset via ifBlank. Nullable states go to null, which the
        // tri-state and loading-type getters read as no override. This is the only call in the
        // class that passes false to setOverridesEnabled.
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

    /**
     * Both lists hold every constant of their enum, for callers to offer as choices.
     */
    override fun getActionGroups(): List<AdLoadingType> = AdLoadingType.entries
    override fun getSuggestions(): List<InAppAdsSdkProvider> = InAppAdsSdkProvider.entries

    /**
     * The setters from here on share one pattern: they write the value and set the overrides flag
     * within the same call, in either order.
     */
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

    /**
     * Writes the api-key override, which is the value getApiKey reads first.
     */
    override fun setMessage(applovinMrecKey: String) {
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
     * The Boolean becomes ENABLED or DISABLED, never null, so within this class only clearCache
     * restores the no-override state.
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
     * Emits the current debug log preference, then each new value written under that key, until
     * the collector cancels.
     */
    override fun observeStates(): Flow<String> = callbackFlow {
        val prefs = context.getSharedPreferences("cdo_config_debug", Context.MODE_PRIVATE)

        // A missing key and a stored null both become "", so collectors never receive null.
        val initialValue = prefs.getString("inAppAdSdkDebugLog", "") ?: ""
        trySend(initialValue)

        // Keys other than the log key are ignored, so unrelated writes to the same file emit
        // nothing.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "inAppAdSdkDebugLog") {
                val newValue = sharedPreferences.getString(key, "") ?: ""
                // trySend never suspends. With the UNLIMITED buffer applied to this flow, it
                // succeeds unless the channel is closed, so rapid changes queue up instead of
                // being dropped.
                trySend(newValue)
            }
        }

        // SharedPreferences holds registered listeners only weakly; the awaitClose block below
        // captures this listener and keeps it reachable while the flow is active.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose suspends the producer until the flow is cancelled or closed, then unregisters
        // the listener so no callbacks outlive the collector.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.buffer(Channel.UNLIMITED)

}
