/*
 * Fetches keyword suggestions for a query and language from the translate repository and turns
 * them into SERVER TranslationQuery objects. The request runs on an io thread, and the parsed list
 * or an error reaches the callback on the main thread. Subscriptions go into the caller's
 * CompositeDisposable.
 */
package com.obralix.translate.data.translation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.utils.ToastUtils;
import com.obralix.translate.BaseApplication;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.TranslateSource;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.data.network.TranslateRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class KeywordSearch {
    private final CompositeDisposable disposables;
    /**
     * May be null; every result and error path checks it, so a null callback makes the search a
     * no-op apart from the request.
     */
    private final KeywordCallback callback;
    private final TranslateRepository repository;

    public KeywordSearch(CompositeDisposable disposables,
                         KeywordCallback callback) {
        this.disposables = disposables;
        this.callback = callback;

        repository = DataManager.getInstance().getRepository();
    }

    public void search(String query, String languageCode) {
        // Offline searches only report through the callback; unlike ConjugationManager and
        // TranslateManager, no toast is shown.
        if (!ToastUtils.isNetworkConnected(BaseApplication.getInstance())) {
            if (callback != null) {
                callback.onError(BaseApplication.getInstance().getString(R.string.msg_error_network_connect));
            }
            return;
        }

        // Exceptions thrown inside parseResponse, such as element 1 not being a JSON array, are
        // passed by RxJava to this::onError rather than crashing the stream.
        Disposable disposable = repository.getSuggestions(query, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::parseResponse, this::onError);
        disposables.add(disposable);
    }

    /**
     * Expects a JSON array whose element 0 is the query and element 1 an array of keywords. For
     * example, [query, ["a", "b"]] yields two SERVER queries. A null response or an
     * array with fewer than two elements reports "Keyword data is null".
     */
    private void parseResponse(String response) throws Exception {
        if (response != null) {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 1) {
                // The query is taken from the server's echo at element 0, not from the argument,
                // so the callback sees the text the server answered for.
                String query = jsonArray.get(0).toString();
                JSONArray keywordsJSON = jsonArray.getJSONArray(1);
                List<TranslationQuery> queryList = new ArrayList<>();
                if (keywordsJSON != null) {
                    for (int i = 0; i < keywordsJSON.length(); i++) {
                        String keyword = keywordsJSON.get(i).toString();
                        queryList.add(new TranslationQuery(keyword, TranslateSource.SERVER));
                    }
                }
                if (callback != null) {
                    callback.onKeywords(queryList, query);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onError("Keyword data is null");
        }
    }

    /**
     * The message may be null, for example for an exception built without one.
     */
    private void onError(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * For each search that completes, either onKeywords with the possibly empty list and echoed
     * query, or onError with a message.
     */
    public interface KeywordCallback {
        void onKeywords(List<TranslationQuery> keywordList, String query);

        void onError(String message);
    }
}
