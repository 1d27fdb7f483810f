/*
 * Inflates or binds the background page's view tree, holding its LinearLayout root and one
 * RecyclerView. Both inflate overloads hand the inflated tree to bind. bind fetches
 * backgroundRecyclerView by ID and casts the root; if the list is absent, it throws
 * NullPointerException naming the ID.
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
 * Holds the required views of R.layout.fragment_background, the background page of the background sheet.
 * Once bind returns, every field is non-null.
 */
public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView backgroundRecyclerView;

  public FragmentBackgroundBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView backgroundRecyclerView
  ) {
    this.rootView = rootView;
    this.backgroundRecyclerView = backgroundRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // addView then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.backgroundRecyclerView;
      // The generic lookup result is cast to RecyclerView on assignment, so a view of another type
      // under this ID throws ClassCastException.
      RecyclerView backgroundRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRecyclerView == null) {
        break missingId;
      }

      return new FragmentBackgroundBinding((LinearLayout) rootView, backgroundRecyclerView);
    }
    // Only reached via break, with id still holding R.id.backgroundRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
