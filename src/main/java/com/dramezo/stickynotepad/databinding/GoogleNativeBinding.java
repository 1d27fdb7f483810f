/*
 * Binds the google_native layout, whose root is a NativeAdView holding a MediaView, an icon,
 * headline, body, call-to-action and an ads label inside a LinearLayout. inflate creates the tree
 * and passes it to bind. bind finds the seven children by id, in the order the fields are
 * declared. Any absent child ends bind with a NullPointerException carrying its resource name.
 * Otherwise the constructor stores the children along with the root, which is kept twice, as
 * rootView and nativeAds. The fields are final, so a binding always refers to the tree it was
 * built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dramezo.stickynotepad.R;

public final class GoogleNativeBinding implements ViewBinding {

@NonNull
public final MediaView adMedia;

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
 * Filled from the cast root rather than a lookup, so it refers to the same NativeAdView as
 * rootView.
 */
@NonNull
public final NativeAdView nativeAds;

/**
 * The object getRoot returns.
 */
@NonNull
public final NativeAdView rootView;

/**
 * Plain assignment of every argument; the checks live in bind, not here.
 */
public GoogleNativeBinding(@NonNull NativeAdView rootView, @NonNull MediaView adMedia,
        @NonNull TextView ads, @NonNull ImageView appinstallAppIcon,
        @NonNull TextView appinstallBody, @NonNull TextView appinstallCallToAction,
        @NonNull TextView appinstallHeadline1, @NonNull LinearLayout mainlinear,
        @NonNull NativeAdView nativeAds) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.ads = ads;
    this.appinstallAppIcon = appinstallAppIcon;
    this.appinstallBody = appinstallBody;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallHeadline1 = appinstallHeadline1;
    this.mainlinear = mainlinear;
    this.nativeAds = nativeAds;
}

@Override
@NonNull
public NativeAdView getRoot() {
    return rootView;
}

@NonNull
public static GoogleNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
}

@NonNull
public static GoogleNativeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false still lets parent produce LayoutParams for the root,
    // and returns the root instead of parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.google_native, parent, false);
    if (attachToParent) {
        // A null parent with attachToParent set to true throws at this call.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static GoogleNativeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so breaking out leaves it naming the failed view.
    // Lookups stop at the first failure; for example, if appinstall_body is missing, the message
    // names appinstall_body and appinstall_call_to_action is never searched.
    missingId: {
        id = R.id.adMedia;
        MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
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

        // This is the last step before construction and involves no lookup; a root that is not a
        // NativeAdView makes the cast throw ClassCastException.
        NativeAdView nativeAds = (NativeAdView) rootView;

        return new GoogleNativeBinding((NativeAdView) rootView, adMedia, ads, appinstallAppIcon,
                appinstallBody, appinstallCallToAction, appinstallHeadline1, mainlinear,
                nativeAds);
    }
    // Only reachable by a break; the id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
