package com.iab.omid.library.amazon.adsession;

/**
 * Stand-in for the ad-measurement SDK's FriendlyObstructionPurpose (an ad service, not rebuilt):
 * the purpose of a friendly obstruction. Only the constants the tree names.
 */
public enum FriendlyObstructionPurpose {
}
