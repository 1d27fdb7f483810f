/*
 * Starts a WebTriggerParams.Builder for the given registration Uri, which is handed straight to
 * its constructor.
 */
package unnamed;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public final class WebTriggerParamsBuilderFactory {
    public static WebTriggerParams.Builder newBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }
}
