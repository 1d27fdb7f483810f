// Stand-in for an internal of the AppLovin SDK (com.applovin.impl.g4), which no registry here
// serves: a result callback (b) and the callback a result is handed on to (a_2).
package com.applovin.impl;

public final class g4 {
    private g4() {
    }

    /** Takes a result: whether it succeeded, its value and its error. */
    public interface b {
        void a(boolean result, Object value, Object error);
    }

    /** The callback a result is handed on to. */
    public interface a_2 {
        void a(boolean result, Object value, Object error);
    }

    public static void OooO0Oo(a_2 callback, boolean result, Object value, Object error) {
        callback.a(result, value, error);
    }
}
