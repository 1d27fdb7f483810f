package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the caller-ID SDK's config page of the debug dialog: every stored SDK setting. */
public class ConfigFragment extends DebugFragment {

    public static ConfigFragment LIX() {
        return new ConfigFragment();
    }

    @Override
    public String getName() {
        return "Config";
    }

    @Override
    protected String pageText() {
        String[] files = new File(requireContext().getApplicationInfo().dataDir, "shared_prefs").list();
        StringBuilder text = new StringBuilder();
        if (files != null) {
            Arrays.sort(files);
            for (String file : files) {
                if (file.startsWith("cdo_config_")) {
                    String name = file.substring(0, file.length() - ".xml".length());
                    text.append(name).append('\n');
                    Map<String, ?> values = requireContext().getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
                    for (Map.Entry<String, ?> entry : new TreeMap<>(values).entrySet()) {
                        text.append("  ").append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
                    }
                }
            }
        }
        return text.toString();
    }
}
