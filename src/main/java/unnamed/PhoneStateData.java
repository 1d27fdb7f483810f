/*
 * Holds the state of the current phone call (direction, call state, number, length, start and
 * hangup times, mute, outcome) and mirrors each change into the private "PhoneState" shared
 * preferences so that a new instance picks it up again. The constructor loads the stored fields;
 * each setter updates its field, writes it through saveValue with a synchronous commit, then calls
 * notifyListener so the single data listener receives the whole object. Call-state changes also go
 * to a separate list of PhoneStateListeners, but only when the state actually differs. fromString
 * rebuilds an instance from toString's text by splitting it into fields and cutting a fixed-width
 * label off each one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calldorado.Calldorado;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhoneStateData {

    public static final String TAG = "kTP";
    public final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Single receiver for notifyListener; setListener replaces it and notifies the new one at
     * once.
     */
    public PhoneStateDataListener listener;
    public boolean incomingCall;
    /**
     * One of TelephonyManager's call states, or -1 when fromString meets an unrecognised label;
     * restored from preferences with a default of 0.
     */
    public int phoneState;
    public String phoneNumber;
    /**
     * Wall-clock milliseconds of the last call-state change, updated only when setPhoneState sees
     * a different state.
     */
    public long phoneStateTime = 0;
    public boolean lastCallSuccessful;
    /**
     * Always false after construction, since the constructor stores false before reading the key
     * back.
     */
    public boolean blocked;
    /**
     * Whole seconds, not milliseconds; setCurrentCallLength does the conversion.
     */
    public long currentCallLength;
    public boolean mutePressed = false;

    public long timeWhenCallWasInitiated;
    /**
     * Receives the old start time each time setTimeWhenCallWasInitiated2 stores a new one.
     */
    public long timeWhenPreviousCallWasInitiated;

    public long timeAtHangup;

    public String formattedNumber;

    /**
     * Kept in memory only; unlike the other call fields it is never saved or restored.
     */
    public boolean callActive;

    /**
     * Pending one-shot callback that waits for a non-empty number and is cleared once it has
     * fired.
     */
    public Calldorado.OnPhoneReadyCallback phoneReadyCallback;

    public SharedPreferences phoneStateSharedPreference;

    /**
     * Expects the exact text toString produces: the brace wrapper is cut off, the rest split on ",
     * ", and each field read by index with its fixed-length label removed. The order runs 1
     * incoming, 2 state, 3 number, 4 success, 6 length, 7 start time, 9 mute, 10 hangup, 11
     * formatted number, and a value containing ", " shifts every later index. Any parsing
     * exception is only logged, so setters that already ran keep their values, and are saved,
     * while the rest keep what the constructor loaded from preferences.
     */
    public static PhoneStateData fromString(String dataString, Context context) {
        PhoneStateData phoneStateData = new PhoneStateData(context);

        FileLogger.debug(TAG, " Before: " + dataString);
        {
            try {
                String[] data = dataString.substring(14, dataString.length() - 1).split(", ");

                phoneStateData.setIncomingCall2(data[1].substring(13).equals("true"));
                phoneStateData.setPhoneState(data[2].substring(11).equals("offhook") ? TelephonyManager.CALL_STATE_OFFHOOK :
                        data[2].substring(11).equals("ringing") ? TelephonyManager.CALL_STATE_RINGING :
                                data[2].substring(11).equals("idle") ? TelephonyManager.CALL_STATE_IDLE : -1);
                phoneStateData.setPhoneNumber2(data[3].substring(13, data[3].length() - 1));
                phoneStateData.setLastCallSuccessful(data[4].substring(21).equals("true"));
                // The length is printed in seconds but the setter takes milliseconds, so
                // "currentCallLength=42" becomes 42000 and is stored as 42 again.
                phoneStateData.setCurrentCallLength(Long.valueOf(data[6].substring(18)) * 1000);
                // Goes through the setter, so the start time the constructor loaded moves into the
                // previous-start field.
                phoneStateData.setTimeWhenCallWasInitiated2(Long.valueOf(data[7].substring(25)));
                phoneStateData.setMutePressed(data[9].substring(14).equals("true"));
                phoneStateData.setTimeAtHangup(Long.valueOf(data[10].substring(13)));
                phoneStateData.setFormattedNumber2(data[11].substring(17, data[11].length() - 1));
            } catch (Exception e) {
                FileLogger.debug(TAG, "fromString: " + e);
            }
        }

        FileLogger.debug(TAG, " After: " + phoneStateData.toString());

        return phoneStateData;
    }

    /**
     * Besides storing the hangup time, drops every registered call-state listener; they must
     * register again through addPhoneStateListener to hear later changes.
     */
    public void setTimeAtHangup(long time) {
        this.timeAtHangup = time;
        saveValue("timeAtHangup", time);
        phoneStateListeners.clear();
        notifyListener();
    }

    /**
     * Reads the stored value rather than the field, returning "" if no number has ever been saved.
     */
    public String getPhoneNumber() {
        return phoneStateSharedPreference.getString("phoneNumber", "");
    }

    /**
     * Shifts the current start time into the previous one before storing the new value, so setting
     * 1000 and then 5000 leaves previous at 1000 and current at 5000; both are saved.
     */
    public void setTimeWhenCallWasInitiated2(long mTimeWhenCallWasInitiated) {
        FileLogger.debug(TAG, "setTimeWhenCallWasInitiated()    mTimeWhenCallWasInitiated = " + mTimeWhenCallWasInitiated);
        this.timeWhenPreviousCallWasInitiated = this.timeWhenCallWasInitiated;
        this.timeWhenCallWasInitiated = mTimeWhenCallWasInitiated;
        saveValue("mTimeWhenCallWasInitiated", this.timeWhenCallWasInitiated);
        saveValue("mPreviousTimeWhenCallWasInitiated", this.timeWhenPreviousCallWasInitiated);
        notifyListener();
    }

    public void setCallActive(boolean callActive) {
        this.callActive = callActive;
        notifyListener();
    }

    /**
     * Does nothing while no listener is set; the listener always receives this whole object, not
     * just the changed field.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onPhoneStateDataChanged(this);
        }
    }

    public long getPhoneStateTime() {
        return this.phoneStateTime;
    }

    public long getTimeAtHangup() {
        return this.timeAtHangup;
    }

    public boolean isCallActive() {
        return this.callActive;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    /**
     * Gives the PhoneStateData object the telephone number
     *
     * @param number The telephone number of the caller
     */
    public void setPhoneNumber2(String number) {
        // Null becomes "" and surrounding spaces are trimmed, so " 123 " is stored as "123"; an
        // all-space number ends up empty.
        FileLogger.debug(TAG, "setPhoneNumber()    number = " + number);
        this.phoneNumber = number != null ? number : "";
        this.phoneNumber = this.phoneNumber.trim();

        // A pending callback fires only for a non-empty number and is then cleared, so it runs at
        // most once.
        if (phoneReadyCallback != null && !this.phoneNumber.isEmpty()) {
            phoneReadyCallback.onPhoneReady(this.phoneNumber);
            phoneReadyCallback = null;
        }

        saveValue("phoneNumber", phoneNumber);

        notifyListener();
    }

    /**
     * Let the PhoneStateData know if this is an incoming or an outgoing call
     *
     * @param isIncoming true if this is an incoming call, false if this is an outgoing call
     */
    public void setIncomingCall2(boolean isIncoming) {
        FileLogger.debug(TAG, "setIncomingCall()     mIsIncoming = " + isIncoming);
        this.incomingCall = isIncoming;
        saveValue("mIsIncoming", incomingCall);

        notifyListener();
    }

    public boolean isMutePressed() {
        return mutePressed;
    }

    /**
     * @return current call length in seconds
     */
    public long getCurrentCallLength() {
        FileLogger.debug(TAG, "getCurrentCallLength: " + currentCallLength);
        return currentCallLength;
    }

    public long getTimeWhenCallWasInitiated() {
        return timeWhenCallWasInitiated;
    }

    /**
     * Stores the phone state and notifies the phone state listeners when it changes.
     *
     * @param phoneState the new phone state
     */
    public void setPhoneState(int phoneState) {
        // Saved on every call, even when the state is unchanged.
        saveValue("mPhoneState", phoneState);

        // The time stamp and the call-state listeners are touched only on a real change, and the
        // field is updated before the loop so listeners reading getPhoneState see the new value.
        if (this.phoneState != phoneState) {
            this.phoneStateTime = System.currentTimeMillis();
            phoneStateSharedPreference.edit().putLong("phoneStateTime", this.phoneStateTime).commit();

            this.phoneState = phoneState;
            // The list is iterated directly, so a listener must not add or remove listeners from
            // inside onPhoneStateChanged.
            for (PhoneStateListener phoneStateListener : phoneStateListeners) {
                FileLogger.debug(TAG, "setPhoneState: notify");
                phoneStateListener.onPhoneStateChanged(phoneState);
            }
        }
        notifyListener();
    }

    public void setPhoneReadyCallback(Calldorado.OnPhoneReadyCallback callback) {
        // With a number already known the callback runs at once and nothing is kept; otherwise it
        // is stored, replacing any earlier pending callback.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            callback.onPhoneReady(phoneNumber);
            phoneReadyCallback = null;
        } else {
            phoneReadyCallback = callback;
        }
        notifyListener();
    }

    /**
     * Set length of time speaking with the caller in seconds
     *
     * @param timeInMillis the length of the conversation in milliseconds
     */
    public void setCurrentCallLength(long timeInMillis) {
        // Values under 1000, including negative ones, become 0 seconds; otherwise integer division
        // truncates, so 1999 gives 1 and 61500 gives 61.
        long call_length_seconds = 0;
        if (timeInMillis >= 1000) {
            call_length_seconds = timeInMillis / 1000;
        }
        FileLogger.debug(TAG, "setCurrentCallLength: " + timeInMillis + ", in seconds " + call_length_seconds);
        currentCallLength = call_length_seconds;

        saveValue("mLastCallLength", call_length_seconds);

        notifyListener();
    }

    /**
     * @param formattedNumber the phone number in a form that is human-friendly
     */
    public void setFormattedNumber2(String formattedNumber) {
        FileLogger.debug(TAG, "setFormattedNumber()     fNumber = " + formattedNumber);


        // Null and empty both become ""; unlike the phone number, this value is not trimmed.
        if (TextUtils.isEmpty(formattedNumber)) {
            formattedNumber = "";
        }

        this.formattedNumber = formattedNumber;
        saveValue("formattedNumber", formattedNumber);

        notifyListener();
    }

    /**
     * @return true if the last call was successful, false otherwise
     */
    public synchronized boolean isLastCallSuccessful() {
        return lastCallSuccessful;
    }

    /**
     * @param listener the PhoneStateDataListener to receive notifications on state changes
     */
    public void setListener(PhoneStateDataListener listener) {
        // The new listener is notified immediately with the current state.
        this.listener = listener;
        notifyListener();
    }

    /**
     * Picks the editor method from the boxed type, so a long argument is stored with putLong and
     * must be read back with getLong; values of any other type are skipped, yet commit still runs.
     * The commit writes synchronously on the calling thread.
     */
    public final void saveValue(String key, Object value) {
        SharedPreferences.Editor editor = phoneStateSharedPreference.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        editor.commit();
    }

    /**
     * Filled by addPhoneStateListener and emptied by setTimeAtHangup.
     */
    public List<PhoneStateListener> phoneStateListeners = new ArrayList<>();

    public PhoneStateData(Context context) {
        super();
        FileLogger.debug(TAG, "new Phone state ... reading from shared preferences first ...");
        phoneStateSharedPreference = context.getSharedPreferences("PhoneState", Context.MODE_PRIVATE);

        incomingCall = phoneStateSharedPreference.getBoolean("mIsIncoming", false);
        // The "blocked" key is reset to false on each construction; apply updates the in-memory
        // values at once, so the read just below sees false.
        phoneStateSharedPreference.edit().putBoolean("blocked", false).apply();
        blocked = phoneStateSharedPreference.getBoolean("blocked", false);
        phoneState = phoneStateSharedPreference.getInt("mPhoneState", 0);
        phoneNumber = phoneStateSharedPreference.getString("phoneNumber", "");
        // With no formatted number saved, the stored plain number is used instead.
        formattedNumber = phoneStateSharedPreference.getString("formattedNumber", phoneNumber);
        lastCallSuccessful = phoneStateSharedPreference.getBoolean("mIsTheLastCallSuccessful", false);
        currentCallLength = phoneStateSharedPreference.getLong("mLastCallLength", 0);
        timeWhenCallWasInitiated = phoneStateSharedPreference.getLong("mTimeWhenCallWasInitiated", 0);
        // With no previous start time saved, it defaults to the current start time.
        timeWhenPreviousCallWasInitiated = phoneStateSharedPreference.getLong("mPreviousTimeWhenCallWasInitiated", timeWhenCallWasInitiated);
        // These three fall back to their field initialisers: false, 0 and 0.
        mutePressed = phoneStateSharedPreference.getBoolean("isMutePressed", mutePressed);
        timeAtHangup = phoneStateSharedPreference.getLong("timeAtHangup", timeAtHangup);
        phoneStateTime = phoneStateSharedPreference.getLong("phoneStateTime", phoneStateTime);
    }

    public void addPhoneStateListener(PhoneStateListener phoneStateListener) {
        // Reports the current state before registering, so the listener gets an initial value and
        // then only changes; the same listener added twice is called twice per change.
        phoneStateListener.onPhoneStateChanged(this.phoneState);
        this.phoneStateListeners.add(phoneStateListener);
    }

    /**
     * Make a record that the last call was successful or unsuccessful
     *
     * @param lastCallSuccessful boolean is true if the last call was successful, false otherwise
     */
    public synchronized void setLastCallSuccessful(boolean lastCallSuccessful) {
        this.lastCallSuccessful = lastCallSuccessful;

        saveValue("mIsTheLastCallSuccessful", lastCallSuccessful);

        notifyListener();
    }

    public void setMutePressed(boolean mutePressed) {
        this.mutePressed = mutePressed;
        saveValue("isMutePressed", mutePressed);
        notifyListener();
    }

    /**
     * @return an int from {@link TelephonyManager#CALL_STATE_IDLE},
     * {@link TelephonyManager#CALL_STATE_OFFHOOK} or
     * {@link TelephonyManager#CALL_STATE_RINGING}
     */
    public int getPhoneState() {
        return phoneState;
    }

    /**
     * @return true if this is an incoming call, false if this is an outgoing call
     */
    public boolean isIncomingCall() {
        return incomingCall;
    }

    /**
     * The field order and label texts here are what fromString slices by index and fixed offset,
     * so adding, removing or renaming a field changes what it parses. The label
     * "currentCallCompleted" carries lastCallSuccessful, and a state other than the three known
     * ones prints as "unknown", which fromString reads back as -1.
     */
    @Override
    public String toString() {
        return "PhoneStateData{" +
                "sdf=" + sdf +
                ", incomingCall=" + incomingCall +
                ", phoneState=" + (phoneState == TelephonyManager.CALL_STATE_OFFHOOK ? "offhook" :
                    (phoneState == TelephonyManager.CALL_STATE_RINGING ? "ringing" :
                            (phoneState == TelephonyManager.CALL_STATE_IDLE ? "idle" : "unknown"))) +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", currentCallCompleted=" + lastCallSuccessful +
                ", blocked=" + blocked +
                ", currentCallLength=" + currentCallLength +
                ", timeWhenCallWasInitiated=" + timeWhenCallWasInitiated +
                ", timeWhenPreviousCallWasInitiated=" + timeWhenPreviousCallWasInitiated +
                ", isMutePressed=" + mutePressed +
                ", timeAtHangup=" + timeAtHangup +
                ", formattedNumber='" + formattedNumber + '\'' +
                ", phoneStateSharedPreference=" + phoneStateSharedPreference +
                '}';
    }

    /**
     * Receives the whole object after every setter and after setListener.
     */
    public interface PhoneStateDataListener {
        void onPhoneStateDataChanged(PhoneStateData phoneStateData);
    }

    /**
     * Receives the new call state only when setPhoneState sees a change, plus once on
     * registration.
     */
    public interface PhoneStateListener {
        void onPhoneStateChanged(int phoneState);
    }
}
