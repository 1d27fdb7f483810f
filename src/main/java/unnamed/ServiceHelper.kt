package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calldorado.receivers.WicForegroundService
import kotlinx.coroutines.delay

/**
 * Once ServiceBinder hands back WicForegroundService, the held intent is passed on through mvI.
 */
object ServiceHelper {

    internal class ForegroundServiceConnection(
        private val intent: Intent,
        val context: Context
    ) : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            if (binder is ServiceBinder) {
                FileLogger.log(TAG, "Service is connected")
                val wic = binder.getService() as? WicForegroundService
                wic?.mvI(intent)
            }
            // Unbinds after the first connection even when the binder is not a ServiceBinder, so
            // each binding delivers the intent at most once.
            context.unbindService(this)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }

    }

    // Waits a second before reporting the call start.
    private class DelayedCallStarter(val context: Context) {
        suspend fun run() {
            delay(1000)
            handleCallEvent(context, CallStartEvent.ON_CALL_START)
        }
    }

}
