/*
 * Holds a reply made of a "ret" string, a "said" string and a list of addresses, and converts it
 * to and from org.json objects. fromJson reads each field in its own try block, so a missing or
 * mistyped field keeps its default (null strings, empty list) without affecting the others. toJson
 * writes the three fields back under the same keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressResponse implements Serializable {

    public String ret = null;
    public String said = null;
    public List<String> addresses = new ArrayList<>();


    public AddressResponse() {
    }

    /**
     * The given list is stored as is, not copied, so later changes made through the caller's
     * reference show up here.
     */
    public AddressResponse(String ret, String said, ArrayList<String> addresses) {
        this.ret = ret;
        this.addresses = addresses;
        this.said = said;
    }


    public static AddressResponse fromJson(JSONObject jsonResult) {
        AddressResponse result = new AddressResponse();

        try {
            result.ret = jsonResult.getString("ret");
        } catch (JSONException e) {
        }

        try {
            result.said = jsonResult.getString("said");
        } catch (JSONException e) {
        }

        try {
            JSONArray jsonAr = jsonResult.getJSONArray("addresses");
            int i = 0;
            // Reading stops at the first null entry or just past the end, where isNull is true:
            // ["a", null, "b"] yields only "a".
            while (!jsonAr.isNull(i)) {
                result.addresses.add(jsonAr.getString(i));
                i++;
            }
        } catch (JSONException e) {
        }

        return result;

    }

    public static JSONObject toJson(AddressResponse am) {

        // A null response gives null rather than an empty object.
        if (am == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ret", am.getRet());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("said", am.getSaid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        for (String addr : am.getAddresses()) {
            array.put(addr);
        }
        try {
            jsonObject.put("addresses", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;

    }

    public String getSaid() {
        return said;

    }

    public String getRet() {
        return ret;

    }

    public List<String> getAddresses() {
        return addresses;

    }
}
