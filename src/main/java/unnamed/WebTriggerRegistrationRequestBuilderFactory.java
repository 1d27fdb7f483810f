/*
 * Starts a WebTriggerRegistrationRequest.Builder from a raw list of trigger params and a
 * destination Uri, both handed unchanged to its constructor.
 */
package unnamed;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebTriggerRegistrationRequestBuilderFactory {
    public static WebTriggerRegistrationRequest.Builder newBuilder(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }
}
