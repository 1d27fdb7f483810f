package com.calldorado.permissions;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the caller-ID SDK's overlay permission check (the SDK is not in the tree). */
public class OverlayPermission {

    public static boolean isGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
