package com.calldorado.util.crypt;

import android.content.Context;

import java.io.File;

/** Stand-in for the caller-ID SDK's preference files helper (the SDK is not in the tree). */
public class CalldoradoPreferences {

    /** Whether the app has a SharedPreferences file of this name. */
    public static boolean doesSharedPrefExist(Context context, String name) {
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), name + ".xml").exists();
    }
}
