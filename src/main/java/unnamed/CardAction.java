/*
 * Carries one card action as public type, name and topic-id strings plus a weight, and converts it
 * to and from a JSONObject using the keys type, name and topic-id. toJson and fromJson handle each
 * key in its own try block, so a missing or failing key affects only that field. getViewType turns
 * the name into a fixed integer code, logging name and type through FileLogger on each call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAction {
    public String type;
    public String name;
    public String topicId;
    /**
     * Starts at 0.0 in both constructors and is neither written by toJson nor read by fromJson, so
     * it does not survive a JSON round trip.
     */
    public double weight;

    public CardAction(String type, String name, String topicId) {
        weight = 0.0;
        this.type = type;
        this.name = name;
        this.topicId = topicId;
    }

    /**
     * Uses empty strings rather than nulls, so fromJson's result has non-null type, name and topic
     * id for any key absent from the JSON.
     */
    public CardAction() {
        weight = 0.0;
        type = "";
        name = "";
        topicId = "";
    }

    /**
     * Returns null for a null action. Because each key is written in its own try block, a
     * JSONException on one key does not stop the others from being written, and a failure on
     * topic-id is dropped without any trace.
     */
    public static JSONObject toJson(CardAction cardAction) {
        JSONObject result = null;
        if (cardAction == null) {
            return result;
        }

        JSONObject jsonObjectCardAction = new JSONObject();
        try {
            jsonObjectCardAction.put("type", cardAction.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObjectCardAction.put("name", cardAction.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObjectCardAction.put("topic-id", cardAction.getTopicId());
        } catch (JSONException ignore) {

        }

        result = jsonObjectCardAction;
        return result;
    }

    /**
     * A key missing from the JSON makes getString throw, which is caught per key, so that field
     * keeps its empty-string default; for example {"name":"weather"} gives name weather with type
     * and topic id left empty.
     */
    public static CardAction fromJson(JSONObject jsonObjectCardAction) {
        CardAction cardAction = new CardAction();

        try {
            cardAction.setType(jsonObjectCardAction.getString("type"));
        } catch (JSONException e) {
            // The property is not set in JSON
        }

        try {
            cardAction.setName(jsonObjectCardAction.getString("name"));
        } catch (JSONException e) {
            // The property is not set in JSON
        }
        try {
            cardAction.setTopicId(jsonObjectCardAction.getString("topic-id"));
        } catch (JSONException e) {
            // The property is not set in JSON
        }
        return cardAction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String id) {
        this.topicId = id;
    }


    /**
     * Maps the name, not the type, which is only logged, to a fixed integer code: weather gives
     * 310 and any unlisted name gives 0. Matching is exact and case-sensitive, and a null name
     * makes the String switch throw NullPointerException.
     */
    public int getViewType() {
        FileLogger.debug("CardListAction", "name = " + name + ",      type = " + type);
        switch (name) {
            case "callinfo":
                return 300;
            case "weather":
                return 310;
            case "maps":
                return 320;
            case "corona":
                return 321;
            case "email":
                return 340;
            case "abentry":
                return 350;
            case "ads":
                return 360;
            case "warn":
                return 370;
            case "bannerfree":
                return 380;
            case "helpus":
                return 390;
            case "nativeaction":
                return 400;
            case "carousel":
                return 410;
            case "contactinfo":
                return 420;
            case "greetings":
                return 430;
            case "reminder":
                return 440;
            case "rate":
                return 450;
            case "searchgoogle":
                return 460;
            case "calllog":
                return 480;
            case "news":
                return 490;
            case "facts":
                return 510;
            case "quotes":
                return 520;
            case "nativead":
                return 500;
            case "car_callback":
                return 600;
            case "car_addcontact":
                return 620;
            case "car_fastreply":
                return 610;
            case "car_native":
                return 660;
            case "car_sendsms":
                return 630;
            case "car_settings":
                return 640;
            case "car_block":
                return 650;
            case "no_answer":
                return 680;
            case "search":
                return 690;
            case "favourite":
                return 670;
            case "feature":
                return 720;
            case "livenews":
                return 730;
            case "alternative_card":
                return 740;
            case "gamezop":
                return 750;
            default:
                return 0;
        }
    }
}
