/*
 * Runs for the length of a phone call as a foreground service and decides what happens when the
 * call starts and ends. onStartCommand puts the service in the foreground and registers a search
 * listener that keeps the notification current. It then passes the wrapped phone-state broadcast
 * to handleReceive and processIntent2, which compare the stored previous state in the shared
 * PhoneStateData with the new one. That routes to handleCallStarted, which sets up the overlay and
 * the search, or to handleCallEnded, which uses the search result and user settings to launch the
 * aftercall activity or report a no-show. finishService, or a 20 s timeout that re-arms while the
 * phone is not idle, stops the service.
 */
package com.calldorado.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.configs.Configs;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.calldorado.permissions.OverlayPermission;
import com.calldorado.receivers.chain.AbstractReceiver;
import com.calldorado.receivers.chain.SearchReceiverWorker;
import com.calldorado.search.Search;
import com.calldorado.search.contact.ContactApi;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.stats.BackgroundStatsTask;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.aftercall.reengagement.database.dao.EventDatabase;
import com.calldorado.ui.aftercall.reengagement.database.dao.EventModel;
import com.calldorado.ui.wic.WICController;
import com.calldorado.util.CampaignUtil;
import com.calldorado.util.IntentUtil;
import com.calldorado.util.PermissionsUtil;
import com.calldorado.util.TelephonyUtil;
import com.calldorado.util.UpgradeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppLegislationText;
import unnamed.CallbackHandler;
import unnamed.CallLogEntry;
import unnamed.CallLogManager;
import unnamed.FileLogger;
import unnamed.InteractionListener;
import unnamed.InvestigationUtils;
import unnamed.NoShowList;
import unnamed.PermissionUtils;
import unnamed.PhoneStateData;
import unnamed.SettingsHandler;
import unnamed.ServiceBinder;

public class LegacyForegroundService extends Service {
    /**
     * One channel is used for both the foreground notification and the search notification.
     * createNotificationChannel registers it before either is built.
     */
    private static final String CHANNEL_ID = "new_calldorado_foreground_service";
    private static final String TAG = "ForegroundService";

    /**
     * Set to true only in finishService and reset to false on each onStartCommand. The timeout,
     * the search callback, the notification poster and the 3 s recheck all return early once it is
     * true, so nothing is posted again after shutdown.
     */
    private boolean finished = false;
    /**
     * Kept as a field so that the reference passed to Search.addListener in onStartCommand is the
     * same one passed to Search.removeListener in finishService.
     */
    Search.SearchListener searchCallback = (search, fromPopulate) -> onSearchCallback(search, fromPopulate);

    private CalldoradoApplication cdo;
    private WICController wicController;
    private Context context;

    /**
     * The name last put in the search notification. The delayed recheck in buildSearchNotification
     * reads it to decide whether to post the notification again.
     */
    private String contactName = "";
    /**
     * lastCallTime and previousState are copied from PhoneStateData in handleReceive before the
     * stored state is overwritten. previousState is the side of every state transition that
     * processIntent2 and handlePhoneState compare against.
     */
    private long lastCallTime;
    private SettingsHandler currentSettings;
    private int previousState;
    private Configs clientConfig;
    /**
     * The original phone-state broadcast, unwrapped from the "extra_intent" extra in
     * onStartCommand. handleReceive reads its phone state and processIntent2 reads its action and
     * extras.
     */
    private Intent extraIntent;
    private PhoneStateData phoneStateData;
    /**
     * onBind points this binder at the running service and returns it.
     */
    public final ServiceBinder serviceBinder = new ServiceBinder();

    /**
     * Each scheduleTimeout call replaces both fields with a new handler and runnable, and earlier
     * ones are not removed. Several checks can therefore be pending at once, and each one returns
     * early once finished is set.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    /**
     * Posts handleTimeout after the given delay. It does nothing after shutdown.
     * postSearchNotification calls it with 20000 ms on every post, and handleTimeout calls it
     * again while the phone is not idle.
     */
    private void scheduleTimeout(long milliseconds) {
        if (finished) return;

        timeoutHandler = new Handler();
        timeoutRunnable = () -> handleTimeout(milliseconds);
        timeoutHandler.postDelayed(timeoutRunnable, milliseconds);
        FileLogger.debug(TAG, "Service timeout set to " + milliseconds);
    }

    /**
     * The service stops only when the stored phone state is CALL_STATE_IDLE. Otherwise the
     * same delay is armed again, so during a call the check repeats every 20000 ms until the call
     * ends.
     */
    private void handleTimeout(long milliseconds) {
        if (finished) {
            return;
        }

        if (CalldoradoApplication.getInstance(this).getPhoneStateData().getPhoneState() == TelephonyManager.CALL_STATE_IDLE) {
            finishService();
            FileLogger.debug(TAG, "Shutting down service from timeout");
        } else {
            scheduleTimeout(milliseconds);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        serviceBinder.setService(this);
        return serviceBinder;
    }

    /**
     * Caches the application context, the application singleton, its configs and the shared
     * PhoneStateData. The platform runs onCreate before onStartCommand, so these fields are set
     * before the notification builders and handleReceive use them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FileLogger.debug(TAG, "onCreate: ");
        context = getApplicationContext();
        cdo = CalldoradoApplication.getInstance(context);
        clientConfig = cdo.getConfigs();
        phoneStateData = cdo.getPhoneStateData();
    }

    private void startForegroundIntent(Intent intent) {
        ContextCompat.startForegroundService(this, intent);
    }

    /**
     * Posts the start onto the main looper. ContextCompat.startForegroundService uses
     * startForegroundService on API 26 and above and plain startService below.
     */
    public void postStartIntent(final Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> startForegroundIntent(intent));
    }

    /**
     * startForeground comes first because a service started with startForegroundService must enter
     * the foreground promptly. After that, finished is cleared so a restarted instance processes
     * again, and the wrapped broadcast is handled. The return value is whatever
     * Service.onStartCommand gives.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileLogger.debug(TAG, "onStartCommand: ");
        Notification foregroundNotification = buildForegroundNotification();

        // From Android Q the foreground type is declared as a phone call. Earlier versions use the
        // two-argument overload. Both use the same notification id that postSearchNotification and
        // finishService use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(11553353, foregroundNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(11553353, foregroundNotification);
        }
        finished = false;

        // The listener is registered before the broadcast is handled, so search results that
        // arrive while processIntent2 runs already update the notification.
        Search.addListener(searchCallback, true);

        // Handling runs only when the extras carry an Intent under "extra_intent". With no intent,
        // no extras or another object type, the service just posts the notification and waits for
        // the timeout.
        if( null != intent && null != intent.getExtras() ){
            Object objectExtra = intent.getExtras().get("extra_intent");
            if(objectExtra instanceof Intent) {
                extraIntent = (Intent) objectExtra;
                handleReceive();
            }
        }

        // The configs are read again and the stored search is shown. This post also arms the first
        // 20 s timeout, which is what stops the service if nothing else does.
        clientConfig = CalldoradoApplication.getInstance(context).getConfigs();
        postSearchNotification(clientConfig.getCallConfig().getSearch(), false);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Called for search updates through searchCallback. After shutdown it ignores them, so a late
     * search result cannot bring the notification back.
     */
    private void onSearchCallback(Search search, boolean isPopulateFlow) {
        if (finished) {
            return;
        }
        postSearchNotification(search, isPopulateFlow);
    }

