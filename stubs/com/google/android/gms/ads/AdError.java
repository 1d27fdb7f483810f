// Stand-in for the ads SDK's AdError (com.google.android.gms.ads), which no registry here serves:
// an error code and message, as the app's callbacks receive them.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Unlike the SDK's, which prints JSON with domain and cause too.
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
