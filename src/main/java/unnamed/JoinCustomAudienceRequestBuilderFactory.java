/*
 * Returns a new, unconfigured JoinCustomAudienceRequest.Builder from the Android ad services
 * custom audience API.
 */
package unnamed;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public final class JoinCustomAudienceRequestBuilderFactory {
    public static JoinCustomAudienceRequest.Builder newBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
