/*
 * Binds the views of R.layout.Oooo, whose root is a RelativeLayout holding twenty required
 * children: five TextViews, six LinearLayouts, five ImageViews, a ChipGroup, a ConstraintLayout, a
 * RadiusCardLayout and a RelativeLayout. inflate creates the tree and delegates to bind. bind
 * looks each child up by ID, stops at the first one that is absent, and otherwise passes all of
 * them to the constructor. The resulting object is a fixed set of references to that one tree:
 * fields are final and are never re-resolved, so a new tree needs a new binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.extra.RadiusCardLayout;

public final class NotepadItemBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the one to attach or display, not any of the children below.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout borderView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout dataLinear;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ConstraintLayout imageLinear;

  /**
   * Bound as an ImageView, whatever its name suggests; bind requires the view with R.id.o000o0oO
   * to be one.
   */
  @NonNull
  public final ImageView innerLinear;

  /**
   * A LinearLayout child found under the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView pinnedIcon;

  /**
   * Typed as the project's RadiusCardLayout, so the layout must declare that exact class (or a
   * subclass) for bind to succeed.
   */
  @NonNull
  public final RadiusCardLayout selectedImage;

  @NonNull
  public final RelativeLayout shadowRelative;

  @NonNull
  public final LinearLayout titleLinear;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView voiceIcon;

  public NotepadItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView addText,
      @NonNull TextView bodyText,
      @NonNull LinearLayout borderView,
      @NonNull ImageView checkedIcon,
      @NonNull ChipGroup chipGroup,
      @NonNull LinearLayout dataLinear,
      @NonNull ImageView dateIcon,
      @NonNull LinearLayout dateLinear,
      @NonNull TextView dateText,
      @NonNull TextView errorMessage,
      @NonNull ConstraintLayout imageLinear,
      @NonNull ImageView innerLinear,
      @NonNull LinearLayout itemView,
      @NonNull LinearLayout linearContainer,
      @NonNull ImageView pinnedIcon,
      @NonNull RadiusCardLayout selectedImage,
      @NonNull RelativeLayout shadowRelative,
      @NonNull LinearLayout titleLinear,
      @NonNull TextView titleText,
      @NonNull ImageView voiceIcon
  ) {
    this.rootView = rootView;
    this.addText = addText;
    this.bodyText = bodyText;
    this.borderView = borderView;
    this.checkedIcon = checkedIcon;
    this.chipGroup = chipGroup;
    this.dataLinear = dataLinear;
    this.dateIcon = dateIcon;
    this.dateLinear = dateLinear;
    this.dateText = dateText;
    this.errorMessage = errorMessage;
    this.imageLinear = imageLinear;
    this.innerLinear = innerLinear;
    this.itemView = itemView;
    this.linearContainer = linearContainer;
    this.pinnedIcon = pinnedIcon;
    this.selectedImage = selectedImage;
    this.shadowRelative = shadowRelative;
    this.titleLinear = titleLinear;
    this.titleText = titleText;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotepadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotepadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, while a non-null parent still provides
    // layout params; manual addView follows only when asked. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.Oooo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotepadItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks here with id holding the ID that failed; success returns inside the
    // block, so the lines after it form the single error path.
    missingId: {
      // Lookups run in the same order as the constructor parameters. When several children are
      // missing only the earliest is reported: with chipGroup and voiceIcon both absent, the
      // message names R.id.o0000Ooo.
      id = R.id.OooOoO;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.o0OoOo0;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.o00O0O;
      LinearLayout borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.o00000OO;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.o0000Ooo;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.o0000o0;
      LinearLayout dataLinear = ViewBindings.findChildViewById(rootView, id);
      if (dataLinear == null) {
        break missingId;
      }

      id = R.id.o0000o0O;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.o0000o0o;
      LinearLayout dateLinear = ViewBindings.findChildViewById(rootView, id);
      if (dateLinear == null) {
        break missingId;
      }

      id = R.id.o0000o;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.o000O0Oo;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.o000Oo0o;
      // The generic lookup is cast to the variable's type on assignment, so a view with this ID
      // that is not a ConstraintLayout throws a ClassCastException here rather than the
      // missing-view error.
      ConstraintLayout imageLinear = ViewBindings.findChildViewById(rootView, id);
      if (imageLinear == null) {
        break missingId;
      }

      id = R.id.o000o0oO;
      ImageView innerLinear = ViewBindings.findChildViewById(rootView, id);
      if (innerLinear == null) {
        break missingId;
      }

      id = R.id.o000oo00;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.o00O0000;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.o00O0oo;
      ImageView pinnedIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinnedIcon == null) {
        break missingId;
      }

      id = R.id.o00OOOoO;
      // Same typing rule as above: a view found under this ID that is not a RadiusCardLayout fails
      // with a ClassCastException at this line.
      RadiusCardLayout selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.o00Oo000;
      RelativeLayout shadowRelative = ViewBindings.findChildViewById(rootView, id);
      if (shadowRelative == null) {
        break missingId;
      }

      id = R.id.o00Ooooo;
      LinearLayout titleLinear = ViewBindings.findChildViewById(rootView, id);
      if (titleLinear == null) {
        break missingId;
      }

      id = R.id.o00o0000;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o00o0OOO;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // Reached only once all twenty lookups are non-null; the cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new NotepadItemBinding((RelativeLayout) rootView, addText, bodyText, borderView,
          checkedIcon, chipGroup, dataLinear, dateIcon, dateLinear, dateText, errorMessage,
          imageLinear, innerLinear, itemView, linearContainer, pinnedIcon, selectedImage,
          shadowRelative, titleLinear, titleText, voiceIcon);
    }
    // Builds the message from the full resource name of the ID left in id, which is the first
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
