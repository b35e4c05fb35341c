/*
 * Retrofit service for two form-encoded POST requests, translate and detect, each returning the
 * raw encoded response body as a String. The factory builds the client with a scalars converter,
 * so decoding is left to the caller.
 */
package com.obralix.translate.data.network;

import com.obralix.translate.AppConfig;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Translation and language detection. Both bodies come back encoded (see TranslateCodec).
 */
public interface TranslateApi {

    /**
     * Retrofit sends the array as one q field per element: texts {"a", "b"} is sent as q=a&q=b,
     * alongside target and source.
     */
    @FormUrlEncoded
    @POST("translate")
    Observable<String> translate(@Field("target") String targetLanguage, @Field("source") String sourceLanguage,
                                 @Field("q") String[] texts);

    /**
     * Sends the same repeated q fields as translate, with no language fields.
     */
    @FormUrlEncoded
    @POST("detect")
    Observable<String> detect(@Field("q") String[] texts);

    class TranslateApiFactory {
        public static Retrofit createRetrofit() {
            // The scalars converter returns the body undecoded.
            return new Retrofit.Builder()
                    .baseUrl(AppConfig.SERVER_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
