/*
 * A serializable card holding an id and an ordered list of SearchGroup screens, converted to and
 * from org.json objects under the keys "caid" and "screens", with each screen handled by
 * SearchGroup.toJson and SearchGroup.fromJson.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardList implements Serializable {

    public String cardId = "";
    public ArrayList<SearchGroup> screens;

    public CardList() {
        screens = new ArrayList<>();
    }

    public static JSONObject toJson(CardList cardList) {
        // A null card gives null, not an empty object.
        if (cardList == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("caid", cardList.getCardId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray = new JSONArray();

        for (SearchGroup searchGroup : cardList.getScreens()) {
            jsonArray.put(SearchGroup.toJson(searchGroup));
        }

        try {
            jsonObject.put("screens", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
        
    }

    /**
     * Each key is read in its own try, so a missing "caid" leaves cardId empty but screens still
     * load; a failure inside the loop keeps the screens added before it.
     */
    public static CardList fromJson(JSONObject jsonObject) {
        CardList cardList = new CardList();

        try {
            cardList.cardId = jsonObject.getString("caid");
        } catch (JSONException e) {
        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("screens");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each screen's JSON is logged before it is parsed.
                FileLogger.debug("CardList", jsonArray.getJSONObject(i).toString());
                cardList.getScreens().add(SearchGroup.fromJson(jsonArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
        }

        return cardList;
    }

    public String getCardId() {
        return cardId;
    }

    public ArrayList<SearchGroup> getScreens() {
        return screens;
    }
}
