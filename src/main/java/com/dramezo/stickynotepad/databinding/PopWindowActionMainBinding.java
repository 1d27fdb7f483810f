/*
 * Binds R.layout.OoooO0O, whose LinearLayout root must contain nineteen children: nine
 * RelativeLayouts, one TextView (checkedText) and nine ImageViews (img01 and img1 through img8).
 * inflate creates the tree and forwards it to bind. bind looks the children up in field order and
 * stops at the first one that is absent. Once built, the binding's final fields always point into
 * that one tree, so callers read the views from it rather than searching again.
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

import com.dramezo.stickynotepad.R;

public final class PopWindowActionMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addImagesRelative;

  @NonNull
  public final RelativeLayout archiveRelative;

  @NonNull
  public final RelativeLayout checkedRelative;

  @NonNull
  public final TextView checkedText;

  @NonNull
  public final RelativeLayout deletePerRelative;

  @NonNull
  public final RelativeLayout deleteRelative;

  /**
   * img01 and img1 are separate fields bound to different IDs, R.id.o000Ooo0 and R.id.o000OooO, so
   * they refer to distinct views.
   */
  @NonNull
  public final ImageView img01;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final RelativeLayout labelRelative;

  @NonNull
  public final RelativeLayout restoreRelative;

  @NonNull
  public final RelativeLayout shareRelative;

  @NonNull
  public final RelativeLayout unarchiveRelative;

  /**
   * Copies the nineteen child references and the root as given; only bind checks that each exists
   * and has the declared type.
   */
  public PopWindowActionMainBinding(
      @NonNull LinearLayout rootView,
      @NonNull RelativeLayout addImagesRelative,
      @NonNull RelativeLayout archiveRelative,
      @NonNull RelativeLayout checkedRelative,
      @NonNull TextView checkedText,
      @NonNull RelativeLayout deletePerRelative,
      @NonNull RelativeLayout deleteRelative,
      @NonNull ImageView img01,
      @NonNull ImageView img1,
      @NonNull ImageView img2,
      @NonNull ImageView img3,
      @NonNull ImageView img4,
      @NonNull ImageView img5,
      @NonNull ImageView img6,
      @NonNull ImageView img7,
      @NonNull ImageView img8,
      @NonNull RelativeLayout labelRelative,
      @NonNull RelativeLayout restoreRelative,
      @NonNull RelativeLayout shareRelative,
      @NonNull RelativeLayout unarchiveRelative
  ) {
    this.rootView = rootView;
    this.addImagesRelative = addImagesRelative;
    this.archiveRelative = archiveRelative;
    this.checkedRelative = checkedRelative;
    this.checkedText = checkedText;
    this.deletePerRelative = deletePerRelative;
    this.deleteRelative = deleteRelative;
    this.img01 = img01;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.labelRelative = labelRelative;
    this.restoreRelative = restoreRelative;
    this.shareRelative = shareRelative;
    this.unarchiveRelative = unarchiveRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowActionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowActionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets inflate return the layout root while a non-null parent still provides layout
    // params; addView attaches it only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.OoooO0O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowActionMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id holding that child's ID; full success returns inside the
    // block, so the lines after it handle only failure.
    missingId: {
      // The order here decides which ID is reported. For example, if addImagesRelative and
      // unarchiveRelative are both missing, the message names R.id.OooOo0O.
      id = R.id.OooOo0O;
      RelativeLayout addImagesRelative = ViewBindings.findChildViewById(rootView, id);
      if (addImagesRelative == null) {
        break missingId;
      }

      id = R.id.OoooO0;
      RelativeLayout archiveRelative = ViewBindings.findChildViewById(rootView, id);
      if (archiveRelative == null) {
        break missingId;
      }

      id = R.id.o00000Oo;
      RelativeLayout checkedRelative = ViewBindings.findChildViewById(rootView, id);
      if (checkedRelative == null) {
        break missingId;
      }

      id = R.id.o00000o0;
      TextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.o0000oo0;
      RelativeLayout deletePerRelative = ViewBindings.findChildViewById(rootView, id);
      if (deletePerRelative == null) {
        break missingId;
      }

      id = R.id.o0000ooO;
      RelativeLayout deleteRelative = ViewBindings.findChildViewById(rootView, id);
      if (deleteRelative == null) {
        break missingId;
      }

      // Each generic lookup is cast to the variable's type on assignment, so a view found under an
      // ID but of another type throws a ClassCastException at its line instead of the missing-view
      // error.
      id = R.id.o000Ooo0;
      ImageView img01 = ViewBindings.findChildViewById(rootView, id);
      if (img01 == null) {
        break missingId;
      }

      id = R.id.o000OooO;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.o000o000;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.o000o00O;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // img4 is still checked between img3 and img5, following field order, even though its ID
      // stands apart from its neighbours' IDs.
      id = R.id.oooo00o;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.o000o0O;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.o000o0OO;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.o000o0Oo;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.o000o0o0;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.o000ooo0;
      RelativeLayout labelRelative = ViewBindings.findChildViewById(rootView, id);
      if (labelRelative == null) {
        break missingId;
      }

      id = R.id.o00OOO0;
      RelativeLayout restoreRelative = ViewBindings.findChildViewById(rootView, id);
      if (restoreRelative == null) {
        break missingId;
      }

      id = R.id.o00Oo0O;
      RelativeLayout shareRelative = ViewBindings.findChildViewById(rootView, id);
      if (shareRelative == null) {
        break missingId;
      }

      id = R.id.o00o00o0;
      RelativeLayout unarchiveRelative = ViewBindings.findChildViewById(rootView, id);
      if (unarchiveRelative == null) {
        break missingId;
      }

      // Reached only when all nineteen children resolved; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new PopWindowActionMainBinding((LinearLayout) rootView, addImagesRelative,
          archiveRelative, checkedRelative, checkedText, deletePerRelative, deleteRelative, img01,
          img1, img2, img3, img4, img5, img6, img7, img8, labelRelative, restoreRelative,
          shareRelative, unarchiveRelative);
    }
    // Resolves id, the first failed lookup, to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
