// Stand-in for the ads SDK's LoadAdError (com.google.android.gms.ads), which no registry here serves.
// Every load in this build ends with NO_FILL: no ad server can be had.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer to every load: no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill");
    }
}
