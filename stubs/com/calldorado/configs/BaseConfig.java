package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller-ID SDK's base of its config classes (the SDK is not in the tree): a
 * config keeps its values in SharedPreferences. {@code prefs} is the config's own file, set by the
 * subclass; {@code globalPrefs} is shared by all configs.
 */
public abstract class BaseConfig {
    public final Context context;
    public SharedPreferences prefs;
    public SharedPreferences globalPrefs;

    public BaseConfig(Context context) {
        this.context = context;
        this.globalPrefs = context.getSharedPreferences("cdo_config_global", Context.MODE_PRIVATE);
    }

    /**
     * Writes one value of a preference type into the given file. This single-process stand-in has
     * no other process to re-apply the value to, so {@code reapply} only chooses an asynchronous
     * write (true) over a synchronous one.
     */
    public void writeValue(String key, Object value, boolean reapply, SharedPreferences target) {
        SharedPreferences.Editor editor = put(target.edit(), key, value);
        if (reapply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /** Puts one value under its preference type; null removes the key. */
    static SharedPreferences.Editor put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        return editor;
    }

    public abstract void migrateLegacyPreferences(SharedPreferences oldPrefs, SharedPreferences newPrefs);
}
