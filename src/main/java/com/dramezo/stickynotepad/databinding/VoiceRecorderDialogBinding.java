/*
 * Binds the voice_recorder_dialog layout. inflate builds a LinearLayout tree, and bind fetches
 * three ImageViews, a Lottie LottieAnimationView and two TextViews into final fields. bind throws
 * on the first id it cannot find, in the order it checks them, so an instance always has all six
 * views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dramezo.stickynotepad.R;

public final class VoiceRecorderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Read from the view with id closeBtn, as there is no id named cross, and lottie likewise comes
   * from lottieAnim.
   */
  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView done;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tapText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameter names follow the layout ids. The assignments map closeBtn to cross, lottieAnim to
   * lottie, cancelBtn to cancel and doneBtn to done, with no checks.
   */
  public VoiceRecorderDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ImageView closeBtn, @NonNull ImageView doneBtn,
      @NonNull LottieAnimationView lottieAnim, @NonNull TextView tapText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cancel = cancelBtn;
    this.cross = closeBtn;
    this.done = doneBtn;
    this.lottie = lottieAnim;
    this.tapText = tapText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecorderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecorderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. addView below attaches the
    // root when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.voice_recorder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecorderDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      // The result is cast to the declared variable type, so a view under lottieAnim of another
      // class fails with ClassCastException rather than returning null.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tapText;
      TextView tapText = ViewBindings.findChildViewById(rootView, id);
      if (tapText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new VoiceRecorderDialogBinding((LinearLayout) rootView, cancel, cross, done, lottie,
          tapText, timeText);
    }
    // Example: a layout missing only timeText passes five checks, and the message names timeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
