package com.obralix.translate.data.network;

import com.obralix.translate.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Service for the "more apps" info. No screen calls it, so it declares no request.
 */
public interface MoreAppApi {

    class MoreAppApiFactory {
        public static Retrofit createRetrofit() {
            return new Retrofit.Builder()
                    .baseUrl(AppConfig.SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
