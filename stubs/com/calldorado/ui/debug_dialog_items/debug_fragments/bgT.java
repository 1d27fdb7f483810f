package com.calldorado.ui.debug_dialog_items.debug_fragments;

/** Stand-in for one of the caller-ID SDK's debug dialog pages (the SDK is not in the tree): an empty page. */
public class bgT extends DebugFragment {

    public static bgT dRj() {
        return new bgT();
    }
}
