/*
 * Holds a fuid string and a list of ActionList screens, serializes them to and from JSON under the
 * keys fuid and screens, and looks up a screen by integer type. Serialization hands each list
 * entry to ActionList.toJson or ActionList.fromJson, and lookup falls back to
 * ActionList.createDefault when no usable screen exists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenCollection implements Serializable {

	public final static String TAG = ActionList.class.getSimpleName();

	public String fuid;
	public ArrayList screens;

	public ScreenCollection() {
		fuid = "";
		screens = new ArrayList();
	}

	public static JSONObject toJson(ScreenCollection screenCollection) {
		JSONObject result = null;
		if (screenCollection == null) {
			return result;
		}

		JSONObject jsonObjectScreenCol = new JSONObject();
		try {
			jsonObjectScreenCol.put("fuid", screenCollection.getFuid());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONArray jsonArrayScreens = new JSONArray();
		for (ActionList actionList : (ArrayList<ActionList>) screenCollection.getScreens()) {
			jsonArrayScreens.put(ActionList.toJson(actionList));
		}
		try {
			jsonObjectScreenCol.put("screens", jsonArrayScreens);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result = jsonObjectScreenCol;
		return result;
	}

	/**
	 * A missing fuid keeps the empty default; if reading the array or one of its entries throws,
	 * parsing stops at that point and the screens already added stay in the list.
	 */
	public static ScreenCollection fromJson(JSONObject obj) {
		ScreenCollection screenCollection = new ScreenCollection();

		try {
			screenCollection.fuid = obj.getString("fuid");
		} catch (JSONException ignore) {
		}

		try {
			JSONArray jsonArrayScreens = obj.getJSONArray("screens");
			for (int iterator = 0; iterator < jsonArrayScreens.length(); iterator++) {
				screenCollection.getScreens().add(ActionList.fromJson(jsonArrayScreens.getJSONObject(iterator)));
			}
		} catch (JSONException ignore) {
		}

		return screenCollection;
	}

	public String getFuid() {
		return fuid;
	}

	/**
	 * Returns the first screen in list order whose name equals ActionList.nameForType(type) and
	 * whose action list is non-empty; a screen with a matching name but no actions is skipped.
	 */
	public ActionList findScreen(int type) {
		for (ActionList actionList : (ArrayList<ActionList>) screens) {
			if (actionList.getName().equals(ActionList.nameForType(type)) && !(actionList.getActions().isEmpty())) {
				return actionList;
			}

		}

		return ActionList.createDefault(ActionList.nameForType(type));
	}

	public ArrayList getScreens() {
		return screens;
	}

}
