/*
 * Binds the views of the google_native_ad_view_clone layout, a LinearLayout tree with the same
 * slot names as GoogleNativeAdViewBinding. Its media slot is a plain ImageView rather than a
 * MediaView, and its icon card is a MaterialCardView. inflate creates the tree and forwards its
 * root to bind. bind resolves every required child by id in a fixed order and either builds the
 * binding through the constructor or throws a NullPointerException naming the first missing id.
 * The resulting fields are final and are set once.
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

import com.google.android.material.card.MaterialCardView;
import com.dramezo.stickynotepad.R;

public final class GoogleNativeAdViewCloneBinding implements ViewBinding {

/**
 * Returned by getRoot; bind supplies the same LinearLayout for nativeAd, so the two fields are one
 * object.
 */
@NonNull
public final LinearLayout rootLayout;

@NonNull
public final TextView adBodyClone;

@NonNull
public final TextView adCallToActionClone;

@NonNull
public final ImageView adIconClone;

/**
 * Typed as ImageView, so only image content can be shown here, unlike the MediaView slot in the
 * NativeAdView-rooted binding.
 */
@NonNull
public final ImageView adMediaClone;

@NonNull
public final TextView adNameClone;

@NonNull
public final MaterialCardView cardAdIcon;

@NonNull
public final LinearLayout llMain;

/**
 * Holds the cast root, not a separately found child, so it always equals rootLayout.
 */
@NonNull
public final LinearLayout nativeAd;

@NonNull
public final TextView tvAdTag;

/**
 * Only assigns fields; none of the arguments is checked here, so direct callers must pass the
 * views themselves.
 */
public GoogleNativeAdViewCloneBinding(@NonNull LinearLayout rootView, @NonNull TextView adBodyClone,
        @NonNull TextView adCallToActionClone, @NonNull ImageView adIconClone,
        @NonNull ImageView adMediaClone, @NonNull TextView adNameClone,
        @NonNull MaterialCardView cardAdIcon, @NonNull LinearLayout llMain,
        @NonNull LinearLayout nativeAd, @NonNull TextView tvAdTag) {
    this.rootLayout = rootView;
    this.adBodyClone = adBodyClone;
    this.adCallToActionClone = adCallToActionClone;
    this.adIconClone = adIconClone;
    this.adMediaClone = adMediaClone;
    this.adNameClone = adNameClone;
    this.cardAdIcon = cardAdIcon;
    this.llMain = llMain;
    this.nativeAd = nativeAd;
    this.tvAdTag = tvAdTag;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootLayout;
}

@NonNull
public static GoogleNativeAdViewCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root at inflation time.
    return inflate(inflater, null, false);
}

@NonNull
public static GoogleNativeAdViewCloneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper LayoutParams and returns
    // the root itself; the attach step is left to the branch below.
    View root = inflater.inflate(R.layout.google_native_ad_view_clone, parent, false);
    if (attachToParent) {
        // attachToParent true with a null parent fails here, so callers pair the two arguments.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static GoogleNativeAdViewCloneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still set to that view's id. For
    // example, a tree lacking ad_name_clone passes the first four checks, breaks at the fifth, and
    // the exception names ad_name_clone.
    missingId: {
        id = R.id.ad_body_clone;
        TextView adBodyClone = ViewBindings.findChildViewById(rootView, id);
        if (adBodyClone == null) {
            break missingId;
        }

        id = R.id.ad_call_to_action_clone;
        TextView adCallToActionClone = ViewBindings.findChildViewById(rootView, id);
        if (adCallToActionClone == null) {
            break missingId;
        }

        id = R.id.ad_icon_clone;
        ImageView adIconClone = ViewBindings.findChildViewById(rootView, id);
        if (adIconClone == null) {
            break missingId;
        }

        id = R.id.ad_media_clone;
        ImageView adMediaClone = ViewBindings.findChildViewById(rootView, id);
        if (adMediaClone == null) {
            break missingId;
        }

        id = R.id.ad_name_clone;
        TextView adNameClone = ViewBindings.findChildViewById(rootView, id);
        if (adNameClone == null) {
            break missingId;
        }

        id = R.id.card_ad_icon;
        MaterialCardView cardAdIcon = ViewBindings.findChildViewById(rootView, id);
        if (cardAdIcon == null) {
            break missingId;
        }

        id = R.id.ll_main;
        LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
        if (llMain == null) {
            break missingId;
        }

        // The root needs no lookup; it is cast directly, so bind throws ClassCastException if
        // given a root that is not a LinearLayout.
        LinearLayout nativeAd = (LinearLayout) rootView;

        id = R.id.tv_ad_tag;
        TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
        if (tvAdTag == null) {
            break missingId;
        }

        return new GoogleNativeAdViewCloneBinding((LinearLayout) rootView, adBodyClone,
                adCallToActionClone, adIconClone, adMediaClone, adNameClone, cardAdIcon, llMain,
                nativeAd, tvAdTag);
    }
    // Only a break reaches this; the numeric id is turned into its full resource name so the error
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
