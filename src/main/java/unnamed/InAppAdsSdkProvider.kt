/*
 * label maps each group to its button caption, such as APP_OPEN to AppOpen; values() keeps
 * declaration order.
 */
package unnamed

/** The groups of ad keys on the "InApp" ads-debug page, one button each. */
enum class InAppAdsSdkProvider {
    APPLOVIN, ADMOB, GAM, APP_OPEN, INTERSTITIAL;

    fun label(): String = when (this) {
        APPLOVIN -> "Applovin"
        ADMOB -> "AdMob"
        GAM -> "Gam"
        APP_OPEN -> "AppOpen"
        INTERSTITIAL -> "Interstitial"
    }
}
