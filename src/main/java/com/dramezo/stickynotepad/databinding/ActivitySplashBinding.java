/*
 * Gives callers typed references to a layout whose RelativeLayout root holds three ImageViews.
 * Both inflate overloads build the view tree and pass it to bind, which can also wrap an existing
 * view. bind resolves the three children by id in order and throws on the first one absent.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final ImageView bottomView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final RelativeLayout main;
    @NonNull
    public final RelativeLayout root;
    /**
     * An ImageView, whatever its name suggests. bind casts the child to ImageView, so TextView
     * methods are not available on it.
     */
    @NonNull
    public final ImageView textView;

    public ActivitySplashBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView bottomView,
            @NonNull ImageView logoView,
            @NonNull RelativeLayout main,
            @NonNull ImageView textView
    ) {
        this.root = root;
        this.bottomView = bottomView;
        this.logoView = logoView;
        this.main = main;
        this.textView = textView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. With logoView missing, for example, it holds
        // R.id.o00O00O when the exception is built.
        int id = R.id.o00o0O;
        ImageView bottomView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (bottomView != null) {
            id = R.id.o00O00O;
            ImageView logoView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (logoView != null) {
                // Only reached once the first two children are found. The top-level view must be a
                // RelativeLayout, or this cast throws ClassCastException.
                RelativeLayout main = (RelativeLayout) view;
                id = R.id.o00OooOO;
                ImageView textView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ActivitySplashBinding(main, bottomView, logoView, main, textView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        View view = layoutInflater.inflate(R.layout.OooO, viewGroup, false);
        // addView needs a non-null parent, so passing attachToParent as true requires one.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
