/*
 * Binds the activity_lang layout, keeping typed references to its root LinearLayout and to twelve
 * descendants found by id. Callers go through inflate, which delegates to bind, or call bind on an
 * existing tree. bind checks the views one at a time in declaration order, and the first absent id
 * ends the process with a NullPointerException that carries the id's resource name. The binding is
 * immutable once built: every field is final and set once in the constructor.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ActivityLangBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; main holds the same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final FrameLayout bigNativeFrameLayout;

    @NonNull
    public final RelativeLayout bigNativeLayout;

    @NonNull
    public final Space bigNativeSpace;

    @NonNull
    public final FrameLayout bigNativeSpaceFrame;

    @NonNull
    public final TextView bigNativeSpaceText;

    @NonNull
    public final ImageView doneBtn;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout shadowView;

    @NonNull
    public final LinearLayout smallNativeAdsText;

    @NonNull
    public final FrameLayout smallNativeFrameLayout;

    @NonNull
    public final RelativeLayout smallNativeLayout;

    /**
     * Plain field assignment with no validation, so passing views from another layout would
     * produce a binding that points at the wrong widgets.
     */
    public ActivityLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
        @NonNull FrameLayout bigNativeFrameLayout, @NonNull RelativeLayout bigNativeLayout,
        @NonNull Space bigNativeSpace, @NonNull FrameLayout bigNativeSpaceFrame,
        @NonNull TextView bigNativeSpaceText, @NonNull ImageView doneBtn,
        @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
        @NonNull RelativeLayout shadowView, @NonNull LinearLayout smallNativeAdsText,
        @NonNull FrameLayout smallNativeFrameLayout, @NonNull RelativeLayout smallNativeLayout) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.bigNativeFrameLayout = bigNativeFrameLayout;
        this.bigNativeLayout = bigNativeLayout;
        this.bigNativeSpace = bigNativeSpace;
        this.bigNativeSpaceFrame = bigNativeSpaceFrame;
        this.bigNativeSpaceText = bigNativeSpaceText;
        this.doneBtn = doneBtn;
        this.main = main;
        this.recyclerView = recyclerView;
        this.shadowView = shadowView;
        this.smallNativeAdsText = smallNativeAdsText;
        this.smallNativeFrameLayout = smallNativeFrameLayout;
        this.smallNativeLayout = smallNativeLayout;
    }

    /**
     * Implements ViewBinding.getRoot, returning the root as a LinearLayout so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root is returned detached and without
     * parent-derived layout parameters.
     */
    @NonNull
    public static ActivityLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the layout root rather than parent,
        // which bind needs because it casts and searches that root.
        View root = inflater.inflate(R.layout.activity_lang, parent, false);
        // A true flag with a null parent throws at addView, so callers that attach must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLangBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        // id is set just before each lookup, so after a break it names the view that was missing.
        // For example, if both doneBtn and shadowView were absent, doneBtn is checked seventh and
        // is reported, with a message ending in id/doneBtn.
        missingId: {
            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.bigNativeFrameLayout;
            FrameLayout bigNativeFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (bigNativeFrameLayout == null) {
                break missingId;
            }

            id = R.id.bigNativeLayout;
            RelativeLayout bigNativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (bigNativeLayout == null) {
                break missingId;
            }

            id = R.id.bigNativeSpace;
            Space bigNativeSpace = ViewBindings.findChildViewById(rootView, id);
            if (bigNativeSpace == null) {
                break missingId;
            }

            id = R.id.bigNativeSpaceFrame;
            FrameLayout bigNativeSpaceFrame = ViewBindings.findChildViewById(rootView, id);
            if (bigNativeSpaceFrame == null) {
                break missingId;
            }

            id = R.id.bigNativeSpaceText;
            TextView bigNativeSpaceText = ViewBindings.findChildViewById(rootView, id);
            if (bigNativeSpaceText == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            ImageView doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            // The root is cast rather than searched, so this step sets no id and cannot break out;
            // a non-LinearLayout root fails here with ClassCastException.
            LinearLayout main = (LinearLayout) rootView;

            // The declared RecyclerView type is the cast target of the generic lookup, so the view
            // under this id must be a RecyclerView or a subclass of it.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shadowView;
            RelativeLayout shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.smallNativeAdsText;
            LinearLayout smallNativeAdsText = ViewBindings.findChildViewById(rootView, id);
            if (smallNativeAdsText == null) {
                break missingId;
            }

            id = R.id.smallNativeFrameLayout;
            FrameLayout smallNativeFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (smallNativeFrameLayout == null) {
                break missingId;
            }

            id = R.id.smallNativeLayout;
            RelativeLayout smallNativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (smallNativeLayout == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed, so no null is ever passed to the
            // constructor from here.
            return new ActivityLangBinding((LinearLayout) rootView, backBtn, bigNativeFrameLayout,
                    bigNativeLayout, bigNativeSpace, bigNativeSpaceFrame, bigNativeSpaceText,
                    doneBtn, main, recyclerView, shadowView, smallNativeAdsText,
                    smallNativeFrameLayout, smallNativeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:id/entry name, so the message
        // names the view instead of showing a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
