package com.calldorado.util;

import android.content.Context;

/**
 * Stand-in for the caller-ID SDK's install-referrer check (the SDK is not in the tree). No store
 * referrer service can be had, so the answer is at once: no referrer.
 */
public class CampaignUtil {

    public interface ReferralListener {
        void onReferralResponse(String referral);
    }

    public static void checkReferrer(Context context, ReferralListener listener) {
        listener.onReferralResponse(null);
    }
}
