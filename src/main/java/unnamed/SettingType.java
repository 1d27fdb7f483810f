/*
 * Immutable wrapper for a setting type string, which is read from and written to JSON as {"type":
 * ...}.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingType implements Serializable {
	public final String type;
	
	public SettingType(String type) {
		this.type = type;
	}
	
	/**
	 * Returns null when the "type" key is missing, because getString throws and the exception is
	 * caught. It never returns a SettingType holding a null type.
	 */
	public static SettingType fromJson(JSONObject jsonObject) {
		String type = null;

		try {
			type = jsonObject.getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(type != null) {
			return new SettingType(type);
		}
		return null;
	}
	
	/**
	 * A put failure is only printed, so the result can then be an empty object.
	 */
	public JSONObject toJson() {
		JSONObject res = new JSONObject();
		try {
			res.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public String getType() {
		return type;
	}
	
	@Override
	public String toString() {
		return "SettingType{" +
			   "type='" + type + '\'' +
			   '}';
	}
}
