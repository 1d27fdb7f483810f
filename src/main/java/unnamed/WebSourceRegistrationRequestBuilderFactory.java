/*
 * Starts a WebSourceRegistrationRequest.Builder from a raw list of source params and a top-origin
 * Uri, both passed unchanged to the constructor.
 */
package unnamed;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRegistrationRequestBuilderFactory {
    public static WebSourceRegistrationRequest.Builder newBuilder(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }
}
