/*
 * Builds a fresh Retrofit with a Gson converter on every call; nothing is cached between calls.
 */
package com.dramezo.stickynotepad.setupAds.moregetdata;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the more-apps URL. A URL that is empty, not http(s) or not ending
 * in "/" throws IllegalArgumentException, so with no URL set nothing is fetched.
 */
public class MoreAppDataAPIClient {
    /**
     * The base URL is checked by Retrofit here, before any request is made.
     */
    public static Retrofit getMoreAppClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
