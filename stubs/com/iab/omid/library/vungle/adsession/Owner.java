package com.iab.omid.library.vungle.adsession;

/**
 * Stand-in for the ad-measurement SDK's Owner in its second copy (an ad service, not rebuilt): who
 * reports impressions and media events. Only the constants the tree names (JAVASCRIPT in utils.g's
 * messages).
 */
public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
