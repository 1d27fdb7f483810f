/*
 * Logs under one shared tag, gated by the global logging flag. Info and warn messages are written
 * only when logging is enabled and the message is non-empty.
 */
package com.iab.omid.library.amazon.utils;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.amazon.OmidConfig;

public final class OmidLogger {

    public static void info(String message) {
        if (OmidConfig.loggingEnabled && !TextUtils.isEmpty(message)) {
            Log.i("OMIDLIB", message);
        }
    }

    public static void error(String message, Exception e) {
        if (OmidConfig.loggingEnabled && !TextUtils.isEmpty(message) || e != null) {
            Log.e("OMIDLIB", message, e);
        }
    }

    public static void warn(String message) {
        if (OmidConfig.loggingEnabled && !TextUtils.isEmpty(message)) {
            Log.w("OMIDLIB", message);
        }
    }
}
