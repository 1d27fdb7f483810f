package com.calldorado;

import android.content.Context;

/**
 * Stand-in for the caller-ID SDK's switch over the third-party (ad and analytics) libraries it
 * bundles (the SDK is not in the tree). Those libraries are not in the build and ads never fill,
 * so when the user opts out of the sale of personal data there is nothing to turn off or clear.
 */
public class ThirdPartyLibraries {

    public static void disableLibraries(Context context) {
    }

    public static void clearLibraries(Context context) {
    }
}
