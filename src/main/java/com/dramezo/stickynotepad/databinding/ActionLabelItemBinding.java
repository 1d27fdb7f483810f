/*
 * Binds a layout whose root LinearLayout holds one required TextView, and exposes both as final
 * fields. Each inflate overload inflates the layout and passes the root to bind. bind finds the
 * child by id and either builds the binding or throws with the resource name of the missing view.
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

public final class ActionLabelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView labelName;

  public ActionLabelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull TextView labelName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The root is then added by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.OooO00o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionLabelItemBinding bind(@NonNull View rootView) {
    // The root itself is the item view, so rootView and itemView end up as the same object. A root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout itemView = (LinearLayout) rootView;

    int id;
    // A break leaves the block with id still set to the failed lookup, so the exception below
    // names that view.
    missingId: {
      id = R.id.o000ooO0;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      return new ActionLabelItemBinding((LinearLayout) rootView, itemView, labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
