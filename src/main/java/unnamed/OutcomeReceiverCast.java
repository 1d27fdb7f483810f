/*
 * Casts an object to the raw OutcomeReceiver type; a mismatch throws ClassCastException.
 */
package unnamed;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCast {
    public static OutcomeReceiver cast(Object obj) {
        return (OutcomeReceiver) obj;
    }
}
