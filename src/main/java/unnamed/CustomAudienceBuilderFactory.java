/*
 * Returns a new CustomAudience.Builder from the Android ad services API.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;

public final class CustomAudienceBuilderFactory {
    public static CustomAudience.Builder newBuilder() {
        return new CustomAudience.Builder();
    }
}
