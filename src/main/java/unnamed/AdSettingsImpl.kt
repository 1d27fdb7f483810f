/*
 * Exposes ad and host settings through SettingsStore2 by layering override values kept in
 * debugConfig over fallbacks from adConfig, aftercallConfig and the ad slots stored in the
 * "calldorado.banners" preferences. Each string getter returns its override when it is non-blank;
 * otherwise it uses a config value or searches the incoming-placement slot for the first ad
 * profile matching a provider prefix and size. Boolean getters backed by ToggleState use the
 * override only when it is ENABLED or DISABLED. Each setter writes through debugConfig and also
 * calls f45(true), while clearSession calls f45(false) and resets the stored values.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.calldorado.CalldoradoApplication

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * The fields are captured once at construction, and getters query them on every call, so this
 * class caches no results of its own.
 */
internal class AdSettingsImpl(private val context: Context): SettingsStore2 {
    private val app = CalldoradoApplication.Cai(context)
    private val hostAppConfig = app.KpA().nnx()
    private val debugConfig = app.KpA().LIX()
    private val adConfig = app.KpA().mvI()
    private val aftercallConfig = app.KpA().bgT()
    private val adSharedPreferences = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE)
    private val incomingPlacementKey = AdViewFactory.Placement.INCOMING.key
    /**
     * Built from the banner preferences and configs above, and used only through getStoredAd to
     * read the stored ad slots.
     */
    private val slotRepository = AdSlotRepository(app, adSharedPreferences, hostAppConfig, debugConfig, aftercallConfig)

    fun getContext(): Context {
        return context
    }

    override fun isPremium(): Boolean {
        // ENABLED or DISABLED forces the answer; any other result falls back to adConfig.nnx().
        return when (debugConfig.opb()) {
            ToggleState.ENABLED -> true
            ToggleState.DISABLED -> false
            else -> adConfig.nnx()
        }
    }

    override fun isSubscribed(): Boolean {
        return debugConfig.I5f()
    }

    override fun getSessionId(): String {
        // An empty or whitespace-only override counts as unset, and the fallback is turned into
        // text with toString().
        return debugConfig.iMs().ifBlank { aftercallConfig.sTG().toString() }
    }

    override fun isVerified(): Boolean {
        return debugConfig.ObK()
    }

    override fun getAvatarUrl(): String {
        return debugConfig._HL().ifBlank { adConfig.bgT().toString() }
    }

    override fun getAddress(): String {
        return debugConfig.bB7().ifBlank {
            // The incoming slot is used only when it holds at least two profiles, so a
            // single-profile list yields "". The result is the first profile whose provider starts
            // with "dfp" and whose size is MEDIUM_RECTANGLE. For example, [admob ADAPTIVE, dfp
            // MEDIUM_RECTANGLE] returns the second profile's adUnitId. A missing slot, list or
            // match also gives "".
            getStoredAd(incomingPlacementKey)?.adProfileList?.takeIf { it.size >= 2 }?.let { list ->
                list.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "MEDIUM_RECTANGLE" }
            }?.adUnitId ?: "" }
    }

    override fun getPhone(): String {
        return debugConfig.bgT().ifBlank {
            // Same two-profile minimum as getAddress, but it matches the first admob profile with
            // size ADAPTIVE.
            getStoredAd(incomingPlacementKey)?.adProfileList?.takeIf { it.size >= 2 }?.let { list ->
                list.firstOrNull { it.provider.startsWith("admob") && it.adSize == "ADAPTIVE" }
            }?.adUnitId ?: "" }
    }

    override fun getEmail(): String {
        return debugConfig.PdM().ifBlank {
            // There is no size minimum here. The provider must equal "amazon" exactly, and only
            // the text before the first "&" is kept, so "abc&x=1" becomes "abc". split always
            // returns at least one element, so first() cannot throw.
            getStoredAd(AdViewFactory.Placement.INCOMING.key)?.adProfileList?.let { list ->
                list.find { it.provider == "amazon" }
            }?.adUnitId?.split("&")?.first() ?: "" }
    }

    override fun getTimezone(): String {
        return debugConfig.Cai().ifBlank {
            // Same two-profile rule, matching the first admob profile with size MEDIUM_RECTANGLE.
            getStoredAd(incomingPlacementKey)?.adProfileList?.takeIf { it.size >= 2 }?.let { list ->
                list.firstOrNull { it.provider.startsWith("admob") && it.adSize == "MEDIUM_RECTANGLE" }
            }?.adUnitId ?: "" }
    }

    override fun isLogging(): Boolean {
        return debugConfig.SQO()
    }

    override fun isOptedIn(): Boolean {
        return debugConfig.lWa()
    }

    override fun getTitle(): String {
        return debugConfig.Mhp().ifBlank { aftercallConfig.Cai().toString() }
    }

    override fun isEnabled(): Boolean {
        return debugConfig.a0S()
    }

    override fun isSilent(): Boolean {
        return debugConfig.gtS()
    }

    override fun getRegion(): String {
        return debugConfig.sTG().ifBlank {
            // Matches the first admob profile of any size, still requiring at least two profiles.
            getStoredAd(incomingPlacementKey)?.adProfileList?.takeIf { it.size >= 2 }?.let { list ->
                list.firstOrNull { it.provider.startsWith("admob") }
            }?.adUnitId ?: "" }
    }

    override fun getAppFolder(): String {
        return debugConfig.LIX().ifBlank {
            getStoredAd(incomingPlacementKey)?.adProfileList?.let {
                // Lists shorter than two become null, which ends the chain with "", the same rule
                // as the takeIf checks in the other getters.
                val list = if (it.size < 2) {
                    null
                } else {
                    it
                }
                list
            }?.let { list ->
                list.find { it.provider.startsWith("applovin") && it.adSize == "MEDIUM_RECTANGLE" }
            }?.adUnitId ?: "" }
    }

    override fun isRegistered(): Boolean {
        return debugConfig.nAZ()
    }

    override fun getSummary(): String {
        return debugConfig.KRA().ifBlank { aftercallConfig.bgT().toString() }
    }

    override fun getHistory(): List<AdProviderType> {
        // Always returns the complete set from the companion; addHistory and removeHistory do not
        // change what this returns.
        return AdProviderType.Companion.all()
    }

    override fun getCurrentAccount(): AdLoadingType {
        // A non-null override wins. Otherwise aftercallConfig.MBh() true gives SEQUENTIAL and
        // false gives PARALLEL.
        return debugConfig.FSE() ?: if (aftercallConfig.MBh()) {
            AdLoadingType.SEQUENTIAL
        } else {
            AdLoadingType.PARALLEL
        }
    }

    override fun observeUsername(): Flow<String> {
        // Every collection opens the preferences, emits the current "adSdkDebugLog" value (with ""
        // when it is absent), and then emits again on each change to that key.
        return callbackFlow {
            val prefs = context.getSharedPreferences("cdo_config_debug", Context.MODE_PRIVATE)
            val key = "adSdkDebugLog"

            // Send current value immediately
            trySend(prefs.getString(key, "") ?: "")

            // Listen for preference changes
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, changedKey ->
                if (changedKey == key) {
                    // The listener fires for every key in the file, so only changes to
                    // "adSdkDebugLog" are forwarded. buffer(Channel.UNLIMITED) fuses into this
                    // channel, so trySend is not refused for lack of capacity.
                    trySend(sharedPreferences.getString(key, "") ?: "")
                }
            }

            // SharedPreferences holds listeners weakly. Keeping the listener in a local that the
            // awaitClose block references keeps it alive while the flow is collected.
            prefs.registerOnSharedPreferenceChangeListener(listener)

            // Remove listener when flow is closed
            awaitClose {
                // awaitClose suspends until the collector cancels. Unregistering here stops
                // callbacks into a closed channel.
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.buffer(Channel.UNLIMITED)
    }

    override fun getAccounts(): List<AdLoadingType> {
        return AdLoadingType.Companion.all()
    }

    override fun getLocality(): String {
        return debugConfig.tGn().ifBlank {
            getStoredAd(incomingPlacementKey)?.adProfileList?.takeIf { it.size >= 2 }?.let { list ->
                list.firstOrNull { it.provider.startsWith("dfp") && it.adSize == "NATIVE" }
            }?.adUnitId ?: "" }
    }

    override fun getLanguage(): String {
        return debugConfig.f45().ifBlank {
            getStoredAd(incomingPlacementKey)?.adProfileList?.takeIf { it.size >= 2 }?.let { list ->
                list.firstOrNull { it.provider.startsWith("applovin") && it.adSize == "NATIVE" }
            }?.adUnitId ?: "" }
    }

    override fun getCountryCode(): String {
        return debugConfig.KpA().ifBlank { aftercallConfig.mvI().toString() }
    }

    override fun getPermissionStatus(variant: ActionContext): AdProviderType {
        // Each variant reads its own override, and a non-null override is returned without
        // consulting the stored slot.
        val text = when (variant) {
            ActionContext.PRIMARY -> debugConfig.ofg()
            ActionContext.SECONDARY -> debugConfig.JFL()
        }
        if (text != null) return text

        // PRIMARY reads profile index 0 and SECONDARY reads index 1. getOrNull turns a too-short
        // list into AdProviderType.Null.
        val variantIndex = when (variant) {
            ActionContext.PRIMARY -> 0
            else -> 1
        }
        // applovin and dfp map by size (NATIVE or MEDIUM_RECTANGLE), while admob maps to AdMob for
        // any size. Other sizes or providers give Null. For example, SECONDARY with index 1 = dfp
        // NATIVE returns GAM_NATIVE.
        return getStoredAd(incomingPlacementKey)?.adProfileList?.getOrNull(variantIndex)?.let { adProfile ->
            if (adProfile.provider.startsWith("applovin")) {
                when (adProfile.adSize) {
                    "NATIVE" -> AdProviderType.APPLOVIN_NATIVE
                    "MEDIUM_RECTANGLE" -> AdProviderType.APPLOVIN_MREC
                    else -> AdProviderType.Null
                }
            } else if (adProfile.provider.startsWith("dfp")) {
                when (adProfile.adSize) {
                    "NATIVE" -> AdProviderType.GAM_NATIVE
                    "MEDIUM_RECTANGLE" -> AdProviderType.GAM_MREC
                    else -> AdProviderType.Null
                }
            } else if (adProfile.provider.startsWith("admob")) {
                AdProviderType.AdMob
            } else {
                AdProviderType.Null
            }
        } ?: AdProviderType.Null
    }

    /**
     * Asks the repository for the slots on every call and returns the first one with that exact
     * name, or null.
     */
    private fun getStoredAd(name: String): AdZone? {
        return slotRepository.getAdSlots().find { it.name == name }
    }

    override fun isReady(): Boolean {
        // Same tri-state rule as isPremium, but falling back to aftercallConfig.qae().
        return when (debugConfig.vdQ()) {
            ToggleState.ENABLED -> true
            ToggleState.DISABLED -> false
            else -> aftercallConfig.qae()
        }
    }

    override fun isOnline(): Boolean {
        return debugConfig.HqA()
    }

    override fun setAutoRun(v: Boolean) {
        debugConfig.KpA(v)
        debugConfig.f45(true)
    }

    override fun setAppFolder(v: String) {
        debugConfig.Mhp(v)
        debugConfig.f45(true)
    }

    override fun setUserId(v: String) {
        debugConfig.KRA(v)
        debugConfig.f45(true)
    }

    override fun setRegion(v: String) {
        // Here f45(true) runs before the value is written; other setters write first. Each setter
        // makes both calls either way.
        debugConfig.f45(true)
        debugConfig.bgT(v)
    }

    override fun setEmail(v: String) {
        debugConfig.KpA(v)
        debugConfig.f45(true)
    }

    override fun setAvatarUrl(v: String) {
        debugConfig.opb(v)
        debugConfig.f45(true)
    }

    override fun setPremium(v: Boolean) {
        debugConfig.Mhp(v)
        debugConfig.f45(true)
    }

    override fun setSessionId(v: String) {
        debugConfig.f45(true)
        debugConfig.Cai(v)
    }

    override fun setDeviceId(v: String) {
        debugConfig.f45(true)
        debugConfig.sTG(v)
    }

    override fun setLanguage(v: String) {
        debugConfig.f45(true)
        debugConfig.nnx(v)
    }

    override fun setLocale(v: String) {
        debugConfig.f45(true)
        debugConfig.iMs(v)
    }

    override fun setLocality(v: String) {
        debugConfig.f45(true)
        // Calls f45 twice, first with true and then with the String v, which resolves to a
        // different overload.
        debugConfig.f45(v)
    }

    override fun setPhone(v: String) {
        debugConfig.f45(true)
        debugConfig.LIX(v)
    }

    override fun setToken(v: String) {
        debugConfig.f45(true)
        debugConfig.FSE(v)
    }

    override fun setAddress(v: String) {
        debugConfig._HL(v)
        debugConfig.f45(true)
    }

    override fun setDarkMode(v: Boolean) {
        debugConfig.KRA(v)
        debugConfig.f45(true)
    }

    override fun setLogging(v: Boolean) {
        debugConfig.iMs(v)
        debugConfig.f45(true)
    }

    override fun setLocationEnabled(v: Boolean) {
        debugConfig.opb(v)
        debugConfig.f45(true)
    }

    override fun setNotificationsEnabled(v: Boolean) {
        debugConfig.FSE(v)
        debugConfig.f45(true)
    }

    override fun setConsentGiven(v: Boolean) {
        val config = debugConfig
        // Maps the Boolean onto ENABLED or DISABLED, so this setter can never store the fallback
        // state. Only clearSession writes null through bgT.
        val hostConfig = if (v) {
            ToggleState.ENABLED
        } else {
            ToggleState.DISABLED
        }
        config.bgT(hostConfig)
        debugConfig.f45(true)
    }

    override fun setAdsEnabled(v: Boolean) {
        debugConfig._HL(v)
        debugConfig.f45(true)
    }

    override fun setAnalyticsEnabled(v: Boolean) {
        val config = debugConfig
        // Same Boolean-to-ToggleState mapping as setConsentGiven, stored through mvI.
        val hostConfig = if (v) {
            ToggleState.ENABLED
        } else {
            ToggleState.DISABLED
        }
        config.mvI(hostConfig)
        debugConfig.f45(true)
    }

    override fun setCurrentAccount(v: AdLoadingType) {
        debugConfig.mvI(v)
        debugConfig.f45(true)
    }

    override fun setVibrate(v: Boolean) {
        debugConfig.vdQ(v)
        debugConfig.f45(true)
    }

    override fun addHistory(v: AdProviderType) {
        debugConfig.mvI(v)
        debugConfig.f45(true)
    }

    override fun removeHistory(v: AdProviderType) {
        debugConfig.bgT(v)
        debugConfig.f45(true)
    }

    /**
     * Calls f45(false) first, then writes true to several Boolean overloads, "" to the String
     * overloads and null to the typed ones. The blank strings send every ifBlank getter back to
     * its fallback.
     */
    override fun clearSession() {
        debugConfig.f45(false)
        debugConfig.vdQ(true)
        debugConfig.FSE(true)
        debugConfig.iMs(true)
        debugConfig.KRA(true)
        debugConfig._HL(true)
        debugConfig.KpA(true)
        debugConfig.nnx("")
        debugConfig.iMs("")
        debugConfig.FSE("")
        debugConfig.sTG("")
        debugConfig.bgT("")
        debugConfig.Cai("")
        // The explicit casts pick among the overloads of mvI and bgT, since an untyped null would
        // be ambiguous between the nullable parameter types.
        debugConfig.mvI(null as AdProviderType?)
        debugConfig.bgT(null as AdProviderType?)
        debugConfig.mvI(null as AdLoadingType?)
        debugConfig.opb("")
        debugConfig.KRA("")
        debugConfig.KpA("")
        debugConfig._HL("")
        debugConfig.Mhp("")
        // A null ToggleState makes isPremium-style getters take their else branch rather than a
        // forced value.
        debugConfig.bgT(null as ToggleState?)
        debugConfig.mvI(null as ToggleState?)
    }
}
