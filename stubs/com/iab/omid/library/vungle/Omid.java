package com.iab.omid.library.vungle;

/**
 * Stand-in for the ad-measurement SDK's entry point in its second copy (an ad service, not
 * rebuilt): whether the SDK was activated.
 */
public final class Omid {

    public static boolean active;

    public static boolean OooO0OO() {
        return active;
    }
}
