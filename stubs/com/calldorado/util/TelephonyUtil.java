package com.calldorado.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.calldorado.CalldoradoApplication;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;

import java.util.Locale;

/**
 * Stand-in for the caller-ID SDK's telephony helpers (the SDK is not in the tree). Call states are
 * TelephonyManager's CALL_STATE_* values; numbers are checked and split with libphonenumber.
 */
public class TelephonyUtil {

    /** The call state a PHONE_STATE intent carries; no state counts as idle. */
    public static int getPhoneState(Intent intent) {
        String state = intent == null ? null : intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) return TelephonyManager.CALL_STATE_RINGING;
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) return TelephonyManager.CALL_STATE_OFFHOOK;
        return TelephonyManager.CALL_STATE_IDLE;
    }

    public static String getPhoneStateString(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING: return "RINGING";
            case TelephonyManager.CALL_STATE_OFFHOOK: return "OFFHOOK";
            default: return "IDLE";
        }
    }

    /** The first broadcast of a call: from idle to ringing or off-hook. */
    public static boolean isFirstBroadcast(int previousState, int currentState) {
        return previousState == TelephonyManager.CALL_STATE_IDLE && currentState != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isFirstStateChange(int previousState, int currentState) {
        return previousState != currentState;
    }

    /** A change into idle: the call ended. */
    public static boolean isIdleState(int previousState, int currentState) {
        return previousState != currentState && currentState == TelephonyManager.CALL_STATE_IDLE;
    }

    /** A change into ringing or off-hook. */
    public static boolean isNotIdleState(int previousState, int currentState) {
        return previousState != currentState && currentState != TelephonyManager.CALL_STATE_IDLE;
    }

    public static String printIntentExtra(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return "";
        StringBuilder text = new StringBuilder();
        for (String key : extras.keySet()) {
            text.append(key).append('=').append(extras.get(key)).append("; ");
        }
        return text.toString();
    }

    /** Drops spaces, dashes, dots and brackets; keeps a leading plus. */
    public static String normalizePhone(String number) {
        return number == null ? null : number.replaceAll("[\\s\\-.()/]", "");
    }

    /** Removes the whitespace around a number that the call log or network reports. */
    public static String trimHiddenNumber(String number) {
        return number == null ? null : number.trim();
    }

    /** At least three digits, with an optional leading plus: hidden numbers such as "-1" fail. */
    public static boolean isValidPhoneNumber(String number) {
        return number != null && number.matches("\\+?[0-9]{3,}");
    }

    /** Whether the number is an emergency number in the given country. */
    public static boolean isEmergenzyNumber(String countryIso, String number) {
        if (number == null || number.isEmpty()) return false;
        String region = countryIso == null ? "" : countryIso.toUpperCase(Locale.US);
        return ShortNumberInfo.getInstance().isEmergencyNumber(normalizePhone(number), region);
    }

    /** The SIM's country: its English name through Cai; null without one. */
    public static SimCountry getSimCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        return iso == null || iso.isEmpty() ? null : new SimCountry(iso);
    }

    public static class SimCountry {
        private final String iso;

        SimCountry(String iso) {
            this.iso = iso;
        }

        /** The country's English name. */
        public String Cai() {
            return new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
        }
    }

    /** The national number and the country calling code, read in the device's country. */
    public static String[] splitPhoneNumber(Context context, String number) {
        String region = CalldoradoApplication.getInstance(context).getCountryIso(context).toUpperCase(Locale.US);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            return new String[]{String.valueOf(parsed.getNationalNumber()), String.valueOf(parsed.getCountryCode())};
        } catch (NumberParseException e) {
            return new String[]{number == null ? "" : number, String.valueOf(util.getCountryCodeForRegion(region))};
        }
    }
}
