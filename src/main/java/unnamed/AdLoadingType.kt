/*
 * Lists the two ways of querying ad providers.
 */
package unnamed

/** Whether the ad providers are asked one after the other or all at once. */
enum class AdLoadingType {
    SEQUENTIAL, PARALLEL;

    companion object {
        /**
         * Returned in declaration order.
         */
        fun all(): List<AdLoadingType> = entries
    }
}
