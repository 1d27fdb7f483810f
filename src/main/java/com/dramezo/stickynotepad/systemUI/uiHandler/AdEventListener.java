/*
 * Lets a screen react while a full-screen ad covers it.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler;

/**
 * Told when a full-screen ad opens over the screen and when it closes again.
 */
public interface AdEventListener {
    void onAdOpened();

    void onAdClosed();
}
