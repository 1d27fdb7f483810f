/*
 * Holds typed references to a layout rooted in a RelativeLayout with seven required children: four
 * TextViews, a LinearLayout, a CheckBox and an ImageView. Inflation goes through inflate, which
 * defers to bind. bind resolves each child by id and constructs the holder only when all seven are
 * present. Otherwise it throws, naming the first id that was not found.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class CallNotesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout checkBoxLinear;

  @NonNull
  public final TextView checkBoxSizeText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView typeImg;

  /**
   * Stores the given views without checking them; only construction through bind guarantees that
   * every view was actually found.
   */
  public CallNotesItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bodyText,
      @NonNull LinearLayout checkBoxLinear, @NonNull TextView checkBoxSizeText,
      @NonNull CheckBox checkbox, @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.checkBoxLinear = checkBoxLinear;
    this.checkBoxSizeText = checkBoxSizeText;
    this.checkbox = checkbox;
    this.dateText = dateText;
    this.titleText = titleText;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes resolve against the
    // parent while attaching stays under attachToParent's control; a null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.OooOOOO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotesItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup jumps out of this block with id still holding the id that was just
    // tried; for example, if dateText and titleText are both absent, the loop stops at dateText
    // and the message reports only dateText's id.
    missingId: {
      id = R.id.o0OoOo0;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.o000000O;
      LinearLayout checkBoxLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLinear == null) {
        break missingId;
      }

      id = R.id.o00000;
      TextView checkBoxSizeText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSizeText == null) {
        break missingId;
      }

      id = R.id.o00000O;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.o0000o;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.o00o0000;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o00o00O0;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CallNotesItemBinding((RelativeLayout) rootView, bodyText, checkBoxLinear,
          checkBoxSizeText, checkbox, dateText, titleText, typeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