    /**
     * Holds the lock on this while marking the service finished, leaving the foreground, stopping
     * and unregistering the listener. STOP_FOREGROUND_DETACH leaves the notification in place, so
     * the shared notification id is then cancelled explicitly, and any exception from that cancel
     * is ignored.
     */
    public void finishService() {
        FileLogger.debug(TAG, "finishService: ");
        synchronized (this) {
            finished = true;
            stopForeground(STOP_FOREGROUND_DETACH);
            stopSelf();
            Search.removeListener(searchCallback);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                notificationManager.cancel(11553353);
            } catch (Exception e2) {
                //no notification active
            }
        }
    }

    /**
     * Posting depends on POST_NOTIFICATIONS being granted; the 20 s timeout is armed either way,
     * so the service still stops once the phone is idle.
     */
    private void postSearchNotification(Search search, boolean isPopulateFlow) {
        if (!finished) {
            Notification notification = buildSearchNotification(search, isPopulateFlow);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(11553353, notification);
            }
            scheduleTimeout(20000);
        }
    }

    /**
     * Picks the text from three cases. With no name it shows the no-search text plus the number if
     * there is one. With an empty name it shows the empty-name text with every period removed.
     * Otherwise it shows the name as given. If cdo is null, the title stays empty and the
     * no-search and empty-name substitutions are skipped.
     */
    private Notification buildSearchNotification(Search search, boolean isPopulateFlow) {
        String number = "";
        String title = cdo == null ? "" : AppLegislationText.getInstance(context).notificationTitle;
        String name = Search.getNameOf(search);
        String searchNumber = Search.getNumberOf(search);
        FileLogger.debug(TAG, "getNotification 1: name: " + name + ", number: " + searchNumber + ", " + (search == null));

        if (name == null) {
            if (cdo != null) {
                name = AppLegislationText.getInstance(context).noSearchText;
            }
            if (searchNumber != null) {
                number = searchNumber;
            }
        } else {
            if (name.equals("") && cdo != null) {
                name = AppLegislationText.getInstance(context).emptyNameText.replace(".", "");
            }
            number = searchNumber;
        }

        // After 3 s, if the name shown is still the no-search text, the notification is posted
        // again with the current search. That post builds a new notification and schedules another
        // recheck, so it polls every 3 s until a name appears or the service finishes.
        contactName = name;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cdo != null) {
                    if (contactName != null) {
                        if (contactName.equals(AppLegislationText.getInstance(context).noSearchText)) {
                            if (finished) {
                                return;
                            }
                            FileLogger.debug(TAG, "run: updating notification");
                            postSearchNotification(Search.getCurrentSearch(), false);
                        }
                    }
                }
            }
        }, 3000);

        // Low priority and secret visibility keep the notification quiet and off the lock screen.
        // The content is the name and the number joined by a space, for example "Unknown 5551234".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(name + " " + number)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET);

        // The populate flow, reached from the search listener, gets the animated sync icon. The
        // initial post from onStartCommand and the 3 s recheck get the static one.
        if (isPopulateFlow) {
            notificationBuilder.setSmallIcon(android.R.drawable.ic_popup_sync);
        } else {
            notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_sync_noanim);
        }

        return notificationBuilder.build();
    }

    /**
     * The channel is created before building, because on Android O and later a notification posted
     * to an unregistered channel is not shown. The text is a fixed placeholder until the first
     * search notification replaces it under the same id.
     */
    private Notification buildForegroundNotification() {
        createNotificationChannel(context);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Call started")
                .setContentText("")
                .setSmallIcon(R.drawable.cdo_ic_overlay_notification)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build();
    }

/**
 * Static so it can be called without a service instance. It registers the channel with low
 * importance and no badge. Registering an id that already exists does not create a second channel.
 */
