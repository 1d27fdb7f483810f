package com.calldorado.search.manual_search;

/**
 * Stand-in for the caller-ID SDK's listener of a search the host starts (the SDK is not in the
 * tree): the host implements it to hear that the search was sent, failed or succeeded.
 */
public interface CDOSearchProcessListener {
    void onSearchSent();

    void onSearchFailed(String error);

    void onSearchSuccess(boolean cached);
}
