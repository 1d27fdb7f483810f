package com.calldorado;

import android.content.Context;

/**
 * Stand-in for the caller-ID SDK's control of the third-party libraries that receive user data
 * (the SDK is not in the tree). This stand-in runs no such library, so after an opt-out of the
 * sale of data there is nothing to stop or clear.
 */
public class ThirdPartyLibraries {

    public static void disableLibraries(Context context) {
    }

    public static void clearLibraries(Context context) {
    }
}
