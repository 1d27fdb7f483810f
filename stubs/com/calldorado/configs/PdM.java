package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller-ID SDK's ad debug config (the SDK is not in the tree), kept in
 * SharedPreferences: the ad debug log that the ad callbacks append to.
 */
public class PdM {
    private final SharedPreferences prefs;

    public PdM(Context context) {
        prefs = context.getSharedPreferences("cdo_config_debug", Context.MODE_PRIVATE);
    }

    /** Appends one line to the ad debug log. */
    public void bB7(String line) {
        String log = prefs.getString("adDebugLog", "");
        prefs.edit().putString("adDebugLog", log.isEmpty() ? line : log + "\n" + line).apply();
    }

    /** Whether the ad-limit overlay is shown over ads. */
    public boolean Mvy() {
        return prefs.getBoolean("adLimitOverlay", false);
    }
}
