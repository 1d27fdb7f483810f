package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * An ArrayList mirrored to the "cdo_pager" preferences under prefsKey as a JSON array. Only the
 * overridden methods save. clear, addAll, iterator and subList changes stay in memory until the
 * next save.
 */
public class PersistentStringList extends ArrayList<String> {

    public Context context;
    public String prefsKey;
    public SharedPreferences prefs;

    public PersistentStringList(Context context, String prefsKey) {
        super();
        this.context = context;
        this.prefsKey = prefsKey;
        this.prefs = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE);
        loadFromPrefs();
    }

    @Override
    public void add(int index, String element) {
        addAt(index, element);
    }

    /**
     * Inserts at the front, so the newest element comes first. It always returns true.
     */
    @Override
    public boolean add(String s) {
        return insertAtFront(s);
    }

    /**
     * Saves even when nothing was removed.
     */
    @Override
    public boolean remove(Object o) {
        boolean result = super.remove(o);
        saveToPrefs();
        return result;
    }

    // Save the current list to SharedPreferences
    public void saveToPrefs() {
        String jsonString = toJsonString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefsKey, jsonString).apply();
    }

    // Convert the current list to a JSON string
    public final String toJsonString() {
        JSONArray jsonArray = new JSONArray(this);
        return jsonArray.toString();
    }

    // Insert element at a given index
    public void addAt(int index, String element) {
        super.add(index, element);
        saveToPrefs();
    }

    public boolean insertAtFront(String element) {
        addAt(0, element);
        return true;
    }

    /**
     * A negative count returns null. A larger count is clamped, e.g. size 3 with count 5 gives all
     * 3. The result is a view, and writes through it are not saved.
     */
    public List<String> subListHead(int count) {
        if (count < 0) {
            return null;
        }
        int realCount = (count >= size()) ? size() : count;

        return this.subList(0, realCount);
    }

    public final void loadFromPrefs() {
        String jsonString =
                context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE).getString(prefsKey, null);
        if (jsonString == null) {
            return;
        }
        restoreFromJson(jsonString);
    }

    /**
     * Removes the element at the specified position in this list and
     * saves the updated list to preferences.
     *
     * @param index the index of the element to be removed
     * @return the element previously at the specified position
     */
    @Override
    public String remove(int index) {
        String removed = super.remove(index);
        saveToPrefs();
        return removed;
    }

    /**
     * Appending keeps the stored order, but each element saves again, so n entries mean n writes.
     * Malformed JSON leaves the list empty. A non-string entry throws ClassCastException, which is
     * not caught here.
     */
    public final void restoreFromJson(String jsonString) {
        this.clear();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = (String) jsonArray.get(i);
                addAt(size(), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the element at the specified position in this list and
     * saves the updated list to preferences.
     *
     * @param index   index of the element to replace
     * @param element element to be stored at the specified position
     * @return the element previously at the specified position
     */
    public String setAndSave(int index, String element) {
        String existing = super.set(index, element);
        saveToPrefs();
        return existing;
    }

    @Override
    public String set(int index, String element) {
        return setAndSave(index, element);
    }
}
