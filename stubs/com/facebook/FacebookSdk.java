// Stand-in for the Meta SDK's FacebookSdk (com.facebook), an analytics service here. facebook-core
// is served, but it refuses to start without the app's Meta app id, which the app does not carry,
// and with one it would send the app's events to Meta's servers. Here initialising always succeeds
// and the settings change nothing, since no event is sent.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }

    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
