/*
 * Binds the view_dialog layout. inflate builds a LinearLayout tree, and bind fetches a cancel
 * ImageView, two LinearLayouts with their two ImageViews, and a TextView, storing them in final
 * fields. bind throws on the first absent id in its check order, so a returned instance never
 * holds a missing view.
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

public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout gridLinear;

  @NonNull
  public final ImageView gridSelection;

  @NonNull
  public final LinearLayout listLinear;

  @NonNull
  public final ImageView listSelection;

  @NonNull
  public final TextView viewText;

  /**
   * Only cancel is renamed, from cancelBtn, while the other parameters keep their id names, and
   * all are stored without checks.
   */
  public ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull LinearLayout gridLinear, @NonNull ImageView gridSelection,
      @NonNull LinearLayout listLinear, @NonNull ImageView listSelection,
      @NonNull TextView viewText) {
    this.rootView = rootView;
    this.cancel = cancelBtn;
    this.gridLinear = gridLinear;
    this.gridSelection = gridSelection;
    this.listLinear = listLinear;
    this.listSelection = listSelection;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below attaches the root by hand and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search only below rootView, so the cancelBtn id shared with other dialog layouts
      // cannot match a view outside this tree.
      id = R.id.cancelBtn;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gridLinear;
      LinearLayout gridLinear = ViewBindings.findChildViewById(rootView, id);
      if (gridLinear == null) {
        break missingId;
      }

      id = R.id.gridSelection;
      ImageView gridSelection = ViewBindings.findChildViewById(rootView, id);
      if (gridSelection == null) {
        break missingId;
      }

      id = R.id.listLinear;
      LinearLayout listLinear = ViewBindings.findChildViewById(rootView, id);
      if (listLinear == null) {
        break missingId;
      }

      id = R.id.listSelection;
      ImageView listSelection = ViewBindings.findChildViewById(rootView, id);
      if (listSelection == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewDialogBinding((LinearLayout) rootView, cancel, gridLinear, gridSelection,
          listLinear, listSelection, viewText);
    }
    // Example: if gridSelection and viewText are both absent, the break happens at gridSelection,
    // so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
