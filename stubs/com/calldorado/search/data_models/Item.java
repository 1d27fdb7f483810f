package com.calldorado.search.data_models;

import java.util.List;

/** Stand-in for the caller-ID SDK's search result entry (the SDK is not in the tree). */
public class Item {
    private final boolean contact;
    private final String name;
    private final List<Phone> phones;

    public Item(boolean contact, String name, List<Phone> phones) {
        this.contact = contact;
        this.name = name;
        this.phones = phones;
    }

    public boolean isContact() { return contact; }
    public String getName() { return name; }
    public List<Phone> getPhones() { return phones; }
}
