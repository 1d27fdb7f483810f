/*
 * Inflates or binds the colour page, keeping its LinearLayout root and a single RecyclerView. bind
 * resolves colorRecyclerView by ID beneath the root. It either returns the holder or throws
 * NullPointerException naming that ID.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

/**
 * Holds the required views of R.layout.fragment_color, the colour page of the background sheet.
 * Once bind returns, every field is non-null.
 */
public final class FragmentColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  public FragmentColorBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView colorRecyclerView
  ) {
    this.rootView = rootView;
    this.colorRecyclerView = colorRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes produce no layout params
    // until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so inflate returns the layout root for bind.
    // attachToParent is honoured by addView, which needs a parent.
    View root = inflater.inflate(R.layout.fragment_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes it came from this layout; a root of another type
      // throws ClassCastException.
      return new FragmentColorBinding((LinearLayout) rootView, colorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
