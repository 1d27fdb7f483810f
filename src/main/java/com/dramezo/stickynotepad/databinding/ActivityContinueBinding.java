/*
 * Binds the activity_continue layout, whose root must be a LinearLayout, and exposes that root
 * together with the continueBtn child. Both inflate methods end in bind, which does a single
 * lookup and throws a NullPointerException naming continueBtn if it is absent; main and rootView
 * refer to the same root object.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ActivityContinueBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout continueBtn;

    @NonNull
    public final LinearLayout main;

    public ActivityContinueBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout continueBtn, @NonNull LinearLayout main) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContinueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContinueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than parent, while
        // parent still supplies layout parameters; the next step does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_continue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContinueBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.continueBtn;
            LinearLayout continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            // Casts the root instead of looking it up, so main equals rootView, and a root of
            // another type throws ClassCastException.
            LinearLayout main = (LinearLayout) rootView;

            return new ActivityContinueBinding((LinearLayout) rootView, continueBtn, main);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
