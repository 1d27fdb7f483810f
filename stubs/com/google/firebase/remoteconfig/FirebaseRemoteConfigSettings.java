// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig), which no
// registry here serves: there is no config server, so the fetch interval changes nothing.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static final class Builder {
        /**
         * The interval is dropped, while the real builder keeps it to throttle fetches.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
