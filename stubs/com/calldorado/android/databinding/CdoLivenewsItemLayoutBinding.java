/*
 * Holds the news article layout's views as public final fields for the article screen to read. It
 * is built only through a subclass, since its constructor is protected and it declares no inflate
 * or bind method.
 */
package com.calldorado.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Stand-in for the caller-ID SDK's generated binding base of its news article layout (the SDK is
 * not in the tree), with the views the article screen uses.
 */
public abstract class CdoLivenewsItemLayoutBinding extends ViewDataBinding {
    @NonNull public final ProgressBar adProgressBar;
    @NonNull public final TextView cdoLivenewsItemDate;
    @NonNull public final TextView cdoLivenewsItemDateSeperator;
    @NonNull public final TextView cdoLivenewsItemDescription;
    @NonNull public final TextView cdoLivenewsItemMore;
    @NonNull public final LinearLayout cdoLivenewsItemMoreContainer;
    @NonNull public final View cdoLivenewsItemMoreSeperator;
    @NonNull public final TextView cdoLivenewsItemSourceLink;
    @NonNull public final TextView cdoLivenewsItemSourceName;
    @NonNull public final ScrollView cdoLivenewsItemSv;
    @NonNull public final TextView cdoLivenewsItemTitle;
    @NonNull public final ShimmerFrameLayout cdoNewsShimmerLayout1;
    @NonNull public final LinearLayout paragrahpHolder;

    protected CdoLivenewsItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBar adProgressBar, TextView cdoLivenewsItemDate, TextView cdoLivenewsItemDateSeperator,
            TextView cdoLivenewsItemDescription, TextView cdoLivenewsItemMore, LinearLayout cdoLivenewsItemMoreContainer,
            View cdoLivenewsItemMoreSeperator, TextView cdoLivenewsItemSourceLink, TextView cdoLivenewsItemSourceName,
            ScrollView cdoLivenewsItemSv, TextView cdoLivenewsItemTitle, ShimmerFrameLayout cdoNewsShimmerLayout1,
            LinearLayout paragrahpHolder) {
        super(bindingComponent, root, localFieldCount);
        this.adProgressBar = adProgressBar;
        this.cdoLivenewsItemDate = cdoLivenewsItemDate;
        this.cdoLivenewsItemDateSeperator = cdoLivenewsItemDateSeperator;
        this.cdoLivenewsItemDescription = cdoLivenewsItemDescription;
        this.cdoLivenewsItemMore = cdoLivenewsItemMore;
        this.cdoLivenewsItemMoreContainer = cdoLivenewsItemMoreContainer;
        this.cdoLivenewsItemMoreSeperator = cdoLivenewsItemMoreSeperator;
        this.cdoLivenewsItemSourceLink = cdoLivenewsItemSourceLink;
        this.cdoLivenewsItemSourceName = cdoLivenewsItemSourceName;
        this.cdoLivenewsItemSv = cdoLivenewsItemSv;
        this.cdoLivenewsItemTitle = cdoLivenewsItemTitle;
        this.cdoNewsShimmerLayout1 = cdoNewsShimmerLayout1;
        this.paragrahpHolder = paragrahpHolder;
    }
}
