package com.calldorado.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calldorado.CalldoradoApplication;

/** Stand-in for the caller-ID SDK's permission helpers (the SDK is not in the tree). */
public class PermissionsUtil {

    /** A phone-call foreground service needs the phone-state permission. */
    public static boolean canStartForegroundService(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the user accepted the SDK's terms. */
    public static boolean isCalldoradoAccepted(Context context) {
        return CalldoradoApplication.getInstance(context).getConfigs().getClientConfig().isEulaAccepted();
    }
}
