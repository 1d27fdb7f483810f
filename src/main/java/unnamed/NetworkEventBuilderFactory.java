/*
 * Returns a new NetworkEvent.Builder from android.media.metrics on each call.
 */
package unnamed;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilderFactory {
    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }
}
