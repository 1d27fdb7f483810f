/*
 * Binds the text_color_dialog layout. inflate builds the LinearLayout tree, and bind fetches three
 * RecyclerViews, six ImageViews and one TextView by id into final fields. bind checks the ids in a
 * fixed order and throws on the first one it cannot find, so callers get either every view or an
 * exception naming the missing one. Several fields drop the id suffix; for example, bold is read
 * from boldBtn and textColorRecycler from textColorRecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class TextColorDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bgColorRecycler;

  @NonNull
  public final ImageView bold;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView fontFamilyRecycler;

  @NonNull
  public final ImageView italic;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final RecyclerView textColorRecycler;

  @NonNull
  public final TextView textSizeText;

  @NonNull
  public final ImageView underline;

  /**
   * Parameter names follow the layout ids while the fields use shorter names. The assignments
   * below map boldBtn to bold, cancelBtn to cancel and so on, and they make no null checks of
   * their own.
   */
  public TextColorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bgColorRecyclerView, @NonNull ImageView boldBtn,
      @NonNull ImageView cancelBtn, @NonNull RecyclerView fontFamilyRecyclerView,
      @NonNull ImageView italicBtn, @NonNull ImageView minusBtn, @NonNull ImageView plusBtn,
      @NonNull RecyclerView textColorRecyclerView, @NonNull TextView textSizeText,
      @NonNull ImageView underlineBtn) {
    this.rootView = rootView;
    this.bgColorRecycler = bgColorRecyclerView;
    this.bold = boldBtn;
    this.cancel = cancelBtn;
    this.fontFamilyRecycler = fontFamilyRecyclerView;
    this.italic = italicBtn;
    this.minus = minusBtn;
    this.plus = plusBtn;
    this.textColorRecycler = textColorRecyclerView;
    this.textSizeText = textSizeText;
    this.underline = underlineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params. Attaching is done
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.text_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextColorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of failure reports follows these steps, with bgColorRecyclerView checked first
      // and underlineBtn last.
      id = R.id.bgColorRecyclerView;
      RecyclerView bgColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bgColorRecycler == null) {
        break missingId;
      }

      id = R.id.boldBtn;
      ImageView bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fontFamilyRecyclerView;
      RecyclerView fontFamilyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyRecycler == null) {
        break missingId;
      }

      id = R.id.italicBtn;
      ImageView italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.textColorRecyclerView;
      RecyclerView textColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textColorRecycler == null) {
        break missingId;
      }

      // Here the field and the id share the name textSizeText, unlike the Btn and RecyclerView ids
      // around it.
      id = R.id.textSizeText;
      TextView textSizeText = ViewBindings.findChildViewById(rootView, id);
      if (textSizeText == null) {
        break missingId;
      }

      id = R.id.underlineBtn;
      ImageView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new TextColorDialogBinding((LinearLayout) rootView, bgColorRecycler, bold, cancel,
          fontFamilyRecycler, italic, minus, plus, textColorRecycler, textSizeText, underline);
    }
    // Example: a layout lacking only minusBtn passes five checks, breaks at the sixth, and the
    // message names minusBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
