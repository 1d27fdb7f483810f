/*
 * A serializable id ("suid") with its list of SKU strings, built only from a JSONObject; a missing
 * "suid" leaves null and a missing "sku" array leaves the list empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuBundle implements Serializable {

    public String suid = null;

    public List<String> skus = new ArrayList<>();

    public String getSuid() {
        return suid;
    }

    public List<String> getSkus() {
        return skus;
    }

    public static SkuBundle fromJson(JSONObject jsonObject) {
        SkuBundle skuBundle = new SkuBundle();
        try {
            skuBundle.suid = jsonObject.getString("suid");
        } catch (JSONException e) {
        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("sku");

            int i = 0;
            // Reads until isNull(i) is true, which happens past the end and at the first JSON
            // null; for ["a","b"], indices 0 and 1 are added and index 2 stops the loop.
            while (!jsonArray.isNull(i)) {
                skuBundle.skus.add(jsonArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
        }

        return skuBundle;
    }
}
