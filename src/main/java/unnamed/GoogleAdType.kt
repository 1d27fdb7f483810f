/*
 * platformName gives each constant's lowercase event name: GAM yields gam, ADMOB yields admob.
 */
package unnamed

/** The two Google ad services an ad's revenue comes from, and the platform name their events carry. */
enum class GoogleAdType {
    GAM, ADMOB;

    fun platformName(): String = when (this) {
        GAM -> "gam"
        ADMOB -> "admob"
    }
}
