/*
 * Serializable pairing of a Setting with a custom setting id, an active flag and a client id. It
 * converts to JSON under short keys.
 */
package unnamed;

import com.calldorado.ui.settings.data_models.Setting;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingEntry implements Serializable {
	public Setting setting;
	public int customSettingId = 0;
	public boolean active = true;
	public String clientId = "";

	/**
	 * Returns null for null input. Otherwise it writes "clid", "cstid", "active" and "screen",
	 * each in its own try block, so a failure on one key still leaves the others in the object.
	 * "screen" holds whatever Setting.toJson returns for the wrapped setting.
	 */
	public static JSONObject toJson(SettingEntry settingEntry) {
		if(settingEntry == null) return null;
		
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put("clid", settingEntry.clientId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("cstid", settingEntry.customSettingId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("active", settingEntry.active);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("screen", Setting.toJson(settingEntry.setting));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}

	public void setCustomSettingId(int customSettingId) {
		this.customSettingId = customSettingId;
	}

	public void setSetting(Setting setting) {
		this.setting = setting;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
