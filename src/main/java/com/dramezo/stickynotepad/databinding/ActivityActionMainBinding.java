/*
 * Binds the main editing screen's layout, with a RelativeLayout root, to twenty-three typed view
 * references held in final fields. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException naming that view's resource, so a binding exists only when every view was
 * found. The root is also exposed a second time as main, by casting rather than by a lookup.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.extra.BodyEditText;

/**
 * Instances come only from the constructor or bind, and the fields are final, so the references
 * never change after binding.
 */
public final class ActivityActionMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as main.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addImageIcon;

  @NonNull
  public final TextView addItemText;

  /**
   * Uses the app's own BodyEditText type, so the view with this id must be that class or a
   * subclass, or the cast at assignment fails.
   */
  @NonNull
  public final BodyEditText bodyEdtText;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout clAdView;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final RecyclerView listItemsRecycler;

  /**
   * Filled by casting the root in bind rather than by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HorizontalScrollView optionsContainer;

  @NonNull
  public final RecyclerView recordingRecyclerView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final LinearLayout scrollLinear;

  @NonNull
  public final ImageView textStyleIcon;

  @NonNull
  public final EditText titleEdtText;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final ImageView voiceIcon;

  public ActivityActionMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImageIcon, @NonNull TextView addItemText,
      @NonNull BodyEditText bodyEdtText, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout clAdView, @NonNull ImageView colorIcon, @NonNull TextView dateText,
      @NonNull ImageView emojiIcon, @NonNull FrameLayout flBanner,
      @NonNull RecyclerView imageRecycler, @NonNull RecyclerView listItemsRecycler,
      @NonNull RelativeLayout main, @NonNull ImageView markIcon,
      @NonNull MaterialToolbar materialToolbar, @NonNull NestedScrollView nestedScrollView,
      @NonNull HorizontalScrollView optionsContainer,
      @NonNull RecyclerView recordingRecyclerView, @NonNull RelativeLayout rlBanner,
      @NonNull LinearLayout scrollLinear, @NonNull ImageView textStyleIcon,
      @NonNull EditText titleEdtText, @NonNull TextView tvAdText, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.addImageIcon = addImageIcon;
    this.addItemText = addItemText;
    this.bodyEdtText = bodyEdtText;
    this.chipGroup = chipGroup;
    this.clAdView = clAdView;
    this.colorIcon = colorIcon;
    this.dateText = dateText;
    this.emojiIcon = emojiIcon;
    this.flBanner = flBanner;
    this.imageRecycler = imageRecycler;
    this.listItemsRecycler = listItemsRecycler;
    this.main = main;
    this.markIcon = markIcon;
    this.materialToolbar = materialToolbar;
    this.nestedScrollView = nestedScrollView;
    this.optionsContainer = optionsContainer;
    this.recordingRecyclerView = recordingRecyclerView;
    this.rlBanner = rlBanner;
    this.scrollLinear = scrollLinear;
    this.textStyleIcon = textStyleIcon;
    this.titleEdtText = titleEdtText;
    this.tvAdText = tvAdText;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand, so the parent only supplies layout
   * params when attachToParent is false.
   */
  @NonNull
  public static ActivityActionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.OooO0O0, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it identifies the first missing
    // view.
    int id;
    // Each lookup repeats one pattern: set id, find the view, and break on null. Later views are
    // not searched once one is missing.
    missingId: {
      id = R.id.OooOo0;
      // findChildViewById returns a generic type that is cast at assignment, so a view of the
      // wrong class throws ClassCastException instead of breaking.
      ImageView addImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (addImageIcon == null) {
        break missingId;
      }

      id = R.id.OooOo0o;
      TextView addItemText = ViewBindings.findChildViewById(rootView, id);
      if (addItemText == null) {
        break missingId;
      }

      id = R.id.Ooooooo;
      BodyEditText bodyEdtText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEdtText == null) {
        break missingId;
      }

      id = R.id.o0000Ooo;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.o00000oo;
      ConstraintLayout clAdView = ViewBindings.findChildViewById(rootView, id);
      if (clAdView == null) {
        break missingId;
      }

      id = R.id.o0000oo;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.o0000o;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.o000O00O;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.o000O0o0;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.o000Oo;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.o00oOoo;
      RecyclerView listItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listItemsRecycler == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches beneath rootView, so it is
      // cast directly. A non-RelativeLayout root throws ClassCastException here and again in the
      // constructor call.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.oo00o;
      ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.o00O0;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.o00O0OO0;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.o00O0o0o;
      HorizontalScrollView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.o00OO0oo;
      RecyclerView recordingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecyclerView == null) {
        break missingId;
      }

      id = R.id.o0o0Oo;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.o00OOOO0;
      LinearLayout scrollLinear = ViewBindings.findChildViewById(rootView, id);
      if (scrollLinear == null) {
        break missingId;
      }

      id = R.id.o00OooO;
      ImageView textStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (textStyleIcon == null) {
        break missingId;
      }

      id = R.id.o00OoooO;
      EditText titleEdtText = ViewBindings.findChildViewById(rootView, id);
      if (titleEdtText == null) {
        break missingId;
      }

      id = R.id.o00o000O;
      TextView tvAdText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.o00o0OOO;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded, so every argument is non-null.
      return new ActivityActionMainBinding((RelativeLayout) rootView, addImageIcon, addItemText,
          bodyEdtText, chipGroup, clAdView, colorIcon, dateText, emojiIcon, flBanner, imageRecycler,
          listItemsRecycler, main, markIcon, materialToolbar, nestedScrollView, optionsContainer,
          recordingRecyclerView, rlBanner, scrollLinear, textStyleIcon, titleEdtText, tvAdText,
          voiceIcon);
    }
    // getResourceName gives the full package:type/entry name for the id, and it throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
