/*
 * Each stored item is six fields joined by fieldSeparator and ended by itemSeparator: number,
 * name, timestamp in milliseconds, a count starting at 1, the addedRule/accepted boolean and
 * callbackAllowed. add2 either prepends a new item or bumps an existing one's count and timestamp,
 * then sortList orders items and persists. getNextCall consumes from the head, dropping stale
 * items, and notifyCallCompleted removes items matching a number. Changes are made to storedItems
 * in memory and written back by updateChanges; notifyCallCompleted, getNextCall, clearFirst and
 * add2 wipe the whole list on any exception.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps a list of unanswered calls in the default shared preferences,
 * stored as one string of separated items.
 * */
public class UnansweredCallList {

    /**
     * TAG
     */
    public static final String TAG = "sp1";

    private static final String KEY_SP = "unanswered_calls_linked_list_pref";

    /**
     * instance
     */
    public static UnansweredCallList mInstance;

    /**
     * to separate each item in the stored string
     */
    public String itemSeparator;

    /**
     * to separate each field in a String item.
     */
    public String fieldSeparator;

    /**
     * Stores all the items, separated by $itemSeparator.
     * each item consists of many fields separated by $fieldSeparator
     */
    public String storedItems;

    /**
     * For preference get/set.
     */
    public Context mContext;


    /**
     * Preferences are read only here, so each instance holds a snapshot taken at construction.
     */
    public UnansweredCallList(Context context) {

        // Both separators hold no regex metacharacters, so the same text is the split regex and
        // what is written literally between items and fields.
        itemSeparator = "_;@";

        fieldSeparator = "_,@";

        mContext = context;

        storedItems = PreferenceManager
                .getDefaultSharedPreferences(mContext)
                .getString(KEY_SP, "");

        FileLogger.debug(TAG, "StringLinkedList: " + storedItems);

        // sortList on an empty list writes back just the item separator, since splitting "" yields
        // one empty element; this check turns that value back into an empty list.
        if (TextUtils.equals(itemSeparator, storedItems)) {

            storedItems = "";

        }
    }

    public static String fieldOf(UnansweredCallList list, String itemString, int fieldIndex) {
        return list.getFieldValue(itemString, fieldIndex);
    }

    /**
     * Each call discards the previous instance and builds a fresh one that rereads preferences; a
     * null context returns null, not the old instance.
     */
    public static UnansweredCallList getInstance(Context context) {
        if (mInstance != null) {
            mInstance = null;
        }

        if (context != null) {

            synchronized (UnansweredCallList.class) {

                mInstance = new UnansweredCallList(context);

            }
        }
        return mInstance;
    }

    public final String getFieldValue(String itemString, int fieldIndex) {

        FileLogger.debug(TAG, "getFieldValue");

        // Splits with the separator as a regex; an index past the last field throws
        // ArrayIndexOutOfBoundsException.
        String fieldValue = itemString.split(fieldSeparator)[fieldIndex];
        return fieldValue;
    }


