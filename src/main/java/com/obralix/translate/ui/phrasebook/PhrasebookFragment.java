/*
 * Phrasebook screen that shows categories and phrases in a RecyclerView, with language switching,
 * search, and per-phrase actions. The presenter loads the data and answers through the
 * PhrasebookView callbacks. showPhrasebook builds the adapter, whose change observer sends every
 * full data-set change into showCategory, and showCategory switches between the list and an empty
 * status. The language pair is read from preferences and matched against the loaded dialects; an
 * unsupported pair shows a status message with a button that opens the language picker. The
 * adapter's category id 0 means the top-level list, and back presses unwind in a fixed order:
 * close search, then leave the category, then fall through to the base. The EventBus subscription
 * lives from onCreateView to onDestroyView, and language-change events rerun updateLanguages.
 */
package com.obralix.translate.ui.phrasebook;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.data.models.phrases.SupportedDialect;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.ActionCallback;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.views.SwitchLanguagesView;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.LanguageHelper;
import com.obralix.translate.util.PhraseLocalizer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhrasebookFragment extends BaseFragment<PhrasebookPresenter> implements ActionCallback, PhrasebookClickListener, PhrasebookView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_switch_language)
    SwitchLanguagesView switchLanguagesView;

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_search_button)
    ImageView toolbarSearchButton;

    @BindView(R.id.rl_search_layout)
    RelativeLayout toolbarSearchLayout;
    @BindView(R.id.toolbar_search_clear_text)
    ImageView toolbarSearchClearText;
    @BindView(R.id.toolbar_search_icon)
    ImageView toolbarSearchIcon;
    @BindView(R.id.toolbar_search_view)
    EditText toolbarSearchEditText;

    @BindView(R.id.rl_empty_ad_view)
    ViewGroup mAdHolder;
    @BindView(R.id.sv_empty_ad_container)
    ViewGroup mAdContainer;
    @BindView(R.id.bt_download_phrasebook)
    Button btnDownloadPhrasebook;

    @BindView(R.id.rv_list_content)
    RecyclerView rvListContent;
    @BindView(R.id.ll_content_status)
    View vContentStatus;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_status_description) TextView tvStatusDescription;
    @BindView(R.id.bt_status_action) Button btStatusAction;

    /**
     * Defaults that last until preferences are first read. Both updateLanguages and
     * isLanguagePairSupported overwrite these two fields.
     */
    private String sourceLanguage = "en-US";
    private String targetLanguage = "ja";
    /**
     * Stays null until showPhrasebook, so both language checks return false before then.
     */
    private List<SupportedDialect> dialects;
    /**
     * Kept because favorites can arrive before the adapter exists; showPhrasebook applies them
     * once it builds the adapter.
     */
    private List<Favorite> favoritePhrases;
    private PhrasebookAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new PhrasebookPresenterImpl<>(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.fragment_phrasebook, container, false);
        // Must run before any bound view field is used below.
        ButterKnife.bind(this, view);

        getBaseActivity().setSupportActionBar(toolbar);
        // Paired with unregister in onDestroyView, so each view creation registers exactly once.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        // onSwitchLanguagesClick chooses the source or target picker by the id of the view it
        // receives.
        switchLanguagesView.setOnClickListener(v -> onSwitchLanguagesClick(v));

        toolbarBack.setVisibility(View.GONE);
        // Search starts dimmed and disabled. updateLanguages enables it only once both languages
        // are supported.
        toolbarSearchButton.setAlpha(0.3f);
        toolbarSearchButton.setEnabled(false);

        rvListContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Results come back asynchronously through the view callbacks, such as showLoading,
        // showPhrasebook and showFavorites.
        presenter.loadData();
        presenter.refresh();

        // Consumes clicks so they don't reach the views underneath
        view.setOnClickListener(PhrasebookFragment::ignoreClick);

        return view;
    }

    private void onSwitchLanguagesClick(View view) {
        // Blocked while the switch is disabled by setLanguageSwitchEnabled, or while the base
        // click throttle refuses the click.
        if(!switchLanguagesView.isEnabled() || !isClickAllowed()) {
            return;
        }
        // Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_source :
                openSourceLanguages();
                break;
            case R.id.iv_target:
                openTargetLanguages();
                break;
        }
    }

    @Override
    public void execute() {
        // ActionCallback hook that shows a native ad inside the empty-state holder.
        getBaseActivity().showNativeAd(mAdHolder);
    }

    private void openSourceLanguages() {
        // Adds the picker on top in R.id.container. It differs from openTargetLanguages only in
        // its first argument.
        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(true, 2), R.id.container, false, true);
    }

    private void openTargetLanguages() {
        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(false, 2), R.id.container, false, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops speech and unsubscribes as the views go away, so no later event touches released
        // views.
        stopSpeaking();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        if (event == null) return;
        // Only the two phrasebook language events matter; other event types are ignored.
        switch (event) {
            case CHANGED_LANGUAGE_PHRASEBOOK_SOURCE:
            case CHANGED_LANGUAGE_PHRASEBOOK_TARGET:
                // refresh is true so the adapter redraws with the new pair.
                updateLanguages(true);
                break;
        }
    }

    /**
     * Returns true only when both languages appear in dialects. The flags are updated even before
     * dialects are loaded. When the source is missing, the code returns before the title is
     * touched. A missing target still lets the category title be retranslated into the new source
     * language.
     */
    private boolean updateLanguages(boolean refresh) {
        PreferenceStore preferenceStore = DataManager.getInstance().getPreferences();
        sourceLanguage = preferenceStore.getPhrasebookSourceLanguage();
        targetLanguage = preferenceStore.getPhrasebookTargetLanguage();
        switchLanguagesView.showFlags(sourceLanguage, targetLanguage);
        // Returns before any status view changes, so the screen keeps its current state until
        // dialects load.
        if(dialects == null || dialects.isEmpty()) return false;
        Logger.log("source language : " + sourceLanguage + " - target language : " + targetLanguage);
        // source language support check
        boolean isSourceLanguageSupport = false;
        for (SupportedDialect dialect : dialects) {
            // The match is an exact string comparison; for example "en-US" does not match a
            // dialect listed as "en".
            if(dialect.getDialect().equals(sourceLanguage)) {
                isSourceLanguageSupport = true;
                break;
            }
        }
        if(!isSourceLanguageSupport) {
            showLanguageNotSupported(true);
            return false;
        }

        // Category id 0 means the top-level category list. handleBackPress resets to 0 and
        // restores the phrasebook title.
        if(adapter != null && adapter.getCategoryId() != 0) {
            // The current category's title is localized again into the new source language.
            PhraseCategory currentCategory = adapter.findCategory();
            toolbarTitle.setText(PhraseLocalizer.getPhrase(currentCategory, sourceLanguage));
            toolbarTitle.setSelected(true);
        }

        // target language support check
        boolean isTargetLanguageSupport = false;
        for (SupportedDialect dialect : dialects) {
            if(dialect.getDialect().equals(targetLanguage)) {
                isTargetLanguageSupport = true;
                break;
            }
        }
        if(!isTargetLanguageSupport) {
            showLanguageNotSupported(false);
            return false;
        }
        // Both languages are supported, so this undoes showLanguageNotSupported: the list comes
        // back, the status hides, and search is enabled.
        rvListContent.setVisibility(View.VISIBLE);
        vContentStatus.setVisibility(View.GONE);

        toolbarSearchButton.setAlpha(1f);
        toolbarSearchButton.setEnabled(true);
        if (adapter != null) {
            // At the end of showPhrasebook the adapter already exists, so it always gets the pair
            // read from preferences here.
            adapter.setLanguages(sourceLanguage, targetLanguage, isLanguageSupported(targetLanguage));
            if (refresh) {
                // This triggers the adapter observer, which calls showCategory and so checks the
                // pair once more.
                adapter.notifyDataSetChanged();
            }
        }

        return true;
    }

    /**
     * Runs the same exact-match checks as updateLanguages but changes no views. It still
     * overwrites the two language fields from preferences.
     */
    private boolean isLanguagePairSupported() {
        PreferenceStore preferenceStore = DataManager.getInstance().getPreferences();
        sourceLanguage = preferenceStore.getPhrasebookSourceLanguage();
        targetLanguage = preferenceStore.getPhrasebookTargetLanguage();
        if(dialects == null || dialects.isEmpty()) return false;

        // source language support check
        boolean isSourceLanguageSupport = false;
        for (SupportedDialect dialect : dialects) {
            if(dialect.getDialect().equals(sourceLanguage)) {
                isSourceLanguageSupport = true;
                break;
            }
        }
        // target language support check
        boolean isTargetLanguageSupport = false;
        for (SupportedDialect dialect : dialects) {
            if(dialect.getDialect().equals(targetLanguage)) {
                isTargetLanguageSupport = true;
                break;
            }
        }

        // Both must match. For example, a supported source with a missing target gives false.
        return isSourceLanguageSupport && isTargetLanguageSupport;
    }

    /**
     * Hides the list, the loading view and the ad container, and dims search. The search click
     * handler checks the pair again on its own, so a dimmed button cannot open search for a bad
     * pair.
     */
    private void showLanguageNotSupported(boolean isSource) {
        rvListContent.setVisibility(View.GONE);
        vContentStatus.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
        tvStatusDescription.setVisibility(View.VISIBLE);
        mAdContainer.setVisibility(View.GONE);
        toolbarSearchButton.setAlpha(0.3f);

        if(isSource) {
            tvStatusDescription.setText(R.string.message_source_language_not_support);
        } else {
            tvStatusDescription.setText(R.string.message_target_language_not_support);
        }
        // The listener is replaced on each call and captures isSource, so the button always opens
        // the picker for the failing side.
        btStatusAction.setOnClickListener(v -> onLanguageActionClick(isSource, v));
        btStatusAction.setVisibility(View.VISIBLE);
    }

    private void onLanguageActionClick(boolean isSource, View view) {
        if(isSource) {
            openSourceLanguages();
        } else {
            openTargetLanguages();
        }
    }

    @Override
    public void showLoading() {
        rvListContent.setVisibility(View.INVISIBLE);
        vContentStatus.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.VISIBLE);
        // The action listener is cleared so a stale language button cannot fire while loading.
        btStatusAction.setVisibility(View.GONE);
        btStatusAction.setOnClickListener(null);
    }

    @Override
    public void showCategory(int categoryCount) {
        // Called by the presenter and by the adapter observer with the adapter's item count.
        Logger.log("");

        // For an unsupported pair this returns without touching views, so the not-supported status
        // stays on screen.
        if(!isLanguagePairSupported()) {
            Logger.log("isSourceAndTargetLanguageSupport : FALSE");
            return;
        }

        // Zero items, for example a search with no match, shows the no-result message and the ad
        // area.
        if(categoryCount == 0) {
            rvListContent.setVisibility(View.INVISIBLE);
            vContentStatus.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            tvStatusDescription.setVisibility(View.VISIBLE);
            btStatusAction.setVisibility(View.GONE);
            btStatusAction.setOnClickListener(null);
            tvStatusDescription.setText(R.string.msg_no_result);
            mAdContainer.setVisibility(View.VISIBLE);
            // Requests an ad only while the holder is empty, so repeated empty results do not load
            // it again.
            if(mAdHolder.getChildCount() == 0) {
                getBaseActivity().showNativeAd(mAdHolder);
            }
        } else {
            rvListContent.setVisibility(View.VISIBLE);
            vContentStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showFavorites(List<Favorite> favorites) {
        // Stored even without an adapter so showPhrasebook can apply the list later.
        this.favoritePhrases = favorites;
        if(adapter != null) {
            adapter.setFavorites(true, favorites);
        }
    }

    @Override
    public void showAds() {
        // Replaces the loading and action views with the download button.
        btStatusAction.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        btnDownloadPhrasebook.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLanguageSwitchEnabled(boolean isEnable) {
        switchLanguagesView.setEnabled(isEnable);
        // Alpha only signals the state; isEnabled is what onSwitchLanguagesClick checks.
        if(isEnable) {
            switchLanguagesView.setAlpha(1f);
        } else {
            switchLanguagesView.setAlpha(0.5f);
        }
    }

    @Override
    public void showPhrasebook(List<SupportedDialect> dialects, List<PhraseCategory> categories, List<PhraseItem> sections, List<Phrase> phrases) {
        Logger.log("");
        // A new adapter is built on every call. Its initial target-support flag uses the
        // targetLanguage field as it stands right now.
        adapter = new PhrasebookAdapter(categories, sections, phrases, this, isLanguageSupported(targetLanguage));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // onChanged fires for notifyDataSetChanged, so every full refresh updates the list
                // or empty-state view from the item count.
                showCategory(adapter.getItemCount());
            }
        });
        // Must be set before updateLanguages, which returns early while dialects is null or empty.
        this.dialects = dialects;
        updateLanguages(true);
        if(favoritePhrases != null) {
            adapter.setFavorites(true, favoritePhrases);
        }

        rvListContent.setAdapter(adapter);

        toolbarBack.setVisibility(View.GONE);
        // The watcher reads the adapter field at each keystroke, so it filters whichever adapter
        // is current.
        toolbarSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button while text is present, and the search icon when the field
                // is empty.
                if (s.length() > 0) {
                    toolbarSearchClearText.setVisibility(View.VISIBLE);
                    toolbarSearchIcon.setVisibility(View.GONE);
                }
                else {
                    toolbarSearchClearText.setVisibility(View.GONE);
                    toolbarSearchIcon.setVisibility(View.VISIBLE);
                }

                if (adapter != null) {
                    // Every change goes to the adapter, including clearing to an empty string.
                    adapter.search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /* Toolbar Action */

    @OnClick({R.id.toolbar_search_button,
            R.id.toolbar_search_clear_text,
            R.id.toolbar_back})
    public void onToolbarActionClick(View view) {

        if(!isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_search_button:
                // Search opens only when both languages are supported.
                if(!isLanguagePairSupported()) {
                    break;
                }
                toolbarBack.setVisibility(View.VISIBLE);
                setSearchMode(true);
                if (adapter != null) {
                    // Expanded rows collapse and speech stops when entering search.
                    adapter.clearExpanded();
                }
                stopSpeaking();
                break;
            case R.id.toolbar_search_clear_text:
                // Clearing the text fires the watcher, which resets the icons and runs search with
                // an empty string.
                toolbarSearchEditText.setText("");
                toolbarSearchClearText.setVisibility(View.GONE);
                break;
            case R.id.toolbar_back :
                handleBackPress();
                break;
        }
    }

    /**
     * true shows the search field with focus and keyboard, and hides the title, language switch
     * and search button; false restores them. INVISIBLE keeps their toolbar space while hidden.
     */
    private void setSearchMode(boolean value) {
        if (value) {
            toolbarSearchLayout.setVisibility(View.VISIBLE);
            toolbarSearchEditText.setText("");
            toolbarSearchIcon.setVisibility(View.VISIBLE);
            toolbarSearchClearText.setVisibility(View.GONE);
            toolbarSearchEditText.requestFocus();
            ToastUtils.showKeyboard(baseActivity, toolbarSearchEditText);

            toolbarSearchButton.setVisibility(View.INVISIBLE);
            switchLanguagesView.setVisibility(View.INVISIBLE);
            toolbarTitle.setVisibility(View.INVISIBLE);
        } else {
            toolbarSearchLayout.setVisibility(View.GONE);
            // With a watcher attached, this also runs adapter.search with an empty string.
            toolbarSearchEditText.setText("");

            toolbarSearchButton.setVisibility(View.VISIBLE);
            switchLanguagesView.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        if(!isClickAllowed()) {
            return;
        }
        if(adapter == null) return;
        // The item type decides the branch. Items that are neither a category nor a phrase are
        // ignored.
        Object object = adapter.getItem(pos);
        if(object instanceof PhraseCategory) {
            PhraseCategory category = (PhraseCategory) object;

            toolbarTitle.setText(PhraseLocalizer.getPhrase(category, sourceLanguage));
            toolbarTitle.setSelected(true);

            // closeSearch may hide the back button when the old category id is 0, so the back
            // button is shown again only after it.
            closeSearch();
            toolbarBack.setVisibility(View.VISIBLE);

            // Filters after closeSearch, which had re-applied the old category, so the tapped
            // category wins.
            adapter.filterByCategory(category.getCategoryId());
        } else if(object instanceof Phrase) {
            Phrase phrase = (Phrase) object;
            // Both texts are localized from the same phrase, one per side of the current pair.
            String textSource = PhraseLocalizer.getPhrase(phrase, sourceLanguage);
            String textTarget = PhraseLocalizer.getPhrase(phrase, targetLanguage);

            // A negative result means the pair is not stored as a favorite.
            int favoritePos = LanguageHelper.findFavoriteIndex(textSource,
                    textTarget,
                    sourceLanguage,
                    targetLanguage,
                    favoritePhrases);

            // The action is chosen by the id of the clicked child view; any unlisted id toggles
            // the row's expansion.
            switch (view.getId()) {
                case R.id.iv_action_favorite:
                    // A match is removed as the stored Favorite object. Otherwise the two texts are
                    // saved as a new pair.
                    if(favoritePos >= 0) {
                        presenter.removeFavorite(favoritePhrases.get(favoritePos));
                    } else {
                        presenter.addPhrase(textSource,
                                textTarget,
                                sourceLanguage,
                                targetLanguage);
                    }
                    break;
                case R.id.iv_action_copy:
                    // Only the target-language text is copied.
                    ToastUtils.copyToClipboard(context, textTarget);
                    ToastUtils.showToast(context, R.string.message_copy_to_clipboard_success);
                    break;
                case R.id.iv_action_share:
                    CommonUtils.shareTranslation(context, sourceLanguage, targetLanguage, textSource, textTarget);
                    break;
                case R.id.iv_action_speak:
                    // Speaks the target text in the target language.
                    speak(targetLanguage, new String[]{textTarget});
                    break;
                case R.id.iv_action_full:
                    Intent openFullScreenIntent = new Intent(getBaseActivity(), FullScreenActivity.class);
                    // The full-screen view gets the target text under the key "TEXT".
                    openFullScreenIntent.putExtra("TEXT", textTarget);
                    startActivity(openFullScreenIntent);
                    break;
                case R.id.iv_action_collapse:
                case R.id.tv_content_title:
                default:
                    if (adapter != null) {
                        adapter.toggleExpanded(pos);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        Logger.log("");
        if(closeSearch()) {
            return true;
        }
        if(adapter != null && adapter.getCategoryId() != 0) {
            // Filtering to 0 returns to the top-level list, and the title goes back to the
            // phrasebook label.
            adapter.filterByCategory(0);
            toolbarTitle.setText(R.string.lbl_phrasebook);
            toolbarBack.setVisibility(View.GONE);
            stopSpeaking();
            return true;
        }
        return super.handleBackPress();
    }

    private boolean closeSearch() {
        // An open search counts only when an adapter exists to reset.
        if(toolbarSearchLayout.getVisibility() == View.VISIBLE && adapter != null) {
            setSearchMode(false);
            if(adapter.getCategoryId() != 0) {
                toolbarBack.setVisibility(View.VISIBLE);
            } else {
                toolbarBack.setVisibility(View.GONE);
            }
            // Re-applies the current category to drop search results; for example, closing a
            // search inside category 5 shows category 5's full list.
            adapter.filterByCategory(adapter.getCategoryId());
            return true;
        }
        return false;
    }

    /**
     * Empty handler that only consumes the click.
     */
    private static void ignoreClick(View view) {
    }

    @OnClick(R.id.bt_download_phrasebook)
    void onClickDownloadPhrasebook() {
        // When offline, only a toast appears and the button stays visible.
        if (ToastUtils.isNetworkConnected(getBaseActivity())) {
            btnDownloadPhrasebook.setVisibility(View.GONE);
            // The download button hides, the presenter is marked loading, and the spinner shows
            // before the download starts.
            presenter.setLoading(true);
            showLoading();
            // The host activity must be a MainActivity, otherwise this cast throws.
            if (((MainActivity) getBaseActivity()).getPresenter() != null)
                ((MainActivity) getBaseActivity()).getPresenter().downloadPhrasebook();
        } else {
            ToastUtils.showToast(context, R.string.msg_error_network_connect);
        }
    }
}
