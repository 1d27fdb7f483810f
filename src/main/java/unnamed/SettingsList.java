/*
 * ArrayList of SettingModel that saves itself to SharedPreferences as a JSON array string and
 * loads back from it. saveToPrefs writes each model's toJson under "user_settings_key" in the
 * private file "cdo_user_settings_pref". loadFromPrefs reads that key and rebuilds the models with
 * SettingModel.fromJson. The instance methods search or reset the models by their type string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.ui.settings.data_models.SettingFlag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class SettingsList extends ArrayList<SettingModel> implements Serializable {
	public static final String TAG = "D_R";

	public static void saveToPrefs(Context context, SettingsList settingsList) {
		SharedPreferences settingsPrefs = context.getSharedPreferences("cdo_user_settings_pref", 0);
		JSONArray list = new JSONArray();
		Iterator<SettingModel> it = settingsList.iterator();
		while(it.hasNext()) {
			list.put(it.next().toJson());
		}
		
		// apply() writes asynchronously, so a load started right after this call may not yet see
		// the new value on disk. The in-memory preferences are updated at once.
		settingsPrefs.edit().putString("user_settings_key", list.toString()).apply();
		FileLogger.debug(TAG, "saveListAsJson: "+list.toString());
	}
	
	/**
	 * When nothing is stored, the default "" fails JSONArray parsing and the result is an empty
	 * list. An element whose read throws is skipped, and the remaining elements still load.
	 */
	public static SettingsList loadFromPrefs(Context context) {
		SharedPreferences settingsPrefs = context.getSharedPreferences("cdo_user_settings_pref", 0);
		
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(settingsPrefs.getString("user_settings_key", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
		SettingsList settingsList = new SettingsList();
		if(jsonArray != null && jsonArray.length() > 0) {
			for(int i = 0; i < jsonArray.length(); i++) {
				try {				
					settingsList.add(SettingModel.fromJson(jsonArray.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return settingsList;
	}

	/**
	 * Compares type strings ignoring case and returns the first match, or null when none matches.
	 */
	public SettingModel findByType(SettingType type) {
		Iterator<SettingModel> it = iterator();
		while (it.hasNext()) {
			SettingModel current = it.next();
			if(current.getType().getType().equalsIgnoreCase(type.getType())) {
				return current;
			}
		}
		return null;
	}
	
	/**
	 * Replaces every model's flag with a new SettingFlag(0).
	 */
	public void clearFlags() {
		Iterator<SettingModel> it = iterator();
		while (it.hasNext()) {
			SettingModel current = it.next();
			current.getFlagList().setFlag(new SettingFlag(0));
		}
	}
	
	/**
	 * Unlike findByType, this match is case-sensitive, so the two lookups can disagree on the same
	 * name.
	 */
	public boolean containsSetting(String settingName) {
			Iterator<SettingModel> it = iterator();
			while (it.hasNext()) {
				if(it.next().getType().getType().equals(settingName)) {
					return true;
				}
			}
		return false;
	}
	
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("SettingsList { ");
		buffer.append("\n");
		for (SettingModel settingModel : this) {
			buffer.append("     ");
			buffer.append(settingModel.toString());
			buffer.append("\n");
		}
		buffer.append(" }");
		
		return buffer.toString();
	}

}
