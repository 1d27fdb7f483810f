/*
 * Holds typed references to a layout whose LinearLayout root contains two required LinearLayouts
 * and two required TextViews. Both inflate overloads pass the inflated view to bind. bind looks
 * each child up in declaration order and builds the holder once all four are found. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class DeleteLabelDilaogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView deleteBody;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final LinearLayout okBtn;

  /**
   * The constructor stores the views unchecked; only bind ensures each one was found in the
   * layout.
   */
  public DeleteLabelDilaogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull TextView deleteBody, @NonNull TextView deleteTitle,
      @NonNull LinearLayout okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteBody = deleteBody;
    this.deleteTitle = deleteTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteLabelDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteLabelDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it;
    // attachment then happens only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.OooOo00, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteLabelDilaogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run in order cancelBtn, deleteBody, deleteTitle, okBtn and stop at the first
    // null, so if deleteTitle and okBtn are both missing, the message names only deleteTitle's id.
    missingId: {
      id = R.id.o0O0O00;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.o0000oO0;
      TextView deleteBody = ViewBindings.findChildViewById(rootView, id);
      if (deleteBody == null) {
        break missingId;
      }

      id = R.id.o000O000;
      TextView deleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.o00O0OoO;
      LinearLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DeleteLabelDilaogBinding((LinearLayout) rootView, cancelBtn, deleteBody,
          deleteTitle, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
