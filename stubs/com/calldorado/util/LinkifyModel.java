package com.calldorado.util;

/**
 * Stand-in for the caller-ID SDK's link description (the SDK is not in the tree): the marker that
 * encloses the linked words of a text, the address they open and their colour (null: the theme's
 * link colour).
 */
public class LinkifyModel {
    public final String marker;
    public final String url;
    public final Integer color;

    public LinkifyModel(String marker, String url, Integer color) {
        this.marker = marker;
        this.url = url;
        this.color = color;
    }
}
