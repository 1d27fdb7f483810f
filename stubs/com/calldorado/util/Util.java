package com.calldorado.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the caller-ID SDK's host identity helpers (the SDK is not in the tree): the ids the
 * host app declares in its manifest meta-data, "" when it declares none.
 */
public class Util {

    public static String getAppId(Context context) {
        return metaData(context, "com.calldorado.AppId");
    }

    public static String getAccountId(Context context) {
        return metaData(context, "com.calldorado.AccountId");
    }

    /** The time now, for the ad debug log. */
    public static String getCurrentTimeFormatted() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String metaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = metaData == null ? null : metaData.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
