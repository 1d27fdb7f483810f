/*
 * Gives typed access to the rate sheet's views: the close button, the rating and share rows, and
 * five star images. inflate builds the layout and passes its root to bind. bind checks the eight
 * required children in a fixed order and returns a holder with all of them. Otherwise it throws
 * for the first one it could not find.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

/**
 * Holds the required views of R.layout.rate_dialog, the rate sheet.
 * Once bind returns, every field is non-null.
 */
public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout ratingBtn;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * The public constructor checks nothing. Only bind ensures the views all come from one
   * rate_dialog tree.
   */
  public RateDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn,
      @NonNull LinearLayout ratingBtn,
      @NonNull LinearLayout shareBtn,
      @NonNull ImageView star1,
      @NonNull ImageView star2,
      @NonNull ImageView star3,
      @NonNull ImageView star4,
      @NonNull ImageView star5
  ) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ratingBtn = ratingBtn;
    this.shareBtn = shareBtn;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. Attaching happens by hand
    // below, so the method returns the layout root rather than the parent. A true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. Lookups
    // stop at the first gap: a layout lacking both star3 and star4 reports only star3.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ratingBtn;
      LinearLayout ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, because the cast throws ClassCastException for
      // any other root view.
      return new RateDialogBinding((LinearLayout) rootView, closeBtn, ratingBtn, shareBtn, star1, star2, star3, star4, star5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
