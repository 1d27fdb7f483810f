/*
 * Holds typed references to a layout whose LinearLayout root contains a CheckBox, an EditText and
 * two ImageViews, all required. Both inflate overloads pass the inflated view to bind, which
 * checks the four children in declaration order and then builds the holder. If a child is absent,
 * bind throws instead, naming the first missing id.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class CheckedListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelection;

  @NonNull
  public final EditText itemName;

  @NonNull
  public final ImageView moveBtn;

  @NonNull
  public final ImageView removeBtn;

  /**
   * The constructor accepts whatever views it is given; the guarantee that each view exists in the
   * layout comes only from bind.
   */
  public CheckedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelection, @NonNull EditText itemName, @NonNull ImageView moveBtn,
      @NonNull ImageView removeBtn) {
    this.rootView = rootView;
    this.checkBoxSelection = checkBoxSelection;
    this.itemName = itemName;
    this.moveBtn = moveBtn;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching happens only through the explicit
    // addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.OooOOo0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedListItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups stop at the first null, so if moveBtn is missing, removeBtn is never searched
    // for and the message names moveBtn's id.
    missingId: {
      id = R.id.o000000o;
      CheckBox checkBoxSelection = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelection == null) {
        break missingId;
      }

      id = R.id.o000oOoo;
      EditText itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.o00O0O0;
      ImageView moveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveBtn == null) {
        break missingId;
      }

      id = R.id.o00OOO00;
      ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new CheckedListItemBinding((LinearLayout) rootView, checkBoxSelection, itemName,
          moveBtn, removeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
