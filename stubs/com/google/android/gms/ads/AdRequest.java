// Stand-in for the ads SDK's AdRequest (com.google.android.gms.ads), which no registry here serves:
// no request leaves the device, so the network extras the app adds go nowhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Drops the extras, which the SDK adds to the request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
