/*
 * Starts a WebSourceParams.Builder for the given registration Uri, which is handed straight to its
 * constructor.
 */
package unnamed;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public final class WebSourceParamsBuilderFactory {
    public static WebSourceParams.Builder newBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }
}
