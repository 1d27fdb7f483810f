/*
 * Inflates or binds the calendar screen: a Spinner, a MaterialCalendarView, a RelativeLayout and a
 * RecyclerView under a LinearLayout root, kept in final fields. inflate hands its tree to bind,
 * which resolves each child by ID in field order and casts it to the field's type. bind then
 * constructs the holder; a missing child ends with a NullPointerException naming its ID.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.dramezo.stickynotepad.R;

/**
 * Holds the required views of R.layout.fragment_calendar, the calendar screen.
 * Once bind returns, every field is non-null.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner calendarSpinner;

  /**
   * Typed as MaterialCalendarView, so the view under R.id.calendarView must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RelativeLayout plusLottieRelative;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCalendarBinding(
      @NonNull LinearLayout rootView,
      @NonNull Spinner calendarSpinner,
      @NonNull MaterialCalendarView calendarView,
      @NonNull RelativeLayout plusLottieRelative,
      @NonNull RecyclerView recyclerView
  ) {
    this.rootView = rootView;
    this.calendarSpinner = calendarSpinner;
    this.calendarView = calendarView;
    this.plusLottieRelative = plusLottieRelative;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // what bind needs; addView then attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // calendarSpinner is checked first, so when several children are missing, the message names
      // it whenever it is among them.
      id = R.id.calendarSpinner;
      Spinner calendarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (calendarSpinner == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.plusLottieRelative;
      RelativeLayout plusLottieRelative = ViewBindings.findChildViewById(rootView, id);
      if (plusLottieRelative == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Each child has a distinct type, so a misordered argument list here fails to compile
      // instead of binding the wrong view.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarSpinner, calendarView, plusLottieRelative, recyclerView);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in
    // id/recyclerView when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
