/*
 * Binds R.layout.OoooO0, whose LinearLayout root must contain an ImageView (cancelBtn), two
 * LinearLayouts (checkListLayout and textLayout) and a TextView (viewText). inflate produces the
 * tree and passes it to bind, which checks the four children in that order and constructs the
 * binding only when every one is found. The fields are final, so one binding always refers to the
 * tree it was created from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class PlusViewDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout checkListLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView viewText;

  /**
   * Assigns the given references without validation; bind is what ensures they are non-null and
   * correctly typed.
   */
  public PlusViewDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn,
      @NonNull LinearLayout checkListLayout,
      @NonNull LinearLayout textLayout,
      @NonNull TextView viewText
  ) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkListLayout = checkListLayout;
    this.textLayout = textLayout;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root instead of the parent, while a non-null parent
    // still supplies layout params; attaching is a separate manual step, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.OoooO0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusViewDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming that child; success leaves through the return
    // inside, so the lines after the block run only on a miss.
    missingId: {
      id = R.id.o0O0O00;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.o00000O0;
      LinearLayout checkListLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkListLayout == null) {
        break missingId;
      }

      id = R.id.o00Ooo0;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The generic result is cast to TextView on assignment, so a view with this ID of another
      // type throws a ClassCastException here.
      id = R.id.o00o0OO0;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new PlusViewDialogBinding((LinearLayout) rootView, cancelBtn, checkListLayout,
          textLayout, viewText);
    }
    // Reports only the first missing child: with cancelBtn absent, R.id.o0O0O00 is named even if
    // others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
