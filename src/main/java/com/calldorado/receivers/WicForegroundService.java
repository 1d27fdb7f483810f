/*
 * Runs a phone-call foreground service that handles call-start and call-end commands, turns the
 * caller's number into a search result, and after the call decides whether to open
 * CallerIdActivity. onStartCommand goes foreground with a placeholder notification, registers the
 * search listener, and passes the foreground_state_extra value to onCallStarted or
 * onCallStateIdle. The start path checks settings and consent, may preload an ad, and waits for
 * the number. That number goes through searchForNumber to a contact lookup, a server search, or a
 * call-log fallback. The end path works out call length and success, filters emergency and blocked
 * numbers, sends stats, and sends the search through onSearchResultReady to the after-call screen,
 * while a repeating 20 s check and the finished flag stop the service once the phone is idle.
 */
package com.calldorado.receivers;

import android.Manifest;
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

import com.calldorado.Calldorado;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ServiceBinder;
import unnamed.ServiceHelper;
import unnamed.NoShowList;
import unnamed.CallbackHandler;
import unnamed.InteractionListener;
import unnamed.InvestigationUtils;
import unnamed.FileLogger;
import unnamed.PhoneStateData;
import unnamed.AppLegislationText;
import unnamed.SettingsHandler;
import unnamed.CallLogManager;
import unnamed.CallLogEntry;
import unnamed.PermissionUtils;

/**
 * State is loaded once in onCreate from application-wide singletons and reused by every later
 * onStartCommand, so one instance can handle both the start and the end of the same call.
 */
public class WicForegroundService extends Service {

    private static final String TAG = "WicForegroundService";
    /**
     * The foreground placeholder and the search notification share this id, so each notify
     * replaces the foreground notification's content instead of adding a second one, and
     * finishService removes it with a single cancel.
     */
    private static final int NOTIFICATION_ID = 11553353;
    /**
     * Every notification built here posts to this channel, which createNotificationChannel
     * registers before the first build.
     */
    private static final String WIC_CHANNEL_ID = "new_calldorado_foreground_service";
    /**
     * Intent extra key whose value picks call start or call end in onStartCommand; a missing extra
     * or any other value only refreshes the notification.
     */
    private static final String FOREGROUND_STATE_EXTRA = "foreground_state_extra";

    /**
     * Set by finishService and cleared by onStartCommand; the notification, timeout and
     * delayed-refresh paths all check it so nothing is posted or re-armed after shutdown.
     */
    private boolean finished = false;
    /**
     * Only the most recent handler and runnable are kept; scheduleTimeout overwrites them, earlier
     * posts stay queued, and each queued check tests finished before acting.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;


    /**
     * Handed this service in onBind so bound clients can reach the running instance.
     */
    public final ServiceBinder localBinder = new ServiceBinder();
    /**
     * Application-wide call state shared with other components; this service reads the phone
     * state, number and direction from it and writes call length, success and the active flag
     * back.
     */
    private PhoneStateData phoneStateData;
    /**
     * Phone state seen before the current event; onCallStateIdle compares it with
     * CALL_STATE_OFFHOOK to tell whether the call was answered.
     */
    private int previousState;
    /**
     * Time of the stored phone state, read in onCreate only to age out stale states.
     */
    private long callInitiatedTime;
    private SettingsHandler currentSettings;
    private WICController wicController;
    private Configs clientConfig;
    private CalldoradoApplication application;
    /**
     * Application context set in onCreate, so lookups and broadcasts here do not keep this service
     * instance alive.
     */
    private Context context;
    /**
     * Name last shown in the notification; the 3 s refresh in buildNotification compares it with
     * the pending-name text.
     */
    private String displayName = "";

    /**
     * Registered in onCallStarted only when the handshake is done; a delivered number goes to
     * onNumberReceived.
     */
    private final Calldorado.OnPhoneReadyCallback onPhoneReadyCallback = number -> {
        onNumberReceived(number);
    };

    /**
     * Added in onStartCommand and removed in finishService; each search update redraws the
     * notification while the service is not finished.
     */
    Search.SearchListener searchCallback = (search, sendBackClick) -> {
        showSearchNotification(search, sendBackClick);
    };

