// Stand-in for the User Messaging Platform's ConsentRequestParameters (com.google.android.ump),
// which no registry here serves: there is no consent server, so the request goes nowhere.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * The flag is dropped, while UMP's builder keeps it for the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
