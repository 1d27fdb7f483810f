/*
 * Describes the device as a JSON object with three fields: "manufacturer; model" as the device
 * type, the fixed OS name, and the SDK API level as the OS version. A failed put is logged and the
 * key is skipped, so no exception reaches the caller.
 */
package com.iab.omid.library.amazon.utils;

import android.os.Build;

import org.json.JSONObject;

public final class DeviceInfo {

    public static String getDeviceModel() {
        return Build.MANUFACTURER + "; " + Build.MODEL;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject getDeviceInfo() {
        final JSONObject info = new JSONObject();
        ViewStateUtils.putSafely(info, "deviceType", getDeviceModel());
        ViewStateUtils.putSafely(info, "osVersion", getOsVersion());
        ViewStateUtils.putSafely(info, "os", getOsName());
        return info;
    }
}
