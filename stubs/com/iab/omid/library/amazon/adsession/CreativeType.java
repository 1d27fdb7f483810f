package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's CreativeType (an ad service, not rebuilt): the kind of
 * creative. Only the constants the tree names.
 */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT
}
