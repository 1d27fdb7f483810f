/*
 * Inflates or binds the discard dialog's view tree and exposes its root LinearLayout and two
 * TextViews as final fields. Both inflate overloads end in bind. bind finds each child by ID under
 * the root, casts the root to LinearLayout and throws NullPointerException naming the first
 * missing ID.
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

/**
 * Holds the required views of R.layout.discard_dialog, the discard dialog of the drawing pad.
 * Once bind returns, every field is non-null.
 */
public final class DiscardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView discardText;

  @NonNull
  public final TextView keepText;

  /**
   * Arguments are positional and both children are TextViews, so swapping them compiles but binds
   * each field to the other view.
   */
  public DiscardDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView discardText,
      @NonNull TextView keepText
  ) {
    this.rootView = rootView;
    this.discardText = discardText;
    this.keepText = keepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.discardText;
      TextView discardText = ViewBindings.findChildViewById(rootView, id);
      if (discardText == null) {
        break missingId;
      }

      id = R.id.keepText;
      TextView keepText = ViewBindings.findChildViewById(rootView, id);
      if (keepText == null) {
        break missingId;
      }

      return new DiscardDialogBinding((LinearLayout) rootView, discardText, keepText);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in id/keepText when
    // keepText alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
