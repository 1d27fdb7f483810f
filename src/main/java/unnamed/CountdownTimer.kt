/*
 * Runs a callback once after a delay on a background coroutine, with pause and resume. Pause keeps
 * the unexpired part of the current run, and resume restarts a run of exactly that length.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownTimer (private val onTimePassed: () -> Unit) {

    private var job: Deferred<Unit>? = null
    private var startTime: Long = 0L
    private var remainingMillis = 0L
    private var durationMillis = 0L

    fun resume() {
        if (remainingMillis != 0L) {
            start(remainingMillis)
            // The paused rest is spent once, so a later pause and resume after the countdown
            // ended does not fire it again.
            remainingMillis = 0L
        }
    }

    fun pause() {
        job?.run {
            // The remainder is the run length minus the time elapsed since it began. For example,
            // a 10000 ms run paused after 4000 ms leaves 6000.
            remainingMillis = durationMillis.minus(System.currentTimeMillis().minus(startTime))
            cancel()
        }
        job = null
    }

    fun start(durationMillis: Long) {
        this.durationMillis = durationMillis
        // A run already in progress keeps going; only the stored duration used by pause changes.
        if (job == null) {
            val scope = CoroutineScope(Dispatchers.Default)
            startTime = System.currentTimeMillis()
            val deferred = scope.async {
                delay(durationMillis)
                onTimePassed.invoke()
            }
            job = deferred
            scope.launch {
                deferred.await()
                job = null
            }
        }
    }
}
