package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calldorado.receivers.WicForegroundService
import kotlinx.coroutines.delay

/**
 * Once ServiceBinder hands back WicForegroundService, the held intent is passed on through
 * startForegroundIntent.
 */
object ServiceHelper {
    const val TAG = "ServiceHelper"

    /** The call events WicForegroundService handles, sent as its "foreground_state_extra". */
    enum class CallStartEvent(val value: String) {
        ON_CALL_START("ON_CALL_START"),
        ON_CALL_END("ON_CALL_END")
    }

    /** Binds WicForegroundService and hands it the event once it is connected. */
    @JvmStatic
    fun handleCallEvent(context: Context, event: CallStartEvent) {
        val intent = Intent(context, WicForegroundService::class.java)
        intent.putExtra("foreground_state_extra", event.value)
        context.bindService(intent, ForegroundServiceConnection(intent, context), Context.BIND_AUTO_CREATE)
    }

    internal class ForegroundServiceConnection(
        private val intent: Intent,
        val context: Context
    ) : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            if (binder is ServiceBinder) {
                FileLogger.debug(TAG, "Service is connected")
                val wic = binder.getService() as? WicForegroundService
                wic?.startForegroundIntent(intent)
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
