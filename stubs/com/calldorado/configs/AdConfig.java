package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller-ID SDK's ad config (the SDK is not in the tree), kept in
 * SharedPreferences. Ads never fill here, so ads are off unless a setting turns them on.
 */
public class AdConfig {
    private final SharedPreferences prefs;

    public AdConfig(Context context) {
        prefs = context.getSharedPreferences("cdo_config_ad", Context.MODE_PRIVATE);
    }

    /** 3 loads the ad after the call instead of preloading it. */
    public int getAdLoadType() { return prefs.getInt("adLoadType", 0); }
    public boolean shouldShowAds() { return prefs.getBoolean("showAds", false); }
    /** Whether ads are enabled on the after-call pages. */
    public boolean iMs() { return shouldShowAds(); }
    /** Whether the after-call ads run in test mode. */
    public boolean nnx() { return prefs.getBoolean("testMode", false); }
    /** The after-call ads build the ads debug page falls back to; none is configured here. */
    public String bgT() { return prefs.getString("adsBuild", ""); }
    /** Milliseconds from an ad click to the return below which the click counts as accidental. */
    public int getTimeForAccidentalAdClick() { return prefs.getInt("accidentalAdClickMs", 2000); }
    public int getTimeForAccidentalAdClickOne() { return prefs.getInt("accidentalAdClickOneMs", 2000); }
    public int getTimeForAccidentalAdClickTwo() { return prefs.getInt("accidentalAdClickTwoMs", 1000); }
}
