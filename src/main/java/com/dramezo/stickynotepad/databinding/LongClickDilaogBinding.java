/*
 * Wraps one inflated layout, R.layout.Oooo0oo, whose root is a LinearLayout holding two TextViews,
 * deleteText and editText. The inflate overloads build the view tree and hand it to bind. Callers
 * may also pass an existing tree to bind directly. Either way, bind resolves both children once
 * and stores them in final fields, so later code reaches them without further lookups.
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

public final class LongClickDilaogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  public LongClickDilaogBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView deleteText,
      @NonNull TextView editText
  ) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongClickDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongClickDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.Oooo0oo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongClickDilaogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this block with id still holding the ID that failed. Only a
    // full set of children reaches the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.o000;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.o000O00;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout.
      return new LongClickDilaogBinding((LinearLayout) rootView, deleteText, editText);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, so if both lookups
    // would fail, the message names R.id.o000, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
