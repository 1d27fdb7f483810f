package com.calldorado.ui.settings.data_models;

import android.content.Context;

import com.calldorado.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the caller-ID SDK's setting flag (the SDK is not in the tree): why an after-call
 * setting is locked. -1 is no flag; 1 means the phone permission is missing; 3 means the setting
 * was set from the developer settings. Its value says whether the flag is selected.
 */
public class SettingFlag {
    private final int id;

    public SettingFlag(int id) {
        this.id = id;
    }

    public int getId() { return id; }
    public int mvI() { return id; }
    public Boolean getValue() { return Boolean.FALSE; }

    public static SettingFlag fromId(int id) {
        return new SettingFlag(id);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static Integer getIdFromJson(JSONObject json) {
        return json.optInt("id", -1);
    }

    /** The text shown for the flag; "" for none. */
    public static String mvI(Context context, SettingFlag flag) {
        switch (flag.id) {
            case 1: return context.getString(R.string.cdo_setting_flag_permission);
            case 3: return context.getString(R.string.cdo_setting_flag_developer);
            default: return "";
        }
    }

    @Override
    public String toString() {
        return "SettingFlag{id=" + id + '}';
    }
}
