/*
 * Returns a new, unconfigured LeaveCustomAudienceRequest.Builder from the Android ad services
 * custom audience API.
 */
package unnamed;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public final class LeaveCustomAudienceRequestBuilderFactory {
    public static LeaveCustomAudienceRequest.Builder newBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }
}
