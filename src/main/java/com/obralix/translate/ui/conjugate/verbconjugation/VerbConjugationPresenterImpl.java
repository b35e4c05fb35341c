/*
 * Runs verb lookups behind a usage limit and filters their answers before they reach the view.
 * loadConjugation asks the config manager whether a lookup is allowed and posts an event bus
 * message when it is not. Otherwise it counts the use, normalises the query and starts a
 * conjugation manager. Each answer passes two checks: the wrapper callback keeps only the latest
 * query's answer, and onConjugated shows it only when that query equals the verb given to setVerb.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import android.content.Context;
import android.text.TextUtils;

import com.obralix.translate.data.translation.ConjugationManager;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.models.conjugation.ConjugationResponse;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.regex.Pattern;

public class VerbConjugationPresenterImpl<V extends VerbConjugationView> extends BasePresenter<V>
        implements ConjugationManager.ConjugationCallback, VerbConjugationPresenter<V> {


    /**
     * Set through setVerb, and results show only when it equals the latest query.
     */
    private String verb;
    /**
     * The latest query as received, stored before any of its words are changed.
     */
    private String query;
    /**
     * Every conjugation manager this presenter creates shares this one container, and it is
     * cleared on detach.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public VerbConjugationPresenterImpl(Context context) {
        super(context);
    }


    @Override
    public void loadConjugation(String query) {
        // Checks the verb limit before loading: -1 while the server time is synchronizing,
        // 0 when no conjugations are left, 1 when loading is allowed
        ConfigManager.getInstance().checkVerbLimit(verbState -> {
            switch (verbState) {
                case 0:
                    EventBus.getDefault().post(EventType.OUT_OF_VERB_CONJUGATES);
                    break;

                case -1:
                    EventBus.getDefault().post(EventType.SERVER_TIME_SYNCHRONIZING);
                    break;

                case 1:
                    ConfigManager.getInstance().incrementVerbCount();
                    ConjugationManager conjugationManager;
                    // The query is stored even when empty, so onConjugated always compares
                    // against the latest request.
                    this.query = query;
                    if (!TextUtils.isEmpty(query)) {
                        String str[] = query.split(Pattern.quote(" "));
                        StringBuilder builder = new StringBuilder();
                        for (String s : str) {
                            if ("i".equals(s.trim())) {
                                s = "I";
                            }
                            builder.append(s).append(" ");
                        }
                        // Each load creates a new manager, but all of them share the presenter's
                        // one disposable field. Its callback passes on only the answer to the
                        // latest query, so an older query's late answer is dropped.
                        conjugationManager = new ConjugationManager(disposable, new ConjugationManager.ConjugationCallback() {
                            @Override
                            public void onConjugated(ConjugationResponse response) {
                                if (TextUtils.equals(query, VerbConjugationPresenterImpl.this.query)) {
                                    VerbConjugationPresenterImpl.this.onConjugated(response);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                VerbConjugationPresenterImpl.this.onError(message);
                            }
                        });
                        conjugationManager.conjugate(builder.toString().trim());
                    }
                    break;

                default:
                    break;
            }
        });

    }

    @Override
    public void setVerb(String query) {
        verb = query;
    }

    @Override
    public void detachView() {
        if (disposable != null) {
            // Clearing disposes every pending subscription but leaves the container usable, so
            // lookups started after the view reattaches still work.
            disposable.clear();
        }
        super.detachView();
    }

    @Override
    public void onConjugated(ConjugationResponse response) {
        if (TextUtils.equals(query, verb)) {
            getView().showConjugations(response);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors are only logged, and the view is not told.
        com.utils.Logger.error(errorMessage);
    }
}
