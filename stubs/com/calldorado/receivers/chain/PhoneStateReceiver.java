package com.calldorado.receivers.chain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.search.contact.ContactApi;

import unnamed.PhoneStateData;
import unnamed.PhoneStateHandler;

/**
 * Stand-in for the caller-ID SDK's PHONE_STATE receiver (the SDK is not in the tree; the manifest
 * registers it): hands each phone-state broadcast to PhoneStateHandler, and clears the previous
 * call's values when a call starts.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            PhoneStateHandler.onReceive(context, intent);
        }
    }

    /** Forgets the last call's number, result and outcome, and records the new call's direction. */
    public static void resetCallValues(Context context, boolean incoming) {
        CalldoradoApplication application = CalldoradoApplication.getInstance(context);
        PhoneStateData phoneStateData = application.getPhoneStateData();
        phoneStateData.setCallActive(false);
        phoneStateData.setPhoneNumber2("");
        phoneStateData.setFormattedNumber2("");
        phoneStateData.setLastCallSuccessful(false);
        phoneStateData.setIncomingCall2(incoming);
        application.getConfigs().getCallConfig().setSearch(null, "resetCallValues");
        ContactApi.getApi().reset();
        AbstractReceiver.searchActive = false;
    }
}
