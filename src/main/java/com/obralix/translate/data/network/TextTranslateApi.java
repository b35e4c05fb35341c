/*
 * Retrofit service that sends the verb to conjugate as a query parameter and returns the
 * still-encoded response body as a String. The factory builds the client.
 */
package com.obralix.translate.data.network;

import com.obralix.translate.AppConfig;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * English verb conjugation. The body comes back encoded (see TranslateCodec).
 */
public interface TextTranslateApi {

    /**
     * Example: conjugate("go") requests SERVER_URL + "conjugate?verb=go".
     */
    @GET("conjugate")
    Observable<String> conjugate(@Query("verb") String verb);

    class TextTranslateApiFactory {
        public static Retrofit createRetrofit() {
            // The scalars converter leaves the body as the raw String, which is still encoded.
            return new Retrofit.Builder()
                    .baseUrl(AppConfig.SERVER_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
