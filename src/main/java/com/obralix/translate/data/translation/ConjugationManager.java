/*
 * Looks up a verb's conjugation tables in the local database and falls back to a network request
 * when the cache has none or the lookup fails. The cached path hands the stored response straight
 * to the callback. The online path runs on an io thread, decodes the response with TranslateCodec
 * and parses it as a JSON array of tables. It then saves that array text under the verb and
 * reports on the main thread. Every online subscription is added to the caller's
 * CompositeDisposable, so disposing it cancels pending requests.
 */
package com.obralix.translate.data.translation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.utils.JsonUtils;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.BaseApplication;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.data.models.conjugation.ConjugationResponse;
import com.obralix.translate.data.network.TranslateCodec;
import com.obralix.translate.data.network.TranslateRepository;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConjugationManager {
    /**
     * Supplied by the caller; each online request's Disposable is added here so the caller's own
     * lifecycle can cancel it.
     */
    private final CompositeDisposable disposables;
    private final TranslateRepository repository;
    /**
     * May be null; every delivery point checks it first, so with no callback the online path still
     * fills the database but reports nothing.
     */
    private final ConjugationCallback callback;

    public ConjugationManager(CompositeDisposable disposables,
                              ConjugationCallback callback) {
        this.disposables = disposables;
        this.callback = callback;

        repository = DataManager.getInstance().getRepository();
    }

    public void conjugate(String verb) {
        // When offline, the user gets a toast and the callback an error, and the cache is not
        // consulted at all.
        if (!ToastUtils.isNetworkConnected(BaseApplication.getInstance())) {
            ToastUtils.showToast(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.msg_error_network_connect));
            if (callback != null) {
                callback.onError(BaseApplication.getInstance().getString(R.string.msg_error_network_connect));
            }
            return;
        }
        Logger.i(verb);
        // The cache decides the path: a hit is delivered directly, and a miss or a lookup error
        // triggers conjugateOnline.
        DataManager.getInstance().getLocalDatabase().getVerbConjugates(verb, new Observer<ConjugationResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ConjugationResponse cachedConjugation) {
                onCachedConjugation(cachedConjugation);
            }

            public void onCachedConjugation(ConjugationResponse cachedConjugation) {
                // A cached response whose conjugation list is empty counts as a miss, just like
                // having no entry.
                if (CommonUtils.isListEmpty(cachedConjugation.getConjugations())) {
                    conjugateOnline(verb);
                } else {
                    if (callback != null) {
                        Logger.d("Use all cache data");
                        callback.onConjugated(cachedConjugation);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A database failure is only logged and treated as a miss.
                Logger.i(e);
                conjugateOnline(verb);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void conjugateOnline(String verb) {
        Logger.i("getVerbConjugateOnline: " + verb);
        // The request runs on an io thread and results come back on the main thread; an exception
        // thrown inside parseConjugation is routed by RxJava to this::onError, so JSON errors
        // reach the callback as an error message.
        Disposable resultDisposable = repository.conjugate(verb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> parseConjugation(verb, response),
                        this::onError);
        disposables.add(resultDisposable);
    }

    private void parseConjugation(String verb, String response) throws Exception {
        ConjugationResponse conjugationResponse;
        if (response != null) {
            String result = TranslateCodec.decode(response);
            Logger.d(result);
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                List<Map<String, Conjugation>> conjugations = parseConjugationTables(jsonArray);
                conjugationResponse = new ConjugationResponse();
                conjugationResponse.setConjugations(conjugations);
                // The raw array text is saved under the verb before the callback is checked, even
                // when every table failed to parse and the callback then gets
                // "getVerbConjugateOnline failed".
                DataManager.getInstance().getLocalDatabase().saveVerbConjugates(verb, jsonArray.toString());
                if (callback != null && !CommonUtils.isListEmpty(conjugations)) {
                    callback.onConjugated(conjugationResponse);
                } else {
                    if (callback != null) {
                        callback.onError("getVerbConjugateOnline failed");
                    }
                }
            }
        } else if (callback != null) {
            callback.onError("getVerbConjugateOnline failed");
        }
    }

    private void onError(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Each array element is an object whose keys are conjugation types and whose values are
     * deserialized into Conjugation. For example, [{"present":{...},"past":{...}}] yields one map
     * with the keys "present" and "past". An empty array yields an empty list.
     */
    public static List<Map<String, Conjugation>> parseConjugationTables(JSONArray jsonArray) {
        List<Map<String, Conjugation>> verbConjugations = new ArrayList<>();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonTable = jsonArray.getJSONObject(i);
                    Iterator<String> allConjugationTypes = jsonTable.keys();
                    Map<String, Conjugation> map = new HashMap<>();
                    while (allConjugationTypes.hasNext()) {
                        String typeString = allConjugationTypes.next();
                        String conjugationBody = jsonTable.getJSONObject(typeString).toString();
                        map.put(typeString, JsonUtils.fromJson(conjugationBody, Conjugation.class));
                    }
                    verbConjugations.add(map);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        }
        return verbConjugations;
    }

    /**
     * Receives exactly one of a parsed ConjugationResponse or an error message for each conjugate
     * call that reaches a result.
     */
    public interface ConjugationCallback {
        void onConjugated(ConjugationResponse conjugation);

        void onError(String message);
    }
}
