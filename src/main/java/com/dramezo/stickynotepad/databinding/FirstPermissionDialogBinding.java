/*
 * Inflates or binds the first permission dialog's views, keeping the root and the allowBtn and
 * cancelBtn LinearLayouts in final fields. inflate always goes through bind, which finds allowBtn
 * and then cancelBtn by ID. It stops at the first one missing with a NullPointerException naming
 * it.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

/**
 * Holds the required views of R.layout.first_permission_dialog, the first permission dialog.
 * Once bind returns, every field is non-null.
 */
public final class FirstPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout allowBtn;

  @NonNull
  public final LinearLayout cancelBtn;

  /**
   * allowBtn and cancelBtn share a type, so swapping the arguments compiles and silently binds
   * each field to the other view.
   */
  public FirstPermissionDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout allowBtn,
      @NonNull LinearLayout cancelBtn
  ) {
    this.rootView = rootView;
    this.allowBtn = allowBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params at this step; attaching is done by the
    // addView below and requires a parent.
    View root = inflater.inflate(R.layout.first_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstPermissionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.allowBtn;
      LinearLayout allowBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // All three views are cast as LinearLayout; a root or child of a different type throws
      // ClassCastException rather than the missing-ID error.
      return new FirstPermissionDialogBinding((LinearLayout) rootView, allowBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
