package com.gallavia.cashnocash;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Talks to the ATM server at the base url in the system property cash.base_url (by default the
 * server stand-in on this machine).
 */
public class CashDataSource {

    private final ICash cash;

    public CashDataSource() {
        // The property is read once, when the source is built, so it must be set before that.
        // Retrofit rejects a base url without a trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cash.base_url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        cash = retrofit.create(ICash.class);
    }

    /**
     * The Call is not sent yet; the caller enqueues or executes it.
     */
    public Call<CashResponse> getList(HashMap<String, Object> keys) {
        return cash.getList(keys);
    }

    public Call<Void> updateStatus(Result result) {
        return cash.updateStatus(result);
    }
}
