package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's ImpressionType (an ad service, not rebuilt): the kind of
 * impression. Only the constants the tree names.
 */
public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT
}
