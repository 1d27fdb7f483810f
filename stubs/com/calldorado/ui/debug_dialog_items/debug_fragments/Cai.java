package com.calldorado.ui.debug_dialog_items.debug_fragments;

/** Stand-in for one of the caller-ID SDK's debug dialog pages (the SDK is not in the tree): an empty page. */
public class Cai extends DebugFragment {

    public static Cai KoI() {
        return new Cai();
    }
}
