/*
 * Inflates or binds the export sheet's views: an ImageView, three RelativeLayouts and a TextView
 * under a LinearLayout root. The inflate overloads funnel into bind, which looks up the five
 * children by ID in alphabetical field order and casts each to its declared type. bind then builds
 * the immutable holder; the first absent ID becomes the message of a NullPointerException.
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

/**
 * Holds the required views of R.layout.export_option_dialog, the export sheet.
 * Once bind returns, every field is non-null.
 */
public final class ExportOptionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewFileLayout;

  /**
   * Three RelativeLayout parameters sit side by side, so a reordered call would still compile
   * while binding saveLayout, shareLayout and viewFileLayout to the wrong views.
   */
  public ExportOptionDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton,
      @NonNull RelativeLayout saveLayout,
      @NonNull RelativeLayout shareLayout,
      @NonNull TextView titleText,
      @NonNull RelativeLayout viewFileLayout
  ) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveLayout = saveLayout;
    this.shareLayout = shareLayout;
    this.titleText = titleText;
    this.viewFileLayout = viewFileLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes the root's layout
    // params, and the explicit addView below does any attaching, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.export_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportOptionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides the report: if cancelButton and titleText are both missing, only
      // cancelButton is named.
      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      RelativeLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewFileLayout;
      RelativeLayout viewFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewFileLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ExportOptionDialogBinding((LinearLayout) rootView, cancelButton, saveLayout, shareLayout, titleText, viewFileLayout);
    }
    // Reached only after a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
