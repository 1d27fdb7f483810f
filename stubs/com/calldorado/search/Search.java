package com.calldorado.search;

import android.content.Context;

import com.calldorado.search.data_models.Contact;
import com.calldorado.search.data_models.Item;
import com.calldorado.search.data_models.Phone;
import com.calldorado.search.contact.ContactApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the caller-ID SDK's caller lookup result (the SDK is not in the tree). A search is
 * either the phone's own contact for the number, or the answer of the lookup server, which cannot
 * be had here and so never knows the caller. Listeners hear each result that is published.
 */
public class Search {

    public interface SearchListener {
        void onSearchResult(Search search, boolean fromPopulate);
    }

    private static final List<SearchListener> listeners = new ArrayList<>();
    private static Search current;

    private final String number;
    private final String rawNumber;
    private final String name;
    private final boolean fromContacts;
    private final boolean unknownCaller;
    private final boolean spam;
    private final int statusCode;
    private final List<Item> items = new ArrayList<>();

    public Search(String number, String rawNumber, String name, boolean fromContacts, boolean unknownCaller,
                  boolean spam, int statusCode) {
        this.number = number;
        this.rawNumber = rawNumber;
        this.name = name;
        this.fromContacts = fromContacts;
        this.unknownCaller = unknownCaller;
        this.spam = spam;
        this.statusCode = statusCode;
        if (fromContacts) {
            List<Phone> phones = new ArrayList<>();
            phones.add(new Phone(rawNumber));
            items.add(new Item(true, phones));
        }
    }

    /** The contact search for a number in the phone's contacts, or null when it is not one. */
    public static Search createContactSearch(Context context, String number, String rawNumber, boolean spam) {
        Contact contact = ContactApi.getApi().getContact(context, number);
        if (contact == null) {
            return null;
        }
        return new Search(number, rawNumber, contact.getName(), true, false, spam, 0);
    }

    public static Search createFromContact(Context context, String number, String rawNumber, boolean spam) {
        return createContactSearch(context, number, rawNumber, spam);
    }

    public static synchronized void addListener(SearchListener listener, boolean once) {
        if (!once || !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(SearchListener listener) {
        listeners.remove(listener);
    }

    /** The latest search of the current call, or null when none came yet. */
    public static synchronized Search getCurrentSearch() {
        return current;
    }

    public static synchronized void setCurrentSearch(Search search) {
        current = search;
    }

    /** Tells every listener the current search. */
    public static void notifySearchReady(Context context) {
        List<SearchListener> copy;
        synchronized (Search.class) {
            copy = new ArrayList<>(listeners);
        }
        for (SearchListener listener : copy) {
            listener.onSearchResult(getCurrentSearch(), false);
        }
    }

    public static void notifyListeners(Context context) {
        notifySearchReady(context);
    }

    /** Null while no search came; "" when the caller has no name. */
    public static String getNameOf(Search search) {
        return search == null ? null : search.name;
    }

    public static String getName(Search search) {
        return getNameOf(search);
    }

    public static String getNumberOf(Search search) {
        return search == null ? null : search.number;
    }

    public static String getNumber(Search search) {
        return getNumberOf(search);
    }

    public static boolean hasItems(Search search) {
        return search != null && !search.items.isEmpty();
    }

    public boolean isUnknownCallerFromServer() { return unknownCaller; }
    public boolean isUnknownCaller() { return unknownCaller; }
    public boolean isContactSearch() { return fromContacts; }
    public boolean isFromContacts() { return fromContacts; }
    public String getDisplayName(Context context) { return name; }
    public String getContactName(Context context) { return name; }
    public String bgT(Context context) { return name; }
    /** 101 is the status of a lookup the server refused; none is made here. */
    public Integer getStatusCode() { return statusCode; }
    public List<Item> getItems() { return items; }
    public String nnx() { return number; }
    public String PdM() { return rawNumber; }
    public boolean KpA() { return spam; }
    /** Whether the caller is a business; only the lookup server knows, so never here. */
    public boolean dRj() { return false; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("number", number).put("rawNumber", rawNumber).put("name", name)
                    .put("fromContacts", fromContacts).put("unknownCaller", unknownCaller)
                    .put("spam", spam).put("statusCode", statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static Search fromJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new Search(json.optString("number", null), json.optString("rawNumber", null),
                    json.optString("name", ""), json.optBoolean("fromContacts"), json.optBoolean("unknownCaller"),
                    json.optBoolean("spam"), json.optInt("statusCode"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Search" + toJson();
    }
}
