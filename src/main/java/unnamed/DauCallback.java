/*
 * Single-method interface, so a Java or Kotlin lambda can implement it.
 */
package unnamed;

/** Receives whether the daily active user report already reached the server today. */
public interface DauCallback {
    void onResult(boolean sentToday);
}
