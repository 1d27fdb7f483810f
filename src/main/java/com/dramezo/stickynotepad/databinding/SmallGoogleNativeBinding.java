/*
 * Binds a small native ad layout rooted at a NativeAdView that holds an ads label, app icon, body,
 * call-to-action, headline, an image and an inner LinearLayout. bind resolves the seven children
 * in a fixed order, then reuses the root, cast to NativeAdView, as both rootView and nativeAd.
 * inflate creates the tree and routes it through bind, so both entry points apply the same checks
 * and raise the same missing-view error.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dramezo.stickynotepad.R;

public final class SmallGoogleNativeBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adsText;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final NativeAdView nativeAd;

  /**
   * The nine arguments are taken in order, and the first and last are the same view when bind
   * builds the holder.
   */
  public SmallGoogleNativeBinding(@NonNull NativeAdView rootView, @NonNull TextView ads,
      @NonNull ImageView appinstallAppIcon, @NonNull TextView appinstallBody,
      @NonNull TextView appinstallCallToAction, @NonNull TextView appinstallHeadline1,
      @NonNull ImageView appinstallImage, @NonNull LinearLayout mainlinear,
      @NonNull NativeAdView nativeAds) {
    this.rootView = rootView;
    this.adsText = ads;
    this.appIcon = appinstallAppIcon;
    this.bodyText = appinstallBody;
    this.callToActionText = appinstallCallToAction;
    this.headlineText = appinstallHeadline1;
    this.image = appinstallImage;
    this.mainLinear = mainlinear;
    this.nativeAd = nativeAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallGoogleNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallGoogleNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the ad view itself. With attachToParent
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.OooooOo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallGoogleNativeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run ads text, icon, body, call-to-action, headline, image, inner layout. id tracks
    // the current lookup, so a break reports it.
    missingId: {
      id = R.id.OooOoOO;
      TextView adsText = ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      id = R.id.Oooo0OO;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.Oooo0o0;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.Oooo0o;
      TextView callToActionText = ViewBindings.findChildViewById(rootView, id);
      if (callToActionText == null) {
        break missingId;
      }

      id = R.id.Oooo0oO;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.Oooo0oo;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The inner LinearLayout is the last required child. Once it is found, every lookup has
      // passed and only the root cast remains.
      id = R.id.o00O00oO;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a wrong root type surfaces as
      // ClassCastException, never as the missing-view message.
      NativeAdView nativeAd = (NativeAdView) rootView;

      return new SmallGoogleNativeBinding((NativeAdView) rootView, adsText, appIcon, bodyText,
          callToActionText, headlineText, image, mainLinear, nativeAd);
    }
    // For example, if only the image is absent, six lookups succeed and the message names the
    // image id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
