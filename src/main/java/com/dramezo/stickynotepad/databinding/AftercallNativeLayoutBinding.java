/*
 * Gives callers typed references to a layout with a LinearLayout root holding two more
 * LinearLayouts, a TextView and a RecyclerView. Both inflate overloads build the view tree and
 * pass it to bind, which can also wrap an existing view. bind resolves the four children by id in
 * a fixed order and throws on the first one absent, so every field of a returned instance is set.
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

import com.dramezo.stickynotepad.R;

public final class AftercallNativeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout checkListLayout;
    @NonNull
    public final TextView recentText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout textLayout;

    public AftercallNativeLayoutBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout checkListLayout,
            @NonNull TextView recentText,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout textLayout
    ) {
        this.root = root;
        this.checkListLayout = checkListLayout;
        this.recentText = recentText;
        this.recyclerView = recyclerView;
        this.textLayout = textLayout;
    }

    @NonNull
    public static AftercallNativeLayoutBinding bind(@NonNull View view) {
        // id follows the current lookup. With recentText missing, for example, it holds
        // R.id.o00OO0oO when the exception is built.
        int id = R.id.o00000O0;
        LinearLayout checkListLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (checkListLayout != null) {
            id = R.id.o00OO0oO;
            TextView recentText = (TextView) ViewBindings.findChildViewById(view, id);
            if (recentText != null) {
                // The same id is used for the list in ActivityShowImageBinding. Each lookup only
                // searches below the view passed in, so the two layouts do not clash.
                id = R.id.oo0O;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.o00Ooo0;
                    LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (textLayout != null) {
                        // The root is cast only after all four children are found. A root that is
                        // not a LinearLayout throws ClassCastException here.
                        return new AftercallNativeLayoutBinding((LinearLayout) view, checkListLayout, recentText, recyclerView, textLayout);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static AftercallNativeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AftercallNativeLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        View view = layoutInflater.inflate(R.layout.OooOO0O, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // addView has already run before bind. A missing child therefore throws with the view left
        // in the parent.
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns LinearLayout rather than View, so callers need no cast.
        return this.root;
    }
}
