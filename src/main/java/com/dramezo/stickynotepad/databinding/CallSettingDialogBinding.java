/*
 * Holds typed references to a layout rooted in a RelativeLayout with seven required children:
 * three TextViews, three ImageViews and a LinearLayout. Both inflate overloads pass the inflated
 * view to bind. bind resolves the children one by one in declaration order and builds the holder
 * only when each is found. Otherwise it throws with the resource name of the first missing id.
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

public final class CallSettingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView allowBtnText;

  @NonNull
  public final ImageView banner1;

  @NonNull
  public final ImageView banner2;

  @NonNull
  public final ImageView banner3;

  @NonNull
  public final LinearLayout goToSettingBtn;

  @NonNull
  public final TextView headerText1;

  @NonNull
  public final TextView headerText2;

  public CallSettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allowBtnText, @NonNull ImageView banner1, @NonNull ImageView banner2,
      @NonNull ImageView banner3, @NonNull LinearLayout goToSettingBtn,
      @NonNull TextView headerText1, @NonNull TextView headerText2) {
    this.rootView = rootView;
    this.allowBtnText = allowBtnText;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.banner3 = banner3;
    this.goToSettingBtn = goToSettingBtn;
    this.headerText1 = headerText1;
    this.headerText2 = headerText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; adding to it happens below, and with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.OooOOOo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallSettingDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so on breaking out it identifies the missing view;
    // e.g. if only banner2 is absent, allowBtnText and banner1 resolve, id becomes banner2's id,
    // and the exception reports that name.
    missingId: {
      id = R.id.Oooo00O;
      TextView allowBtnText = ViewBindings.findChildViewById(rootView, id);
      if (allowBtnText == null) {
        break missingId;
      }

      id = R.id.OoooOOO;
      ImageView banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.OoooOOo;
      ImageView banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.OoooOo0;
      ImageView banner3 = ViewBindings.findChildViewById(rootView, id);
      if (banner3 == null) {
        break missingId;
      }

      id = R.id.o000OO00;
      LinearLayout goToSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingBtn == null) {
        break missingId;
      }

      id = R.id.o000OOo0;
      TextView headerText1 = ViewBindings.findChildViewById(rootView, id);
      if (headerText1 == null) {
        break missingId;
      }

      id = R.id.o000OOoO;
      TextView headerText2 = ViewBindings.findChildViewById(rootView, id);
      if (headerText2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CallSettingDialogBinding((RelativeLayout) rootView, allowBtnText, banner1, banner2,
          banner3, goToSettingBtn, headerText1, headerText2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
