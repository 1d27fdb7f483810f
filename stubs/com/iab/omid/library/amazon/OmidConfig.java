package com.iab.omid.library.amazon;

/**
 * Stand-in for the ad-measurement SDK's settings (an ad service, not rebuilt): the logging switch
 * OmidLogger reads, off by default.
 */
public final class OmidConfig {

    public static boolean loggingEnabled;
}
