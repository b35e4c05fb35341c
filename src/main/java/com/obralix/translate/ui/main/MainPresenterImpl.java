/*
 * Presenter for the main activity that ties the view to billing, default languages, storage
 * permission and an exit protocol shared across instances. attachView registers it on EventBus and
 * for the exit broadcast, and detachView undoes both, so events and exit broadcasts reach it only
 * between those two calls. On each resume it either seeds the source and target languages on first
 * use or asks for storage permission, which on grant starts any phrasebook or keyword download
 * that is not current. Billing results and event-bus messages meet in onMessageEvent, which picks
 * the dialogs and notices for the view. exitApp broadcasts this instance's hash code so that other
 * instances holding a different code end the app.
 */
package com.obralix.translate.ui.main;

import io.reactivex.disposables.CompositeDisposable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.lib.AppExitHelper;
import com.obralix.translate.BaseApplication;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.billing.BillingManager;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.models.TranslationDraft;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.data.translation.TranslateManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements BillingManager.BillingListener,
        TranslateManager.TranslateCallback, MainPresenter<V> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the looper of the thread that builds the presenter; it drives the 100 ms
     * exit-dialog polling.
     */
    private final Handler handler = new Handler();
    /**
     * Read once at construction and reused by the language and permission flows.
     */
    private final PreferenceStore preferences = DataManager.getInstance().getPreferences();
    // Polls until the exit dialog is closed, then exits if the user confirmed
    private Runnable checkExitRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppExitHelper.isDialogClosed()) {
                handler.removeCallbacks(this);
                if (AppExitHelper.isExitConfirmed()) {
                    exitApp();
                }
                // Both flags are reset only after the dialog has closed, so the next dialog starts
                // unconfirmed and open; the runnable is not posted again after this.
                AppExitHelper.setExitConfirmed(false);
                AppExitHelper.setDialogClosed(false);
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Identifies this instance in exit broadcasts; it stays 0 until setHashCode is called, so the
     * view should set it before exitApp or the receiver runs.
     */
    private int instanceHashCode;
    private BillingManager billingClient;
    /**
     * Holds the current purchase; onInventoryLoaded writes it and the USER_STATE_UPDATED handling
     * reads it.
     */
    private ConfigManager purchaseHelper = ConfigManager.getInstance();
    private BroadcastReceiver exitAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("com.obralix.translate.EXTRA_HASH_CODE")) {
                int hashCode = intent.getIntExtra("com.obralix.translate.EXTRA_HASH_CODE", 0);
                Logger.error("receiverExitApp:\n" +
                        "hashCode: " + hashCode + " - mHashCode: " + instanceHashCode);
                // A broadcast carrying this instance's own code is skipped, so the sender does not
                // end the app from its own receiver; another code, e.g. 5 against 7 here, calls
                // finishApp.
                if (hashCode != instanceHashCode) {
                    BaseApplication.getInstance().finishApp();
                }
            }
        }
    };

    /**
     * The context must be an Activity, because this cast and the casts in the permission and exit
     * code depend on it; billing callbacks come back to this presenter as the listener.
     */
    MainPresenterImpl(Context context) {
        super(context);
        billingClient = new BillingManager((Activity) context, this);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Pairs with the unregister in detachView; onMessageEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
        registerExitReceiver();
    }

    @Override
    public void onSetupComplete() {
        Logger.debug("");
    }

    @Override
    public void setHashCode(int hashCode) {
        this.instanceHashCode = hashCode;
    }

    @Override
    public void onInventoryLoaded(List<com.android.billingclient.api.Purchase> purchases) {
        Logger.debug("Purchase : " + (purchases.isEmpty() ? "empty" : purchases.get(0).getOrderId()));
        // Only the first purchase is kept, and an empty list sets it to null; the posted event
        // comes back to this presenter's onMessageEvent.
        purchaseHelper.setPurchase(purchases.size() > 0 ? purchases.get(0) : null);
        EventBus.getDefault().post(EventType.USER_STATE_UPDATED);
    }

    @Override
    public void removeQuotaLimitSubs() {
        billingClient.launchPurchase("remove_quota_limit_subs", "subs");
    }

    @Override
    public void downloadPhrasebook() {
        // Storage access first, as for the downloads at start; the flow downloads what is not current.
        requestStoragePermission();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Mirrors attachView, so a detached presenter receives no bus events and no exit
        // broadcasts.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        unregisterExitReceiver();
    }

    @Override
    public void onResume() {
        if (getView() != null) {
            getView().refreshView();
        }
        // Runs on every resume, so once first use is over, each resume asks for storage permission
        // again.
        loadLanguages();
    }

    private void loadLanguages() {
        // First use: defaults are chosen and the picker dialog is shown. The flag is cleared right
        // after showing it, so the saved defaults stand even if the user only cancels.
        if (preferences.isFirstTimeUse()) {
            String[] supported = context.getResources().getStringArray(R.array.languages_supported);

            // With an empty supported list nothing happens and the first-use flag stays set, so
            // the next resume tries again.
            if (supported.length > 0) {
                List<TranslationDraft> draftList = new ArrayList<>();

                for (String language : supported) {
                    TranslationDraft draft = new TranslationDraft(language);
                    String title = CommonUtils.getLanguageDisplayName(context, language);
                    draft.setSortName(ToastUtils.capitalize(title));
                    draftList.add(draft);
                }

                // Ordered by capitalized display name, ignoring case; when the left item is null
                // or its sort name is empty, the pair compares as equal.
                Collections.sort(draftList, (o1, o2) -> {
                    if (o1 != null && !TextUtils.isEmpty(o1.getSortName()) && o2 != null) {
                        return o1.getSortName().compareToIgnoreCase(o2.getSortName());
                    }
                    return 0;
                });

                // The codes follow the sorted order, so the indices found below and passed to the
                // dialog point into this display order.
                String[] languageCodes = new String[draftList.size()];
                for (int i = 0; i < languageCodes.length; i++) {
                    languageCodes[i] = draftList.get(i).getLanguageCode();
                }

                Integer[] indices = findLanguageIndices(languageCodes);

                // Defaults are saved and announced before the dialog appears, so listeners already
                // have a pair even if the dialog is cancelled.
                preferences.setSourceLanguage(languageCodes[indices[0]]);
                preferences.setTargetLanguage(languageCodes[indices[1]]);
                EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_SOURCE);
                EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_TARGET);

                // Confirming stores the chosen pair through updateLanguages; cancelling only moves
                // on to the storage permission request.
                DialogHelper.showDefaultLanguageDialog(context, languageCodes, indices[0], indices[1],
                        (source, target) -> updateLanguages(source, target),
                        dialog -> onLanguageDialogCancel(dialog));

                preferences.setFirstTimeUse(false);
            }
        } else {
            requestStoragePermission();
        }
    }

    private void updateLanguages(String source, String target) {
        preferences.setSourceLanguage(source);
        preferences.setTargetLanguage(target);

        // Unlike the first-use defaults, a confirmed choice is also added to the recent languages,
        // source before target.
        preferences.addRecentLanguage(source);
        preferences.addRecentLanguage(target);

        EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_SOURCE);
        EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_TARGET);
    }

    private void onLanguageDialogCancel(DialogInterface dialog) {
        requestStoragePermission();
    }

    @Override
    @SuppressLint("CheckResult")
    public void requestStoragePermission() {
        // Without a context nothing is requested; a context that is not an Activity fails the
        // cast, and the catch below logs it.
        if (context == null) return;
        try {
            final RxPermissions rxPermissions = new RxPermissions((Activity) context);
            rxPermissions.request(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .subscribe(granted -> {
                        if (granted) {
                            // On grant each database is checked on its own and downloaded only
                            // when its stored flag says it is not current, so both, one or neither
                            // may start.
                            if (!preferences.isPhrasebookDatabaseCurrent()) {
                                DictionaryDownloader.getInstance(context).downloadPhrasebook();
                            }
                            if (!preferences.isSuggestionDatabaseCurrent()) {
                                DictionaryDownloader.getInstance(context).downloadKeywords();
                            }
                        } else {
                            // On denial the explanation dialog appears only while a view is
                            // attached.
                            if (getView() != null) {
                                DialogHelper.showPermissionRequest(context, R.string.msg_alert_storage_permission_denied,
                                        (dialog, which) -> {
                                            // The first listener reports the denial to the view,
                                            // if one is still attached.
                                            if (getView() != null) {
                                                getView().onStoragePermissionDenied();
                                            }
                                        }, (dialog, which) -> {
                                            // The second listener checks whether a rationale can
                                            // still be shown for write and read storage: if the
                                            // check emits false, the app's system settings page
                                            // opens with request code 10; otherwise the whole
                                            // request runs again.
                                            if (context == null) return;
                                            rxPermissions.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                                    .subscribe(accepted -> {
                                                        if (!accepted) {
                                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                                            intent.setData(uri);
                                                            ((Activity) context).startActivityForResult(intent, 10);
                                                        } else {
                                                            requestStoragePermission();
                                                        }
                                                    });
                                        });
                            }
                        }
                    }, throwable -> Logger.error(throwable.getMessage()));
        } catch (Exception e) {
            // Failures while building the request or subscribing, such as the Activity cast, are
            // logged and swallowed; errors raised inside the subscription go to the error consumer
            // above.
            Logger.exception(e);
        }
    }

    /**
     * Returns {sourceIndex, targetIndex}, both defaulting to 0. Source is the last entry that starts
     * with the device language code. For device "fr", entries "fr" and "fr-CA" both match.
     * Target is the last entry starting with "en-US" that was not taken as source.
     */
    private Integer[] findLanguageIndices(String[] languages) {
        Locale locale = Locale.getDefault();

        int sourceIndex = 0;
        int targetIndex = 0;

        for (int i = 0; i < languages.length; i++) {
            String language = languages[i];
            // Example, device "fr" with ["de","en-US","fr","fr-CA"]: i=1 sets target to 1, i=2
            // sets source to 2, i=3 sets source to 3, which gives {3,1}.
            if (language.startsWith(locale.getLanguage()))
                sourceIndex = i;
            else if (language.startsWith("en-US"))
                targetIndex = i;
        }

        // On an English device the en-US entry matches the first branch and becomes the source,
        // and the target is forced to 0, the first sorted entry; e.g. ["de","en-GB","en-US"] gives
        // {2,0}.
        if (locale.getLanguage().startsWith("en")) targetIndex = 0;

        return new Integer[]{sourceIndex, targetIndex};
    }

    @Override
    public void checkLicense() {
        boolean showExitDialog = false;
        // Three outcomes: if AppExitHelper shows its dialog, polling starts and nothing exits
        // here; otherwise, if the preferences ask for the exit dialog, the view gets its
        // transition animation and the method returns; otherwise exitApp runs at once.
        if (showExitDialog = AppExitHelper.showExitDialog(context, 1, "contact@app.example", context.getString(R.string.app_name))) {
            scheduleExitCheck();
        } else if (showExitDialog = DataManager.getInstance().getPreferences().isShowExitDialog()) {
            if (getView() != null) getView().applyTransitionAnimation();
            return;
        }
        if (!showExitDialog) {
            exitApp();
        }
    }

    @Override
    public void exitApp() {
        // The broadcast carries this instance's code, so its own receiver ignores it while each
        // other registered instance with a different code calls finishApp; this activity then
        // finishes itself.
        Intent exitIntent = new Intent("com.obralix.translate.INTENT_FILTER_RECEIVER_EXIT_APP");
        exitIntent.putExtra("com.obralix.translate.EXTRA_HASH_CODE", instanceHashCode);
        context.sendBroadcast(exitIntent);
        ((Activity) context).finish();
    }

    private void scheduleExitCheck() {
        // The first check runs 100 ms after the dialog is shown; checkExitRunnable posts itself
        // again until the dialog closes.
        handler.postDelayed(checkExitRunnable, 100L);
    }

    @Override
    public void onTranslated(List<Translation> translations) {
        if (!ToastUtils.isEmpty(translations)) {
            Translation translation = translations.get(0);
        }
    }

    @Override
    public void onError(String error) {
        Logger.error(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType eventType) {
        // Null events are ignored, and event types not listed pass through the switch with no
        // effect.
        if (eventType == null) return;
        switch (eventType) {
            case SERVER_TIME_SYNCHRONIZING:
                ToastUtils.showToast(context, R.string.message_server_time_synchronizing);
                break;
            case OUT_OF_TRANSLATE_CHARS:
            case OUT_OF_DETECT_OBJECTS:
                if (getView() != null) {
                    getView().showEventMessage(eventType);
                }
                break;
            case OUT_OF_VERB_CONJUGATES:
                // This notice shows once while ConfigManager is enabled, and setting it to false
                // silences later events of this type; the flag is cleared even when no view is
                // attached, so that notice can go unseen.
                ConfigManager configManager = ConfigManager.getInstance();
                boolean showNotice = configManager.isEnabled();
                if (showNotice) {
                    if (getView() != null) {
                        getView().showEventMessage(eventType);
                    }
                    configManager.setEnabled(false);
                }
                break;
            case USER_STATE_UPDATED:
                // Reached after onInventoryLoaded: with a stored purchase the blocking loading
                // dialog is shown, otherwise the regular one.
                if (getView() != null) {
                    if (purchaseHelper.hasPurchase()) {
                        getView().showBlockingLoadingDialog();
                    } else {
                        getView().showLoadingDialog();
                    }
                }
                break;
        }
    }

    private void registerExitReceiver() {
        try {
            // Failures are logged, not thrown, so attachView still completes if registration
            // fails.
            context.registerReceiver(exitAppReceiver, new IntentFilter("com.obralix.translate.INTENT_FILTER_RECEIVER_EXIT_APP"));
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    private void unregisterExitReceiver() {
        try {
            // On Android, unregistering a receiver that is not registered throws
            // IllegalArgumentException; here it is caught and logged, e.g. when detachView runs
            // twice.
            context.unregisterReceiver(exitAppReceiver);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
}
