package com.calldorado.search.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calldorado.search.data_models.Contact;

/**
 * Stand-in for the caller-ID SDK's contact lookup (the SDK is not in the tree): it finds the
 * number in the phone's contacts through the ContentResolver, when READ_CONTACTS is granted, and
 * remembers whether the last lookup found a contact.
 */
public class ContactApi {
    private static final ContactApi api = new ContactApi();
    private volatile boolean hasContactBeenSet;

    public static ContactApi getApi() {
        return api;
    }

    /** The contact with this number, or null. */
    public Contact getContact(Context context, String number) {
        Contact contact = lookup(context, number);
        hasContactBeenSet = contact != null;
        return contact;
    }

    public Contact getContactByPhone(Context context, String number) {
        return getContact(context, number);
    }

    public boolean getHasContactBeenSet() {
        return hasContactBeenSet;
    }

    public void reset() {
        hasContactBeenSet = false;
    }

    private static Contact lookup(Context context, String number) {
        if (number == null || number.isEmpty()
                || context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new Contact(cursor.getLong(0), cursor.getString(1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
