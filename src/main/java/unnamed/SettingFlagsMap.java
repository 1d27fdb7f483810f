/*
 * A HashMap from SettingFlag ids to flag values, where -1 is a default entry that exists only
 * while no other flag does. addFlag, removeFlag and setFlag keep that rule. getHighestPriorityFlag
 * picks one id by a fixed priority, and the map converts to and from a JSON array of flag objects.
 */
package unnamed;

import com.calldorado.ui.settings.data_models.SettingFlag;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFlagsMap extends HashMap implements Serializable {

    public static final String TAG = "gQr";

    /**
     * Fills the map directly through put, so the -1 rule of addFlag is not applied here. A later
     * duplicate of an id overwrites the earlier one.
     */
    public static SettingFlagsMap fromJsonArray(JSONArray flagJsonArray) {

        SettingFlagsMap flags = new SettingFlagsMap();
        for (int i = 0; i < flagJsonArray.length(); i++) {

            JSONObject flagJson;
            try {
                flagJson = flagJsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
                flagJson = null;
            }

            if (flagJson != null) {
                Integer flagId = SettingFlag.getIdFromJson(flagJson);
                flags.put(flagId, SettingFlag.fromId(flagId).getValue());
            } else {
                FileLogger.error(TAG, "getAsList: flag is null");
            }
        }
        return flags;
    }

    public void addFlags(SettingFlag... flags) {
        for (SettingFlag settingFlag : flags) {
            addFlag(settingFlag);
        }
    }

    /**
     * Checks ids in the order 2, 1, 0, 3. A map holding 0 and 3 returns 0. A map holding none of
     * them, such as one with only -1, returns -1.
     */
    public SettingFlag getHighestPriorityFlag() {
        if (containsKey(2)) {
            return new SettingFlag(2);
        }
        if (containsKey(1)) {
            return new SettingFlag(1);
        }
        if (containsKey(0)) {
            return new SettingFlag(0);
        }
        if (containsKey(3)) {
            return new SettingFlag(3);
        }
        return new SettingFlag(-1);

    }


    /**
     * Marks a flag the map holds as selected; a flag it does not hold is not added.
     */
    public void setSelected(SettingFlag flag) {
        if (containsKey(flag.getId())) {
            put(flag.getId(), Boolean.TRUE);
        }
    }

    /**
     * Replaces all flags with this one.
     */
    public void setFlag(SettingFlag flag) {
        // Clearing first lets a -1 flag through, since addFlag stores -1 only in an empty map.
        clear();
        addFlag(flag);
    }

    public void removeFlag(SettingFlag settingFlag) {
        this.remove(settingFlag.getId());

        //Default flag is saved to the map if it is empty
        if (this.isEmpty()) {
            // Removing the last real flag therefore leaves the -1 default instead of an empty map.
            addFlag(new SettingFlag(-1));
        }

    }

    public JSONArray toJsonArray() {
        JSONArray json = new JSONArray();
        // Only the keys are written, rebuilt through fromId, so values set by setSelected are not
        // carried. HashMap iteration leaves the array order unspecified.
        for (Object key : this.keySet()) {
            json.put(SettingFlag.fromId((Integer) key).toJson());
        }
        return json;
    }

    /**
     *
     * @param flag settingFlag to add to the map; the default flag (-1) is only
     *             added while the map is empty and is replaced by any other flag
     *
     */
    public void addFlag(SettingFlag flag) {

        if (flag.getId() == -1) {
            if (this.isEmpty()) {
                this.put(flag.getId(), flag.getValue());
            }
        } else {
            this.remove(-1);
            this.put(flag.getId(), flag.getValue());
        }
    }

    @Override
    public String toString() {

        StringBuilder result = new StringBuilder();

        result.append("SettingFlagsMap { ");
        // Every entry is followed by a comma, so the text ends with ", }".
        for (Object key : this.keySet()) {
            result.append(SettingFlag.fromId((Integer) key).toString());
            result.append(",");
        }

        result.append(" }");

        return result.toString();
    }
}
