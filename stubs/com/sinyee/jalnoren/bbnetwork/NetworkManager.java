package com.sinyee.jalnoren.bbnetwork;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's network library, which is not served: it builds the service with
 * Retrofit 2, its RxJava 2 adapter and Gson. The services pass whole addresses (@Url), so the base
 * address is only a placeholder.
 */
public class NetworkManager {

    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    public static <T> T create(Class<T> service) {
        return RETROFIT.create(service);
    }
}
