/*
 * Holds typed references to a layout whose LinearLayout root contains two required TextViews. Both
 * inflate overloads feed the inflated view to bind. bind checks the children in declaration order
 * and then either builds the holder or throws. An instance made through bind therefore never has a
 * missing child.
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

public final class BackupOptionDilaogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView disableText;

  public BackupOptionDilaogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseText, @NonNull TextView disableText) {
    this.rootView = rootView;
    this.chooseText = chooseText;
    this.disableText = disableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupOptionDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupOptionDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.OooOOO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupOptionDilaogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If both ids are missing, only chooseText's id appears in the exception message, because the
    // block exits at the first null.
    missingId: {
      id = R.id.o00000oO;
      TextView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.o000OoO;
      TextView disableText = ViewBindings.findChildViewById(rootView, id);
      if (disableText == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new BackupOptionDilaogBinding((LinearLayout) rootView, chooseText, disableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
