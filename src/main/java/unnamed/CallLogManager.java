/*
 * Reads the device call log to report the newest call and per-number statistics, and lowers or
 * restores the ring volume. readCallDurationFromLog returns the newest row, either when called
 * directly or from the one-shot ContentObserver that registerCallLogListener installs, which
 * passes that row to a callback once and then unregisters itself. readCallDetailsFromLog runs on a
 * new thread: it queries every row matching four spellings of a number, lets addCallStats sort
 * them into today, this week and this month on a CallLogEntry, then picks one of three text forms
 * and passes the result to PdM. muteCall2 and setVolume2 act on the ring stream. One shared
 * instance comes from getInstance, and none of the call log methods query anything without
 * READ_CALL_LOG permission.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.util.TelephonyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Utils to fetch call log duration for a number
 */
public class CallLogManager {
    public static final String TAG = "rhJ";
    /**
     * Used for every content resolver and system service lookup; only the context given to the
     * first getInstance call is kept.
     */
    public final Context context;
    /**
     * Holds the observer from the latest registerCallLogListener call; unregisterCallLogListener
     * resets it to null, but the observer's own unregistration inside onChange leaves this field
     * set.
     */
    public ContentObserver callLogObserver;
    /**
     * Used only for the debug timestamp in readCallDurationFromLog; the fixed US locale keeps the
     * time format the same whatever the device locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static CallLogManager instance;

    public CallLogManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances; later context
     * arguments are ignored.
     */
    public static CallLogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CallLogManager.class) {
                if (instance == null) {
                    instance = new CallLogManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the most recent entry of the call log
     *
     * @return the latest call log entry, or null if none could be read
     */
    public final CallLogEntry readCallDurationFromLog() {
        // Without permission the method returns null without querying, the same result as an empty
        // log.
        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_CALL_LOG)) {
            FileLogger.debug(TAG, "readCallDurationFromLog at: " + timeFormat.format(new Date()));

            CallLogEntry callLogEntry = null;
            Cursor c = null;
            try {
                // Sorting by DATE descending puts the newest call in the first row, so a single
                // moveToFirst is enough to read it.
                c = context.getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                        new String[]{CallLog.Calls.DURATION,
                                CallLog.Calls.DATE,
                                CallLog.Calls.NUMBER,
                                CallLog.Calls.TYPE}, null, null,
                        CallLog.Calls.DATE + " DESC");
                // A null cursor from the resolver yields a null result.
                if (c == null) {
                    return callLogEntry;
                }

                // All four columns were requested in the projection, so each index points at a
                // real column.
                int numberColumn = c.getColumnIndex(CallLog.Calls.NUMBER);
                int durationColumn = c.getColumnIndex(CallLog.Calls.DURATION);
                int typeColumn = c.getColumnIndex(CallLog.Calls.TYPE);
                int dateColumn = c.getColumnIndex(CallLog.Calls.DATE);
                // An empty log makes moveToFirst return false and the result stays null.
                if (c.moveToFirst()) {
                    String callerNumber = c.getString(numberColumn);
                    int callDuration = c.getInt(durationColumn);
                    int callType = c.getInt(typeColumn);
                    long timeMillis = c.getLong(dateColumn);
                    // Rows whose number is exactly "-1" or "-2" give a null result;
                    // TextUtils.equals accepts a null number, which passes this check.
                    if (!TextUtils.equals("-2", callerNumber) && !TextUtils.equals("-1", callerNumber)) {
                        callLogEntry = new CallLogEntry(callerNumber, callDuration, callType, timeMillis);
                        FileLogger.debug(TAG, "readCallLog: " + callLogEntry.toString());
                    }
                }
            } catch (SQLiteDatabaseCorruptException e) {
                // A corrupt call log database is logged and swallowed, so the caller receives
                // null.
                e.printStackTrace();
            } finally {
                // The finally block closes the cursor on every path after the query, including the
                // exception path.
                if (c != null) {
                    c.close();
                }
            }
            return callLogEntry;
        }
        return null;
    }

    /**
     * Nothing is registered without permission, and then the callback never fires; with it,
     * onChange runs on the thread of the callback handler passed to the observer.
     */
    public void registerCallLogListener(final CallbackHandler callback) {
        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_CALL_LOG)) {
            callLogObserver = new ContentObserver(callback) {
                @Override
                public boolean deliverSelfNotifications() {
                    return super.deliverSelfNotifications();
                }

                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                }

                /**
                 * Reads the latest call log entry, hands it to the callback and stops observing
                 *
                 * @param selfChange
                 * @param uri        uri of the call log content
                 */
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    FileLogger.debug(TAG, "onChange: selfChange=" + selfChange + ", uri=" + uri.toString());
                    // The newest entry is read at notification time, so the callback can receive
                    // null for any of the cases readCallDurationFromLog returns null for.
                    CallLogEntry callLogEntry = readCallDurationFromLog();

                    // The callback is invoked even when the entry is null, so its receiver must
                    // handle null.
                    callback.getCallback().onThreadWorkFinished(callLogEntry);

                    //unregister it until needed again
                    context.getApplicationContext().getContentResolver().unregisterContentObserver(this);
                    // This forwards to the one-argument overload above, which only calls the base
                    // ContentObserver method.
                    super.onChange(selfChange, uri);
                }
            };
            // Passing true also reports changes to URIs below CONTENT_URI, such as single call log
            // rows.
            context.getApplicationContext().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);

        }
    }

    /**
     * Uses the context argument rather than the field; when no observer is stored the call does
     * nothing, so a second call in a row has no effect.
     */
    public void unregisterCallLogListener(Context context) {
        if (callLogObserver != null) {
            FileLogger.debug(TAG, "unregisterCallLogListener: ");
            context.getApplicationContext().getContentResolver().unregisterContentObserver(callLogObserver);
            callLogObserver = null;
        }
    }

    /**
     * Format duration in seconds to minutes and seconds in the following format mm:ss
     */
    public final String getDurationString2(long durationInSeconds) {

        // Zero and negative durations both return "00:00".
        if (durationInSeconds <= 0) {
            return "00:00";
        }

        String timeString = "";
        // For example 754 seconds gives 12 minutes and 34 seconds, formatted "12:34"; 3725 seconds
        // gives "62:05", since minutes are never carried into hours.
        int duration = (int) durationInSeconds;
        int minutes = (duration / 60);
        int secs = (duration % 60);

        FileLogger.debug(TAG, "minutes = " + minutes + ",     secs = " + secs);

        // Minutes are padded to two digits: 0 gives "00:", 5 gives "05:", and 10 or more is
        // written as is.
        if (minutes < 1) {
            timeString = "00:";
        } else if (minutes >= 1 && minutes < 10) {
            timeString += ("0" + minutes + ":");
        } else if (minutes >= 10) {
            timeString += (minutes + ":");
        }

        // Seconds are padded the same way, so 7 becomes "07" and 0 becomes "00".
        if (secs == 0) {
            timeString = timeString + "00";
        } else if (1 <= secs && secs < 10) {
            timeString = timeString + ("0" + String.valueOf(secs));
        } else {
            timeString = timeString + String.valueOf(secs);
        }

        FileLogger.debug(TAG, "getDurationString()    timeString = " + timeString);

        return timeString;
    }

    /**
     * Using the phonenumber and callername, reads the call statistics from the call log
     * on a background thread and caches a call info text for them
     */
    public void readCallDetailsFromLog(String receivedNumber, String receivedCallerName) {
        // Only the permission check runs on the calling thread; the query and text building run on
        // a new thread, so the caller gets no result and returns at once.
        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_CALL_LOG)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A null number ends the thread before PdM is called at all.
                        if (receivedNumber == null) {
                            FileLogger.warn(TAG, "Phonenumber is null, can't readCallDetailsFromLog");
                            return;
                        }

                        // PdM is given an empty string before any query, so an exception thrown
                        // after this point leaves the empty string as the last value passed.
                        CalldoradoApplication.Cai(context).KpA().bgT().PdM("");

                        String callerName;
                        // A null or empty name falls back to the number, so the "xxx" replacements
                        // below always insert text.
                        if (TextUtils.isEmpty(receivedCallerName)) {
                            callerName = receivedNumber;
                        } else {
                            callerName = receivedCallerName;
                        }

                        FileLogger.debug(TAG, "readCallDetails thread callerName = " + callerName);

                        // The number is split twice, index 0 taken as the local part and index 1
                        // as the country code; with parts "3456789" and "12" the query values are
                        // "3456789", "123456789", "+123456789" and "00123456789".
                        String phoneNumber = TelephonyUtil.splitPhoneNumber(context, receivedNumber)[0].trim();
                        String countryCode = TelephonyUtil.splitPhoneNumber(context, receivedNumber)[1].trim();
                        String phoneWithCountryCode = countryCode + phoneNumber;
                        String phoneWithPlusPrefix = "+" + phoneWithCountryCode;
                        String phoneWith00Prefix = "00" + phoneWithCountryCode;

                        // The four entries fill the four placeholders of the selection; the array
                        // length must match the placeholder count.
                        String phoneNumbersToQueryArray[] = new String[4];
                        phoneNumbersToQueryArray[0] = phoneNumber;
                        phoneNumbersToQueryArray[1] = phoneWithCountryCode;
                        phoneNumbersToQueryArray[2] = phoneWithPlusPrefix;
                        phoneNumbersToQueryArray[3] = phoneWith00Prefix;

                        String numbersToQueryString = "Phonenumbers to query are: " + phoneNumber + ", " + phoneWithCountryCode + ", " + phoneWithPlusPrefix + ", " + phoneWith00Prefix;
                        FileLogger.debug(TAG, numbersToQueryString);

                        String[] callLogColumsToQuery = {CallLog.Calls.DURATION, CallLog.Calls.DATE, CallLog.Calls.TYPE};
                        // IN compares the NUMBER column by exact string equality with each of the
                        // four variants.
                        String selection = CallLog.Calls.NUMBER + " in(?,?,?,?)";
                        String order = CallLog.Calls.DATE + " DESC";
                        // The query has no date limit; addCallStats stops reading at the first
                        // call older than the month start.
                        Cursor cursor = context.getApplicationContext().getContentResolver()
                                .query(CallLog.Calls.CONTENT_URI, callLogColumsToQuery, selection, phoneNumbersToQueryArray,
                                        order);

                        if (cursor != null) {
                            FileLogger.debug(TAG, "cursor count = " + cursor.getCount());

                            // A value of 0 picks a random form from 0 to 2 on each call; any other
                            // value v fixes the form at v minus 1.
                            int setting = CalldoradoApplication.Cai(context).KpA().bgT().XtP();

                            Random random = new Random();

                            int randomNumber;
                            if (setting == 0) {
                                randomNumber = random.nextInt(3);
                            } else {
                                randomNumber = setting - 1;
                            }

                            CallLogEntry callLogEntry = new CallLogEntry();
                            // getAll is true here, so scanning stops at the first call from before
                            // the current month.
                            addCallStats(cursor, true, callLogEntry);

                            FileLogger.debug(TAG, "callLogObject: " + callLogEntry);

                            long totalDuration = callLogEntry.getMonthlyDuration();

                            // Without calls in the last month the call count text is used
                            int infoType = 0;
                            // With no call duration this month the form stays 0; otherwise
                            // randomNumber is used, except that 3 with a monthly total of at least
                            // 1000 picks 0 or 1 at random when getDuration is positive and stays 0
                            // when it is not.
                            if (totalDuration != 0) {
                                // Example: a value of 4 gives randomNumber 3; a monthly total of
                                // 500 then makes infoType 3, which falls to the default case.
                                if (randomNumber == 3 && totalDuration >= 1000) {
                                    if (callLogEntry.getDuration() > 0) {
                                        infoType = random.nextInt(2);
                                    }
                                } else {
                                    infoType = randomNumber;
                                }
                            }

                            FileLogger.debug(TAG, "totalDuration = " + totalDuration + ",       random = " + infoType);

                            switch (infoType) {
                                case 0:
                                    // Number of calls in the period
                                    int totalCallCount = callLogEntry.getCounter();
                                    String callCounterPeriod = callLogEntry.getSpanDescription(context);

                                    FileLogger.debug(TAG, "callCount = " + totalCallCount + ",    callCounterPeriod = " + callCounterPeriod);

                                    // A null description or a count of -1 skips PdM here, so the
                                    // empty string passed earlier remains the last value.
                                    if (callCounterPeriod != null && totalCallCount != -1) {
                                        // Each "xxx" in the text is replaced by the caller name
                                        // or, failing that, the number.
                                        callCounterPeriod = callCounterPeriod.replace("xxx", callerName);
                                        CalldoradoApplication.Cai(context).KpA().bgT().PdM(callCounterPeriod + totalCallCount);
                                    }
                                    break;
                                case 1:
                                    // Call duration in the period
                                    long callDuration = callLogEntry.getDuration();
                                    String callDurationPeriod = callLogEntry.getSpanLabel(context);

                                    FileLogger.debug(TAG, "callDuration = " + callDuration + ",    callDurationPeriod = " + callDurationPeriod);

                                    if (callDurationPeriod != null && callDuration != -1) {
                                        callDurationPeriod = callDurationPeriod.replace("xxx", callerName);
                                        // The duration is appended in mm:ss form by
                                        // getDurationString2.
                                        CalldoradoApplication.Cai(context).KpA().bgT().PdM(callDurationPeriod + getDurationString2(callDuration));
                                    }
                                    break;
                                case 2:
                                    // Total call duration of the month
                                    if (totalDuration != -1) {
                                        // The label comes from the shared AppLegislationText
                                        // instance, with the same "xxx" substitution.
                                        String totalCallDuration = AppLegislationText.getInstance(context).totalCallDurationText.replace("xxx", callerName);
                                        FileLogger.debug(TAG, "totalDuration = " + totalDuration + ",    totalCallDuration = " + totalCallDuration);

                                        CalldoradoApplication.Cai(context).KpA().bgT().PdM(totalCallDuration + getDurationString2(totalDuration));
                                    }
                                    break;
                                default:
                                    // No call info text
                                    CalldoradoApplication.Cai(context).KpA().bgT().PdM("");
                                    break;
                            }
                            // The cursor is closed only after the switch, when the statistics have
                            // already been copied into the entry.
                            cursor.close();

                            FileLogger.debug(TAG, "callInfoCache = " + CalldoradoApplication.Cai(context).KpA().bgT().KRA());

                        } else {
                            FileLogger.warn(TAG, "Cursor null, can't query contact");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        } else {
            // Without permission no thread is started and PdM is not called.
            FileLogger.warn(TAG, "readCallDetailsFromLog: Not permitted to use call log");
        }
    }

    /**
     * @param cursor the call log cursor
     * @param getAll whether to stop at the first call for this nr out of range or not
     * @param callLogEntry the object to fill the stats into
     */

    public final void addCallStats(Cursor cursor, boolean getAll, CallLogEntry callLogEntry) {
        // Each call is counted in exactly one of three buckets (today, earlier this week, earlier
        // this month), and the totals are made cumulative only when stored at the end.
        int duration = 0;
        int monthlyDuration = 0;
        int weeklyDuration = 0;
        int dailyDuration = 0;

        int monthlyCounter = 0;
        int weeklyCounter = 0;
        int dailyCounter = 0;

        int called = 0;
        // These caps are checked only for calls from before today or before this week, and only
        // once more than 6000 calls were counted in the newer bucket.
        int maxDailyRange = 6000;
        int maxWeeklyRange = 6000;

        FileLogger.debug(TAG, "getCallDuration(3)");
        if (cursor != null) {
            // Rewinding to before the first row makes the loop's first moveToNext read the first
            // row, wherever the caller left the cursor.
            cursor.moveToPosition(-1);
            int durationColumn = cursor.getColumnIndex(CallLog.Calls.DURATION);
            int dateColumn = cursor.getColumnIndex(CallLog.Calls.DATE);

            // Marks midnight at the start of today in the default time zone; seconds are zeroed
            // but milliseconds keep their current value.
            Calendar startOfToday = Calendar.getInstance();
            startOfToday.set(Calendar.HOUR_OF_DAY, 0);
            startOfToday.set(Calendar.MINUTE, 0);
            startOfToday.set(Calendar.SECOND, 0);

            // First day of week set to Monday
            Calendar startOfWeek = Calendar.getInstance();
            // Setting Monday as the first day before choosing DAY_OF_WEEK makes the Monday resolve
            // within the current week, so on a Sunday it is the Monday six days earlier.
            startOfWeek.setFirstDayOfWeek(Calendar.MONDAY);
            startOfWeek.setTimeInMillis(startOfToday.getTimeInMillis());
            // The week boundary is Monday midnight of the current week.
            startOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            // First day of month = 1
            Calendar startOfMonth = Calendar.getInstance();
            startOfMonth.setTimeInMillis(startOfToday.getTimeInMillis());
            // The month boundary is midnight on the first day of the current month.
            startOfMonth.set(Calendar.DAY_OF_MONTH, 1);

            FileLogger.error(TAG, startOfWeek.getTime().toString());
            FileLogger.error(TAG, startOfMonth.getTime().toString());

            ArrayList<Long> dates = new ArrayList();
            boolean keepScanning = true;
            // Rows must arrive newest first, as both callers' DATE DESC order gives, so once one
            // call is older than the month start every later row is older too.
            while (cursor.moveToNext() && keepScanning) {
                FileLogger.debug(TAG, "called = " + called);
                long timeMillis = cursor.getLong(dateColumn);
                duration = cursor.getInt(durationColumn);
                // Every row read is logged and counted in called, including rows that are then
                // skipped.
                dates.add(timeMillis);
                called++;

                //Sort the call into today, this week or this month
                Calendar callCalendar = Calendar.getInstance();
                callCalendar.setTimeInMillis(timeMillis);
                // after is strict, so a call stamped exactly at a boundary falls into the older
                // bucket.
                if (callCalendar.after(startOfToday)) {
                    dailyDuration += duration;
                    dailyCounter++;
                    FileLogger.debug(TAG, "daily       duration = " + duration);
                } else if (dailyCounter > maxDailyRange) {
                    if (getAll) {
                        keepScanning = false;
                        continue;
                    } else {
                        continue;
                    }
                } else {
                    // Calls from today were counted above, so this bucket holds only calls from
                    // Monday up to yesterday.
                    if (callCalendar.after(startOfWeek)) {
                        weeklyDuration += duration;
                        weeklyCounter++;
                        FileLogger.debug(TAG, "weekly       duration = " + duration);
                    } else if (weeklyCounter > maxWeeklyRange) {
                        if (getAll) {
                            keepScanning = false;
                            continue;
                        } else {
                            continue;
                        }
                    } else {

                        if (callCalendar.after(startOfMonth)) {
                            monthlyDuration += duration;
                            monthlyCounter++;
                        } else {
                            //Date is older than beginning of this month
                            if (getAll) {
                                // With getAll true the scan stops here; with false every remaining
                                // row is read, added to the log list and skipped.
                                keepScanning = false;
                                //We've reached the edge, time to stop fetching
                                continue;
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }
            // More than one call today gives an indicator from 0 to 2, otherwise more than one
            // earlier call this week gives 0 or 1, otherwise the indicator is 0.
            int range = 1;

            if (dailyCounter > 1) {
                range = 3;
            } else if (weeklyCounter > 1) {
                range = 2;
            } else {
                range = 1;
            }
            callLogEntry.setTimeSpanIndicator(new Random().nextInt(range));

            // This pattern is used only for the logged list of call dates.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            FileLogger.info(TAG, "Called: " + called + " times");
            StringBuilder dateString = new StringBuilder();
            for (long date1 : dates) {
                dateString.append(format.format(date1));
                dateString.append(", ");
            }
            FileLogger.info(TAG, "Dates this was called: " + dateString.toString());
            FileLogger.info(TAG, "--------------------------------");

            // The stored values are cumulative: two calls of 30 and 60 seconds today, one of 120
            // earlier this week and one of 10 earlier this month give counts 2, 3 and 4 and
            // durations 90, 210 and 220.
            callLogEntry.setDailyCounter(dailyCounter);
            callLogEntry.setWeeklyCounter(dailyCounter + weeklyCounter);
            callLogEntry.setMonthlyCounter(monthlyCounter + weeklyCounter + dailyCounter);

            callLogEntry.setDailyDuration(dailyDuration);
            callLogEntry.setWeeklyDuration(dailyDuration + weeklyDuration);
            callLogEntry.setMonthlyDuration(monthlyDuration + weeklyDuration + dailyDuration);
        }
    }

    /**
     * On a fixed-volume device volumeLevel and muteState are ignored and the ring stream's mute is
     * toggled, so two calls cancel out; otherwise the ring volume is set to volumeLevel directly.
     */
    public final void setVolume2(AudioManager am, int volumeLevel, boolean muteState) {
        FileLogger.debug(TAG, "setVolume() - volumeLevel=" + volumeLevel + ", muteState=" + muteState);

        FileLogger.debug(TAG, "Device has fixed volume = " + am.isVolumeFixed()); //true = volume can not be set

        if (am.isVolumeFixed()) {//toggle mute instead
            am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_TOGGLE_MUTE, 0);
        } else {//MUTE method
            int muteFlag = 0;
            if (muteState) {
                // Only the mute path passes the flag that removes any pending sound and vibration
                // along with the volume change.
                muteFlag = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
            }
            am.setStreamVolume(AudioManager.STREAM_RING, volumeLevel, muteFlag);
        }
    }

    public void muteCall2(boolean mute) {
        FileLogger.info(TAG, "muteCall() mute = " + mute);
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The ring volume is read before any change, so the muting branch sees the level in
            // use just before muting.
            int currentVolume = am.getStreamVolume(AudioManager.STREAM_RING);
            FileLogger.debug(TAG, "muteCall() currentVolume=" + currentVolume);

            Configs configs = CalldoradoApplication.Cai(context).KpA();

            if (mute) {//MUTE
                // The pre-mute volume is passed to f45().Cai before the ring volume is set to 0;
                // the unmute branch takes its level from f45().LIX() and keeps no local copy.
                configs.f45().Cai(currentVolume);
                setVolume2(am, 0, mute);
            } else {//UNMUTE
                //back to normal audio mode
                am.setMode(AudioManager.MODE_NORMAL);
                int savedVolume = configs.f45().LIX();
                setVolume2(am, savedVolume, mute);
            }
        } catch (Exception e) {
            // Any failure, including a missing audio service, is printed and swallowed, so the
            // volume may be left unchanged.
            e.printStackTrace();
        }
    }
}
