/*
 * The result is typed Object, so each receiver casts it to the type it expects.
 */
package unnamed;

/**
 * Receives the result of work done off the caller's thread, such as the call-log entry that
 * CallLogManager reads.
 */
public interface InteractionListener {
    void onThreadWorkFinished(Object result);
}
