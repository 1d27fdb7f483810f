package com.calldorado.ui.news;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the caller-ID SDK's news list layout manager (the SDK is not in the tree): a
 * vertical list that lays out one more screen of rows ahead, so images load before they scroll in.
 */
public class ExtraSpaceLayoutManager extends LinearLayoutManager {

    public ExtraSpaceLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = getHeight();
    }
}
