package com.calldorado.receivers.chain;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.search.Search;

/**
 * Stand-in for the caller-ID SDK's lookup of a number on its server (the SDK is not in the tree).
 * The server cannot be had, so each lookup ends at once without a result: the caller stays
 * unknown. The result is stored for the call and published to the search listeners.
 */
public class SearchReceiverWorker {

    public static void startSearch(Context context, String number, boolean outgoing) {
        AbstractReceiver.searchActive = true;
        Search noResult = new Search(number, number, "", false, true, false, 0);
        CalldoradoApplication.getInstance(context).getConfigs().getCallConfig().setSearch(noResult, "SearchReceiverWorker");
        AbstractReceiver.searchActive = false;
        Search.notifySearchReady(context);
    }
}
