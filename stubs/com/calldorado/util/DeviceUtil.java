package com.calldorado.util;

import android.content.Context;

/** Stand-in for the caller-ID SDK's device helpers (the SDK is not in the tree). */
public class DeviceUtil {

    /** The host app's name, as its manifest labels it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
