/*
 * Gives callers typed references to one inflated layout: a LinearLayout root, an error TextView, a
 * MaterialToolbar and a RecyclerView. Both inflate overloads build the view tree and pass it to
 * bind, which can also wrap an existing view. bind resolves each child by id in a fixed order and
 * throws on the first one absent, so every field of a returned instance is set.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dramezo.stickynotepad.R;

public final class ActivityShowImageBinding implements ViewBinding {
    /**
     * Same object as root, because bind passes the cast top-level view for both parameters.
     */
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialToolbar materialToolbar;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityShowImageBinding(
            @NonNull LinearLayout root,
            @NonNull TextView errorMessage,
            @NonNull LinearLayout main,
            @NonNull MaterialToolbar materialToolbar,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.main = main;
        this.materialToolbar = materialToolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityShowImageBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when the nested checks fall through it still
        // names the view that was not found. With the toolbar missing, for example, it holds
        // R.id.o00O0, and that name goes into the exception message.
        int id = R.id.o000O0Oo;
        TextView errorMessage = (TextView) ViewBindings.findChildViewById(view, id);
        if (errorMessage != null) {
            // Reached only after the error text is found. The top-level view must itself be a
            // LinearLayout, or this cast throws ClassCastException.
            LinearLayout main = (LinearLayout) view;
            id = R.id.o00O0;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (materialToolbar != null) {
                id = R.id.oo0O;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    return new ActivityShowImageBinding(
                            main, errorMessage, main, materialToolbar, recyclerView
                    );
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityShowImageBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // The parent is passed with attachToRoot false, so the inflater builds layout params from
        // it without attaching. Attaching is done by hand below, which needs a non-null parent
        // whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.OooO0oO, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
