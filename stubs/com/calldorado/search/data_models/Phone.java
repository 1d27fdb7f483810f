package com.calldorado.search.data_models;

/** Stand-in for the caller-ID SDK's phone number of a search result (the SDK is not in the tree). */
public class Phone {
    private String number;

    public Phone(String number) {
        this.number = number;
    }

    public void setNumber(String number) { this.number = number; }
    public void setRawNumber(String number) { this.number = number; }
}
