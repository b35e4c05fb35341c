/*
 * Declares a Retrofit GET on the websuggest path with the typed text as query q, and a factory for
 * the Retrofit that implements it.
 */
package com.obralix.translate.data.network;

import com.obralix.translate.AppConfig;
import com.obralix.translate.data.models.WebHistory;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search suggestions for the website address bar, as WebHistory rows with a non-zero type.
 */
public interface WebSuggestApi {

    @GET("websuggest")
    Observable<List<WebHistory>> getWebSuggestions(@Query("q") String query);

    class WebSuggestApiFactory {
        /**
         * Each call builds a new Retrofit on the current AppConfig.SERVER_URL, with Gson reading
         * the JSON list and RxJava2 wrapping it in an Observable.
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
