/*
 * Turns phone-state broadcasts into call-start and call-end handling and forwards them to a
 * foreground service. onReceive compares each new state with the process-wide lastState, calls
 * onCallStarted or onCallEnded, then updates lastState and binds to the service to hand over the
 * original intent. Any exception in onReceive is caught and printed, never rethrown.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.telephony.TelephonyManager

import com.calldorado.CalldoradoApplication
import com.calldorado.configs.Configs
import com.calldorado.receivers.LegacyForegroundService
import com.calldorado.receivers.chain.PhoneStateReceiver
import com.calldorado.stats.StatsReceiver
import com.calldorado.util.IntentUtil
import com.calldorado.util.NotificationUtil
import com.calldorado.util.PermissionsUtil

object PhoneStateHandler {
    private val TAG = PhoneStateHandler::class.java.simpleName

    /**
     * It starts as idle, so the first ringing or off-hook broadcast counts as a transition.
     */
    private var lastState: String = TelephonyManager.EXTRA_STATE_IDLE

    @JvmStatic
    fun onReceive(context: Context, intent: Intent) {
        try {
            // A broadcast without a state extra is treated as idle.
            val state: String = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: TelephonyManager.EXTRA_STATE_IDLE
            if (state != lastState) {
                // && binds tighter than ||, so this reads RINGING or (OFFHOOK after IDLE). Idle to
                // ringing starts an incoming call, idle to off-hook starts an outgoing one, and
                // ringing to off-hook (answering) starts nothing.
                if (state == TelephonyManager.EXTRA_STATE_RINGING
                    || state == TelephonyManager.EXTRA_STATE_OFFHOOK
                    && lastState == TelephonyManager.EXTRA_STATE_IDLE
                ) {
                    onCallStarted(
                        context,
                        state == TelephonyManager.EXTRA_STATE_RINGING
                    )
                }
            }
            // Only repeated idle broadcasts are skipped, so repeated ringing or off-hook ones are
            // forwarded again. The call-end step fires only on a change into idle.
            if (state != lastState || state != TelephonyManager.EXTRA_STATE_IDLE) {
                if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                    onCallEnded(context)
                }
                // A throw from onCallStarted or onCallEnded reaches the outer catch before this
                // line, which leaves lastState unchanged. A failed service bind happens after it
                // and does not undo it.
                lastState = state

                val foregroundServiceIntent = Intent(context, LegacyForegroundService::class.java)
                foregroundServiceIntent.putExtra("extra_intent", intent)

                try {
                    if (PermissionsUtil.canStartForegroundService(context)) {
                        val serviceConnection = object : ServiceConnection {
                            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                                if (service is ServiceBinder) {
                                    FileLogger.debug(TAG, "Service is connected")
                                    val binder = service.getService() as? LegacyForegroundService
                                    binder?.postStartIntent(foregroundServiceIntent)
                                }
                                // This unbinds right after the hand-off, whether or not the binder
                                // had the expected type, so each broadcast makes a short-lived
                                // binding.
                                context.applicationContext.unbindService(this)
                            }
                            override fun onServiceDisconnected(arg0: ComponentName) {}
                        }

                        // BIND_AUTO_CREATE creates the service if needed; the intent is delivered
                        // later, in onServiceConnected.
                        context.applicationContext.bindService(foregroundServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onCallEnded(context: Context?) {
        context ?: return
        val conf: Configs = CalldoradoApplication.Cai(context).KpA()

        // Any nonzero variant id counts as a chosen variant.
        val abChosen = RemoteConfigManager.getInstance(context).variantId != 0L

        // All three must hold: a chosen variant, Android 10 or later, and no permission to draw
        // overlays.
        if (abChosen
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Settings.canDrawOverlays(context)) {
            if (conf.PdM().jH_()) {
                NotificationUtil.sendOverlayNotification(context)
                IntentUtil.sendFirebaseEventIfPossible(
                    context,
                    "CALL_ENDED_NOTIFICATION",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                    ""
                )
            }
        }
    }

    fun onCallStarted(context: Context?, incoming: Boolean) {
        context ?: return

        // Get an instance of config
        val conf: Configs = CalldoradoApplication.Cai(context).KpA()

        // This runs on every call start, before any event, with incoming true only for a ringing
        // state.
        PhoneStateReceiver.resetCallValues(context, incoming)

        if (conf.sTG().LIX() == "0") {
            IntentUtil.sendFirebaseEventIfPossible(context, "clid_0", IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase, "no handshake to server")
        }
        StatsReceiver.broadcastStats(context, "phone_calls_total", null)


        // This is run once in the whole installation.
        if (conf.PdM().ObK()) {
            if (conf.yLa().KRA()) {
                conf.PdM().yLa(false)
                StatsReceiver.broadcastStats(context, "first_time_phone_call", null)
                IntentUtil.sendFirebaseEventIfPossible(
                    context, "first_time_phone_call",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase, ""
                )
            }

        }
    }
}
