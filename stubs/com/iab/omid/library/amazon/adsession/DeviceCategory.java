package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's DeviceCategory (an ad service, not rebuilt): the kind of
 * device. Only the constants the tree names.
 */
public enum DeviceCategory {
    CTV, MOBILE
}
