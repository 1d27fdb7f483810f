/*
 * Returns a new DeletionRequest.Builder from the Android measurement ad services API.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestBuilderFactory {
    public static DeletionRequest.Builder newBuilder() {
        return new DeletionRequest.Builder();
    }
}