    public final int countItems() {

        FileLogger.debug(TAG, "numberOfItems");

        if (storedItems.isEmpty()) {

            return 0;
        }

        try {

            // String.split drops trailing empty strings, so the final separator adds no element:
            // "a_;@b_;@" counts 2.
            return storedItems.split(itemSeparator).length;

        } catch (Exception e) {

            FileLogger.debug(TAG, "numberOfItems: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Removes every stored item whose number matches the given one.
     *
     * @param phoneNum the number of the completed call
     */
    public void notifyCallCompleted(String phoneNum) {

        try {

            FileLogger.debug(TAG, "notifyCallCompleted: " + storedItems);
            // The whole-string contains is only a quick filter; the loop decides per item.
            if (storedItems.contains(phoneNum)) {

                String[] cals = storedItems.split(itemSeparator);

                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < cals.length; i++) {

                    // Matches when either number contains the other, so completing "12345" also
                    // removes an item stored as "+4512345".
                    if (getField(i, 0).contains(phoneNum) || phoneNum.contains(getField(i, 0))) {

                        /*matching number, so it is not re-included*/
                    } else {

                        /*re insert that number.*/
                        arrayList.add(arrayList.size(), cals[i]);
                    }
                }

                // Survivors are rebuilt in their old order with a trailing separator; if none
                // remain the list becomes empty.
                storedItems = "";
                for (String s : arrayList) {
                    storedItems += (s + itemSeparator);
                }

                updateChanges();
            }
        } catch (Exception e) {
            // On any exception the whole list is cleared and the empty value persisted.
            storedItems = "";
            updateChanges();
            FileLogger.debug(TAG, "notifyCallCompleted: " + e.getMessage());
        }
    }

    public final void updateChanges() {

        FileLogger.debug(TAG, "updateChanges");

        // apply() writes in the background; storedItems already holds the new value, so this
        // instance sees it at once.
        PreferenceManager
                .getDefaultSharedPreferences(mContext)
                .edit()
                .putString(KEY_SP, storedItems).apply();

        FileLogger.debug(TAG, "StringLinkedList: " + storedItems);
    }

    public void dropFirst() {

        clearFirst();
    }


    public final String getNewItemString(String phoneNum, String name, long timeStamp,
                                    boolean addedRule, boolean callbackAllowed) {
        FileLogger.debug(TAG, "getNewItemString");
        String concatenated = phoneNum
                + fieldSeparator
                + name
                + fieldSeparator
                + String.valueOf(timeStamp)
                + fieldSeparator
                + String.valueOf(1)
                + fieldSeparator
                + String.valueOf(addedRule)
                + fieldSeparator
                + callbackAllowed
                + itemSeparator;
        return concatenated;
    }

    public String[] getNextCall(String currentlyCalled) {

        try {

            FileLogger.debug(TAG, "getNextCall: " + storedItems);

            // Each pass looks at the head item: it is returned if under 24 hours old (86,400,000
            // ms) and not equal to currentlyCalled; otherwise clearFirst removes and persists it
            // and the next item becomes the head. An emptied list gives null.
            while (!storedItems.isEmpty()) {
                String phone = getField(0, 0);
                String name = getField(0, 1);
                String time = getField(0, 2);
                String amt = getField(0, 3);
                String iso = getField(0, 4);
                String accepted = getField(0, 5);
                String[] vals = {phone, name, time, amt, iso, accepted};

                long now = System.currentTimeMillis();

                if ((now - Long.parseLong(vals[2])) < (1000 * 60 * 60 * 24)) {

                    if (!TextUtils.equals(currentlyCalled, vals[0])) {

                        return vals;
                    }
                }

                clearFirst();
            }
            return null;

        } catch (Exception e) {
            // A bad timestamp or missing field clears and persists the whole list instead of
            // returning an item.
            FileLogger.debug(TAG, "getNextCall: " + e);
            storedItems = "";
            updateChanges();
            return null;
        }
    }


    public final String getField(int index, int fieldIndex) {

        // The whole string is split again on every call, so index and fieldIndex must be in range
        // or ArrayIndexOutOfBoundsException is thrown.
        String[] list = storedItems.split(itemSeparator);
        String[] items = list[index].split(fieldSeparator);
        FileLogger.debug(TAG, "getFieldForPosition " + list.length + ", " + items.length);
        String requiredField = items[fieldIndex];

        return requiredField;
    }


    public final void clearFirst() {

        try {

            FileLogger.debug(TAG, "clearFirst");

            if (!storedItems.isEmpty()) {

                String[] list = storedItems.split(itemSeparator);
                // String.replace removes every occurrence of the first item plus its separator, so
                // an identical item later in the list goes too.
                if (storedItems.contains(list[0] + itemSeparator)) {

                    storedItems = storedItems.replace(list[0] + itemSeparator, "");
                }

                updateChanges();
            }

        } catch (Exception e) {

            storedItems = "";
            updateChanges();
            FileLogger.debug(TAG, "clearFirst: " + e.getMessage());
        }
    }

    public final void addToAmount(String itemNumber) {

        FileLogger.debug(TAG, "addToAmount " + itemNumber);

        int pos = -1;

        for (int i = 0; i < countItems(); i++) {

            if (getField(i, 0).equals(itemNumber)) {

                pos = i;
                break;
            }
        }


        if (pos == -1) {

            FileLogger.debug(TAG, "addToAmount: could not find the item");
            return;
        }
        int newCount = Integer.valueOf(getField(pos, 3));

        String timeStampField = getField(pos, 2);
        String timeStampString = String.valueOf(timeStampField);
        String timeString = timeStampString;

        String oldField = timeString + fieldSeparator + String.valueOf(newCount);
        String newField = String.valueOf(System.currentTimeMillis())
                + fieldSeparator + String.valueOf(newCount + 1);

        // replace acts on every occurrence, so another item with the same timestamp and count is
        // bumped as well.
        storedItems = storedItems.replace(oldField, newField);
    }

    public final void sortList() {

        FileLogger.debug(TAG, "sortList");

        String[] textItems = storedItems.split(itemSeparator);

        // Orders by count, highest first, and on equal counts by timestamp, newest first: items
        // with count and time (1, 5), (2, 1), (1, 9) sort to (2, 1), (1, 9), (1, 5).
        Arrays.sort(textItems, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                String item1 = (String) object1;
                String item2 = (String) object2;

                long timeStamp1 = Long.parseLong(fieldOf(UnansweredCallList.this, item1, 2));
                long timeStamp2 = Long.parseLong(fieldOf(UnansweredCallList.this, item2, 2));

                int count1 = Integer.parseInt(fieldOf(UnansweredCallList.this, item1, 3));
                int count2 = Integer.parseInt(fieldOf(UnansweredCallList.this, item2, 3));


                if (count1 < count2) {
                    return 1;
                } else if (count1 > count2) {
                    return -1;
                } else {

                    /*same count*/
                    if (timeStamp1 > timeStamp2) {
                        return -1;
                    } else if (timeStamp1 < timeStamp2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });

        // The sorted items are joined back with a trailing separator and persisted.
        storedItems = "";

        for (String textItem : textItems) {
            storedItems = storedItems + textItem + itemSeparator;
        }

        updateChanges();
    }

    public void add2(String number, String name, long date, boolean accepted,
                     boolean callbackAllowed) {

        try {
            FileLogger.debug(TAG, "addItem");
            // contains checks the whole stored text, not just number fields; addToAmount then
            // needs an exact number match and leaves the list unchanged if none is found.
            if (storedItems.contains(number)) {


                addToAmount(number);

            } else {

                // New items go to the front; sortList then sets their final place and persists,
                // which also saves any addToAmount change.
                storedItems = getNewItemString
                        (number, name, date, accepted, callbackAllowed) + storedItems;
            }

            sortList();

        } catch (Exception e) {

            storedItems = "";
            updateChanges();
            FileLogger.debug(TAG, "addItem: " + e.getMessage());
        }
    }
}
