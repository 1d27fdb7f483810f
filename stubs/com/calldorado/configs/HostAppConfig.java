package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller-ID SDK's config of the host app's own ads (the SDK is not in the tree),
 * kept in SharedPreferences under the getters' names: the preload amount, fail threshold, back-fill
 * and first back-fill delays, whether preloading and interstitial preloading are on, and whether
 * providers load one after the other. The ads debug page overrides them.
 */
public class HostAppConfig {
    private final SharedPreferences prefs;

    public HostAppConfig(Context context) {
        prefs = context.getSharedPreferences("cdo_config_host_app", Context.MODE_PRIVATE);
    }

    public int getUserName() { return prefs.getInt("preloadAmount", 1); }
    public int getSecret() { return prefs.getInt("failThreshold", 2); }
    public int getSessionId() { return prefs.getInt("backFillDelay", 1000); }
    public int getVersion() { return prefs.getInt("initialBackFillDelay", 3000); }
    public boolean isLoggedIn() { return prefs.getBoolean("preloadEnabled", true); }
    public boolean isFirstRun() { return prefs.getBoolean("interstitialPreloadEnabled", true); }
    public boolean isSequentialLoading() { return prefs.getBoolean("sequentialLoading", false); }
}
