/*
 * Holds typed references to a layout whose LinearLayout root contains one required TextView. Both
 * inflate overloads pass the inflated view to bind, which finds the TextView and then builds the
 * holder; a missing TextView makes it throw.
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

public final class CustomToastItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView text;

  public CustomToastItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.main = main;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent explicitly below, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.OooOOoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as "main"; the text view is the only required child.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.o00OoOo;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and main end up referencing the same view object, so changes made through either
      // field affect the same layout.
      return new CustomToastItemBinding((LinearLayout) rootView, main, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
