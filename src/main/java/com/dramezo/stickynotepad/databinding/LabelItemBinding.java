/*
 * Wraps the label_item layout, whose root is itself a single TextView, so there are no children to
 * look up and bind just casts the root.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramezo.stickynotepad.R;

public final class LabelItemBinding implements ViewBinding {

@NonNull
public final TextView rootView;

public LabelItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}

@NonNull
public static LabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LabelItemBinding bind(@NonNull View rootView) {
    // Explicit null check with the parameter name as the message, since there is no id lookup here
    // that could report a missing view.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new LabelItemBinding((TextView) rootView);
}
}
