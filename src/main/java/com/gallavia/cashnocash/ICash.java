/*
 * Retrofit service: getList sends the key map as GET query parameters to api/atms, and
 * updateStatus POSTs one Result as the request body.
 */
package com.gallavia.cashnocash;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ICash {

    @GET("api/atms")
    Call<CashResponse>getList(@QueryMap HashMap<String, Object> keys);

    @POST("update_status")
    Call<Void> updateStatus(@Body Result result);
}
