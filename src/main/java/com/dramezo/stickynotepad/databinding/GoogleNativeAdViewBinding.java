/*
 * Gives typed access to the views of the google_native_ad_view layout, whose root is a
 * NativeAdView. The inflate methods build the view tree and hand it to bind. bind looks up each
 * required child by id and stops at the first one it cannot find, throwing a NullPointerException
 * that names it. Otherwise bind passes all views to the constructor, which only stores them.
 * Callers then reach the root through getRoot and the children through the public final fields,
 * which never change after construction.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dramezo.stickynotepad.R;

public final class GoogleNativeAdViewBinding implements ViewBinding {

/**
 * The view tree's root, returned by getRoot; bind passes this same object again as nativeAd, so
 * both fields point at one NativeAdView.
 */
@NonNull
public final NativeAdView rootAdView;
@NonNull
public final TextView adBody;

@NonNull
public final TextView adCallToAction;

@NonNull
public final ImageView adIcon;

@NonNull
public final MediaView adMedia;

@NonNull
public final TextView adName;

@NonNull
public final CardView cardAdIcon;

@NonNull
public final LinearLayout llMain;

/**
 * Not found by id but taken from the cast root in bind, so it is always identical to rootAdView.
 */
@NonNull
public final NativeAdView nativeAd;

@NonNull
public final TextView tvAdTag;

/**
 * Stores each view as given, with no lookup or null check of its own; bind is the path that
 * verifies every view before calling this.
 */
public GoogleNativeAdViewBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
        @NonNull TextView adCallToAction, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
        @NonNull TextView adName, @NonNull CardView cardAdIcon, @NonNull LinearLayout llMain,
        @NonNull NativeAdView nativeAd, @NonNull TextView tvAdTag) {
    this.rootAdView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adName = adName;
    this.cardAdIcon = cardAdIcon;
    this.llMain = llMain;
    this.nativeAd = nativeAd;
    this.tvAdTag = tvAdTag;
}

@Override
@NonNull
public NativeAdView getRoot() {
    return rootAdView;
}

@NonNull
public static GoogleNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
}

@NonNull
public static GoogleNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent build LayoutParams for the root's layout attributes,
    // while the inflated root rather than parent is returned; attaching is then done by hand.
    View root = inflater.inflate(R.layout.google_native_ad_view, parent, false);
    if (attachToParent) {
        // parent must be non-null whenever attachToParent is true.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static GoogleNativeAdViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view not found;
    // for example, if ad_body and ad_call_to_action are found but ad_icon is not, the message
    // names ad_icon and the later ids are never checked.
    missingId: {
        id = R.id.ad_body;
        TextView adBody = ViewBindings.findChildViewById(rootView, id);
        if (adBody == null) {
            break missingId;
        }

        id = R.id.ad_call_to_action;
        TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
        if (adCallToAction == null) {
            break missingId;
        }

        id = R.id.ad_icon;
        ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
        if (adIcon == null) {
            break missingId;
        }

        id = R.id.ad_media;
        MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
        if (adMedia == null) {
            break missingId;
        }

        id = R.id.ad_name;
        TextView adName = ViewBindings.findChildViewById(rootView, id);
        if (adName == null) {
            break missingId;
        }

        id = R.id.card_ad_icon;
        CardView cardAdIcon = ViewBindings.findChildViewById(rootView, id);
        if (cardAdIcon == null) {
            break missingId;
        }

        id = R.id.ll_main;
        LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
        if (llMain == null) {
            break missingId;
        }

        // The root itself is used here instead of a lookup, so rootView must be a NativeAdView or
        // this cast throws ClassCastException.
        NativeAdView nativeAd = (NativeAdView) rootView;

        id = R.id.tv_ad_tag;
        TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
        if (tvAdTag == null) {
            break missingId;
        }

        return new GoogleNativeAdViewBinding((NativeAdView) rootView, adBody, adCallToAction,
                adIcon, adMedia, adName, cardAdIcon, llMain, nativeAd, tvAdTag);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
