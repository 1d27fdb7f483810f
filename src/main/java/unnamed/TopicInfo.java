/*
 * Holds a topic's type, name and id and converts it to and from a flat JSON object with keys
 * "type", "name" and "topic-id". fromJson reads each key on its own and toJson writes them back
 * under the same names, so the two must keep matching keys.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicInfo implements Serializable {
    public String type;
    public String topicId;
    public String name;

    /**
     * Empty strings rather than null, so a field whose key is missing in fromJson stays "".
     */
    public TopicInfo() {
        super();
        type = "";
        name = "";
        topicId = "";
    }

    public TopicInfo(String type, String name, String topicId) {
        super();
        this.type = type;
        this.name = name;
        this.topicId = topicId;
    }

    public static TopicInfo fromJson(JSONObject json) {
        TopicInfo info = new TopicInfo();
        // Each key has its own try, so a missing or unreadable key skips only that field.
        try {
            info.setType(json.getString("type"));
        } catch (JSONException ignored) {
        }

        try {
            info.setName(json.getString("name"));
        } catch (JSONException ignored) {
        }

        try {
            info.setTopicId(json.getString("topic-id"));
        } catch (JSONException ignored) {
        }

        return info;
    }

    public static JSONObject toJson(TopicInfo topic) {
        // A null topic yields null instead of an empty object.
        if (topic == null) {
            return null;
        }
        JSONObject topicObject = new JSONObject();

        try {
            topicObject.put("type", topic.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            topicObject.put("name", topic.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            topicObject.put("topic-id", topic.getTopicId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return topicObject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
