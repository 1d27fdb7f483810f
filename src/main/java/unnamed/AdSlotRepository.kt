/*
 * Turns every entry of the banners preferences into an AdZone by parsing its value as a JSON array
 * of profiles. A failure in one entry empties only that zone.
 */
package unnamed

import android.content.SharedPreferences
import com.calldorado.CalldoradoApplication
import com.calldorado.configs.Configs
import com.calldorado.configs.HostAppConfig
import com.calldorado.configs.PdM
import org.json.JSONArray

/**
 * The ad slots kept in the banners preferences: each entry is a slot, its key the slot's name and
 * its value a JSON array of the slot's ad profiles (the fields of AdProfile). A value that does
 * not parse gives a slot without profiles.
 */
class AdSlotRepository(
    private val application: CalldoradoApplication,
    private val preferences: SharedPreferences,
    private val hostAppConfig: HostAppConfig,
    private val debugConfig: PdM,
    private val aftercallConfig: Configs.CallInfoConfig,
) {
    /**
     * One zone per preference key. toString() lets non-string values reach the parser too;
     * runCatching falls back to an empty list for a bad entry.
     */
    fun getAdSlots(): List<AdZone> = preferences.all.map { (name, value) ->
        AdZone(name, runCatching { profiles(name, JSONArray(value.toString())) }.getOrDefault(emptyList()))
    }

    /**
     * The array is read by index; optString gives "" for each missing key.
     */
    private fun profiles(zone: String, array: JSONArray): List<AdProfile> = (0 until array.length()).map {
        val profile = array.getJSONObject(it)
        AdProfile(
            id = profile.optString("id"),
            provider = profile.optString("provider"),
            adSize = profile.optString("adSize"),
            adUnitId = profile.optString("adUnitId"),
            zone = zone,
            adTimeout = profile.optLong("adTimeout", 60 * 60 * 1000),
        )
    }
}
