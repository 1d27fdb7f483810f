/*
 * Binds the language_item layout: a LinearLayout root with a selection ImageView, a TextView and a
 * view_item child. inflate creates the tree and hands it to bind. bind casts the root, then finds
 * the three children by id in order and builds the binding. The first child it cannot find ends
 * bind with a NullPointerException carrying that child's resource name.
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

public final class LanguageItemBinding implements ViewBinding {

/**
 * Taken from the cast root, not from a lookup, so it is the same object as rootView.
 */
@NonNull
public final LinearLayout itemView;

@NonNull
public final ImageView languageSelection;

@NonNull
public final TextView languageText;

@NonNull
public final LinearLayout rootView;

/**
 * Typed as plain View, so any widget with this id satisfies the lookup.
 */
@NonNull
public final View viewItem;

/**
 * Only assigns references; nothing is validated here.
 */
public LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
        @NonNull ImageView languageSelection, @NonNull TextView languageText,
        @NonNull View viewItem) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.languageSelection = languageSelection;
    this.languageText = languageText;
    this.viewItem = viewItem;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but left detached; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any id is checked.
        LinearLayout itemView = (LinearLayout) rootView;

        id = R.id.language_selection;
        ImageView languageSelection = ViewBindings.findChildViewById(rootView, id);
        if (languageSelection == null) {
            break missingId;
        }

        id = R.id.language_text;
        TextView languageText = ViewBindings.findChildViewById(rootView, id);
        if (languageText == null) {
            break missingId;
        }

        id = R.id.view_item;
        View viewItem = ViewBindings.findChildViewById(rootView, id);
        if (viewItem == null) {
            break missingId;
        }

        return new LanguageItemBinding((LinearLayout) rootView, itemView, languageSelection,
                languageText, viewItem);
    }
    // id still holds the lookup that failed; for example, if language_text is absent, the message
    // names language_text and view_item is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
