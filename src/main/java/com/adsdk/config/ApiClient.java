package com.adsdk.config;

import com.xqz.ol.ma.fd.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client: Retrofit with Gson and RxJava2, at the api_base_url setting.
 */
public final class ApiClient {

    private static ApiClient instance;

    private final Api api;

    private ApiClient() {
        api = new Retrofit.Builder()
                .baseUrl(AppContext.get().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
