package com.calldorado.ui.debug_dialog_items.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the caller-ID SDK's list of logged network requests for its debug pages (the SDK
 * is not in the tree): the stored text holds one request per line.
 */
public class NetworkModelList extends ArrayList<String> {

    public NetworkModelList fromString(String text) {
        clear();
        if (text != null && !text.isEmpty()) {
            addAll(Arrays.asList(text.split("\n")));
        }
        return this;
    }

    @Override
    public String toString() {
        return String.join("\n", this);
    }
}
