/*
 * Provides the language picker screen; its arguments decide which preference it writes.
 * KEY_LANGUAGE_SOURCE picks the side, KEY_LANGUAGE_TYPE picks the regular, phrasebook (2) or
 * website (3) settings and list source, KEY_SHOW_AUTO_DETECT affects back handling, and
 * KEY_COME_FROM_INPUT_TEXT enables keyboard and window tweaks. The presenter fills
 * LanguagesAdapter, and the search box normalizes input and filters it. A tap saves the choice,
 * swaps sides when it duplicates the other side, posts EventBus change events, records a recent
 * language and closes the screen. Lifecycle pairs must stay matched: the keyboard listener runs
 * from onResume() to onStop(), and the soft input mode from onResume() to onDestroyView().
 */
package com.obralix.translate.ui.languages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.models.TranslationDraft;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.languages.adapter.LanguagesAdapter;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.settings.SettingsFragment;
import com.obralix.translate.ui.views.CharTypeFilter;
import com.obralix.translate.util.CommonUtils;
import com.utils.KeyboardUtils;
import com.utils.Logger;
import com.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ListLanguagesFragment extends BaseFragment<LanguagesPresenterImpl> implements LanguagesAdapter.OnEmptyListener,
        LanguagesAdapter.OnItemClickListener, LanguagesView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_languages)
    RecyclerView rvLanguages;
    @BindView(R.id.et_search_language)
    EditText etSearchLanguage;
    @BindView(R.id.iv_close)
    ImageView ivClear;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyLayout;
    @BindView(R.id.ll_description)
    View llDescription;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.rl_install_recognize)
    RelativeLayout rlInstallRecognize;
    @BindView(R.id.rl_empty_ad_view)
    ViewGroup mAdHolder;

    private LanguagesAdapter adapter;
    private Unbinder unbinder;
    /**
     * Only true when the caller passed KEY_COME_FROM_INPUT_TEXT as true.
     */
    private boolean comeFromInputText;
    /**
     * Kept current by keyboardListener, so a back tap can close the keyboard before leaving the
     * screen.
     */
    private boolean keyboardShown;
    /**
     * Defaults to 0 when the argument is absent. A value of 2 selects the phrasebook preferences
     * and fetchDialects(), 3 writes only the website target, and any other value uses the regular
     * source/target pair.
     */
    private int languageType;

    // Set while text-to-speech is re-initialized for English; the list is loaded once onTtsLoaded() is called
    private boolean waitingForDefault;

    /**
     * Android re-creates fragments through a public no-argument constructor, so state must travel
     * in the arguments built by newInstance().
     */
    public ListLanguagesFragment() {
    }

    /**
     * Keys left out by an overload fall back where they are read: the type to 0, auto-detect to
     * true in handleBackPress(), and comeFromInputText to false.
     */
    public static ListLanguagesFragment newInstance(boolean isSource) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_LANGUAGE_SOURCE", isSource);
        ListLanguagesFragment fragment = new ListLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ListLanguagesFragment newInstance(boolean isSource, boolean isAutoDetect) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_LANGUAGE_SOURCE", isSource);
        args.putBoolean("KEY_SHOW_AUTO_DETECT", isAutoDetect);
        ListLanguagesFragment fragment = new ListLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ListLanguagesFragment newInstance(boolean isSource, int languageType) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_LANGUAGE_SOURCE", isSource);
        args.putInt("KEY_LANGUAGE_TYPE", languageType);
        ListLanguagesFragment fragment = new ListLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ListLanguagesFragment newInstance(boolean isSource, int languageType, boolean isAutoDetect) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_LANGUAGE_SOURCE", isSource);
        args.putInt("KEY_LANGUAGE_TYPE", languageType);
        args.putBoolean("KEY_SHOW_AUTO_DETECT", isAutoDetect);
        ListLanguagesFragment fragment = new ListLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ListLanguagesFragment newInstance(boolean isSource, boolean isAutoDetect, boolean comeFromInputText) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_LANGUAGE_SOURCE", isSource);
        args.putBoolean("KEY_SHOW_AUTO_DETECT", isAutoDetect);
        args.putBoolean("KEY_COME_FROM_INPUT_TEXT", comeFromInputText);
        ListLanguagesFragment fragment = new ListLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new LanguagesPresenterImpl<>(getBaseActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23, when English is unsupported, the speech engine is reset by speaking an
        // empty English utterance and the list load waits for onTtsLoaded().
        if (!isLanguageSupported("en") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getBaseActivity().setTts(null);
            speak("en", "");
            waitingForDefault = true;
            showLoading();
        }
        stopSpeaking();
        // The field keeps its false default when the key was never put.
        if (getArguments() != null && getArguments().containsKey("KEY_COME_FROM_INPUT_TEXT")) {
            comeFromInputText = getArguments().getBoolean("KEY_COME_FROM_INPUT_TEXT", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_languages, container, false);
        // A click listener makes the root clickable, so taps are consumed here instead of reaching
        // views beneath this fragment.
        view.setOnClickListener(ListLanguagesFragment::onRootClick);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // This must be read before refreshLanguageList() runs from onViewCreated(), onResume()
            // or onTtsLoaded().
            languageType = getArguments().getInt("KEY_LANGUAGE_TYPE", 0);
        }
        // The adapter starts empty with a recent count of 0, and showLanguages() fills it later;
        // this fragment serves as both its empty listener and its item click listener.
        adapter = new LanguagesAdapter(new ArrayList<>(), 0, getBaseActivity(), this, this);
        rvLanguages.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvLanguages.setAdapter(adapter);

        // The install banner appears only when no speech recognizer exists; onResume() hides it once one
        // appears.
        if (!SpeechRecognizer.isRecognitionAvailable(getBaseActivity())) {
            rlInstallRecognize.setVisibility(View.VISIBLE);
        }

        // onEmptyChanged() requests the ad again only if this holder is still empty.
        getBaseActivity().showNativeAd(mAdHolder);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.hideKeyboard(getBaseActivity(), view);

        VectorDrawableCompat icon = VectorDrawableCompat.create(getBaseActivity().getResources(), R.drawable.ic_search_gray_24dp,
                etSearchLanguage.getContext().getTheme());
        etSearchLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        etSearchLanguage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible exactly while the box holds text.
                if (TextUtils.isEmpty(charSequence)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (adapter != null && adapter.getFilter() != null) {
                    // The same normalized string is stored on the adapter and handed to the
                    // filter, so both agree.
                    String search = Utils.normalizeText(String.valueOf(charSequence));
                    adapter.setSearchText(search);
                    adapter.getFilter().filter(search);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearchLanguage.setOnEditorActionListener((textView, actionId, event) -> {
            // The search key re-applies the current text, moves focus to the root and hides the
            // keyboard. Returning true consumes the action, and any other action returns false for
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && textView != null) {
                String search = Utils.normalizeText(String.valueOf(textView.getText()));
                adapter.setSearchText(search);
                adapter.getFilter().filter(search);
                view.requestFocus();
                Utils.hideKeyboard(getBaseActivity(), etSearchLanguage);
                return true;
            }
            return false;
        });
        // While the engine reset runs, the load is deferred to onTtsLoaded().
        if (!waitingForDefault) {
            refreshLanguageList();
        }

        // CharTypeFilter is applied to all input typed after the view is set up.
        etSearchLanguage.setFilters(new InputFilter[]{new CharTypeFilter()});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restored to false in onDestroyView(), so hideKeyboardOnOutsideTouch stays true only while this screen is resumed.
        if (comeFromInputText) getBaseActivity().hideKeyboardOnOutsideTouch = true;
        // The banner is showing only if no recognizer existed at onCreateView(). Once one is
        // available, for example after returning from the store page opened by
        // onInstallGoogleSearch(), the list is reloaded and the banner hidden.
        if (rlInstallRecognize.getVisibility() == View.VISIBLE && SpeechRecognizer.isRecognitionAvailable(getBaseActivity())) {
            refreshLanguageList();
            rlInstallRecognize.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            // Pan mode keeps the list from resizing when the keyboard opens; onDestroyView() switches back to
            // resize when opened from text input.
            if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Paired with removal in onStop(); a listener left registered would keep updating keyboardShown
        // for a stopped fragment.
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardListener);
    }

    @Override
    public void onDestroy() {
        // Unbinding waits until onDestroy(), after onDestroyView() has already used rlParent.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A failure in setUtteranceListener is only logged so teardown still reaches super.onDestroy().
        try {
            // setUtteranceListener() is called only when the host is a MainActivity.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setUtteranceListener();
            }
        } catch (Exception e) {
            Logger.error(Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This reverses onResume()'s tweaks only for the input-text case; otherwise pan mode stays
        // in place.
        if (comeFromInputText) {
            getBaseActivity().hideKeyboardOnOutsideTouch = false;
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        // rlParent supplies the window token used to close the keyboard.
        Utils.hideKeyboard(getBaseActivity(), rlParent);
        super.onDestroyView();
    }

    // Phrasebook lists come from their own source; every other type uses the regular list
    private void refreshLanguageList() {
        // Both presenter calls receive this fragment and the unchanged arguments.
        if (languageType == 2) {
            Logger.debug("is Phrasebook Language supported!");
            presenter.fetchDialects(this, getArguments());
        } else {
            presenter.loadLanguages(this, getArguments());
        }
    }

    @OnClick(R.id.iv_setting)
    void onClickSetting() {
        if (isClickAllowed()) {
            FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), SettingsFragment.newInstance(), R.id.container, false, true);
        }
    }

    @OnClick(R.id.toolbar_back)
    void onBackClick() {
        if (isClickAllowed()) {
            // With the keyboard open, the first back tap only hides it and the next one leaves.
            // The flag is cleared here rather than waiting for the listener.
            if (keyboardShown) {
                keyboardShown = false;
                Utils.hideKeyboard(getActivity(), etSearchLanguage);
            } else {
                getBaseActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Without this reset, a stale true after a restart would swallow the next back tap.
        keyboardShown = false;
        KeyboardUtils.removeKeyboardToggleListener(keyboardListener);
    }

    @OnClick(R.id.tv_install)
    void onInstallGoogleSearch() {
        if (isClickAllowed()) {
            try {
                // The market URI needs an app that handles it, and ActivityNotFoundException
                // switches to the web page instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // This returns false in both branches, so the press is never consumed here.
        // CHECK_AUTO_DETECT_LANGUAGE is posted only when KEY_SHOW_AUTO_DETECT was explicitly
        // false.
        if (getArguments() != null && !getArguments().getBoolean("KEY_SHOW_AUTO_DETECT", true)) {
            EventBus.getDefault().post(EventType.CHECK_AUTO_DETECT_LANGUAGE);
            return false;
        } else {
            return false;
        }
    }

    /**
     * Held in a field so the exact instance added in onResume() is the one removed in onStop().
     */
    KeyboardUtils.OnSoftKeyboardToggleListener keyboardListener = shown -> keyboardShown = shown;

    @Override
    public void onItemClick(View view, int position) {
        if (!isClickAllowed()) return;
        // Without KEY_LANGUAGE_SOURCE in getArguments() the tap is ignored and the screen stays open.
        if (getArguments() != null && getArguments().containsKey("KEY_LANGUAGE_SOURCE")) {
            // A null item skips all writes, but the screen still closes below.
            TranslationDraft item = adapter.getItem(position);
            PreferenceStore prefs = DataManager.getInstance().getPreferences();
            if (item != null) {
                if (getArguments().getBoolean("KEY_LANGUAGE_SOURCE")) {
                    if (languageType == 2) {
                        // This swap keeps the two phrasebook sides different. With source "fr" and
                        // target "de", picking "de" as the source sets the target to "fr" and the
                        // source to "de", and only the source event is posted.
                        if (TextUtils.equals(item.getLanguageCode(), prefs.getPhrasebookTargetLanguage())) {
                            prefs.setPhrasebookTargetLanguage(prefs.getPhrasebookSourceLanguage());
                        }
                        prefs.setPhrasebookSourceLanguage(item.getLanguageCode());
                        EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_PHRASEBOOK_SOURCE);
                    } else {
                        // The regular source gets the same swap unless the current source is
                        // "auto". For example, source "en" and target "es" with "es" picked gives
                        // target "en" and source "es". From "auto", the target stays "es" and the
                        // source becomes "es".
                        if (TextUtils.equals(item.getLanguageCode(), prefs.getTargetLanguage()) && !"auto".equals(prefs.getSourceLanguage())) {
                            prefs.setTargetLanguage(prefs.getSourceLanguage());
                            // Handler() uses this thread's looper, so CHANGED_LANGUAGE_TARGET
                            // arrives about 100 ms after the CHANGED_LANGUAGE_SOURCE posted below.
                            new Handler().postDelayed(ListLanguagesFragment::notifyTargetChanged, 100);
                        }
                        prefs.setSourceLanguage(item.getLanguageCode());
                        EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_SOURCE);
                    }
                } else {
                    switch (languageType) {
                        case 2: {
                            if (TextUtils.equals(item.getLanguageCode(), prefs.getPhrasebookSourceLanguage())) {
                                prefs.setPhrasebookSourceLanguage(prefs.getPhrasebookTargetLanguage());
                            }
                            prefs.setPhrasebookTargetLanguage(item.getLanguageCode());
                            EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_PHRASEBOOK_TARGET);
                            break;
                        }
                        case 3: {
                            // Only the website target is written, with no swap and no source
                            // check.
                            prefs.setWebsiteTargetLanguage(item.getLanguageCode());
                            EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_WEBSITE_TARGET);
                            break;
                        }
                        default: {
                            // This mirrors the source swap without an "auto" check. With source
                            // "en" and target "es", picking "en" as the target sets the source to
                            // "es" and the target to "en".
                            if (TextUtils.equals(item.getLanguageCode(), prefs.getSourceLanguage())) {
                                prefs.setSourceLanguage(prefs.getTargetLanguage());
                                new Handler().postDelayed(ListLanguagesFragment::notifySourceChanged, 100);
                            }
                            prefs.setTargetLanguage(item.getLanguageCode());
                            EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_TARGET);
                            break;
                        }
                    }
                }
                // "auto" is never recorded, and phrasebook picks go to their own recent list.
                if (!"auto".equals(item.getLanguageCode())) {
                    if (languageType != 2) {
                        prefs.addRecentLanguage(item.getLanguageCode());
                    } else {
                        prefs.addRecentPhrasebookLanguage(item.getLanguageCode());
                    }
                }
            }
            // This closes the picker after a tap that carries KEY_LANGUAGE_SOURCE.
            getBaseActivity().onBackPressed();
        }
    }

    /**
     * Static, so the delayed Runnable holds no reference to this fragment.
     */
    private static void notifyTargetChanged() {
        EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_TARGET);
    }

    private static void notifySourceChanged() {
        EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_SOURCE);
    }

    @OnClick(R.id.rl_parent)
    void fakeClick() {

    }

    private static void onRootClick(View v) {

    }

    @OnClick(R.id.iv_close)
    void onClickClear() {
        if (isClickAllowed()) {
            // setText("") triggers onTextChanged(), which hides the clear icon and refilters with
            // empty text.
            etSearchLanguage.requestFocus();
            etSearchLanguage.setText("");
        }
    }

    @Override
    public void showLanguages(List<TranslationDraft> languages, int recentCount) {
        // The empty layout is only hidden here, while showing it is left to onEmptyChanged().
        adapter.setLanguages(languages, recentCount);
        if (!CommonUtils.isListEmpty(languages)) {
            llEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTtsLoaded() {
        // The list loads first, and then the flag that deferred the load in onViewCreated() is
        // cleared.
        refreshLanguageList();
        waitingForDefault = false;
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {
        // An empty result shows the empty layout and hides the description. An ad is requested
        // only when the holder has no children yet, so repeated empty results do not stack ads.
        if (isEmpty) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            llDescription.setVisibility(View.GONE);

            if (mAdHolder.getChildCount() == 0) {
                getBaseActivity().showNativeAd(mAdHolder);
            }
        } else {
            llDescription.setVisibility(View.VISIBLE);
            llEmptyLayout.setVisibility(View.GONE);
        }
    }
}
