package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller-ID SDK's permissions config (the SDK is not in the tree), kept in
 * SharedPreferences: whether the user allows the sale of their data (US state privacy rights).
 */
public class PermissionsConfig {
    private final SharedPreferences prefs;

    public PermissionsConfig(Context context) {
        prefs = context.getSharedPreferences("cdo_config_permissions", Context.MODE_PRIVATE);
    }

    public boolean isDataSellAccepted() { return prefs.getBoolean("dataSellAccepted", true); }
    public void setDataSellAccepted(boolean accepted) { prefs.edit().putBoolean("dataSellAccepted", accepted).apply(); }
}
