/*
 * Wraps the progress dialog's layout so callers reach its root LinearLayout and its percentage
 * TextView as typed fields. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up the one required child and builds the holder, or throws if the child is absent.
 * bind also works on a tree inflated elsewhere.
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
 * Holds the required views of R.layout.progress_dialog, the progress dialog.
 * Once bind returns, every field is non-null.
 */
public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView percentageTxt;

  public ProgressDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView percentageTxt
  ) {
    this.rootView = rootView;
    this.percentageTxt = percentageTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false still gives the root layout params
    // suited to that parent, and the method returns the layout's own root. Inflating with attach
    // set to true would return the parent instead. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.percentageTxt;
      TextView percentageTxt = ViewBindings.findChildViewById(rootView, id);
      if (percentageTxt == null) {
        break missingId;
      }

      return new ProgressDialogBinding((LinearLayout) rootView, percentageTxt);
    }
    // getResourceName turns the numeric ID into its full name, so the message reads, for example,
    // com.dramezo.stickynotepad:id/percentageTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