public static void createNotificationChannel(Context context) {
    CharSequence name = context.getString(R.string.cdo_channel_name);
    String description = context.getString(R.string.cdo_channel_description);
    int importance = NotificationManager.IMPORTANCE_LOW;
    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
    channel.setDescription(description);
    channel.setShowBadge(false);
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    if (notificationManager != null) {
        notificationManager.createNotificationChannel(channel);
    }
}


    private boolean isFirstCallAfterUpdate(Configs clientConfig) {
        return clientConfig.getSdkConfig().isFirstCallAfterUpdate();
    }

    /**
     * The order of steps matters. The previous state and its time are copied first, then the
     * stored state is replaced with the one from the broadcast, and only then is processIntent2
     * run. Before SDK initialization it only reports a ringing or off-hook state (a value above 0)
     * as a crash event. Any exception becomes CALL_EVENT_RECEIVER_ERROR.
     */
    public void handleReceive() {
        try {
            FileLogger.debug(TAG, "onReceive: ");
            currentSettings = SettingsHandler.getInstance(context);

            previousState = phoneStateData.getPhoneState();
            lastCallTime = phoneStateData.getPhoneStateTime();

            // The after-update stats are sent only once, because sendAfterUpdateStats clears the
            // flag straight after broadcasting.
            if( isFirstCallAfterUpdate(clientConfig) ) {
                sendAfterUpdateStats(clientConfig);
            }

            // A stored non-idle state older than two hours is treated as idle
            if (lastCallTime > 0 && previousState > 0 && System.currentTimeMillis() - lastCallTime > 2 * 1000 * 60 * 60) {
                // For example, if the state was stored as off-hook three hours ago, the age is
                // above 7,200,000 ms and previousState becomes idle. The incoming broadcast is
                // then treated as the start of a new call, not as a continuation of one whose end
                // was missed.
                previousState = TelephonyManager.CALL_STATE_IDLE;
            }
            // Writing the new state here lets isFirstBroadcast in processIntent2 compare
            // previousState with the stored state, and it lets the timeout and the aftercall
            // launch see the current state.
            phoneStateData.setPhoneState(TelephonyUtil.getPhoneState(extraIntent));
            if (clientConfig.getSdkConfig().isSdkInitialized()) {
                // wicController is fetched only on the initialized path. Everything reached from
                // processIntent2 that touches the overlay depends on this assignment.
                wicController = cdo.getWicController();
                FileLogger.debug(TAG, "RECEIVE: ");
                processIntent2(extraIntent);
                FileLogger.debug(TAG, "SdkInitialized: "
                        + clientConfig.getSdkConfig().isSdkInitialized());
            } else {
                FileLogger.debug(TAG, "isSdkIsInitialized");
                int phoneState = phoneStateData.getPhoneState();
                if (phoneState > 0) {
                    IntentUtil.sendFirebaseEventIfPossible(context,
                            "CALL_STARTED_SDKNOTINITIALIZED",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                }
            }
        } catch (Exception e) {
            IntentUtil.sendFirebaseEventIfPossible(context,
                    "CALL_EVENT_RECEIVER_ERROR",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
        }
    }

    private void sendAfterUpdateStats(Configs clientConfig) {
        StatsReceiver.broadcastStats(context, "after_update_first_call", null);
        clientConfig.getSdkConfig().setFirstCallAfterUpdate(false);
    }

    /**
     * Handles one phone-state broadcast. The SMS trigger goes straight to the call-end flow.
     * Otherwise, when the SDK is activated and no-show is off, or it is licensable, the transition
     * from previousState to the broadcast state is routed to call start, call end, overlay
     * population or a call-log lookup. In any other case it only reports no-activation stats. With
     * the no-show setting on, the service finishes after processing.
     */
    public void processIntent2(Intent intent) {
        FileLogger.debug(TAG, "processIntent");
        int currentState;
        if (TelephonyUtil.isFirstBroadcast(previousState, phoneStateData.getPhoneState())) {
            sendCallStartedEvent();
        }
        FileLogger.debug(TAG, "CanDrawOverlay=" + PermissionUtils.hasOverlayPermission(context));

        // A broadcast flagged to trigger the aftercall after an SMS skips all state handling.
        // handleCallEnded runs the end-of-call decision and then finishes the service.
        if (intent.getBooleanExtra("shouldTriggerAcFromSms", false)) {
            FileLogger.debug(TAG, "processIntent()" +
                    "   starting Aftercall after sending a sms");
            reportCallEnded("ACFROMSMS");
            handleCallEnded();
            return;
        }
        // The no-show setting controls two things: it keeps the handling branch closed unless the
        // SDK is licensable, and it makes the service finish at the end of this method.
        boolean isNoShowOn = currentSettings.isNoCallTypeEnabled();

        FileLogger.debug(TAG, "!Util.isCalldoradoAccepted(context) = " + PermissionsUtil
                .isCalldoradoAccepted(context));
        BackgroundStatsTask.start(context, "Phone State");

        FileLogger.debug(TAG, "PermissionsUtil.isCalldoradoAccepted(context) = " + PermissionsUtil
                .isCalldoradoAccepted(context));
        boolean isLicensable = clientConfig.getSdkConfig().isLicensable();

        String phoneNumber = null;
        if ((!isNoShowOn && clientConfig.getSdkConfig().isActivated()) || isLicensable) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                FileLogger.info(TAG, "ACTION PHONE_STATE");

                FileLogger.debug(TAG, "Intent extra: " + TelephonyUtil.printIntentExtra(intent));
                currentState = TelephonyUtil.getPhoneState(intent);
                FileLogger.debug(TAG, "currentState: "
                        + TelephonyUtil.getPhoneStateString(currentState));

                // On the first broadcast of a call the state is stored and any number left from a
                // previous call is cleared. The clear happens only while no call is marked active,
                // so a number captured during an ongoing call survives.
                if (TelephonyUtil.isFirstBroadcast(previousState, currentState)) {
                    phoneStateData.setPhoneState(currentState);

                    FileLogger.debug(TAG, "First broadcast, resetting phonenumber");
                    if (!phoneStateData.isCallActive()) {
                        phoneStateData.setPhoneNumber2(null);
                    }
                }

                FileLogger.debug(TAG, "phoneStateData.getRawPhoneNumber(): "
                        + phoneStateData.getPhoneNumber());
                // The broadcast number is read only while none is stored. If a number is already
                // stored, phoneNumber stays null, which keeps the third branch below from running.
                if (intent.getExtras() != null &&
                        TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                    phoneNumber = intent.getExtras()
                            .getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                }

                FileLogger.info(TAG, "Phone number = " + phoneNumber);

                // Same guard as the reset above: once a call is active, its number is not replaced
                // by a later broadcast.
                if (phoneNumber != null && !phoneStateData.isCallActive()) {
                    phoneStateData.setPhoneNumber2(phoneNumber);
                }

                // A non-idle transition with a known number starts the call. An idle transition
                // ends it. A later non-idle broadcast that carries a number fills in the overlay.
                // A first state change without a number still changes state. Any other broadcast
                // is a repeat and falls back to the call log.
                if (TelephonyUtil.isNotIdleState(previousState, currentState) &&
                        !TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                    FileLogger.debug(TAG,
                            "Broadcast handling - got the number in the first broadcast");

                    phoneStateData.setPhoneState(currentState);
                    // The call is marked active before handlePhoneState so the number guards above
                    // hold for the rest of this call.
                    phoneStateData.setCallActive(true);

                    handlePhoneState(currentState);

                } else if (TelephonyUtil.isIdleState(previousState, currentState)) {
                    FileLogger.debug(TAG,
                            "Broadcast handling - is in idle state");
                    phoneStateData.setPhoneState(currentState);

                    handlePhoneState(currentState);

                } else if (!TelephonyUtil.isFirstStateChange(previousState, currentState)
                        && phoneNumber != null && currentState != TelephonyManager.CALL_STATE_IDLE
                ) {
                    FileLogger.debug(TAG,
                            "Broadcast handling - second broadcast with number " + phoneStateData
                                    .getPhoneNumber());

                    // The overlay is populated only once per call. The active flag is set
                    // afterwards, and only when a number is stored, so a later broadcast does not
                    // populate again.
                    if (!phoneStateData.isCallActive()) {
                        postPopulateTheWic2();
                    }

                    if (!TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                        phoneStateData.setCallActive(true);
                    }

                } else {
                    if (TelephonyUtil.isFirstStateChange(previousState, currentState)) {
                        FileLogger.debug(TAG,
                                "Broadcast handling - no number in the first broadcast, "
                                        + "changing state");
                        handlePhoneState(currentState);
                    } else {
                        FileLogger.debug(TAG,
                                "Broadcast handling - double broadcast...returning");
                        // A repeated broadcast without a number tries the call log for it and
                        // returns here, so the no-show finish at the end of the method does not
                        // run for this broadcast.
                        lookupCallLogNumber();
                        return;
                    }
                }
            }
        } else {
            FileLogger.debug(TAG, "cdo deactivated1");
            currentState = TelephonyUtil
                    .getPhoneState(intent);

            if (TelephonyUtil.isFirstBroadcast(previousState, currentState) && TelephonyManager
                    .ACTION_PHONE_STATE_CHANGED
                    .equals(intent.getAction())) {

                // A move from idle to ringing or off-hook retries the handshake. Stats for no
                // activation, and for no-show when that setting is on, are sent only on the first
                // broadcast of a call.
                if (previousState == TelephonyManager.CALL_STATE_IDLE && (currentState == TelephonyManager
                        .CALL_STATE_RINGING
                        || currentState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    UpgradeUtil.tryHandshakeAgainIfMissing(context, TAG);
                }
                FileLogger.debug(TAG, "sending noactivation stats");
                if (isNoShowOn) {
                    StatsReceiver.broadcastStats(context, "noshow_settings", null);
                }

                StatsReceiver.broadcastStats(context, "noshow_noactivation", null);
                IntentUtil.sendFirebaseEventIfPossible(context, "noshow_noactivation",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                if (isNoShowOn) {
                    StatsReceiver.broadcastInactiveUserPing(context);
                }
            }
            if (isNoShowOn) {
                finishService();
            }
        }

        // Every path that does not return early finishes the service here when the no-show setting
        // is on.
        if (isNoShowOn) {
            finishService();
        }
    }

    /**
     * Runs only when no number is stored and READ_CALL_LOG is granted. The listener fires
     * asynchronously, so it checks again that no number has arrived in the meantime. The number is
     * trimmed, normalized and stripped of "+", and it must then be all digits with a positive
     * value. For example "+4512345678" becomes 4512345678 and is accepted, while "0000" has signum
     * 0 and is logged as hidden.
     */
    private void lookupCallLogNumber() {
        if ((phoneStateData.getPhoneNumber() == null
                || TextUtils.isEmpty(phoneStateData.getPhoneNumber())) && PermissionUtils
                .isPermissionGranted(context, android.Manifest.permission.READ_CALL_LOG)) {
            CallLogManager.getInstance(context).registerCallLogListener(new CallbackHandler(new InteractionListener() {
                @Override
                public void onThreadWorkFinished(Object callbackObject) {
                    FileLogger.debug(TAG, "onThreadWorkFinished()");
                    if (callbackObject instanceof CallLogEntry) {
                        String number = ((CallLogEntry) callbackObject).getNumber();
                        FileLogger.debug(TAG, "number = " + number);
                        if (!TextUtils.isEmpty(number)) {
                            String trimmedNumber = TelephonyUtil.trimHiddenNumber(number);
                            String normalizedNumber = TelephonyUtil
                                    .normalizePhone(trimmedNumber);

                            FileLogger.debug(TAG,
                                    "number normalized and trimmed = " + normalizedNumber);

                            if (!TextUtils.isEmpty(normalizedNumber) && TextUtils
                                    .isEmpty(phoneStateData.getPhoneNumber())) {
                                String digitsOnlyNumber = normalizedNumber.replace("+", "");

                                if (TextUtils.isDigitsOnly(digitsOnlyNumber) && Math
                                        .signum(Long.valueOf(digitsOnlyNumber)) == 1) {
                                    FileLogger.debug(TAG, "onThreadWorkFinished: Math.signum"
                                            + "(Long.valueOf(number) = " + Math
                                            .signum(Long.valueOf(digitsOnlyNumber)));
                                    FileLogger.debug(TAG,
                                            "Doing post-search with " + normalizedNumber);

                                    // The number is stored only if no call is active, matching the
                                    // guards in processIntent2.
                                    if (!phoneStateData.isCallActive()) {
                                        phoneStateData.setPhoneNumber2(normalizedNumber);
                                    }
                                    // A number saved in the contacts gets a local contact search,
                                    // stored in the configs and announced at once. Any other
                                    // number starts a network search, flagged as outgoing when the
                                    // call is not incoming.
                                    if (ContactApi.getApi().getContact(context, normalizedNumber) != null) {
                                        Search search = Search.createContactSearch(context, normalizedNumber,
                                                normalizedNumber, false);
                                        clientConfig.getCallConfig().setSearch(search, "ForegroundService 3");
                                        Search.notifySearchReady(context);
                                    } else {
                                        SearchReceiverWorker
                                                .startSearch(context, normalizedNumber, !phoneStateData
                                                        .isIncomingCall());
                                    }
                                } else {
                                    FileLogger.warn(TAG, "onThreadWorkFinished: number is hidden");
                                }
                            }
                        }
                    } else {
                        FileLogger.debug(TAG, "onThreadWorkFinished: number invalid!");
                    }
                }
            }));
        }
    }

    /**
     * The formatted number takes priority over the normalized raw number when it is present.
     * Emergency numbers close the overlay, and an exception from that destroy call is ignored.
     * With any call type enabled, a search runs only when the overlay already exists. An invalid
     * number leads to nothing beyond the log line.
     */
    private void postPopulateTheWic2() {

        String normalizedNumber = TelephonyUtil.normalizePhone(phoneStateData.getPhoneNumber());

        if (!TextUtils.isEmpty(phoneStateData.getFormattedNumber())) {
            normalizedNumber = phoneStateData.getFormattedNumber();
        }

        if (TelephonyUtil.isValidPhoneNumber(normalizedNumber)) {
            if (TelephonyUtil.isEmergenzyNumber(CalldoradoApplication.getInstance(context).getEmergencyNumbers(context),
                    normalizedNumber)) {
                FileLogger.debug(TAG, "postPopulateTheWic - emergency number!");
                try {
                    wicController.destroy(true, "Emergency");
                } catch (Exception e) {
                    //Wic is not visible, safe to ignore
                }
            } else if (currentSettings.isAnyCallEnabled()) {
                if (wicController.isWicCreated()) {
                    startPostPopulateSearch(normalizedNumber, true);
                }
            } else {
                // Incoming calls use the missed-calls setting, outgoing ones the dismissed-calls
                // setting, as in the call-end decision.
                if (phoneStateData.isIncomingCall()) {
                    if (currentSettings.isMissedCalls()) {
                        startPostPopulateSearch(normalizedNumber, false);
                        return;
                    }
                } else {
                    if (currentSettings.isDismissedCalls()) {
                        startPostPopulateSearch(normalizedNumber, false);
                        return;
                    }
                }
            }
        } else {
            FileLogger.debug(TAG, "postPopulateTheWic - Valid phonenumber");
        }
    }

    /**
     * The event name is "CALL_STARTED_" followed by the upper-cased event tag from the SDK config.
     */
    private void sendCallStartedEvent() {
        IntentUtil.sendFirebaseEventIfPossible(context,
                "CALL_STARTED_" + clientConfig.getSdkConfig().getEventTag().toUpperCase(),
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
    }

    /**
     * For a contact, the overlay gets the contact details when any call type is enabled. Otherwise
     * the call is marked inactive and the overlay is closed. A contact search is then stored only
     * if none exists. For a non-contact, a network search starts only when none is stored yet, so
     * repeat calls do not start a second search.
     */
    private void startPostPopulateSearch(String phoneNumber, boolean shouldWicBeShown) {
        FileLogger.debug(TAG, "startSearchFromPostPopulate: ");
        if (ContactApi.getApi().getContact(context, phoneNumber) != null) {
            FileLogger.debug(TAG, "startSearchFromPostPopulate: is contact!");
            if (currentSettings.isAnyCallEnabled()) {

                FileLogger.debug(TAG,
                        "postPopulateTheWic - setting contact details on WIC");
                Search.createContactSearch(context, phoneNumber,
                        phoneStateData.getPhoneNumber(), false);

            } else {
                FileLogger.debug(TAG,
                        "postPopulateTheWic - WIC not enabled for contacts,"
                                + " destroying it if it exists");
                phoneStateData.setCallActive(false);
                wicController.destroy(true, "ForegroundService postPopulateTheWic()");
            }

            if (clientConfig.getCallConfig().getSearch() == null) {
                FileLogger.debug(TAG, "startSearchFromPostPopulate: setting contact search");
                Search search = Search.createContactSearch(context, phoneNumber,
                        phoneStateData.getPhoneNumber(), false);
                clientConfig.getCallConfig().setSearch(search, "ForegroundService 4");
                Search.notifySearchReady(context);
            } else {
                FileLogger.debug(TAG, "startSearchFromPostPopulate: contact search already set");
            }
        } else {
            FileLogger.debug(TAG, "startSearchFromPostPopulate - generate search broadcast. "
                    + "With WIC = " + shouldWicBeShown);

            if (clientConfig.getCallConfig().getSearch() != null) {
                FileLogger.debug(TAG, "startSearchFromPostPopulate: cfg search"
                        + " is NOT null");
            } else {
                FileLogger.debug(TAG, "startSearchFromPostPopulate: cfg search is null");
                SearchReceiverWorker.startSearch(context, phoneNumber,
                        !phoneStateData.isIncomingCall());
            }
        }
    }

    /**
     * Off-hook records the start time and starts the call only when it comes straight from idle,
     * which is an outgoing call. Ringing to off-hook is an incoming call that already started at
     * ringing. Idle runs the end-of-call bookkeeping. Any other value is ignored.
     */
    private void handlePhoneState(int currentState) {
        switch (currentState) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
                phoneStateData.setTimeWhenCallWasInitiated2(System.currentTimeMillis());
                FileLogger.debug(TAG, "CALL_STATE_OFFHOOK 1");
                if (previousState == TelephonyManager.CALL_STATE_IDLE) {
                    handleCallStarted(false);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                FileLogger.debug(TAG, "CALL_STATE_RINGING 1");
                handleCallStarted(true);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                FileLogger.debug(TAG, "Destroyed from CALL_STATE_IDLE");
                phoneStateData.setCallActive(false);
                wicController.destroy(true, "CALLSTATE IDLE");

                // The call length is measured from the start time recorded at off-hook. For
                // example, a start at 10:00:00.000 and a hang-up at 10:00:45.500 give 45,500 ms.
                long callHangupTimeInMs = System.currentTimeMillis();

                long callLengthInMs = callHangupTimeInMs
                        - phoneStateData.getTimeWhenCallWasInitiated();
                phoneStateData.setCurrentCallLength(callLengthInMs);

                 // An incoming call counts as successful only if it was off-hook before idle,
                 // meaning it was answered. An outgoing call counts only if it was off-hook and
                 // lasted longer than the completed-call constant. For example, 8,000 ms against a
                 // constant of 10,000 ms is not successful. An outgoing call that never went
                 // off-hook keeps its earlier flag.
                 if (phoneStateData.isIncomingCall()) {
                    FileLogger.debug(TAG, "CALL_STATE_IDLE 1");
                    if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        FileLogger.debug(TAG, "CALL_STATE_IDLE 2");
                        phoneStateData.setLastCallSuccessful(true);
                    } else {
                        FileLogger.debug(TAG, "CALL_STATE_IDLE 3      previousState = "
                                + previousState + ",     callLengthInMs = " + callLengthInMs
                                + ",   phoneNumber=" + phoneStateData.getPhoneNumber());

                        phoneStateData.setLastCallSuccessful(false);
                    }
                } else {
                    FileLogger.debug(TAG, "CALL_STATE_IDLE 4");
                    if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        FileLogger.debug(TAG, "CALL_STATE_IDLE 5");
                        phoneStateData.setCurrentCallLength(callLengthInMs);
                        phoneStateData.setLastCallSuccessful(callLengthInMs > clientConfig
                                .getCallConfig().getCompletedCallTimeConstantMs());
                        }
                }


                // The formatter is used only to render times and durations for the log line below.
                // It does not affect any decision.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss" +
                        ".SSS", Locale.US);
                String msg = phoneStateData.isIncomingCall() ? "incoming " : "outgoing ";
                msg+="completed call: " + phoneStateData.isLastCallSuccessful() + " because ";
                if(phoneStateData.isIncomingCall()) {
                    msg += (phoneStateData.isLastCallSuccessful() ? "call was picked up" : "call was refused");
                } else {
                    msg += formatter.format(callLengthInMs)
                            + " > " + formatter.format(clientConfig.getCallConfig().getCompletedCallTimeConstantMs());
                }
                FileLogger.info(TAG,
                        "PhoneStateData.getTimeWhenCallWasInitiated(): " + formatter.format(phoneStateData
                                .getTimeWhenCallWasInitiated())
                                + "\nPhoneStateReceiver callHangupTimeInMs: " + formatter.format(
                                callHangupTimeInMs)
                                + "\nclientConfig.getCompletedCallTimeConstantMs(): "
                                + formatter.format(clientConfig.getCallConfig().getCompletedCallTimeConstantMs()) +
                                "\nCallLength without reading the log: " +
                                formatter.format(callLengthInMs) + "\n" + msg
                );

                // A phone-call event is stored only when the call lasted longer than the
                // configured minimum. For example, a minimum of 5 seconds needs more than 5,000
                // ms.
                if (callLengthInMs > clientConfig.getCallConfig().getMinCallEventSeconds() * 1000) {
                    insertPhoneCallEvent(phoneStateData.getPhoneNumber());
                }

                FileLogger.debug(TAG, "CALL_STATE_IDLE 6 previousState="
                        + previousState + ", state=" + currentState);

                // previousState and the stored state are both set to idle before handleCallEnded,
                // so the aftercall launch check, which requires idle, can pass.
                previousState = currentState;
                phoneStateData.setPhoneState(currentState);

                handleCallEnded();
                break;
        }
    }

    /**
     * Writes the current time in milliseconds under the given key in a private preferences file.
     * apply writes to disk asynchronously.
     */
    public static void saveInvestigationTimestamp(final Context context, final String key) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE).edit();
        editor.putLong(key, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Records the hang-up time and stats and closes the overlay first. Emergency and blocked
     * numbers then report a no-show and return, which skips the finishService call at the end and
     * leaves shutdown to the idle timeout. Any other number resets mute, sends call stats and
     * passes a search to handleSearchResult. Any exception is reported as ERROR before finishing.
     */
    private void handleCallEnded() {
        try {
            FileLogger.debug(TAG, " call ended");

            saveInvestigationTimestamp(context, "INVESTIGATION_KEY_LATEST_CALL_END");

            phoneStateData.setTimeAtHangup(System.currentTimeMillis());
            StatsReceiver.broadCastIdleEnd(context);

            phoneStateData.setCallActive(false);
            wicController.destroy(true, "CALLSTATE onCallEnded");

            String phoneNumberString = phoneStateData.getPhoneNumber();
            FileLogger.debug(TAG, "PhoneStateData.phoneNumber: : " + phoneNumberString);

            if (TelephonyUtil
                    .isEmergenzyNumber(CalldoradoApplication.getInstance(context).getEmergencyNumbers(context),
                            phoneNumberString)) {
                FileLogger.warn(TAG, "Emergency number detected...returning");
                cdo.getConfigs().getBlockConfig().setNumberBlocked
                        (true);

                StatsReceiver.broadcastStats(context, "noshow", null);
                IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                StatsReceiver.broadcastStats(context,
                        "noshow_emergency", null);
                IntentUtil.sendFirebaseEventIfPossible(context,
                        "noshow_emergency",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                reportCallEnded("EMERGENCY");
                return;
            } else if (clientConfig.getBlockConfig()
                    .isNumberBlocked()) {
                FileLogger.debug(TAG, "Number is blocked in "
                        + "phoneStateData...returning");

                // The blocked flag is cleared here, so it suppresses the aftercall for one call
                // end only.
                clientConfig.getBlockConfig()
                        .setNumberBlocked(false);

                StatsReceiver.broadcastStats(context, "noshow", null);
                IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                StatsReceiver.broadcastStats(context,
                        "noshow_blocked", null);
                IntentUtil.sendFirebaseEventIfPossible(context,
                        "noshow_blocked",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                reportCallEnded("BLOCKED");
                return;
            } else {
                if (phoneStateData.isMutePressed()) {
                    phoneStateData.setMutePressed(false);
                    CallLogManager.getInstance(context).muteCall2(false);
                }
                broadcastCallStats();

                // While a search is still running, the in-flight current search is used. Otherwise
                // the search stored in the configs is used. If none is stored, the current search
                // is used unless a contact has been set, in which case the aftercall starts
                // directly.
                if (AbstractReceiver.searchActive) {
                    FileLogger.debug(TAG, "Search active ");
                    handleSearchResult(Search.getCurrentSearch());
                } else {
                    FileLogger.debug(TAG, "Search received");
                    Search search = clientConfig.getCallConfig().getSearch();
                    if (search == null) {
                        FileLogger.debug(TAG, "Search is null");
                        if (!ContactApi.getApi().getHasContactBeenSet()) {
                            FileLogger.debug(TAG, "Search is not a contact");
                            handleSearchResult(Search.getCurrentSearch());
                        } else {
                            generateCallerIdIntent("onCallEndedContactsEnabled");
                        }
                    } else {
                        handleSearchResult(search);
                    }
                }
            }

            FileLogger.debug(TAG, "onCallEnded: " + phoneStateData.toString());
        } catch (Exception e) {
            reportCallEnded("ERROR");
        }
        finishService();
    }

    /**
     * Sets the shared EventModel date format to UTC before formatting, and that setting also
     * applies to every other user of the format. The event is stored with an unknown result and
     * the raw number.
     */
    private void insertPhoneCallEvent(String phoneNumber) {
        EventModel.DATE_FORMAT
                .setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatted = EventModel.DATE_FORMAT
                .format(Calendar.getInstance().getTime());

        EventDatabase.getInstance(context).insertEvent(
                new EventModel(EventModel.Result.UNKNOWN, false, false, false,
                        EventModel.Type.PHONECALL, formatted, "unknown", phoneNumber)
        );
    }

    /**
     * Creates the overlay on the main looper when any call type and the overlay are enabled. The
     * overlay feature starts below Android Q or when overlay permission is granted, provided the
     * feature mode is not 3, the feature is enabled and no-show is off. Then it either
     * re-initializes or prepares a search. Background stats run on a separate thread, and
     * exceptions are only printed.
     */
    private void handleCallStarted(boolean isRinging) {
        try {
            FileLogger.debug(TAG, "onCallStarted: " + phoneStateData);
            boolean anyCallTypeEnabled = SettingsHandler.getInstance(context).isAnyCallEnabled();
            if (anyCallTypeEnabled && clientConfig.getWicConfig().isWicEnabled())
            {
                new Handler(Looper.getMainLooper()).post(this::createWicView);
            } else {
                FileLogger.debug(TAG, "onCallStarted: WIC IS DISABLED");
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || OverlayPermission.isGranted(context)) {
                if (clientConfig.getFeatureConfig().getFeatureMode() != 3) {
                    if (clientConfig.getFeatureConfig().isFeatureEnabled() && !currentSettings
                            .isNoCallTypeEnabled()) {
                        cdo.startOverlayFeature();
                    }
                }
            }

            // The precedence groups as (clid present and equal to "0") or handshake not done. In
            // that case the referrer is checked and the init service starts on its reply, and no
            // search is prepared for this call.
            if (cdo.getConfigs().getSdkConfig().getClid() != null && "0"
                    .compareTo(cdo.getConfigs().getSdkConfig().getClid()) == 0 ||
                    !cdo.getConfigs().getSdkConfig().isHandshakeDone()) {
                FileLogger.debug(TAG, " Clid = "
                        + cdo.getConfigs().getSdkConfig().getClid()
                        + ", handshake = "
                        + cdo.getConfigs().getSdkConfig().isHandshakeDone());

                CampaignUtil.checkReferrer(context, new CampaignUtil.ReferralListener() {
                    @Override
                    public void onReferralResponse(String referral) {
                        CalldoradoPermissionHandler.startInitService(context, TAG);
                    }
                });
            } else {
                String phoneNumber = phoneStateData.getPhoneNumber();
                phoneNumber = TelephonyUtil.normalizePhone(phoneNumber);

                if (TelephonyUtil.isValidPhoneNumber(phoneNumber)) {
                    if (!TelephonyUtil
                            .isEmergenzyNumber(CalldoradoApplication.getInstance(context)
                                    .getEmergencyNumbers(context), phoneNumber)) {
                        FileLogger.debug(TAG, " Phonenumber is valid " + phoneNumber);

                        // A non-contact gets a network search only if none is stored. A contact
                        // gets a local search whose first item's first phone takes the raw number,
                        // stored only if no search exists yet.
                        boolean isContact = ContactApi.getApi().getContact(context, phoneNumber) != null;

                        if (!isContact) {
                            FileLogger.debug(TAG, "Started call generate search");
                            if (clientConfig.getCallConfig().getSearch() == null) {
                                SearchReceiverWorker
                                        .startSearch(context, phoneNumber, !phoneStateData
                                                .isIncomingCall());
                            }
                        }
                        if (isContact) {
                            Search search = Search.createContactSearch(context, phoneNumber,
                                    phoneStateData.getPhoneNumber(), false);
                            if (Search.hasItems(search)) {
                                if (search.getItems().get(0).isContact()) {
                                    search.getItems().get(0).getPhones().get(0)
                                            .setNumber(phoneStateData.getPhoneNumber());
                                }
                            }
                            if (search != null) {
                                FileLogger.info(TAG, "onCallStarted search = " + search
                                        .toString());
                            }
                            if (clientConfig.getCallConfig().getSearch() == null) {
                                clientConfig.getCallConfig().setSearch(search, "ForegroundService 4");
                            }
                        }
                    } else {
                        FileLogger.debug(TAG,
                                "Emergenzy number. Number is = " + phoneNumber);
                    }
                }
            }

            FileLogger.debug(TAG, "onCallStarted: " + phoneStateData.toString());
            new Thread() {
                @Override
                public void run() {
                    BackgroundStatsTask.start(context, "PhoneStateReceiver");
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops before the launch when the SMS wait value is -1, which also marks the aftercall as
     * blocked on the overlay, or when the SDK is not initialized. Otherwise it marks the aftercall
     * as shown and starts CallerIdActivity in a new, cleared task kept out of recents. Each
     * outcome sends its own CALL_ENDED_ reason.
     */
    private void generateCallerIdIntent(String from) {
        try {
            FileLogger.debug(TAG,
                    "************clientConfig.getWaitForSms() = "
                            + clientConfig.getSmsConfig().getWaitForSms());
            if (clientConfig != null) {
                if (clientConfig.getSmsConfig().getWaitForSms()
                        == -1) {
                    FileLogger.debug(TAG, "halting aftercall for user to send sms");
                    if (wicController != null) {
                        wicController.setAcWasBlocked();
                    }
                    reportCallEnded("WAITFORSMS");
                    return;
                }
                if (!clientConfig.getSdkConfig().isSdkInitialized()) {
                    FileLogger.error(TAG, "Calldorado not initialized yet ...");
                    reportCallEnded("SDKNOTINITIALIZED");
                    return;
                }
            }

            FileLogger.debug(TAG, "generateIntentToActivity from = " + from);
            if (wicController != null) {
                wicController.setAcShown(true);
            }

            Intent intent = new Intent(context, CallerIdActivity.class);
            intent.putExtra("from", "generateIntentToActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_FROM_BACKGROUND);
            // The activity starts only when the shared stored state is idle. In any other state it
            // reports PHONESTATENOTIDLE and a don't-start broadcast instead.
            if (CalldoradoApplication.getInstance(context.getApplicationContext()).getPhoneStateData().getPhoneState()
                    == TelephonyManager.CALL_STATE_IDLE) {
                try {

                    FileLogger.debug(TAG, "Starting calleridactivity " + intent);
                    context.startActivity(intent);
                    reportCallEnded("ACTIVITYSTARTED");
                    InvestigationUtils.saveCurrentTime(context, "INVESTIGATION_KEY_AFTERCALL_STARTED");
                } catch (ActivityNotFoundException anfEx) {
                    reportCallEnded("ERROR_ACTIVITYNOTFOUND");
                    FileLogger.debug(TAG, "generateIntentToActivity: 1");
                    anfEx.printStackTrace();
                } catch (IllegalArgumentException illArgEx) {
                    reportCallEnded("ERROR_ACTIVITYILLEGALARGUMENTS");
                    FileLogger.debug(TAG, "generateIntentToActivity: 2");
                    illArgEx.printStackTrace();
                } catch (Exception genEx) {
                    reportCallEnded("ERROR_ACTIVITYSTART");
                    FileLogger.debug(TAG, "generateIntentToActivity: 3");
                    genEx.printStackTrace();
                }
            } else {
                reportCallEnded("ERROR_PHONESTATENOTIDLE");
                StatsReceiver.broadCastDontStartActivity(context);
                FileLogger.debug(TAG,
                        "Skipping start of activity");
            }
        } catch (Exception e) {
            reportCallEnded("ERROR_ACTIVITYINTENT");
        }
    }

    /**
     * A caller counts as unknown when the server reports it unknown for a non-contact search, or
     * when the number is invalid. Unknown callers go to startUnknownActivity if that setting is
     * on. Otherwise they only report a no-show reason. A null search throws on its first use and
     * is reported as SEARCHERROR.
     */
    private void handleSearchResult(Search search) {
        try {
            String phoneNumberString = phoneStateData.getPhoneNumber();
            boolean unknownCallerFromServer = search.isUnknownCallerFromServer();
            FileLogger.debug(TAG, "unknownCallerFromServer=" +
                    unknownCallerFromServer);

            FileLogger.debug(TAG, "searchResultReady: " + currentSettings.toString());
            String searchName = search.getDisplayName(context);

            // Call details are read from the log with the number and the display name before the
            // show/no-show decision is made.
            CallLogManager.getInstance(context).readCallDetailsFromLog(phoneNumberString,
                    searchName);

            if ((unknownCallerFromServer && !search.isContactSearch()) || !TelephonyUtil
                    .isValidPhoneNumber(phoneNumberString)) {
                FileLogger.debug(TAG,
                        "Phonenumber is unknown");
                if (currentSettings.isUnknownCalls()) {
                    FileLogger.debug(TAG, "Unknown is registered" +
                            "      isSettingNoAnswer = "
                            + currentSettings.isDismissedCalls() +
                            ",     isCurrentCallCompleted = " + phoneStateData
                            .isLastCallSuccessful()
                    );
                    startUnknownActivity("NoResAct onInCompleteCallEnded", search);
                } else {

                    // With the unknown setting off, a successful call never shows the aftercall.
                    // The two branches differ only in the reason sent, UNKNOWN_DISABLED or
                    // COMPLETED_DISABLED.
                    if (phoneStateData.isLastCallSuccessful()) {
                        if (currentSettings.isCompletedCalls()) {
                            FileLogger.debug(TAG,
                                    "Setting Unknown = " + currentSettings.isUnknownCalls());
                            FileLogger.debug(TAG,
                                    "Not showing aftercall due to setting deactivated"
                                            + " for unknown caller");

                            StatsReceiver.broadcastStats(context, "noshow_settings", null);
                            IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                            StatsReceiver.broadcastStats(context, "noshow", null);
                            IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                            reportCallEnded("UNKNOWN_DISABLED");
                        } else {
                            FileLogger.debug(TAG,
                                    "Not starting...settings completed off 1");
                            StatsReceiver.broadcastStats(context, "noshow_settings", null);
                            IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                            StatsReceiver.broadcastStats(context, "noshow", null);
                            IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                            reportCallEnded("COMPLETED_DISABLED");
                        }
                    } else if ((phoneStateData.isIncomingCall()
                            && currentSettings.isMissedCalls())
                            || (!phoneStateData.isIncomingCall()
                            && currentSettings.isDismissedCalls())) {
                        // An unsuccessful call uses the missed-calls setting when incoming and the
                        // dismissed-calls setting when outgoing, the same rule as
                        // postPopulateTheWic2.
                        startUnknownActivity("Starting unknown for incompleted "
                                + "missed or no answer", search);
                    } else {
                        FileLogger.debug(TAG,
                                "Not starting...settings off 2");
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        if (phoneStateData.isIncomingCall()) {
                            reportCallEnded("MISSEDCALL_DISABLED");
                        } else {
                            reportCallEnded("NOANSWER_DISABLED");
                        }
                    }
                }
            } else {
                // NUMBER IS KNOWN
                if (phoneStateData.isLastCallSuccessful()) {
                    FileLogger.debug(TAG, "searchResultReady()  completed1");
                    // For a known caller, a successful call needs the completed-calls setting. An
                    // unsuccessful one uses the same direction-based missed or dismissed rule as
                    // unknown callers.
                    if (currentSettings.isCompletedCalls()) {
                        FileLogger.debug(TAG, "searchResultReady()");
                        generateCallerIdIntent("isCurrentCallCompleted");
                    } else {
                        FileLogger.debug(TAG,
                                "Not showing AC. Completed call and completed call"
                                        + " turned off in settings");
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        reportCallEnded("COMPLETED_DISABLED");
                    }
                } else if (phoneStateData.isIncomingCall()
                        && currentSettings.isMissedCalls()
                        || !phoneStateData.isIncomingCall()
                        && currentSettings.isDismissedCalls()) {

                    FileLogger.debug(TAG,
                            "Start aftercall from in-complete call with no contact"
                                    + "\nHere are the params: Incoming=" +
                                    phoneStateData.isIncomingCall() + ", currentSetting.isMissedCallInContacts="
                                    + currentSettings.isMissedCalls()
                                    + ", currentSetting.isNoAnswerInContacts=" +
                                    currentSettings.isDismissedCalls());

                    generateCallerIdIntent("inCompletedCallServerResultReceived");
                } else {
                    FileLogger.warn(TAG,
                            "Not starting activity.\nHere are the params: Incoming="
                                    + phoneStateData.isIncomingCall() + ", " +
                                    "currentSetting.isMissedCallInContacts=" + currentSettings.isMissedCalls()
                                    + ", " +
                                    "currentSetting.isNoAnswerInContacts=" + currentSettings.isDismissedCalls());
                    StatsReceiver.broadCastDontStartActivity(context);

                    StatsReceiver.broadcastStats(context, "noshow_settings", null);
                    IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                    StatsReceiver.broadcastStats(context, "noshow", null);
                    IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                    if (phoneStateData.isIncomingCall()) {
                        reportCallEnded("MISSEDCALL_DISABLED");
                    } else {
                        reportCallEnded("NOANSWER_DISABLED");
                    }
                }
            }

        } catch (Exception e) {
            reportCallEnded("SEARCHERROR");
        }

    }

    /**
     * Runs on the main looper, posted from handleCallStarted. The callback only logs that the
     * overlay became visible.
     */
    private void createWicView() {
        wicController.create(context, () -> logWicVisible());
    }

    private static void logWicVisible() {
        FileLogger.debug(TAG, "Wic is visible");
    }

    /**
     * Returns false and sends no-show events when the unknown-calls setting is off. Returns true
     * when there is no no-show list. Otherwise it returns false, with the same events, if any
     * entry matches the stored number ignoring case, and true if none does.
     */
    private boolean shouldShowUnknown2() {
        FileLogger.debug(TAG, "shouldShowUnknown()");

        final boolean isUnknownCallSettingActivated = currentSettings
                .isUnknownCalls();
        if (isUnknownCallSettingActivated) {
            NoShowList noShowList = clientConfig.getBlockConfig().getNoShowSettings();
            ArrayList<String> listToUse;
            if (noShowList != null) {
                listToUse = noShowList.getNoShowList();
            } else {
                return true;
            }

            for (String s : listToUse) {
                if (s.equalsIgnoreCase(phoneStateData.getPhoneNumber())) {
                    FileLogger.warn(TAG,
                            "Not starting activity since the number is in the no-show"
                                    + " list...returning");
                    StatsReceiver.broadcastStats(context, "noshow", null);
                    IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                    StatsReceiver.broadcastStats(context, "noshow_settings", null);
                    IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                    return false;
                }
            }

            return true;
        } else {
            StatsReceiver.broadcastStats(context, "noshow", null);
            IntentUtil.sendFirebaseEventIfPossible(context, "noshow",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

            StatsReceiver.broadcastStats(context, "noshow_settings", null);
            IntentUtil.sendFirebaseEventIfPossible(context, "noshow_settings",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
            return false;
        }
    }

    private void startUnknownActivity(String from, Search search) {
        FileLogger.debug(TAG, "startUnknown from: " + from);

        // Launches when a search exists, the phone is idle and the status code is not 101.
        // Otherwise it launches only when the stored number is invalid, for example a hidden
        // number. In the remaining cases nothing starts.
        if (shouldShowUnknown2()) {
            if (search != null && phoneStateData.getPhoneState() == TelephonyManager.CALL_STATE_IDLE
                    && search.getStatusCode().intValue() != 101) {
                generateCallerIdIntent("startUnknown");
            } else if (!TelephonyUtil.isValidPhoneNumber(
                    phoneStateData.getPhoneNumber())) {
                generateCallerIdIntent("startUnknown");
            }
        } else {
            FileLogger.warn(TAG, "Not starting unknown activity...");
        }
    }

    /**
     * Sends three counters per call: all calls, the call's direction, and direction combined with
     * answered or unanswered, based on the success flag set in handlePhoneState.
     */
    private void broadcastCallStats() {
        StatsReceiver.broadcastStats(context, "phone_calls", null);
        IntentUtil.sendFirebaseEventIfPossible(context, "phone_calls",
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

        final boolean isIncomingCall = phoneStateData.isIncomingCall();
        final boolean isSuccessfulCall = phoneStateData.isLastCallSuccessful();
        if (isIncomingCall) {
            StatsReceiver.broadcastStats(context, "phone_calls_incoming", null);

            if (isSuccessfulCall) {
                StatsReceiver.broadcastStats(context,
                        "phone_calls_incoming_answered", null);
            } else {
                StatsReceiver.broadcastStats(context,
                        "phone_calls_incoming_unanswered", null);
            }
        } else {
            StatsReceiver.broadcastStats(context, "phone_calls_outgoing", null);

            if (isSuccessfulCall) {
                StatsReceiver.broadcastStats(context,
                        "phone_calls_outgoing_answered", null);
            } else {
                StatsReceiver.broadcastStats(context,
                        "phone_calls_outgoing_unanswered", null);
            }
        }
    }

    /**
     * Every end-of-call outcome in this service goes through this method as one crash-reporting
     * event named "CALL_ENDED_" plus the reason, for example "CALL_ENDED_BLOCKED".
     */
    private void reportCallEnded(String extra) {
        IntentUtil.sendFirebaseEventIfPossible(context, "CALL_ENDED_" + extra,
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
    }
}
