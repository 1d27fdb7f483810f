/*
 * Returns a new, unconfigured AdData.Builder from the ad services API.
 */
package unnamed;

import android.adservices.common.AdData;

public final class AdDataBuilderFactory {
    public static AdData.Builder newBuilder() {
        return new AdData.Builder();
    }
}
