/*
 * Handler that holds an InteractionListener; the implicit Handler() constructor binds it to the
 * creating thread's Looper.
 */
package unnamed;

import android.os.Handler;

public class CallbackHandler  extends Handler {


    public InteractionListener callback;

    public CallbackHandler(InteractionListener callback) {
        this.callback = callback;
    }

    public InteractionListener getCallback() {return callback;}
}
