/*
 * Binds a label row layout whose LinearLayout root contains a RelativeLayout item container and a
 * RadioButton for the label. inflate builds the row and passes it to bind, which finds both
 * children below the root and either returns the holder or throws with the missing id.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ShowLabelDialogItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final RadioButton labelRadio;

  public ShowLabelDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull RadioButton labelRadio) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.labelRadio = labelRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowLabelDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowLabelDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, the row gets the parent's layout params but
    // stays detached, leaving attachment to the caller.
    View root = inflater.inflate(R.layout.OooooOO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowLabelDialogItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The item container is looked up first, then the radio button. The first null stops the
    // search and keeps its id.
    missingId: {
      id = R.id.o000oo00;
      RelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.o000ooO;
      RadioButton labelRadio = ViewBindings.findChildViewById(rootView, id);
      if (labelRadio == null) {
        break missingId;
      }

      // The itemView field is a child container, distinct from the root returned by getRoot.
      return new ShowLabelDialogItemBinding((LinearLayout) rootView, itemView, labelRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
