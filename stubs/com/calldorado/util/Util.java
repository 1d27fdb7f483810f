package com.calldorado.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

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
