package com.calldorado.search.data_models;

/** Stand-in for the caller-ID SDK's contact (the SDK is not in the tree): a row of the phone's contacts. */
public class Contact {
    private final long id;
    private final String name;

    public Contact(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The contact's id in ContactsContract.Contacts. */
    public long mvI() { return id; }
    public String getName() { return name; }
}
