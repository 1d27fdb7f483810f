/*
 * Binds the google_native_clone layout, a RelativeLayout tree with the same headline, body, icon,
 * call-to-action and ads slots as GoogleNativeBinding. Here adMedia is a plain ImageView, and
 * there is one extra RelativeLayout child, view_ad. inflate creates the tree and forwards it to
 * bind. bind resolves eight children by id and casts the root, then calls the constructor, which
 * only copies references into final fields. A missing child aborts bind with a
 * NullPointerException naming the first id not found. The root object appears twice in the result,
 * as rootView and nativeAds.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class GoogleNativeCloneBinding implements ViewBinding {

/**
 * An ImageView here, so it can hold an image but none of the MediaView behaviour of the
 * NativeAdView-based binding.
 */
@NonNull
public final ImageView adMedia;

@NonNull
public final TextView ads;

@NonNull
public final ImageView appinstallAppIcon;

@NonNull
public final TextView appinstallBody;

@NonNull
public final TextView appinstallCallToAction;

@NonNull
public final TextView appinstallHeadline1;

@NonNull
public final LinearLayout mainlinear;

/**
 * Set from the cast root in bind, making it the same RelativeLayout as rootView.
 */
@NonNull
public final RelativeLayout nativeAds;

@NonNull
public final RelativeLayout rootView;

/**
 * A child RelativeLayout found by id, unlike nativeAds which is the root itself.
 */
@NonNull
public final RelativeLayout viewAd;

/**
 * Assigns fields only; whoever calls it directly is responsible for passing real views.
 */
public GoogleNativeCloneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adMedia,
        @NonNull TextView ads, @NonNull ImageView appinstallAppIcon,
        @NonNull TextView appinstallBody, @NonNull TextView appinstallCallToAction,
        @NonNull TextView appinstallHeadline1, @NonNull LinearLayout mainlinear,
        @NonNull RelativeLayout nativeAds, @NonNull RelativeLayout viewAd) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.ads = ads;
    this.appinstallAppIcon = appinstallAppIcon;
    this.appinstallBody = appinstallBody;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallHeadline1 = appinstallHeadline1;
    this.mainlinear = mainlinear;
    this.nativeAds = nativeAds;
    this.viewAd = viewAd;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static GoogleNativeCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no container LayoutParams yet.
    return inflate(inflater, null, false);
}

@NonNull
public static GoogleNativeCloneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only; with false the root is returned unattached, and
    // attaching happens explicitly when requested.
    View root = inflater.inflate(R.layout.google_native_clone, parent, false);
    if (attachToParent) {
        // Requires a non-null parent when attachToParent is true.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static GoogleNativeCloneBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block through a break keeps id at the view that was not found. For example, a
    // tree with all seven earlier children but no view_ad reaches the last check and the exception
    // names view_ad.
    missingId: {
        id = R.id.adMedia;
        ImageView adMedia = ViewBindings.findChildViewById(rootView, id);
        if (adMedia == null) {
            break missingId;
        }

        id = R.id.ads;
        TextView ads = ViewBindings.findChildViewById(rootView, id);
        if (ads == null) {
            break missingId;
        }

        id = R.id.appinstall_app_icon;
        ImageView appinstallAppIcon = ViewBindings.findChildViewById(rootView, id);
        if (appinstallAppIcon == null) {
            break missingId;
        }

        id = R.id.appinstall_body;
        TextView appinstallBody = ViewBindings.findChildViewById(rootView, id);
        if (appinstallBody == null) {
            break missingId;
        }

        id = R.id.appinstall_call_to_action;
        TextView appinstallCallToAction = ViewBindings.findChildViewById(rootView, id);
        if (appinstallCallToAction == null) {
            break missingId;
        }

        id = R.id.appinstall_headline1;
        TextView appinstallHeadline1 = ViewBindings.findChildViewById(rootView, id);
        if (appinstallHeadline1 == null) {
            break missingId;
        }

        id = R.id.mainlinear;
        LinearLayout mainlinear = ViewBindings.findChildViewById(rootView, id);
        if (mainlinear == null) {
            break missingId;
        }

        // Cast before the view_ad lookup; a root that is not a RelativeLayout throws
        // ClassCastException before view_ad is checked.
        RelativeLayout nativeAds = (RelativeLayout) rootView;

        id = R.id.view_ad;
        RelativeLayout viewAd = ViewBindings.findChildViewById(rootView, id);
        if (viewAd == null) {
            break missingId;
        }

        return new GoogleNativeCloneBinding((RelativeLayout) rootView, adMedia, ads, appinstallAppIcon,
                appinstallBody, appinstallCallToAction, appinstallHeadline1, mainlinear,
                nativeAds, viewAd);
    }
    // Runs only after a break; getResourceName expands the numeric id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
