/*
 * Declares one request whose path is the base URL itself.
 */
package com.dramezo.stickynotepad.setupAds.moregetdata;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The more-apps list of one developer account, read from the remote-config URL itself.
 */
public interface MoreAppDataAPIInterface {
    /**
     * "." keeps the base path, and ac_name is added as a query parameter.
     */
    @GET(".")
    Call<MoreAppAds> getMoreAppData(@Query("ac_name") String acName);
}
