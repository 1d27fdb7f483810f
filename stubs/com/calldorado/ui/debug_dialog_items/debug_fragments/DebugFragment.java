package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calldorado.android.R;

/**
 * Stand-in for the caller-ID SDK's base of the debug dialog's pages (the SDK is not in the tree):
 * a page inflates its layout, binds it and sets it up; by default it is a text page showing
 * pageText(), and its tab title is its name.
 */
public abstract class DebugFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindLayout(view);
        return setupView(view);
    }

    public int getLayoutId() {
        return R.layout.cdo_debug_text_fragment;
    }

    public View setupView(View view) {
        return view;
    }

    public void bindLayout(View view) {
        ((TextView) view.findViewById(R.id.cdo_debug_text)).setText(pageText());
    }

    /** Shows the page's current values again. */
    public void refresh() {
        if (getView() != null) {
            bindLayout(getView());
        }
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /** The text of a text page. */
    protected String pageText() {
        return "";
    }
}
