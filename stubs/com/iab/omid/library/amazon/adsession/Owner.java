package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's Owner (an ad service, not rebuilt): who reports
 * impressions and media events. Only the constants the tree names (JAVASCRIPT in Validation's
 * messages).
 */
public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
