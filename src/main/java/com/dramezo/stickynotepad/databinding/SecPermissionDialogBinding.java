/*
 * Binds the permission dialog's layout, exposing its root and the allow and cancel rows as
 * LinearLayout fields. Callers either inflate through the overloads or pass an existing tree to
 * bind. bind resolves allowBtn and then cancelBtn, and throws naming the first one that is
 * missing.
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
 * Holds the required views of R.layout.sec_permission_dialog, the permission dialog that leads to the settings.
 * Once bind returns, every field is non-null.
 */
public final class SecPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout allowBtn;

  @NonNull
  public final LinearLayout cancelBtn;

  public SecPermissionDialogBinding(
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
  public static SecPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view stays the layout's own root while still taking layout params from parent.
    // It is added to parent by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sec_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecPermissionDialogBinding bind(@NonNull View rootView) {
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

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new SecPermissionDialogBinding((LinearLayout) rootView, allowBtn, cancelBtn);
    }
    // The numeric ID becomes its full resource name for the message, such as
    // com.dramezo.stickynotepad:id/cancelBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
