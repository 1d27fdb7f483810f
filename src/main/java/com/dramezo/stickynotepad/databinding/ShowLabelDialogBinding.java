/*
 * Binds a label-picking dialog layout under a LinearLayout root: an add image, cancel and OK
 * texts, and a RecyclerView for the labels. Callers either inflate through one of the overloads,
 * which delegate to bind, or call bind on an existing root. bind resolves each child once, so
 * later code reads fields instead of searching the tree. The fields are final and set only in the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ShowLabelDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView labelRecycler;

  @NonNull
  public final TextView okButton;

  public ShowLabelDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
      @NonNull TextView cancelBtn, @NonNull RecyclerView labelRecycler,
      @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.addButton = addBtn;
    this.cancelButton = cancelBtn;
    this.labelRecycler = labelRecycler;
    this.okButton = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets its layout params apply. The single-argument
    // overload passes null, so the root's layout params from the layout file are not applied.
    View root = inflater.inflate(R.layout.OooooO0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowLabelDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The order add, cancel, list, OK decides which id is reported. Lookups search only below
    // rootView, so ids reused by other layouts do not interfere.
    missingId: {
      id = R.id.OooOo00;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.o0O0O00;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.o000ooOO;
      RecyclerView labelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (labelRecycler == null) {
        break missingId;
      }

      id = R.id.o00O0OoO;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new ShowLabelDialogBinding((LinearLayout) rootView, addButton, cancelButton,
          labelRecycler, okButton);
    }
    // Reached only through a break, while id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
