/*
 * Builds a typed holder for the small_native_banner_clone layout. inflate creates the view tree
 * and hands its root to bind, which looks up five child views by id and stores them in final
 * fields alongside the RelativeLayout root. bind stops at the first child it cannot find and
 * throws, so a returned instance always has every field set.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class SmallNativeBannerCloneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView ads;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  /**
   * Filled from the view with id buttonAction, just as appDescription comes from id appDes, so
   * these field names do not match their layout ids.
   */
  @NonNull
  public final Button button;

  public SmallNativeBannerCloneBinding(@NonNull RelativeLayout rootView, @NonNull TextView ads,
      @NonNull TextView appDes, @NonNull ImageView appIcon, @NonNull TextView appTitle,
      @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.ads = ads;
    this.appDescription = appDes;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.button = buttonAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNativeBannerCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeBannerCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params, and attaching is done
    // by hand below. parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.small_native_banner_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeBannerCloneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.appDes;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here rather than the missing-view error.
      return new SmallNativeBannerCloneBinding((RelativeLayout) rootView, ads, appDescription,
          appIcon, appTitle, button);
    }
    // Example: if both appDes and appIcon are absent, id still holds appDes when the break fires,
    // so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
