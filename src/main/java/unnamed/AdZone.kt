/*
 * Holds a named zone together with its list of ad profiles.
 */
package unnamed

data class AdZone(
    var name: String = "",
    var adProfileList: List<AdProfile> = emptyList()
)
