/*
 * Holds a named list of CardAction items and converts it to and from org.json objects. fromJson
 * reads "name" and "actions" independently and keeps the default for whichever one is missing or
 * malformed. toJson writes the same two keys back and hands each item to CardAction's own
 * converters.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroup implements Serializable {

    /**
     * These defaults survive when the JSON lacks or mangles the keys: fromJson of an empty object
     * yields name "search" and an empty list.
     */
    public String name = "search";
    public ArrayList<CardAction> actions = new ArrayList<>();

    public SearchGroup() {
    }

    public static SearchGroup fromJson(JSONObject obj) {
        SearchGroup searchGroup = new SearchGroup();

        try {
            searchGroup.setName(obj.getString("name"));
        } catch (JSONException ignored) {
        }

        try {
            JSONArray jsonCardActions = obj.getJSONArray("actions");

            // The list is built separately and set only after every item parses, so one bad
            // element leaves the earlier empty list in place rather than a partial one.
            ArrayList<CardAction> cardActions = new ArrayList<>();

            for (int i = 0; i < jsonCardActions.length(); i++) {
                cardActions.add(CardAction.fromJson(jsonCardActions.getJSONObject(i)));

            }
            searchGroup.setActions(cardActions);
        } catch (JSONException ignored) {
        }

        return searchGroup;
    }

    public static JSONObject toJson(SearchGroup searchGroup) {
        // A null group gives null rather than an empty object.
        if (searchGroup == null) {
            return null;
        }
        JSONObject obj = new JSONObject();

        try {
            obj.put("name", searchGroup.getName());
        } catch (JSONException e) {

            e.printStackTrace();
        }

        JSONArray jsonCardActions = new JSONArray();

        // getActions returns a raw ArrayList, hence the cast before iterating.
        for (CardAction action : (ArrayList<CardAction>) searchGroup.getActions()) {
            jsonCardActions.put(CardAction.toJson(action));
        }


        try {
            obj.put("actions", jsonCardActions);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return obj;

    }

    public String getName() {
        return name;
    }

    public ArrayList getActions() {
        return actions;
    }

    public void setActions(ArrayList<CardAction> actions) {
        this.actions = actions;
    }

    public void setName(String name) {
        this.name = name;
    }
}
