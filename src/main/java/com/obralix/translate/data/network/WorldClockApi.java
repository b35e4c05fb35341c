/*
 * Declares a Retrofit GET on the time path with no parameters, and a factory for the Retrofit that
 * implements it.
 */
package com.obralix.translate.data.network;

import com.obralix.translate.AppConfig;
import com.obralix.translate.data.models.CurrentDateTime;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The server's current UTC time: {"currentDateTime":"yyyy-MM-dd'T'HH:mm'Z'"}.
 */
public interface WorldClockApi {

    @GET("time")
    Observable<CurrentDateTime> getCurrentUtcTime();

    class WorldClockApiFactory {
        /**
         * Each call builds a new Retrofit on the current AppConfig.SERVER_URL; Gson maps the JSON
         * object onto CurrentDateTime and RxJava2 returns it as an Observable.
         */
        public static Retrofit createRetrofit() {
            return new Retrofit.Builder()
                    .baseUrl(AppConfig.SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
