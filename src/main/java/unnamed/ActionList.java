/*
 * Holds a name and a list of actions, and converts it to and from a JSON object of the form
 * {"name": ..., "actions": [...]}. Each element of that array is handled by CardAction.fromJson
 * and CardAction.toJson. fromJson and toJson use the same two keys, so the output of toJson can be
 * read back by fromJson. createDefault builds a list for a type name, and nameForType turns a
 * numeric type into such a name; for example, 7 gives "alternatives", the only name createDefault
 * fills with entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named list of CardAction actions. The name defaults to "search".
 */
public class ActionList implements Serializable {

    public String name = "search";
    /**
     * Untyped list: fromJson fills it with CardAction objects, and toJson casts each element to
     * CardAction.
     */
    public ArrayList actions = new ArrayList();

    public static ActionList fromJson(JSONObject json){
        ActionList actionList = new ActionList();
        // Each key is read in its own try block, so a missing or non-string "name" keeps the
        // default "search" and the actions are still read.
        try {
            actionList.setName(json.getString("name"));
        }catch(JSONException e){

        }
        // If "actions" is missing or any element is not a JSON object, the exception skips
        // setActions, so the list stays empty rather than half filled.
        try{
            JSONArray actionArray = json.getJSONArray("actions");
            ArrayList actions = new ArrayList<>();
            for(int i = 0; i < actionArray.length(); i++){
                actions.add( CardAction.fromJson( actionArray.getJSONObject(i) ) );

            }
            actionList.setActions(actions);

        }catch(JSONException e){

        }

        return actionList;
    }
    /**
     * Null input yields null. Every element of actions must be a CardAction, or the loop fails with
     * a cast error.
     */
    public static JSONObject toJson(ActionList actionList){
        if(actionList == null) return null;
        JSONObject json = new JSONObject();

        try {
            json.put("name", actionList.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray actionArray = new JSONArray();

        ArrayList<CardAction> topics = actionList.getActions();
        for(CardAction topic : topics){
            actionArray.put( CardAction.toJson(topic) );
        }

        try {
            json.put("actions", actionArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static ActionList createDefault(String type){
        FileLogger.debug(ActionList.class.getSimpleName(), "Default List AND type = " + type);
        ActionList defaultActionList = new ActionList();
        defaultActionList.setName(type);
        // type must be non-null, since equals is called on it. Any value other than "alternatives"
        // yields a list with the given name and no actions.
        if(type.equals("alternatives")) {
            defaultActionList.getActions().add(new CardAction("action", "abentry", ""));
            defaultActionList.getActions().add(new CardAction("action", "abentry", ""));
            defaultActionList.getActions().add(new CardAction("action", "abentry", ""));
        }
        return defaultActionList;

    }


    /**
     * Codes 1 to 8 map to fixed names; 0, negatives and anything above 8 give "default".
     */
    public static String nameForType(int type){
        String name = null;
        switch(type){
            case 1:
                name = "search";
                break;
            case 2:
                name = "completed";
                break;
            case 3:
                name = "missed";
                break;
            case 4:
                name = "redial";
                break;
            case 5:
                name = "autosuggest";
                break;
            case 6:
                name = "unknown";
                break;
            case 7:
                name = "alternatives";
                break;
            case 8:
                name = "spam";
                break;
            default:
                name = "default";
                break;
        }
        return name;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy, which is how createDefault adds entries in place.
     */
    public ArrayList getActions() {
        return actions;
    }

    public void setActions(ArrayList actions) {
        this.actions = actions;
    }



}
