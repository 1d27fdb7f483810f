/*
 * Holds one ad placement's settings; equals, hashCode and toString all cover the same six
 * properties, so profiles with matching fields compare and hash alike.
 */
package unnamed

/**
 * Every property has a default, so a profile can be built with no arguments; adTimeout defaults to
 * 3,600,000 (60 * 60 * 1000).
 */
class AdProfile (
    val id: String = "",
    val provider: String = "",
    val adSize: String = "",
    val adUnitId: String = "",
    var zone: String = "",
    val adTimeout: Long = 60 * 60 * 1000
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdProfile) return false

        if (id != other.id) return false
        if (provider != other.provider) return false
        if (adSize != other.adSize) return false
        if (adUnitId != other.adUnitId) return false
        if (zone != other.zone) return false
        if (adTimeout != other.adTimeout) return false

        return true
    }

    /**
     * Mixes each property's hash with the multiply-by-31 step in the same order equals checks
     * them; since zone is a var, reassigning it changes the hash of a profile already used as a
     * hash key.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + adSize.hashCode()
        result = 31 * result + adUnitId.hashCode()
        result = 31 * result + zone.hashCode()
        result = 31 * result + adTimeout.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdProfile(id=$id, provider=$provider, adSize=$adSize, adUnitId=$adUnitId, zone=$zone, adTimeout=$adTimeout)"
    }
}
