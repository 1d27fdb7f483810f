/*
 * Returns a new TrustedBiddingData.Builder from the Android ad services custom audience API.
 */
package unnamed;

import android.adservices.customaudience.TrustedBiddingData;

public final class TrustedBiddingDataBuilderFactory {
    public static TrustedBiddingData.Builder newBuilder() {
        return new TrustedBiddingData.Builder();
    }
}
