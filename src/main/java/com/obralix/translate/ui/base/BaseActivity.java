/*
 * Base screen for presenter-driven activities: onCreate loads preferences, sets the transition,
 * builds the OK dialog and attaches the presenter, and lifecycle callbacks are passed on to
 * registered custom views. It hides the soft keyboard when a touch lands outside the focused
 * EditText, shows and dismisses loading dialogs by posting to one Handler, and shows banner or
 * native ads unless a purchase is recorded. It owns one TextToSpeech engine for the screen and its
 * fragments: speak creates it lazily and parks the texts in pendingTexts, onInit sets locale, rate
 * and voice list and then speaks them, and later speak calls switch language and queue speech with
 * audio focus. onStop silences speech and drops focus; onDestroy detaches the presenter and shuts
 * the engine down.
 */
package com.obralix.translate.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.translate.BaseApplication;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.lifecycle.BaseCustomView;
import com.obralix.translate.ui.base.lifecycle.LifecycleDispatcher;
import com.obralix.translate.ui.base.lifecycle.LifecycleEvent;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.DialogHelper;
import com.obralix.translate.ads.AdManager;
import com.obralix.translate.ads.BannerAd;
import com.obralix.translate.ads.NativeAdView;
import com.utils.Logger;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity
        implements TextToSpeech.OnInitListener, BaseView {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_LAUNCH_TTS = 2;
    private static final int REQUEST_INSTALL_TTS = 3;

    protected Context context;
    protected P presenter;
    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the activity;
     * dialog show and dismiss tasks posted here run one after another in posting order.
     */
    protected Handler handler = new Handler();

    /**
     * Public switch; setting it to false makes dispatchTouchEvent skip the keyboard check and pass
     * every event straight on.
     */
    public boolean hideKeyboardOnOutsideTouch = true;

    /**
     * progressDialog is the spinner made by showLoading or showBlockingLoading; loadingDialog is
     * the OK dialog built in onCreate and closed by hideDialog.
     */
    private MaterialDialog progressDialog, loadingDialog;
    private LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher();

    /**
     * Created lazily by speak, isLanguageSupported or onActivityResult; this activity is its init
     * listener, so onInit runs once the engine is ready.
     */
    private TextToSpeech tts;
    private Locale locale;
    /**
     * Cached choice of applyVoice; cleared when speak switches language so the next speech picks
     * again.
     */
    private Voice voice;
    private PreferenceStore preferences;
    private AudioManager audioManager;
    private Set<Voice> voices;
    /**
     * Texts waiting for the engine: set when speak has to wait for onInit or for a TTS data
     * download, and spoken by onInit.
     */
    private String[] pendingTexts;
    /**
     * Language codes that isLanguageSupported rejects without asking the engine, matched as exact
     * strings.
     */
    private List<String> unsupportedLanguages;

    /**
     * Subclasses return their presenter, or null to run without one; the field stays null in that
     * case.
     */
    protected abstract BasePresenter createPresenter();

    /**
     * Any exception from createPresenter or attachView is logged and swallowed, leaving presenter
     * null, so subclasses must null-check it.
     */
    private void initPresenter() {
        try {
            BasePresenter presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                this.presenter = (P) presenter;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /* Hide the virtual keyboard if touch outside of EditText */
        try {
            if (!hideKeyboardOnOutsideTouch) {
                return super.dispatchTouchEvent(ev);
            }

            // Only a finger-down is checked: if the focused view is an EditText and the raw screen
            // point lies outside its visible rectangle, focus is cleared; a tap inside the field,
            // or any move or up event, leaves the keyboard alone.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (view instanceof EditText) {
                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        view.clearFocus();

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The keyboard is hidden 150 ms later on a fresh Handler for the current
                        // thread, after focus has already been cleared.
                        new Handler().postDelayed(() -> hideKeyboard(imm, view), 150);
                    }
                }
            }

            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    private static void hideKeyboard(InputMethodManager imm, View view) {
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered to this activity relaunches the app's launcher
        // activity in a new, cleared task, so the whole screen stack is rebuilt rather than
        // updated in place.
        Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must be set before any speech: applyVoice and applySpeechRate read the voice and speed
        // settings from it.
        preferences = DataManager.getInstance().getPreferences();
        applyTransitionAnimation();
        initLoadingDialog();
        initPresenter();

        // Loaded here and reloaded by isLanguageSupported whenever that method has to create the
        // engine.
        unsupportedLanguages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.languages_tts_not_support)));
    }

    private void initLoadingDialog() {
        loadingDialog = CommonUtils.buildOkDialog(this);
    }

    /**
     * Without a purchase, one BannerAd held in the static AdManager.bannerAd is created on first
     * use, then shared by all screens and loaded with the application context into the given
     * container; with a purchase the container is hidden.
     */
    protected void showBannerAd(ViewGroup bannerContainer) {
        if (!ConfigManager.getInstance().hasPurchase()) {
            if (AdManager.bannerAd == null) {
                AdManager.bannerAd = new BannerAd();
            }
            AdManager.bannerAd.load(getApplicationContext(), bannerContainer);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showBannerAd but with the separate static AdManager.altBannerAd loaded
     * through loadWithAltIds.
     */
    public void showNativeAd(ViewGroup bannerContainer) {
        if (!ConfigManager.getInstance().hasPurchase()) {
            if (AdManager.altBannerAd == null) {
                AdManager.altBannerAd = new BannerAd();
            }
            AdManager.altBannerAd.loadWithAltIds(getApplicationContext(), bannerContainer);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared static native ad when there is no purchase; with a purchase the layout is
     * left untouched, unlike the banner methods.
     */
    public void showPromotionView(View nativeAdLayout) {
        if (!ConfigManager.getInstance().hasPurchase()) {
            if (AdManager.nativeAd == null) {
                AdManager.nativeAd = new NativeAdView();
            }
            AdManager.nativeAd.show(getApplicationContext(), nativeAdLayout);
        }
    }

    @Override
    public void showLoading() {
        // The dismiss task is posted before the show task, so the Handler closes the old spinner
        // before progressDialog is overwritten by the new one; without this the old dialog would
        // stay on screen with no reference left to close it.
        hideLoading();
        handler.post(this::showLoadingDialog);
    }

    private void showLoadingDialog() {
        try {
            // Any exception from building or showing the dialog is ignored, in which case no
            // spinner appears and progressDialog keeps its previous value.
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.msg_please_wait)
                    .progress(true, 0)
                    .show();
        } catch (Exception ignored) {
        }
    }

    public void showBlockingLoading() {
        hideLoading();
        handler.post(this::showBlockingLoadingDialog);
    }

    /**
     * Same spinner as showLoadingDialog, but not cancelable, so back presses and outside taps
     * cannot close it; only hideLoading or onDestroy can.
     */
    private void showBlockingLoadingDialog() {
        try {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.msg_please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void hideLoading() {
        // Posted rather than run directly, so it runs after any show task already queued and can
        // be called from another thread.
        handler.post(this::dismissLoadingDialog);
    }

    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the OK dialog built in onCreate, not the spinner.
     */
    public void hideDialog() {
        handler.post(this::dismissDialog);
    }

    private void dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatchLifecycle(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchLifecycle(LifecycleEvent.ON_RESUME);

        Logger.d("mShouldRestartApp: " + BaseApplication.getInstance().shouldRestartApp());
        // The restart flag is reset before MainActivity is started in a new, cleared task, so the
        // restart happens once and the next resume does not repeat it.
        if (BaseApplication.getInstance().shouldRestartApp()) {
            BaseApplication.getInstance().setShouldRestartApp(false);
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchLifecycle(LifecycleEvent.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatchLifecycle(LifecycleEvent.ON_STOP);
        stopSpeaking();
        // The next speech asks for focus again.
        getAudioManager().abandonAudioFocus(audioFocusListener);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed directly here, then both references are nulled so dismiss tasks
        // still queued on the Handler find null and do nothing.
        dismissLoadingDialog();
        dismissDialog();
        loadingDialog = null;
        progressDialog = null;
        if (presenter != null) {
            // The presenter is detached before the custom views get ON_DESTROY, so they cannot
            // reach it through the view afterwards.
            presenter.detachView();
        }
        dispatchLifecycle(LifecycleEvent.ON_DESTROY);
        stopSpeaking();
        // stop then shutdown releases the engine; the tts field itself keeps pointing at the
        // shut-down engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The view gets this screen's lifecycle events from then on.
     */
    public void addLifecycleView(BaseCustomView view) {
        lifecycleDispatcher.add(view);
    }

    /**
     * Passes the event to every view registered through addLifecycleView.
     */
    private void dispatchLifecycle(LifecycleEvent event) {
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatch(event);
        }
    }

    /**
     * Before API 21 the default transition is kept; from API 21 the screen slides in from the
     * right while the previous one fades out.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyTransitionAnimation() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_fade_out);
    }

    // for TTS
    protected void speak(String language, String... texts) {
        // First call: the engine is created, texts are parked only if non-empty, and speech waits
        // for onInit. Later calls with non-empty texts: if the language differs from the current
        // locale, the locale is rebuilt and the voice cache dropped. Then setLanguage decides
        // between asking to download data, showing an error toast, or speaking at once. Example:
        // locale language "en" and language "EN" compare equal after lowercasing, so the cached
        // voice is kept. Later calls with null or empty texts do nothing.
        if (tts == null) {
            if (texts != null && texts.length > 0) {
                pendingTexts = texts;
            }
            locale = new Locale(CommonUtils.getBaseLanguageCode(language));
            // The third argument asks for a specific engine package; this activity is both the
            // context and the init listener.
            tts = new TextToSpeech(this, this, "com.google.android.tts");
            setUtteranceListener();
        } else {
            if (texts != null && texts.length > 0) {
                // Check Language again
                if (locale == null || !TextUtils.equals(locale.getLanguage(), language.toLowerCase(Locale.ENGLISH))) {
                    locale = new Locale(CommonUtils.getBaseLanguageCode(language));
                    voice = null;
                    // When the new locale is fully available the texts are also parked and the
                    // speed re-read from preferences before setLanguage runs below.
                    if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                        pendingTexts = texts;
                        applySpeechRate();
                    }
                }
                int result = tts.setLanguage(locale);
                Logger.d(result);
                if (result == TextToSpeech.LANG_MISSING_DATA) {
                    pendingTexts = texts;
                    // Texts stay parked while the user decides; confirming opens the system TTS
                    // data installer.
                    DialogHelper.showConfirmDownloadTts(this, this::launchTtsDataInstall);
                } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    ToastUtils.show(this, R.string.error_not_support_language);
                } else {
                    speakQueue(texts);
                }
            }
        }
    }

    /**
     * Opens the system TTS data installer; the result comes back as REQUEST_INSTALL_TTS, which
     * onActivityResult only logs.
     */
    private void launchTtsDataInstall(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        startActivityForResult(intent, REQUEST_INSTALL_TTS);
    }

    /**
     * Every speech picks or reapplies the voice and asks for audio focus before queuing.
     */
    private void speakQueue(String[] texts) {
        applyVoice();
        requestAudioFocus();

        // One text uses QUEUE_FLUSH and cuts off whatever is playing; several texts are appended
        // with QUEUE_ADD, each tagged with the utterance id "done", and followed by 750 ms of
        // silence. Example: ["hello", "world"] queues hello, world, then a 750 ms pause after any
        // speech already playing.
        if (texts.length == 1) {
            Logger.i("speak: " + texts[0]);
            tts.speak(texts[0], TextToSpeech.QUEUE_FLUSH, null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

            for (String value : texts) {
                tts.speak(value, TextToSpeech.QUEUE_ADD, params);
            }

            tts.playSilence(750, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * Acts only while the engine is speaking; flushing the queue with a single space drops
     * everything still queued and leaves the engine ready for the next speak.
     */
    public void stopSpeaking() {
        if (tts != null && tts.isSpeaking()) {
            tts.speak(" ", TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Picks a voice once and caches it until the language changes or setVoice is called.
     * Preference 0 maps to "#male" and any other value to "#female". The first pass needs both the
     * voice's locale in the language and the gender tag (exact case) in the voice name; the second
     * pass accepts any voice of the language.
     */
    private void applyVoice() {
        // Voice selection needs API 21; below that, or before a locale exists, the engine's
        // current voice stays.
        if (tts != null && locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (voice == null) {
                int speakingVoice = preferences.getSpeakingVoice();
                // The leading "#" keeps "#male" from matching inside "#female", since the
                // character before "male" there is "e".
                String voiceGender = "#" + (speakingVoice == 0 ? "male" : "female");
                try {
                    // The voice list is fetched once and reused for every later language; a
                    // NullPointerException here is logged and leaves voices null, so no voice is
                    // set.
                    if (voices == null) {
                        voices = tts.getVoices();
                    }
                } catch (NullPointerException e) {
                    Logger.e(e);
                }

                if (voices != null) {
                    for (Voice v : voices) {
                        String voiceName = v.getName();
                        if (!TextUtils.isEmpty(voiceName)) {
                            if (v.getLocale().getLanguage().equals(locale.getLanguage()) &&
                                    voiceName.contains(voiceGender)) {
                                voice = v;
                                break;
                            }
                        }
                    }

                    // Fall back to any voice of the language
                    if (voice == null) {
                        for (Voice v : voices) {
                            String voiceName = v.getName();
                            if (!TextUtils.isEmpty(voiceName)) {
                                voiceName = voiceName.toLowerCase(Locale.ENGLISH);
                                if (v.getLocale().getLanguage().equals(locale.getLanguage())) {
                                    voice = v;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (voice != null) {
                Logger.i("Current voice name: " + voice.getName());
                // Set on every speech, including when the voice came from the cache.
                tts.setVoice(voice);
            }
        }
    }

    /**
     * The rate is read from preferences on every call; with no engine yet, onInit applies it.
     */
    public void applySpeechRate() {
        float rate = preferences.getSpeakingSpeed();
        if (tts != null) tts.setSpeechRate(rate);
    }

    /**
     * Looked up once and reused, so request and abandon go to the same manager.
     */
    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    private void requestAudioFocus() {
        // Asks for lasting focus on the music stream with the shared listener; the same listener
        // object must be passed to abandonAudioFocus in onStop for the release to match.
        getAudioManager().requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * One listener instance for the activity's lifetime, so request and abandon refer to the same
     * object.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = this::onAudioFocusChange;

    /**
     * Only a lasting loss stops speech; gains and transient losses, with or without ducking, are
     * ignored.
     */
    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                stopSpeaking();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;

            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LAUNCH_TTS: {
                // A passing voice-data check creates the engine if none exists yet; any other
                // result offers the TTS data download.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    if (tts == null) {
                        tts = new TextToSpeech(this, this, "com.google.android.tts");
                        setUtteranceListener();
                    }
                } else {
                    DialogHelper.showConfirmDownloadTts(this, this::installTtsData);
                }
                break;
            }
            case REQUEST_INSTALL_TTS: {
                // The install result is only logged; parked texts are not spoken from here.
                Logger.d(data);
                break;
            }
        }
    }

    /**
     * Same action as launchTtsDataInstall, used by the voice-data check path.
     */
    private void installTtsData(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        startActivityForResult(intent, REQUEST_INSTALL_TTS);
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onInit(int result) {
        // On engine failure an error toast is shown; LOAD_TTS_SUCCESS is posted on every path
        // except the not-supported return below.
        if (result == TextToSpeech.SUCCESS) {
            // Pitch, language, rate and the voice list are set only when the locale is fully
            // available (LANG_AVAILABLE); otherwise the result counts as not supported. An engine
            // started by isLanguageSupported has no locale yet, and speak sets one later.
            if (tts != null && locale != null && tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                tts.setPitch(1f);

                // The init result is replaced by the setLanguage result, which the branch below
                // then checks.
                result = tts.setLanguage(locale);
                Logger.d("mTextToSpeech.setLanguage(mLocale): " + result);
                applySpeechRate();

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        voices = tts.getVoices();
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            } else if (locale != null) {
                // A locale that is set but not fully available is treated as not supported, so
                // parked texts are not spoken.
                result = TextToSpeech.LANG_NOT_SUPPORTED;
            }

            if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ToastUtils.show(this, R.string.error_not_support_language);
                return;
            } else if (pendingTexts != null) {
                speakQueue(pendingTexts);
            }
        } else {
            ToastUtils.show(this, R.string.error_init_tts);
        }

        EventBus.getDefault().post(EventType.LOAD_TTS_SUCCESS);
    }

    /**
     * Must be called only after tts is created; the callbacks here only log.
     */
    public void setUtteranceListener() {
        UtteranceProgressListener mProgressListener = new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Logger.i("TTS started");
            }

            @Override
            public void onDone(String utteranceId) {
                Logger.i("TTS init done");
            }

            @Override
            public void onError(String utteranceId) {
                Logger.d("TTS init error");
            }
        };

        tts.setOnUtteranceProgressListener(mProgressListener);
    }

    /**
     * Creates the engine without a locale if none exists, so its onInit skips configuration. A
     * code in the unsupported list is rejected at once; otherwise the engine is asked about the
     * base-language locale, and a full or country-level match counts as supported.
     */
    public boolean isLanguageSupported(String languageCode) {
        Logger.d("languageCode: " + languageCode);
        if (tts == null) {
            Logger.d("mTextToSpeech == null");
            tts = new TextToSpeech(this, this, "com.google.android.tts");
            setUtteranceListener();
            unsupportedLanguages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.languages_tts_not_support)));
        }

        if (tts != null && !unsupportedLanguages.contains(languageCode)) {
            Locale locale = new Locale(CommonUtils.getBaseLanguageCode(languageCode));
            int result = tts.isLanguageAvailable(locale);
            return result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE;
        }

        return false;
    }

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds, shared by this screen and
     * its fragments through allowClick.
     */
    private long lastClickTime = 0;

    /**
     * Rejected clicks do not move the window. Example: clicks at 1000, 1300 and 1550 ms give
     * accepted, rejected (300 < 500), accepted (550 since 1000).
     */
    protected boolean allowClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Replaces the engine reference without shutting down the previous engine or attaching the
     * utterance listener.
     */
    public void setTts(TextToSpeech tts) {
        this.tts = tts;
    }

    /**
     * A non-null voice is used as-is by the next speech; null makes applyVoice pick again.
     */
    public void setVoice(Voice voice) {
        this.voice = voice;
    }
}
