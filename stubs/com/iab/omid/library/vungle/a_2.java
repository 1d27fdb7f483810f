package com.iab.omid.library.vungle;

/**
 * Stand-in for the ad-measurement SDK's settings in its second copy (an ad service, not rebuilt):
 * the logging switch utils.d reads, off by default.
 */
public final class a_2 {

    public static boolean OooO00o;
}
