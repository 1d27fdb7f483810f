package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's OutputDeviceStatus (an ad service, not rebuilt): whether
 * an audio output device is connected. Only the constants the tree names.
 */
public enum OutputDeviceStatus {
    UNKNOWN, NOT_DETECTED
}
