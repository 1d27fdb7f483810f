/*
 * Binds the activity_permission layout, giving typed access to its LinearLayout root and to twelve
 * descendants found by id. Both inflate methods inflate the layout detached, optionally add it to
 * a parent, then call bind; bind may also be called directly on an existing tree. bind checks the
 * views in a fixed order and either returns a fully filled binding or throws a
 * NullPointerException naming the first id it could not find. The root is stored twice, as
 * rootView and as main.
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

public final class ActivityPermissionBinding implements ViewBinding {
    /**
     * The layout root that getRoot hands out; main refers to the same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout allowBtn;

    @NonNull
    public final TextView allowBtnText;

    @NonNull
    public final LinearLayout callPerView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView licencesText;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView numberOne;

    @NonNull
    public final TextView numberTwo;

    /**
     * Typed as plain View, so any view class under this id is accepted without a
     * ClassCastException.
     */
    @NonNull
    public final View numberView;

    @NonNull
    public final LinearLayout overlayPerView;

    @NonNull
    public final ImageView permissionImage;

    @NonNull
    public final TextView privacyPolicyText;

    @NonNull
    public final TextView privacyRightsText;

    /**
     * Assigns fields only, with no checks, so a direct call bypasses bind's guarantee that every
     * view was found.
     */
    public ActivityPermissionBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout allowBtn, @NonNull TextView allowBtnText,
        @NonNull LinearLayout callPerView, @NonNull TextView headerText,
        @NonNull TextView licencesText, @NonNull LinearLayout main, @NonNull TextView numberOne,
        @NonNull TextView numberTwo, @NonNull View numberView,
        @NonNull LinearLayout overlayPerView, @NonNull ImageView permissionImage,
        @NonNull TextView privacyPolicyText, @NonNull TextView privacyRightsText) {
        this.rootView = rootView;
        this.allowBtn = allowBtn;
        this.allowBtnText = allowBtnText;
        this.callPerView = callPerView;
        this.headerText = headerText;
        this.licencesText = licencesText;
        this.main = main;
        this.numberOne = numberOne;
        this.numberTwo = numberTwo;
        this.numberView = numberView;
        this.overlayPerView = overlayPerView;
        this.permissionImage = permissionImage;
        this.privacyPolicyText = privacyPolicyText;
        this.privacyRightsText = privacyRightsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached and without layout
        // parameters derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root itself; with true, inflate would
        // return parent and the cast in bind would apply to the wrong view.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        // Because id is reassigned right before each lookup, it always holds the id of the check
        // that broke out. If numberOne and privacyRightsText were both absent, numberOne is
        // checked sixth and is the one reported.
        missingId: {
            id = R.id.allowBtn;
            LinearLayout allowBtn = ViewBindings.findChildViewById(rootView, id);
            if (allowBtn == null) {
                break missingId;
            }

            id = R.id.allowBtnText;
            TextView allowBtnText = ViewBindings.findChildViewById(rootView, id);
            if (allowBtnText == null) {
                break missingId;
            }

            id = R.id.callPerView;
            LinearLayout callPerView = ViewBindings.findChildViewById(rootView, id);
            if (callPerView == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.licencesText;
            TextView licencesText = ViewBindings.findChildViewById(rootView, id);
            if (licencesText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, which is why no id is recorded here; a root
            // that is not a LinearLayout throws ClassCastException instead of the missing-view
            // exception.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.numberOne;
            TextView numberOne = ViewBindings.findChildViewById(rootView, id);
            if (numberOne == null) {
                break missingId;
            }

            id = R.id.numberTwo;
            TextView numberTwo = ViewBindings.findChildViewById(rootView, id);
            if (numberTwo == null) {
                break missingId;
            }

            id = R.id.numberView;
            View numberView = ViewBindings.findChildViewById(rootView, id);
            if (numberView == null) {
                break missingId;
            }

            id = R.id.overlayPerView;
            LinearLayout overlayPerView = ViewBindings.findChildViewById(rootView, id);
            if (overlayPerView == null) {
                break missingId;
            }

            id = R.id.permissionImage;
            ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
            if (permissionImage == null) {
                break missingId;
            }

            id = R.id.privacyPolicyText;
            TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            id = R.id.privacyRightsText;
            TextView privacyRightsText = ViewBindings.findChildViewById(rootView, id);
            if (privacyRightsText == null) {
                break missingId;
            }

            // Runs only once every lookup has returned a view, and the arguments follow the
            // constructor's parameter order; neighbouring TextView parameters could be swapped
            // without a compile error.
            return new ActivityPermissionBinding((LinearLayout) rootView, allowBtn, allowBtnText,
                    callPerView, headerText, licencesText, main, numberOne, numberTwo, numberView,
                    overlayPerView, permissionImage, privacyPolicyText, privacyRightsText);
        }
        // The resource name, for example one ending in id/allowBtnText, makes the exception
        // message name the view instead of showing a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
