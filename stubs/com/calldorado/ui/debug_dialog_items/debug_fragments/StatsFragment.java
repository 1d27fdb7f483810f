package com.calldorado.ui.debug_dialog_items.debug_fragments;

import unnamed.NamePair;
import unnamed.StatsDatabase;

/** Stand-in for the caller-ID SDK's stats page of the debug dialog: each stored event with its count. */
public class StatsFragment extends DebugFragment {

    public static StatsFragment tGn() {
        return new StatsFragment();
    }

    @Override
    public String getName() {
        return "Stats";
    }

    @Override
    protected String pageText() {
        StringBuilder text = new StringBuilder();
        for (Object pair : StatsDatabase.getInstance(requireContext()).getCountedEvents()) {
            text.append(((NamePair) pair).getKey()).append(": ").append(((NamePair) pair).getValue()).append('\n');
        }
        return text.toString();
    }
}
