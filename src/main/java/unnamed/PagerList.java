/*
 * Keeps a list of DateEntry items mirrored as a JSON array in the "cdo_pager" preferences file
 * under the given key. The constructor loads any stored array. After that, each overridden add,
 * set and remove writes the whole list back through save, which uses apply and so writes
 * asynchronously. Plain add(item) inserts at the front, so the newest item comes first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagerList extends ArrayList<DateEntry> {
    public static final String TAG = "SB5";
    
    public Context context;
    public SharedPreferences prefs;
    
    public String key;

    public PagerList(Context context, String key) {
        this.context = context;
        this.key = key;
        prefs = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE);
        load();
    }

    public void save() {
        prefs.edit().putString(key, toJson()).apply();
    }

    @Override
    public void add(int i, DateEntry swiperItem) {
        insertAt(i, swiperItem);
    }

    @Override
    public boolean add(DateEntry swiperItem) {
        return addItem(swiperItem);
    }
    
    @Override
    public DateEntry set(int i, DateEntry swiperItem) {
        return replaceAt(i, swiperItem);
    }
    
    @Override
    public boolean remove(Object o) {
        // Saves even when the object was not in the list and nothing changed.
        boolean r = super.remove(o);
        save();
        return r;
    }
    
    @Override
    public DateEntry remove(int i) {
        // An index at or past the end returns null instead of throwing, but a negative index still
        // reaches ArrayList and throws.
        if(i >= size()){
            return null;
        }
        
        DateEntry swiperItem = super.remove(i);
        save();
        return swiperItem;
    }
    
    public final String toJson() {
        final JSONArray arr = new JSONArray(this);

        for (DateEntry p : this) {
            JSONObject o = new JSONObject();
            try {
                o.put("color", p.getColor());
                o.put("title", p.getTitle());
                o.put("date", p.getDate());
                // Stored under "id". loadFromJson passes it back as the fourth DateEntry
                // constructor argument.
                o.put("id", p.getLevel());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            arr.put(o);
        }
        FileLogger.debug(TAG, "toJsonString: "+arr.toString());

        return arr.toString();
    }

    public void insertAt(int i, DateEntry swiperItem) {
        super.add(i, swiperItem);
        save();
    }
    
    /**
     * Always returns true. Example: adding A and then B gives [B, A].
     */
    public boolean addItem(DateEntry swiperItem) {
        insertAt(0, swiperItem);
        return true;
    }

    public final void load() {
        SharedPreferences prefs = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE);

        // A missing key means nothing was saved yet, so the list stays empty.
        String json = prefs.getString(key, null);
        if (json == null) return;

        loadFromJson(json);
    }

    public final void loadFromJson(String json) {

        // clear is not overridden, so this step does not save by itself.
        clear();

        JSONArray array;

        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            // Malformed JSON leaves the list empty in memory, while the stored string stays
            // untouched.
            return;
        }
        
        // Items are appended, so they keep the stored array order. Each insert
        // also rewrites preferences. Entries with a missing or mistyped field are skipped.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);

                DateEntry pagerItem = new DateEntry(object.getString("title"),
                        object.getLong("date"),
                        object.getInt("color"),
                        object.getInt("id"), false);

                insertAt(size(), pagerItem);

            } catch (JSONException e) {}

        }
    }
    
    public DateEntry replaceAt(int i, DateEntry swiperItem) {
        // ArrayList.set returns the replaced element and throws on an out-of-range index before
        // save is reached.
        DateEntry o = super.set(i, swiperItem);
        save();
        return o;
    }
}
