/*
 * Binds R.layout.OoooO00, whose RelativeLayout root must contain two RadiusCardLayouts, bgImage
 * and bgImage2, and a RelativeLayout named container. inflate creates the tree and forwards it to
 * bind. bind resolves the three children in field order and builds the binding only if all are
 * present. Otherwise it throws naming the first absent ID.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.extra.RadiusCardLayout;

public final class NotesColorItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusCardLayout bgImage;

  @NonNull
  public final RadiusCardLayout bgImage2;

  /**
   * A child RelativeLayout found under the root, separate from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container;

  public NotesColorItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RadiusCardLayout bgImage,
      @NonNull RadiusCardLayout bgImage2,
      @NonNull RelativeLayout container
  ) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.bgImage2 = bgImage2;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root while a non-null parent still supplies layout
    // params; addView then attaches it only on request, and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.OoooO00, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesColorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out with id set to the failing ID; the return inside the block means
    // the following lines run only on failure.
    missingId: {
      id = R.id.Ooooo00;
      RadiusCardLayout bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.Ooooo0o;
      RadiusCardLayout bgImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage2 == null) {
        break missingId;
      }

      id = R.id.o000OO;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // All three children are present here; the cast throws a ClassCastException if the root is
      // not a RelativeLayout.
      return new NotesColorItemBinding((RelativeLayout) rootView, bgImage, bgImage2, container);
    }
    // If bgImage2 and container were both missing, id would still hold R.id.Ooooo0o, so that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
