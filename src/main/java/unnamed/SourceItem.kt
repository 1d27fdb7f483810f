/*
 * Holds a news source's name and headline URL as a Serializable value whose equality and hash
 * depend on both fields.
 */
package unnamed

import java.io.Serializable

class SourceItem(
    var sourceName: String,
    var sourceHeadlineUrl: String,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceItem) return false

        if (sourceName != other.sourceName) return false
        if (sourceHeadlineUrl != other.sourceHeadlineUrl) return false
        return true
    }

    /**
     * Both properties are vars, so changing either alters the hash of an item already stored in a
     * hash set or map.
     */
    override fun hashCode(): Int {
        var result = sourceName.hashCode()
        result = 31 * result + sourceHeadlineUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceItemKotlin(sourceName=$sourceName, sourceHeadlineUrl=$sourceHeadlineUrl)"
    }

}
