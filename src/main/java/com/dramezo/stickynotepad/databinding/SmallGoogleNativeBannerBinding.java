/*
 * Binds a small native ad layout whose root is itself a NativeAdView, exposing an ad label, app
 * icon, body, call-to-action and headline views. inflate delegates to bind, which resolves the
 * five children in order. bind casts the root for both the rootView and adView fields, so when
 * built there the two fields point at the same object. A missing child stops the search and raises
 * an exception that names it.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dramezo.stickynotepad.R;

public final class SmallGoogleNativeBannerBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final TextView headlineText;

  /**
   * Arguments are positional. rootView and adView may be the same view, as bind passes them.
   */
  public SmallGoogleNativeBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView adTxt,
      @NonNull NativeAdView adView, @NonNull ImageView appinstallAppIcon,
      @NonNull TextView appinstallBody, @NonNull TextView appinstallCallToAction,
      @NonNull TextView appinstallHeadline1) {
    this.rootView = rootView;
    this.adText = adTxt;
    this.adView = adView;
    this.appIcon = appinstallAppIcon;
    this.bodyText = appinstallBody;
    this.callToActionText = appinstallCallToAction;
    this.headlineText = appinstallHeadline1;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallGoogleNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallGoogleNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Oooooo0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallGoogleNativeBannerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.OooOOo;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      // The root itself is not looked up, so this step can never break out. If the root is not a
      // NativeAdView, the cast throws ClassCastException after the ad text lookup has already
      // succeeded.
      NativeAdView adView = (NativeAdView) rootView;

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

      // The icon, body, call-to-action and headline ids are the same ids used by
      // SmallGoogleNativeBinding.bind, and each search stays below its own root.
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

      return new SmallGoogleNativeBannerBinding((NativeAdView) rootView, adText, adView, appIcon,
          bodyText, callToActionText, headlineText);
    }
    // For example, a root lacking the body text breaks with id set to the body's id, so the
    // message names the body even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
