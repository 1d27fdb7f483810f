/*
 * Inflates or binds the note-list layout, keeping its LinearLayout root, a RecyclerView and three
 * LinearLayouts in final fields. Every inflate path ends in bind, which finds the four children by
 * ID in alphabetical order and casts each. bind then builds the holder, or throws
 * NullPointerException with the name of the first absent ID.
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
 * Holds the required views of R.layout.fragment_notepad_main, the note list screens (notes, search, archive, trash, labels).
 * Once bind returns, every field is non-null.
 */
public final class FragmentNotepadMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Declared as LinearLayout, so the view with R.id.searchText must be one or bind throws
   * ClassCastException; TextView methods are not available on it.
   */
  @NonNull
  public final LinearLayout searchText;

  /**
   * noDataLayout, searchLayout and searchText are all LinearLayouts, so reordering those arguments
   * compiles but binds the wrong views.
   */
  public FragmentNotepadMainBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView mainRecyclerView,
      @NonNull LinearLayout noDataLayout,
      @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout searchText
  ) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
    this.noDataLayout = noDataLayout;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotepadMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotepadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_notepad_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotepadMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // First in the lookup order, so an absent mainRecyclerView is reported ahead of any other
      // missing child.
      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      LinearLayout searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new FragmentNotepadMainBinding((LinearLayout) rootView, mainRecyclerView, noDataLayout, searchLayout, searchText);
    }
    // Reached only by a break; getResourceName turns id into its full name, e.g. one ending in
    // id/noDataLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
