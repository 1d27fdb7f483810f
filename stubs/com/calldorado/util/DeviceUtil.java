package com.calldorado.util;

import android.content.Context;

/** Stand-in for the caller-ID SDK's device helpers (the SDK is not in the tree). */
public class DeviceUtil {

    /** The host app's name, as its manifest labels it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The height of the system's status bar, in pixels; 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
