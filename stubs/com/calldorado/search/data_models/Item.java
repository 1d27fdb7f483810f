package com.calldorado.search.data_models;

import java.util.List;

/** Stand-in for the caller-ID SDK's search result entry (the SDK is not in the tree). */
public class Item {
    private final boolean contact;
    private final List<Phone> phones;

    public Item(boolean contact, List<Phone> phones) {
        this.contact = contact;
        this.phones = phones;
    }

    public boolean isContact() { return contact; }
    public List<Phone> getPhones() { return phones; }
}
