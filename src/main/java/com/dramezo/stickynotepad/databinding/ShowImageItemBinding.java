/*
 * Gives typed access to an image item layout: a RelativeLayout root holding a selected image and
 * an error message text. inflate builds the layout and passes it to bind, which looks up both
 * children and builds the holder, or throws naming the first child not found.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ShowImageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView selectedImage;

  public ShowImageItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorMessage,
      @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.Ooooo0o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The error text is looked up before the image, so a layout missing both reports the error
    // text's id.
    missingId: {
      id = R.id.o000O0Oo;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.o00OOOoO;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws before the holder is built.
      return new ShowImageItemBinding((RelativeLayout) rootView, errorMessage, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
