/*
 * Each constant carries the display label shown for it.
 */
package unnamed

/** The ad providers and formats of the host app's own ads (the "InApp" ads-debug page), with their labels. */
enum class AdProviderType2(val label: String) {
    APPLOVIN_BANNER("Applovin Banner"),
    APPLOVIN_MREC("Applovin Mrec"),
    APPLOVIN_NATIVE("Applovin Native"),
    GAM_BANNER("Gam Banner"),
    GAM_MREC("Gam Mrec"),
    GAM_NATIVE("Gam Native"),
    ADMOB_NATIVE("AdMob Native"),
    /**
     * The Null constant shows as "None".
     */
    Null("None"),
}
