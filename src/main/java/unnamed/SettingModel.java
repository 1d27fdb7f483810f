/*
 * A serializable setting entry: its SettingType, an on/off state, an enabled flag and a
 * SettingFlagsMap of flags, where getFlag returns the map's highest-priority flag. toJson and
 * fromJson use the keys "typeObj", "state", "flagList" and "enabled", each in its own try, so one
 * missing or bad key only prints a stack trace and leaves that field as it was. setFlags is the
 * only method here that derives enabled from the flags rather than taking it as given.
 */
package unnamed;

import com.calldorado.ui.settings.data_models.SettingFlag;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingModel implements Serializable {

    public static final String TAG = "x07";

    public SettingType type;
    public boolean state;
    public SettingFlagsMap flagList;
    public boolean enabled;

    /**
     * An empty map is created so fromJson keeps a non-null flagList when "flagList" is missing.
     */
    public SettingModel() {
        flagList = new SettingFlagsMap();
    }

    public SettingModel(SettingType type, boolean state, SettingFlag flag, boolean enabled) {
        this.flagList = new SettingFlagsMap();
        this.type = type;
        this.state = state;
        // The one flag passed in becomes the map's first entry.
        flagList.addFlag(flag);
        this.enabled = enabled;
    }

    /**
     * Fields whose keys are missing stay at their defaults: type null, state and enabled false,
     * flagList empty.
     */
    public static SettingModel fromJson(JSONObject jsonObject) {
        SettingModel model = new SettingModel();
        try {
            model.setType(SettingType
                    .fromJson(jsonObject.getJSONObject("typeObj")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setState(jsonObject.getBoolean("state"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setFlagList(SettingFlagsMap.
                    fromJsonArray(jsonObject.getJSONArray("flagList")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setEnabled(jsonObject.getBoolean("enabled"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileLogger.debug(TAG, model.toString());
        return model;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SettingFlagsMap getFlagList() {
        return flagList;
    }

    public boolean getState() {
        return state;
    }

    public SettingFlag getFlag() {
        return flagList.getHighestPriorityFlag();
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public SettingType getType() {
        return type;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeObj", type.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("flagList", flagList.toJsonArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("enabled", enabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileLogger.debug(TAG, jsonObject.toString());
        return jsonObject;
    }

    public void setType(SettingType type) {
        this.type = type;
    }

    public final void setFlagList(SettingFlagsMap flagList) {
        this.flagList = flagList;
    }

    /**
     * Adds the flags, then sets enabled to true only when the highest-priority flag's mvI()
     * returns -1 and to false otherwise, replacing any earlier enabled value.
     */
    public void setFlags(SettingFlag... flags) {
        flagList.addFlags(flags);
        enabled = flagList.getHighestPriorityFlag().mvI() == -1;

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SettingModel{");
        // type is left out of the text when null; state, flags and enabled are always printed.
        if (type != null) {
            sb.append("type=").append(type.toString()).append(", ");
        }
        sb.append("state=").append(state);
        sb.append(", ").append(flagList.toString());
        sb.append(", ").append("enabled=").append(enabled);
        sb.append('}');
        return sb.toString();
    }
}
