/*
 * Lists the provider and format choices of the after-call ads.
 */
package unnamed

/** The ad providers and formats of the after-call ads (the "CDO" ads-debug page). */
enum class AdProviderType {
    /**
     * Null is an ordinary constant, not Kotlin null.
     */
    APPLOVIN_NATIVE, APPLOVIN_MREC, GAM_NATIVE, GAM_MREC, AdMob, Null;

    companion object {
        fun all(): List<AdProviderType> = entries
    }
}
