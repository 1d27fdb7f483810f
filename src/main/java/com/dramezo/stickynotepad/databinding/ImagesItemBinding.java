/*
 * Binds the images_item layout, a CardView holding an ImageView and an error TextView. inflate
 * creates the tree and passes it to bind. bind finds both children by id or throws a
 * NullPointerException naming the one not found, then builds the binding with the root cast to
 * CardView.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class ImagesItemBinding implements ViewBinding {

@NonNull
public final CardView rootView;

@NonNull
public final TextView errorMessage;

@NonNull
public final ImageView selectedImage;

/**
 * Stores the three views without checks; bind is what guarantees they exist.
 */
public ImagesItemBinding(@NonNull CardView rootView, @NonNull TextView errorMessage,
        @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.selectedImage = selectedImage;
}

@Override
@NonNull
public CardView getRoot() {
    return rootView;
}

@NonNull
public static ImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ImagesItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams, but attachment only happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.images_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ImagesItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, so a missing selected_image is reported by its own
    // name even though error_message was found.
    missingId: {
        id = R.id.error_message;
        TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
        if (errorMessage == null) {
            break missingId;
        }

        id = R.id.selected_image;
        ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
        if (selectedImage == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the root is not a CardView.
        return new ImagesItemBinding((CardView) rootView, errorMessage, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
