package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's ErrorType (an ad service, not rebuilt): the kind of an
 * error sent to the web view. Only the constants the tree names.
 */
public enum ErrorType {
}
