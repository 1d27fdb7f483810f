/*
 * Wraps the small_native_clone layout in a holder whose final fields point at eight child views
 * plus the root. inflate builds the tree and passes the root to bind. bind checks the children in
 * a fixed order, stops at the first absent one and throws, and otherwise returns a fully populated
 * instance. The root is stored twice, as rootView and as nativeAds, so both fields name the same
 * RelativeLayout.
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

public final class SmallNativeCloneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView ads;

  @NonNull
  public final LinearLayout adview;

  @NonNull
  public final ImageView appinstallAppIcon;

  @NonNull
  public final TextView appinstallBody;

  @NonNull
  public final TextView appinstallCallToAction;

  @NonNull
  public final TextView appinstallHeadline1;

  @NonNull
  public final ImageView appinstallImage;

  @NonNull
  public final LinearLayout mainlinear;

  /**
   * This is the same object as rootView. bind takes it from a cast of the root rather than from a
   * child lookup, so no id check guards it.
   */
  @NonNull
  public final RelativeLayout nativeAds;

  /**
   * Parameters are stored as given with no checks, and only bind guarantees that each view exists.
   */
  public SmallNativeCloneBinding(@NonNull RelativeLayout rootView, @NonNull TextView ads,
      @NonNull LinearLayout adview, @NonNull ImageView appinstallAppIcon,
      @NonNull TextView appinstallBody, @NonNull TextView appinstallCallToAction,
      @NonNull TextView appinstallHeadline1, @NonNull ImageView appinstallImage,
      @NonNull LinearLayout mainlinear, @NonNull RelativeLayout nativeAds) {
    this.rootView = rootView;
    this.ads = ads;
    this.adview = adview;
    this.appinstallAppIcon = appinstallAppIcon;
    this.appinstallBody = appinstallBody;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallHeadline1 = appinstallHeadline1;
    this.appinstallImage = appinstallImage;
    this.mainlinear = mainlinear;
    this.nativeAds = nativeAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNativeCloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only. The manual addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.small_native_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeCloneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several views are absent, so
      // reordering them changes the message but not whether bind succeeds.
      id = R.id.adview;
      LinearLayout adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.appinstallAppIcon;
      ImageView appinstallAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (appinstallAppIcon == null) {
        break missingId;
      }

      id = R.id.appinstallBody;
      TextView appinstallBody = ViewBindings.findChildViewById(rootView, id);
      if (appinstallBody == null) {
        break missingId;
      }

      id = R.id.appinstallCallToAction;
      TextView appinstallCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (appinstallCallToAction == null) {
        break missingId;
      }

      id = R.id.appinstallHeadline1;
      TextView appinstallHeadline1 = ViewBindings.findChildViewById(rootView, id);
      if (appinstallHeadline1 == null) {
        break missingId;
      }

      id = R.id.appinstallImage;
      ImageView appinstallImage = ViewBindings.findChildViewById(rootView, id);
      if (appinstallImage == null) {
        break missingId;
      }

      id = R.id.mainlinear;
      LinearLayout mainlinear = ViewBindings.findChildViewById(rootView, id);
      if (mainlinear == null) {
        break missingId;
      }

      // No lookup happens for nativeAds because the root itself is cast, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout nativeAds = (RelativeLayout) rootView;

      return new SmallNativeCloneBinding((RelativeLayout) rootView, ads, adview, appinstallAppIcon,
          appinstallBody, appinstallCallToAction, appinstallHeadline1, appinstallImage, mainlinear,
          nativeAds);
    }
    // Example: with adview and mainlinear both missing, the break fires at adview, so the message
    // names only adview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
