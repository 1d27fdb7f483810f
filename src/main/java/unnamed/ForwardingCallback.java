/*
 * Passes every a call's three arguments, along with the stored delegate, straight to the static
 * g4.OooO0Oo method, adding no logic.
 */
package unnamed;

public final class ForwardingCallback implements com.applovin.impl.g4.b {
    public final com.applovin.impl.g4.a_2 delegate;

    public ForwardingCallback(com.applovin.impl.g4.a_2 callback) {
        delegate = callback;
    }

    @Override
    public final void a(boolean result, Object value, Object error) {
        com.applovin.impl.g4.OooO0Oo(delegate, result, value, error);
    }
}
