/*
 * Gives callers typed references to a dialog layout whose LinearLayout root holds a material
 * TabLayout and a ViewPager2. Both inflate overloads build the view tree and pass it to bind,
 * which can also wrap an existing view. bind resolves the two children by id and throws on the
 * first one absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dramezo.stickynotepad.R;

public final class BackgroundDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public BackgroundDialogBinding(
            @NonNull LinearLayout root,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static BackgroundDialogBinding bind(@NonNull View view) {
        // id follows the current lookup. With tabLayout missing it stays R.id.o00OoOOO; with only
        // the pager missing it becomes R.id.o00o0O0.
        int id = R.id.o00OoOOO;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = R.id.o00o0O0;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                // The root is cast only once both children are found.
                return new BackgroundDialogBinding((LinearLayout) view, tabLayout, viewPager);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static BackgroundDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BackgroundDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // attachToParent true needs a non-null parent for the addView below.
        View view = layoutInflater.inflate(R.layout.OooOO0o, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns LinearLayout rather than View, so no cast is needed.
        return this.root;
    }
}