    /**
     * Starts ad loading early so an ad can be ready when the call ends, unless a permission, the
     * ad config or the user's settings rule it out.
     */
    private void preloadAd() {
        // On Android 10 and later, ad loading requires the overlay permission; without it the
        // method returns before reading any config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean hasOverlayPermission = OverlayPermission.isGranted(this.context);
            if(!hasOverlayPermission){
                FileLogger.debug(TAG, "Don't start adload as we are missing the overlay");
                return;
            }
        }
        // Any ad-load type other than 3 may start loading here; with type 3 nothing is preloaded
        // in this method.
        if (clientConfig.getAdConfig().getAdLoadType() != 3) {
            boolean showAds = clientConfig.getAdConfig().shouldShowAds();
            boolean allSettingsDisabled = currentSettings.isNoCallTypeEnabled();
            // Both conditions are needed: ads enabled in config and at least one call type enabled
            // in settings.
            if (showAds && !allSettingsDisabled) {
                FileLogger.debug(TAG, "Preloading ad");
                application.startAdLoading();
            } else {
                FileLogger.debug(TAG, "Don't start adload as " +
                        "showAds = " + showAds + ", allSettingsDisabled = " + allSettingsDisabled);
            }
        } else {
            FileLogger.debug(TAG, "Don't start adload as config is set to post-load");
        }
    }

    /**
     * Handles a call-start command. It stamps the start time, stops early when every call type is
     * disabled, and otherwise preloads an ad and arranges for the number to arrive, either through
     * the phone-ready callback or after a referrer check.
     */
    private void onCallStarted() {
        try {

            FileLogger.debug(TAG, "!Util.isCalldoradoAccepted(context) = " + PermissionsUtil.isCalldoradoAccepted(
                    this.context));
            FileLogger.debug(TAG,
                    "PermissionsUtil.isCalldoradoAccepted(context) = " + PermissionsUtil.isCalldoradoAccepted(
                            this.context));

            // The event name carries the upper-cased SDK tag; for example, tag "abc" gives
            // "CALL_STARTED_ABC".
            IntentUtil.sendFirebaseEventIfPossible(this.context,
                    "CALL_STARTED_" + clientConfig.getSdkConfig().getEventTag().toUpperCase(),
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

            // Stamps the call start time in the shared call state.
            phoneStateData.setTimeWhenCallWasInitiated2(System.currentTimeMillis());
            final boolean allCallTypesDisabled = currentSettings.isNoCallTypeEnabled();
            final boolean showDueToActivationScreen = clientConfig.getSdkConfig().shouldShowActivationScreen();

            // Stats go out when every call type is disabled, or when consent is missing and no
            // activation screen is due. Only the all-disabled case stops the service; missing
            // consent alone sends the stats and then carries on.
            if (allCallTypesDisabled || (!clientConfig.getSdkConfig().isActivatedWithConsent() && !showDueToActivationScreen)) {
                FileLogger.debug(TAG, "sending noactivation stats");
                if (allCallTypesDisabled) {
                    StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
                }
                StatsReceiver.broadcastStats(this.context, "noshow_noactivation", null);
                IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow_noactivation",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

                if (allCallTypesDisabled) {
                    StatsReceiver.broadcastInactiveUserPing(context);

                    // After this stop, the postSearchNotification call later in onStartCommand
                    // sees finished set and posts nothing.
                    finishService();
                    return;
                }
            }
            preloadAd();

            // A client id equal to "0" or an unfinished handshake sends the code through the
            // referrer check and then starts the init service. In that case the phone-ready
            // callback is not registered, so this path starts no number lookup.
            if ((application.getConfigs().getSdkConfig().getClid() != null
                    && "0".compareTo(application.getConfigs().getSdkConfig().getClid()) == 0) || !application.getConfigs().getSdkConfig().isHandshakeDone()) {
                FileLogger.debug(TAG,
                        " Clid = " + application.getConfigs().getSdkConfig().getClid() + ", handshake = " + application.getConfigs().getSdkConfig().isHandshakeDone());
                CampaignUtil.checkReferrer(this.context, new CampaignUtil.ReferralListener() {
                    @Override
                    public void onReferralResponse(String s) {
                        CalldoradoPermissionHandler.startInitService(WicForegroundService.this.context, TAG);
                    }
                });
            } else {
                // With the handshake done, the number arrives asynchronously through
                // onPhoneReadyCallback.
                phoneStateData.setPhoneReadyCallback(onPhoneReadyCallback);
            }

            FileLogger.debug(TAG, "onCallStarted: " + phoneStateData.toString());
            // The stats task runs on its own thread so the service's calling thread is not held
            // up.
            new Thread() {
                @Override
                public void run() {
                    BackgroundStatsTask.start(WicForegroundService.this.context,
                            "PhoneStateReceiver");
                }
            }.start();
        } catch (Exception e) {
            // Any failure in the start path is only printed, so onStartCommand goes on to post the
            // notification and arm the timeout.
            e.printStackTrace();
        }
    }

    /**
     * Skips the lookup once a call is marked active; searchForNumber sets that flag, so repeated
     * callbacks for the same call start no second search.
     */
    private void onNumberReceived(String number) {
        if (phoneStateData != null && !phoneStateData.isCallActive()) {
            searchForNumber(number);
        }
    }

    /**
     * Makes sure the channel exists, then builds the placeholder notification used to go
     * foreground.
     */
    private Notification createNotification() {
        createNotificationChannel(this.context);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, WIC_CHANNEL_ID)
                        .setContentTitle("Call started")
                        .setContentText("")
                        .setSmallIcon(R.drawable.cdo_ic_overlay_notification)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET);

        return notificationBuilder.build();
    }

    /**
     * Sends an end-of-call outcome event; for example, "BLOCKED" becomes "CALL_ENDED_BLOCKED".
     */
    private void logCallEnded(String result) {
        IntentUtil.sendFirebaseEventIfPossible(this.context, "CALL_ENDED_" + result,
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
    }

    /**
     * Handles a call-end command. It records length and success, filters emergency and blocked
     * numbers, sends call stats, then picks the search to evaluate: the current search while one
     * is active, the stored search, or a direct after-call start for a known contact.
     */
    private void onCallStateIdle() {
        try {

            FileLogger.debug(TAG, "Destroyed from CALL_STATE_IDLE");
            phoneStateData.setCallActive(false);
            // Removes the in-call window before any after-call decision is made.
            wicController.destroy(true, "CALLSTATE IDLE");
            long callHangupTimeInMs = System.currentTimeMillis();
            // Call length is hang-up time minus start time; for example, a start at 1,000,000 ms
            // and a hang-up at 1,045,000 ms give 45,000 ms.
            long callLengthInMs = callHangupTimeInMs
                    - phoneStateData.getTimeWhenCallWasInitiated();
            phoneStateData.setCurrentCallLength(callLengthInMs);

            // An incoming call counts as successful only if the phone was off-hook before going
            // idle; ringing straight to idle means it was refused or missed.
            if (phoneStateData.isIncomingCall()) {
                FileLogger.debug(TAG, "CALL_STATE_IDLE 1");
                if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    FileLogger.debug(TAG, "CALL_STATE_IDLE 2");
                    phoneStateData.setLastCallSuccessful(true);
                } else {
                    FileLogger.debug(TAG, "CALL_STATE_IDLE 3      previousState = " + previousState
                            + ",     callLengthInMs = " + callLengthInMs
                            + ",   phoneNumber=" + phoneStateData.getPhoneNumber());
                    phoneStateData.setLastCallSuccessful(false);
                }

            } else {
                FileLogger.debug(TAG, "CALL_STATE_IDLE 4");
                // For an outgoing call the success flag is written only after an off-hook state;
                // otherwise it keeps whatever value it already had.
                if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    FileLogger.debug(TAG, "CALL_STATE_IDLE 5");
                    phoneStateData.setCurrentCallLength(callLengthInMs);
                    // Success means the call outlasted the configured threshold; with a threshold
                    // of 10,000 ms, a 45,000 ms call is true and an 8,000 ms call is false.
                    phoneStateData.setLastCallSuccessful(
                            callLengthInMs > clientConfig.getCallConfig().getCompletedCallTimeConstantMs()
                    );
                }
            }

            String isLastCallSuccessfulReason;
            // Used only for the log lines below, where durations are printed in a clock-time
            // pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
            if (phoneStateData.isIncomingCall()) {
                String reason =
                        phoneStateData.isLastCallSuccessful() ? "call was picked up" : "call was refused";
                isLastCallSuccessfulReason =
                        "incoming completed call: " + phoneStateData.isLastCallSuccessful() + " because " + reason;
            } else {
                isLastCallSuccessfulReason =
                        "outgoing completed call: " + phoneStateData.isLastCallSuccessful() + " because " + dateFormat.format(
                                callLengthInMs) + " > " + dateFormat.format(
                                clientConfig.getCallConfig().getCompletedCallTimeConstantMs());
            }

            FileLogger.info(TAG,
                    "PhoneStateData.getTimeWhenCallWasInitiated(): " + dateFormat.format(
                            phoneStateData.getTimeWhenCallWasInitiated()) + "\n"
                            + "PhoneStateReceiver callHangupTimeInMs: " + dateFormat.format(
                            callHangupTimeInMs) + "\n"
                            + "clientConfig.getCompletedCallTimeConstantMs(): " + dateFormat.format(
                            clientConfig.getCallConfig().getCompletedCallTimeConstantMs()) + "\n"
                            + "CallLength without reading the log: " + dateFormat.format(callLengthInMs) + "\n" + isLastCallSuccessfulReason);

            // The config holds seconds; for example, 30 becomes 30,000 ms, so a 45,000 ms call
            // stores an event and a 20,000 ms call does not.
            long autoSaveTimer = clientConfig.getCallConfig().getAutoSaveTimer() * 1000L;
            if (callLengthInMs > autoSaveTimer) {
                saveCallEndedEvent(phoneStateData.getPhoneNumber());
            }

            // Keeps the current phone state as the previous state for the next event handled by
            // this instance.
            previousState = phoneStateData.getPhoneState();

            FileLogger.debug(TAG, " call ended");
            // Stores the hang-up time under its investigation key in the investigation
            // preferences.
            recordInvestigationTime(this.context, "INVESTIGATION_KEY_LATEST_CALL_END");
            phoneStateData.setTimeAtHangup(System.currentTimeMillis());
            StatsReceiver.broadCastIdleEnd(this.context);

            phoneStateData.setCallActive(false);

            // A second destroy, with its own reason string, after the state updates and stats
            // above.
            wicController.destroy(true, "CALLSTATE onCallEnded");

            String normalizedPhone = phoneStateData.getPhoneNumber();

            FileLogger.debug(TAG, "PhoneStateData.phoneNumber: : " + normalizedPhone);
            // The emergency check uses the country ISO from the application instance together with
            // the stored number.
            if (TelephonyUtil.isEmergenzyNumber(CalldoradoApplication.getInstance(this.context).getCountryIso(context), normalizedPhone)) {
                FileLogger.warn(TAG, "Emergency number detected...returning");
                // The block flag is set on the application configs before returning, and no
                // after-call screen is opened for an emergency number.
                application.getConfigs().getBlockConfig().setNumberBlocked(true);
                StatsReceiver.broadcastStats(this.context, "noshow", null);
                IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                StatsReceiver.broadcastStats(this.context, "noshow_emergency", null);
                IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow_emergency",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                logCallEnded("EMERGENCY");
                // Returning here skips finishService at the end of this method; the 20 s check
                // armed afterwards by onStartCommand stops the service once the phone is idle.
                return;
            } else if (clientConfig.getBlockConfig().isNumberBlocked()) {
                FileLogger.debug(TAG, "Number is blocked in phoneStateData...returning");
                clientConfig.getBlockConfig().setNumberBlocked(false);
                StatsReceiver.broadcastStats(this.context, "noshow", null);
                IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                StatsReceiver.broadcastStats(this.context, "noshow_blocked", null);
                IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow_blocked",
                        IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                logCallEnded("BLOCKED");
                return;
            }

            // Undoes a mute set during the call, and clears the flag so the next call starts
            // unmuted.
            if (phoneStateData.isMutePressed()) {
                phoneStateData.setMutePressed(false);
                CallLogManager.getInstance(this.context).muteCall2(false);
            }

            // Call stats are sent only for calls that passed the emergency and block filters.
            logCallStats();

            // While a search is still running, the current search is evaluated now instead of
            // waiting for the stored result.
            if (AbstractReceiver.searchActive) {
                FileLogger.debug(TAG, "Search active ");
                onSearchResultReady(Search.getCurrentSearch());
            } else {
                FileLogger.debug(TAG, "Search received");
                Search mSearch = clientConfig.getCallConfig().getSearch();
                if (mSearch == null) {

                    FileLogger.debug(TAG, "Search is null");
                    // With no stored search, a number already resolved to a contact goes straight
                    // to the after-call screen and skips the settings checks in
                    // onSearchResultReady.
                    if (ContactApi.getApi().getHasContactBeenSet()) {
                        startCallerIdActivity("onCallEndedContactsEnabled");
                    } else {
                        FileLogger.debug(TAG, "Search is not a contact");
                        onSearchResultReady(Search.getCurrentSearch());
                    }
                } else {
                    onSearchResultReady(mSearch);
                }

            }
            FileLogger.debug(TAG, "onCallEnded: " + phoneStateData.toString());
        } catch (Exception e) {
            // Any failure is reported as an ERROR outcome; execution then falls through to
            // finishService.
            logCallEnded("ERROR");
        }
        finishService();

    }

    /**
     * Exceptions from starting the foreground service are printed and dropped, so a refused start
     * does not propagate to the caller.
     */
    private void startForegroundServiceSafely(Intent intent) {
        try {
            ContextCompat.startForegroundService(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores search updates that arrive after the service has finished.
     */
    private void showSearchNotification(Search search, boolean sendBackClick) {
        if (!finished) {
            postSearchNotification(search, sendBackClick);
        }
    }

    /**
     * Stops the service, detaches the listener and removes the notification. It is public so
     * callers outside this class can end the service too.
     */
    public void finishService() {
        FileLogger.debug(TAG, "finishService: ");
        // The lock makes the flag change and teardown one step with respect to other threads
        // calling this method on the same instance.
        synchronized (this) {
            finished = true;
            // STOP_FOREGROUND_DETACH leaves the notification on screen when foreground state ends;
            // the cancel below then removes it by id.
            stopForeground(STOP_FOREGROUND_DETACH);
            stopSelf();
            // Removing the listener here stops later search results from reaching
            // showSearchNotification.
            Search.removeListener(searchCallback);
            NotificationManager manager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                manager.cancel(NOTIFICATION_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While the call is still ringing or off-hook, the same delay is re-armed, so the service polls
     * every 20 s until the phone goes idle.
     */
    private void onTimeout(long timeout) {
        if (finished) return;
        // Reads the live application state rather than previousState, so the check reflects the
        // phone state at the moment the timer fires.
        if (CalldoradoApplication.getInstance(this).getPhoneStateData().getPhoneState() == TelephonyManager.CALL_STATE_IDLE) {
            finishService();
            FileLogger.debug(TAG, "Shutting down service from timeout");
        } else {
            scheduleTimeout(timeout);
        }
    }

    /**
     * Arms a one-shot check after timeout ms that either finishes the service or re-arms itself;
     * nothing is armed once finished is set.
     */
    private void scheduleTimeout(long timeout) {
        if (finished) return;
        // The handler binds to the looper of the calling thread, and the check runs on that
        // thread.
        timeoutHandler = new Handler();
        timeoutRunnable = () -> {
            onTimeout(timeout);
        };
        timeoutHandler.postDelayed(timeoutRunnable, timeout);
        FileLogger.debug(TAG, "Service timeout set to " + timeout);
    }

    /**
     * Builds the search notification with the app name as title and the caller's name and number
     * as text. It also schedules a 3 s refresh while the name is still pending.
     */
    private Notification buildNotification(Search mSearch, boolean sendBackClick) {

        // The title is empty when the application reference was never set, which happens when
        // onCreate failed before assigning it.
        String appName = application == null ? "" : AppLegislationText.getInstance(context).appName;
        String name = Search.getName(mSearch);
        String number = Search.getNumber(mSearch);
        FileLogger.debug(TAG,
                "getNotification 1: name: " + name + ", number: " + number + ", " + (mSearch
                        == null));

        // A null name means no result yet; the pending-name text is shown, and a null number
        // becomes an empty string so the text does not read "null".
        if (name == null) {
            if (application != null) {
                name = AppLegislationText.getInstance(context).pendingNameText;
            }

            if (number == null) {
                number = "";
            }

        } else if (name.equals("")) {
            if (application != null) {
                name = AppLegislationText.getInstance(context).emptyNameText.replace(".",
                        "");

            }
        }

        // Remembered so the delayed check below can tell whether the pending placeholder is still
        // on screen.
        displayName = name;
        // If the pending text is still shown after 3 s, the notification is rebuilt from the
        // current search. That rebuild calls this method again, so the check repeats every 3 s
        // until a name replaces the pending text or the service finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (application != null) {
                    String shownName = WicForegroundService.this.displayName;
                    if (shownName != null) {
                        if (shownName.equals(
                                AppLegislationText.getInstance(WicForegroundService.this.context).pendingNameText)) {
                            if (!WicForegroundService.this.finished) {
                                FileLogger.debug(TAG, "run: updating notification");
                                WicForegroundService.this.postSearchNotification(Search.getCurrentSearch(), false);
                            }
                        }
                    }
                }
            }
        }, 3000);

        // Content text joins name and number with a space; for example, name "Ann" and number
        // "5551234" give "Ann 5551234".
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this.context, WIC_CHANNEL_ID)
                        .setContentTitle(appName)
                        .setContentText(name + " " + number)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET);

        // The icon reflects sendBackClick, a different system sync icon for each value.
        if (sendBackClick) {
            notificationBuilder.setSmallIcon(android.R.drawable.ic_popup_sync);
        } else {
            notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_sync_noanim);
        }

        return notificationBuilder.build();
    }

    /**
     * Posts the start to the main thread so callers on any thread can use it.
     */
    public void startForegroundIntent(Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> this.startForegroundServiceSafely(intent));
    }

    /**
     * Normalizes the number, hands invalid numbers to the call-log fallback, ignores emergency
     * numbers, and otherwise starts a server search or stores a contact-based search.
     */
    private void searchForNumber(String rawPhoneNumber) {
        if (phoneStateData == null) return;

        String phoneNumber = TelephonyUtil.normalizePhone(rawPhoneNumber);

        // An invalid normalized number goes to the call-log fallback, which runs only while no
        // number is stored and READ_CALL_LOG is granted.
        if (!TelephonyUtil.isValidPhoneNumber(phoneNumber)) {
            requestCallLogNumber();
            return;
        }

        // Emergency numbers start no search and leave the call flag inactive.
        if (TelephonyUtil.isEmergenzyNumber(CalldoradoApplication.getInstance(this.context).getCountryIso(context), phoneNumber)) {
            FileLogger.debug(TAG, "Emergenzy number. Number is = " + phoneNumber);
            return;
        }

        // Marking the call active here makes onNumberReceived ignore later deliveries for this
        // call.
        phoneStateData.setCallActive(true);

        FileLogger.debug(TAG, " Phonenumber is valid " + phoneNumber);

        // The contact lookup decides the path: a server search for unknown numbers, or a search
        // built from the local contact.
        boolean isContact = ContactApi.getApi().getContact(this.context, phoneNumber) != null;

        if (!isContact) {
            FileLogger.debug(TAG, "Started call generate search");
            // A server search starts only when no search is stored yet, with outgoing status taken
            // from the call direction.
            if (clientConfig.getCallConfig().getSearch() == null) {
                SearchReceiverWorker.startSearch(this.context, phoneNumber,
                        !phoneStateData.isIncomingCall());
            }
        }
        if (isContact) {
            // Built from the normalized number plus the raw number as delivered.
            Search contactSearch = Search.createFromContact(this.context, phoneNumber, rawPhoneNumber, false);
            // The raw number is copied to the first phone of the first item only when that item is
            // a contact, so the original formatting is kept.
            if (Search.hasItems(contactSearch) && contactSearch.getItems().get(0).isContact()) {
                contactSearch.getItems().get(0).getPhones().get(0).setRawNumber(rawPhoneNumber);
            }

            if (contactSearch != null) {
                FileLogger.info(TAG, "onCallStarted search = " + contactSearch.toString());
            }

            // An existing stored search is never overwritten; the contact search is stored only
            // into an empty slot.
            if (clientConfig.getCallConfig().getSearch() == null) {
                clientConfig.getCallConfig().setSearch(contactSearch, "WicForegroundService 4");
            }
        }

    }

    /**
     * Without POST_NOTIFICATIONS nothing is posted, but the 20 s check is armed all the same, so
     * the service still stops once the phone is idle. Each call arms another 20 s check.
     */
    private void postSearchNotification(Search search, boolean sendBackClick) {
        if (!finished) {
            Notification notification = buildNotification(search, sendBackClick);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.context);
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
            scheduleTimeout(20_000);
        }
    }

    /**
     * Registers the low-importance channel used by every notification here. It is static so other
     * components can create the channel with any context, and calling it again with the same id
     * creates no second channel.
     */
    public static void createNotificationChannel(Context context) {
        CharSequence name = context.getString(R.string.cdo_channel_name);
        String description = context.getString(R.string.cdo_channel_description);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel =
                new NotificationChannel(WIC_CHANNEL_ID, name, importance);
        channel.setDescription(description);

        // Badge disabled so the call notification does not add a launcher badge.
        channel.setShowBadge(false);

        NotificationManager notificationManager =
                context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Reads the first-call-after-update flag from the SDK config; onCreate uses it to send a
     * one-time stat.
     */
    private boolean isFirstCallPending(Configs clientConfig) {
        return clientConfig.getSdkConfig().isFirstCallAfterUpdate();
    }

    /**
     * Opens the after-call screen for an unknown caller when settings and the no-show list allow
     * it. With a search present and the phone idle, any status code other than 101 opens it;
     * otherwise it opens only when the stored number is invalid.
     */
    private void maybeStartUnknown(String calleridFrom, Search search) {
        FileLogger.debug(TAG, "startUnknown from: " + calleridFrom);
        if (shouldShowUnknown3()) {
            String mPhoneNumber = phoneStateData.getPhoneNumber();

            if (search != null) {

                if (phoneStateData.getPhoneState() == TelephonyManager.CALL_STATE_IDLE) {
                    if (search.getStatusCode() != 101) {
                        startCallerIdActivity("startUnknown");
                        return;
                    }
                }
            }
            // Reached when there is no search, the phone is not idle, or the status code is 101; a
            // valid number then opens nothing.
            if (!TelephonyUtil.isValidPhoneNumber(mPhoneNumber)) {
                startCallerIdActivity("startUnknown");
            }
            return;
        }
        FileLogger.warn(TAG, "Not starting unknown activity...");
    }

    /**
     * Opens CallerIdActivity after the call. It stops early while an SMS wait is set or the SDK is
     * not initialized, and starts the activity only once the phone is idle; every outcome is
     * reported through logCallEnded.
     */
    private void startCallerIdActivity(String calleridFrom) {
        try {

            FileLogger.debug(TAG,
                    "************clientConfig.getWaitForSms() = " + clientConfig.getAftercallConfig().getWaitForSms());

            if (clientConfig != null) {
                // A wait-for-SMS value of -1 holds the after-call screen back, and the in-call
                // controller is told the screen was blocked.
                if (clientConfig.getAftercallConfig().getWaitForSms() == -1) {
                    FileLogger.debug(TAG, "halting aftercall for user to send sms");
                    if (wicController != null) {
                        wicController.setAcWasBlocked();
                    }
                    logCallEnded("WAITFORSMS");
                    return;
                } else if (!clientConfig.getSdkConfig().isSdkInitialized()) {
                    FileLogger.error(TAG, "Calldorado not initialized yet ...");
                    logCallEnded("SDKNOTINITIALIZED");
                    return;
                }

            }

            FileLogger.debug(TAG, "generateIntentToActivity from = " + calleridFrom);

            // The controller is marked as having shown the after-call screen before the start is
            // attempted.
            if (wicController != null) {
                wicController.setAcShown(true);
            }

            Intent toActivity = new Intent(this.context, CallerIdActivity.class);
            toActivity.putExtra("from", "generateIntentToActivity");

            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP reuses
            // an existing instance, and EXCLUDE_FROM_RECENTS keeps the screen out of recents.
            toActivity.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_FROM_BACKGROUND
            );

            // The state is read from the application instance at this moment, so a new call that
            // began meanwhile blocks the start.
            if (CalldoradoApplication.getInstance(this.context.getApplicationContext()).getPhoneStateData().getPhoneState() == TelephonyManager.CALL_STATE_IDLE) {
                try {
                    FileLogger.debug(TAG, "Starting calleridactivity " + toActivity);
                    context.startActivity(toActivity);
                    logCallEnded("ACTIVITYSTARTED");
                    InvestigationUtils.saveCurrentTime(this.context,
                            "INVESTIGATION_KEY_AFTERCALL_STARTED");
                } catch (ActivityNotFoundException e) {
                    logCallEnded("ERROR_ACTIVITYNOTFOUND");
                    FileLogger.debug(TAG, "generateIntentToActivity: 1");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    logCallEnded("ERROR_ACTIVITYILLEGALARGUMENTS");
                    FileLogger.debug(TAG, "generateIntentToActivity: 2");
                    e.printStackTrace();
                } catch (Exception e) {
                    logCallEnded("ERROR_ACTIVITYSTART");
                    FileLogger.debug(TAG, "generateIntentToActivity: 3");
                    e.printStackTrace();
                }
            } else {
                // When the phone is not idle, the skip is reported both as an outcome event and as
                // a don't-start stat.
                logCallEnded("ERROR_PHONESTATENOTIDLE");
                StatsReceiver.broadCastDontStartActivity(this.context);
                FileLogger.debug(TAG, "Skipping start of activity");
            }

        } catch (Exception e) {
            logCallEnded("ERROR_ACTIVITYINTENT");
        }

    }

    /**
     * Sends the after-update stat and clears the flag, so it is sent once per update.
     */
    private void onAfterUpdateFirstCall(Configs clientConfig) {
        StatsReceiver.broadcastStats(this.context, "after_update_first_call", null);
        clientConfig.getSdkConfig().setFirstCallAfterUpdate(false);
    }

    /**
     * Decides after the call whether to open the after-call screen. Unknown or invalid numbers are
     * handled first through the unknown-caller settings; known numbers then go through the
     * completed, missed and no-answer settings, and every path that opens nothing sends noshow
     * stats and an outcome event.
     */
    private void onSearchResultReady(Search mSearch) {

        try {

            final String phoneNumber = phoneStateData.getPhoneNumber();
            final boolean unknownCallerFromServer = mSearch.isUnknownCaller();
            FileLogger.debug(TAG,
                    "unknownCallerFromServer=" + unknownCallerFromServer);
            FileLogger.debug(TAG, "searchResultReady: " + currentSettings
                    .toString());

            final String contactName = mSearch.getContactName(this.context);

            // Reads this number's call details from the call log before the decision, passing the
            // search's contact name.
            CallLogManager.getInstance(context)
                    .readCallDetailsFromLog(phoneNumber, contactName);

            // The unknown branch is taken when the server says unknown and the result is not from
            // contacts, or whenever the number is invalid; for example, an invalid number counts
            // as unknown even when a contact name exists.
            if (unknownCallerFromServer && !mSearch.isFromContacts()
                    || !TelephonyUtil.isValidPhoneNumber(phoneNumber)) {
                FileLogger.debug(TAG, "Phonenumber is unknown");
                // With unknown-caller screens enabled, the decision goes straight to
                // maybeStartUnknown and the checks below are skipped.
                if (currentSettings.isUnknownCalls()) {

                    FileLogger.debug(TAG,
                            "Unknown is registered      isSettingNoAnswer = "
                                    + currentSettings.isDismissedCalls()
                                    + ",     isCurrentCallCompleted = "
                                    + phoneStateData.isLastCallSuccessful());
                    maybeStartUnknown("NoResAct onInCompleteCallEnded", mSearch);
                    return;
                }

                // For a successful unknown call both inner branches send the same noshow stats;
                // only the outcome name differs, UNKNOWN_DISABLED or COMPLETED_DISABLED.
                if (phoneStateData.isLastCallSuccessful()) {
                    if (currentSettings.isCompletedCalls()) {
                        FileLogger.debug(TAG,
                                "Setting Unknown = " + currentSettings.isUnknownCalls());

                        FileLogger.debug(TAG,
                                "Not showing aftercall due to setting deactivated for unknown caller");
                        StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context,
                                "noshow_settings", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                                "");
                        StatsReceiver.broadcastStats(this.context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        logCallEnded("UNKNOWN_DISABLED");

                    } else {
                        FileLogger.debug(TAG, "Not starting...settings completed off 1");
                        StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context,
                                "noshow_settings", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                                "");
                        StatsReceiver.broadcastStats(this.context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        logCallEnded("COMPLETED_DISABLED");
                    }
                } else {
                    // Missed means an incoming call with the missed setting on; declined means an
                    // outgoing call with the dismissed setting on.
                    boolean isMissedAndMissedcallEnabled = phoneStateData.isIncomingCall()
                            && currentSettings.isMissedCalls();
                    boolean isDeclinedAndDeclinedEnabled =
                            !phoneStateData.isIncomingCall() && currentSettings.isDismissedCalls();

                    if (isMissedAndMissedcallEnabled || isDeclinedAndDeclinedEnabled) {
                        maybeStartUnknown("Starting unknown for incompleted missed or no answer", mSearch);

                    } else {
                        FileLogger.debug(TAG, "Not starting...settings off 2");
                        StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context,
                                "noshow_settings", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                                "");
                        StatsReceiver.broadcastStats(this.context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        if (phoneStateData.isIncomingCall()) {
                            logCallEnded("MISSEDCALL_DISABLED");
                        } else {
                            logCallEnded("NOANSWER_DISABLED");
                        }
                    }
                }
                return;
            }


            // A completed call with a known number opens the screen only when the completed-calls
            // setting is on.
            if (phoneStateData.isLastCallSuccessful()) {
                FileLogger.debug(TAG, "searchResultReady()  completed1");
                if (!currentSettings.isCompletedCalls()) {
                    FileLogger.debug(TAG, "Not showing AC. " +
                            "Completed call and completed call turned off in settings");
                    StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
                    IntentUtil.sendFirebaseEventIfPossible(this.context,
                            "noshow_settings", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                            "");
                    StatsReceiver.broadcastStats(this.context, "noshow", null);
                    IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                    logCallEnded("COMPLETED_DISABLED");
                    return;
                }
                FileLogger.debug(TAG, "searchResultReady()");
                startCallerIdActivity("isCurrentCallCompleted");
                return;
            }

            // An incomplete call with a known number opens the screen under the same missed and
            // dismissed rules as the unknown branch, but calls startCallerIdActivity directly.
            if (phoneStateData.isIncomingCall() && currentSettings.isMissedCalls()
                    || !phoneStateData.isIncomingCall() && currentSettings.isDismissedCalls()) {
                FileLogger.debug(TAG,
                        "Start aftercall from in-complete call with no contact\nHere are the params: " +
                                "Incoming=" + phoneStateData.isIncomingCall()
                                + ", currentSetting.isMissedCallInContacts=" + currentSettings.isMissedCalls()
                                + ", currentSetting.isNoAnswerInContacts=" + currentSettings.isDismissedCalls());
                startCallerIdActivity("inCompletedCallServerResultReceived");
                return;
            }

            // Reached when no setting covers this call type; the outcome name follows call
            // direction.
            FileLogger.warn(TAG, "Not starting activity.\nHere are the params: " +
                    "Incoming=" + phoneStateData.isIncomingCall()
                    + ", currentSetting.isMissedCallInContacts=" + currentSettings.isMissedCalls()
                    + ", currentSetting.isNoAnswerInContacts=" + currentSettings.isDismissedCalls());
            StatsReceiver.broadCastDontStartActivity(context);
            StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
            IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow_settings",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
            StatsReceiver.broadcastStats(this.context, "noshow", null);
            IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
            if (phoneStateData.isIncomingCall()) {
                logCallEnded("MISSEDCALL_DISABLED");
            } else {
                logCallEnded("NOANSWER_DISABLED");
            }


        } catch (Exception e) {
            // Any failure, for example a null search, is reported as SEARCHERROR and no screen
            // opens.
            logCallEnded("SEARCHERROR");
        }

    }

    /**
     * Stores a phone-call event with an unknown result, stamped with the current time in UTC, in
     * the event database.
     */
    private void saveCallEndedEvent(String phoneNumber) {
        DateFormat dateformat = EventModel.DATE_FORMAT;
        // The shared date format is set to UTC before formatting, so the stored time does not
        // depend on the device time zone.
        dateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = dateformat.format(Calendar.getInstance().getTime());

        EventModel.Result result = EventModel.Result.UNKNOWN;

        EventModel event = new EventModel(result, false, false,
                false, EventModel.Type.PHONECALL, time,
                "unknown",
                phoneNumber);

        EventDatabase.getInstance(this.context).insertEvent(event);
    }

    /**
     * Each bind hands out the same binder, pointing it at this instance first.
     */
    @Override
    public IBinder onBind(Intent intent) {
        localBinder.setService(this);
        return localBinder;
    }

    /**
     * Loads shared settings, config and call state once per service instance. It ages out stale
     * call states, and takes the in-call controller only when the SDK is initialized.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FileLogger.debug(TAG, "onCreate: ");
        // Later code uses the application context instead of the service, so long-lived singletons
        // are not tied to this instance.
        this.context = this.getApplicationContext();

        try {

            FileLogger.debug(TAG, "onReceive: ");
            currentSettings = SettingsHandler.getInstance(context);
            application = CalldoradoApplication.getInstance(context);

            clientConfig = application.getConfigs();
            phoneStateData = application.getPhoneStateData();
            previousState = phoneStateData.getPhoneState();
            callInitiatedTime = phoneStateData.getPhoneStateTime();

            // The after-update stat is sent from whichever service instance first sees the flag
            // set.
            if (isFirstCallPending(clientConfig)) {
                onAfterUpdateFirstCall(clientConfig);
            }
            // A stored call state older than 2 hours counts as idle. For example, 7,300,000 ms
            // since the state time exceeds 7,200,000, so previousState becomes CALL_STATE_IDLE.
            if (callInitiatedTime > 0 && previousState > 0) {
                // treat a call state older than 2 hours as idle
                final long DEFAULT_DECLINED_CALL_SET_TO_IDLE_TIMEOUT = 2 * 60 * 60 * 1000;
                if (System.currentTimeMillis() - (callInitiatedTime) > DEFAULT_DECLINED_CALL_SET_TO_IDLE_TIMEOUT) {
                    previousState = TelephonyManager.CALL_STATE_IDLE;
                }
            }

            // The in-call controller is taken only for an initialized SDK; otherwise the field
            // stays null, and the null checks in startCallerIdActivity cover that case.
            if (clientConfig.getSdkConfig().isSdkInitialized()) {
                wicController = application.getWicController();
                FileLogger.debug(TAG, "RECEIVE: ");
                FileLogger.debug(TAG, "SdkInitialized: " + clientConfig.getSdkConfig().isSdkInitialized());
            } else {
                FileLogger.debug(TAG, "isSdkIsInitialized");
                if (phoneStateData.getPhoneState() > 0) {
                    IntentUtil.sendFirebaseEventIfPossible(context,
                            "CALL_STARTED_SDKNOTINITIALIZED",
                            IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                }
                // This return only skips the controller setup; onStartCommand still runs for this
                // instance.
                return;

            }
        } catch (Exception e) {
            // A setup failure is reported as a receiver error event, and any fields not yet
            // assigned stay null.
            IntentUtil.sendFirebaseEventIfPossible(context, "CALL_EVENT_RECEIVER_ERROR",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
        }
    }

    /**
     * Goes foreground at once, as Android requires of a service started with
     * startForegroundService. It then registers for search updates, passes the start or end event
     * on, and posts the search notification, which also arms the 20 s check.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileLogger.debug(TAG, "onStartCommand: ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later the phone-call foreground type is declared with the
                // placeholder notification.
                startForeground(NOTIFICATION_ID, createNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
            } else {
                startForeground(NOTIFICATION_ID, createNotification());
            }
            // Cleared on every start so a service instance reused after finishService can post and
            // time out again.
            finished = false;
            // The listener stays registered until finishService removes it.
            Search.addListener(searchCallback, true);
            // The state before this event, read as the Legacy service does on every broadcast. A
            // call end finds the stored state idle already, so the last call state seen is kept.
            if (phoneStateData.getPhoneState() != TelephonyManager.CALL_STATE_IDLE) {
                previousState = phoneStateData.getPhoneState();
            }
            // The extra carries either the call-start or the call-end event value; any other value
            // only refreshes the notification below.
            if (intent != null && intent.getExtras() != null) {
                String foregroundExtra =
                        intent.getExtras().getString(FOREGROUND_STATE_EXTRA);
                if (foregroundExtra != null) {
                    if (foregroundExtra.equals(
                            ServiceHelper.CallStartEvent.ON_CALL_START.getValue())) {
                        onCallStarted();
                    } else if (foregroundExtra.equals(ServiceHelper.CallStartEvent.ON_CALL_END.getValue())) {

                        onCallStateIdle();

                    }
                }
            }
            // Runs after the event handler, so the stored search at this point is shown; if the
            // handler already finished the service, nothing is posted.
            postSearchNotification(CalldoradoApplication.getInstance(this.context).getConfigs().getCallConfig().getSearch(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the default Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Falls back to the call log when no usable number is stored and READ_CALL_LOG is granted,
     * then runs the lookup on the number from the call-log entry.
     */
    private void requestCallLogNumber() {
        if ((phoneStateData.getPhoneNumber() == null
                || TextUtils.isEmpty(phoneStateData.getPhoneNumber()))
                && PermissionUtils.isPermissionGranted(this.context,
                Manifest.permission.READ_CALL_LOG)) {
            CallLogManager.getInstance(this.context).registerCallLogListener(new CallbackHandler(new InteractionListener() {

                @Override
                public void onThreadWorkFinished(Object data) {
                    FileLogger.debug(TAG, "onThreadWorkFinished()");
                    if (data instanceof CallLogEntry) {
                        CallLogEntry entry = (CallLogEntry) data;
                        String number = entry.getNumber();
                        FileLogger.debug(TAG, "number = " + number);
                        if (!TextUtils.isEmpty(number)) {

                            // Hidden-number markers are trimmed before normalizing, so only a real
                            // dialable number is searched.
                            String mPhoneNumber = TelephonyUtil.normalizePhone(
                                    TelephonyUtil.trimHiddenNumber(number)
                            );

                            FileLogger.debug(TAG, "number normalized and trimmed = " + mPhoneNumber);

                            // The entry is used only while the stored number is still empty; a
                            // number filled in by another path meanwhile wins.
                            if (!TextUtils.isEmpty(mPhoneNumber)
                                    && TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                                String numberStripped =
                                        mPhoneNumber.replace("+", "");

                                // The plus sign is stripped and the rest must be all digits and
                                // positive; for example, "+4512345678" becomes 4512345678 and is
                                // searched, while "0000" has signum 0 and is logged as hidden.
                                if (TextUtils.isDigitsOnly(numberStripped)
                                        && Math.signum(Long.valueOf(numberStripped)) == 1) {
                                    FileLogger.debug(TAG,
                                            "onThreadWorkFinished: Math.signum(Long.valueOf(number) = " + Math.signum(
                                                    Long.valueOf(numberStripped)));
                                    FileLogger.debug(TAG, "Doing post-search with " + mPhoneNumber);

                                    // The number is stored only while no call is marked active, so
                                    // a number set by searchForNumber is not replaced.
                                    if (!phoneStateData.isCallActive()) {
                                        phoneStateData.setPhoneNumber2(mPhoneNumber);
                                    }

                                    // A contact match stores a contact search and notifies
                                    // listeners at once, which redraws the notification; other
                                    // numbers start a server search.
                                    if (ContactApi.getApi().getContact(
                                            WicForegroundService.this.context,
                                            mPhoneNumber) != null) {
                                        Search mSearch = Search.createFromContact(
                                                WicForegroundService.this.context, mPhoneNumber,
                                                mPhoneNumber, false);
                                        clientConfig.getCallConfig()
                                                .setSearch(mSearch, "WicForegroundService 3");
                                        Search.notifyListeners(context);
                                    } else {
                                        SearchReceiverWorker.startSearch(WicForegroundService.this.context,
                                                mPhoneNumber,
                                                !phoneStateData.isIncomingCall());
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
     * Returns true only when unknown-caller screens are enabled and the stored number is not in
     * the no-show list. Each false result sends noshow and noshow_settings stats.
     */
    private boolean shouldShowUnknown3() {
        FileLogger.debug(TAG, "shouldShowUnknown()");
        if (currentSettings.isUnknownCalls()) {
            NoShowList noShowList = clientConfig.getBlockConfig().loadNoShowList();
            if (noShowList != null) {
                ArrayList<String> numberList = noShowList.getNoShowList();
                for (String number : numberList) {
                    // The match ignores case and compares the stored number exactly, so a
                    // differently formatted number does not match.
                    if (number.equalsIgnoreCase(phoneStateData.getPhoneNumber())) {
                        FileLogger.warn(TAG,
                                "Not starting activity since the number is in the no-show list...returning");
                        StatsReceiver.broadcastStats(this.context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossible(this.context,
                                "noshow_settings",
                                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
                        return false;
                    }
                }
            }

            return true;
        } else {
            StatsReceiver.broadcastStats(this.context, "noshow", null);
            IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
            StatsReceiver.broadcastStats(this.context, "noshow_settings", null);
            IntentUtil.sendFirebaseEventIfPossible(this.context, "noshow_settings",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
            return false;
        }
    }

    /**
     * Stores the current time in milliseconds under the key in the investigation preferences;
     * apply writes in the background without blocking.
     */
    public static void recordInvestigationTime(Context context, String key) {
        SharedPreferences prefs =
                context.getSharedPreferences("investigation_prefs", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, System.currentTimeMillis());
        edit.apply();
    }

    /**
     * Sends three stats per call: the total, the direction, and answered or unanswered within that
     * direction. For example, an answered incoming call sends phone_calls, phone_calls_incoming
     * and phone_calls_incoming_answered.
     */
    private void logCallStats() {

        StatsReceiver.broadcastStats(this.context, "phone_calls", null);

        IntentUtil.sendFirebaseEventIfPossible(this.context, "phone_calls",
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");

        boolean isIncomingCall = phoneStateData.isIncomingCall();
        boolean isAnswered = phoneStateData.isLastCallSuccessful();


        if (isIncomingCall) {
            StatsReceiver.broadcastStats(this.context, "phone_calls_incoming", null);
            if (isAnswered) {
                StatsReceiver.broadcastStats(this.context, "phone_calls_incoming_answered", null);
            } else {
                StatsReceiver.broadcastStats(this.context, "phone_calls_incoming_unanswered", null);
            }
        } else {
            StatsReceiver.broadcastStats(this.context, "phone_calls_outgoing", null);
            if (isAnswered) {
                StatsReceiver.broadcastStats(this.context, "phone_calls_outgoing_answered", null);
            } else {
                StatsReceiver.broadcastStats(this.context, "phone_calls_outgoing_unanswered", null);
            }
        }
    }
}
