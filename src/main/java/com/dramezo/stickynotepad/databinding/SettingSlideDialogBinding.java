/*
 * Holds typed references to a dialog layout built around a Slider, with close, minus and plus
 * image buttons, a text for the selected value and a title. inflate creates the tree, using the
 * given parent for layout params, optionally attaches it, and hands the root to bind. bind
 * resolves all seven children in a fixed order and fails fast on the first one that is absent. All
 * fields are final, so a holder never changes which views it refers to.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.dramezo.stickynotepad.R;

public final class SettingSlideDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final RelativeLayout sliderPanel;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView titleText;

  /**
   * The RelativeLayout argument, named recyclerView here, is stored as sliderPanel. Arguments are
   * positional, so code building the holder directly must keep this order.
   */
  public SettingSlideDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView minusBtn, @NonNull ImageView plusBtn,
      @NonNull RelativeLayout recyclerView, @NonNull TextView selectedTxt, @NonNull Slider slider,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeBtn;
    this.minusButton = minusBtn;
    this.plusButton = plusBtn;
    this.sliderPanel = recyclerView;
    this.selectedText = selectedTxt;
    this.slider = slider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSlideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSlideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only shapes layout params. Attaching is done
    // separately, so the returned binding always wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.Ooooo00, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSlideDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run close, minus, plus, panel, selected text, slider, title, and id keeps the id of
    // the step that failed. For example, a layout lacking both the minus button and the slider
    // reports only the minus id.
    missingId: {
      id = R.id.o0000;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.o00O0O00;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.o00O;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.oo0O;
      RelativeLayout sliderPanel = ViewBindings.findChildViewById(rootView, id);
      if (sliderPanel == null) {
        break missingId;
      }

      id = R.id.o00OOoo;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.o00Oo0o;
      // findChildViewById is generic and does not check the Slider type itself, so a view of
      // another class under this id fails with ClassCastException at this assignment.
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.o00o0000;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SettingSlideDialogBinding((LinearLayout) rootView, closeButton, minusButton,
          plusButton, sliderPanel, selectedText, slider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
