package com.calldorado.receivers.chain;

/** Stand-in for the caller-ID SDK's receiver base (the SDK is not in the tree). */
public abstract class AbstractReceiver {
    /** True while a lookup for the current call is still running. */
    public static volatile boolean searchActive;
}
