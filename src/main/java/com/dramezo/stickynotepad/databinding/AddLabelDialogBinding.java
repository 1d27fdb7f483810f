/*
 * Gives callers typed references to a dialog layout: a LinearLayout root with an EditText and two
 * LinearLayouts used as cancel and ok controls. Both inflate overloads build the view tree and
 * pass it to bind, which can also wrap an existing view. bind resolves the three children by id
 * and throws on the first one absent.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

public final class AddLabelDialogBinding implements ViewBinding {
    @NonNull
    public final EditText addLabelEdt;
    /**
     * A LinearLayout, not a Button, as is okBtn. Only View and LinearLayout methods are available
     * on it.
     */
    @NonNull
    public final LinearLayout cancelBtn;
    @NonNull
    public final LinearLayout okBtn;
    @NonNull
    public final LinearLayout root;

    public AddLabelDialogBinding(
            @NonNull LinearLayout root,
            @NonNull EditText addLabelEdt,
            @NonNull LinearLayout cancelBtn,
            @NonNull LinearLayout okBtn
    ) {
        this.root = root;
        this.addLabelEdt = addLabelEdt;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
    }

    @NonNull
    public static AddLabelDialogBinding bind(@NonNull View view) {
        // id follows the current lookup. If only okBtn is missing, id holds R.id.o00O0OoO when the
        // exception below is built.
        int id = R.id.OooOo;
        EditText addLabelEdt = (EditText) ViewBindings.findChildViewById(view, id);
        if (addLabelEdt != null) {
            id = R.id.o0O0O00;
            LinearLayout cancelBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (cancelBtn != null) {
                id = R.id.o00O0OoO;
                LinearLayout okBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (okBtn != null) {
                    // The root is cast inline, only after all three children are found. Unlike the
                    // activity bindings above, there is no separate main field, so root is the
                    // only handle on it.
                    return new AddLabelDialogBinding((LinearLayout) view, addLabelEdt, cancelBtn, okBtn);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static AddLabelDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddLabelDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // attachToParent true needs a non-null parent for the addView below. Otherwise the parent
        // only supplies layout params.
        View view = layoutInflater.inflate(R.layout.OooOO0, viewGroup, false);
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
