/*
 * Returns a fresh Wi-Fi RTT RangingRequest.Builder, an API present from Android 9.
 */
package unnamed;

import android.net.wifi.rtt.RangingRequest;

public final class RangingRequestFactory {
    public static RangingRequest.Builder createRangingRequestBuilder() {
        return new RangingRequest.Builder();
    }
}
