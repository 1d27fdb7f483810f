package com.calldorado.stats;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Stand-in for the caller-ID SDK's worker for stats when asynchronous stats are on (the SDK is not
 * in the tree): the same work as StatsCommunicationWorker.
 */
public class AsyncStatsCommunicationWorker extends StatsCommunicationWorker {

    public AsyncStatsCommunicationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
