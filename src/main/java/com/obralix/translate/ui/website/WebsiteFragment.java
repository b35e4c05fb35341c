/*
 * Hosts an in-app browser whose pages are checked against a chosen website target language, with a
 * toolbar address field that doubles as a search box with history suggestions. onCreateView wires
 * the WebView, its page and chrome clients, and the address field listeners, and hands the WebView
 * to the presenter; page, scroll and touch events then feed delayed calls to
 * presenter.checkLanguageMatch. The fragment keeps a map from page URL to detected language, which
 * decides whether a finished page triggers a check or a fresh title-language detection. Bound
 * views must be used only between ButterKnife.bind in onCreateView and unbind in onDestroyView,
 * which also pairs the EventBus registration and the JavaScript bridge removal.
 */
package com.obralix.translate.ui.website;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.anthonycr.progress.AnimatedProgressBar;
import com.blankj.utilcode.util.FragmentUtils;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.WebHistory;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.ActionCallback;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.views.PickLanguagesView;
import com.obralix.translate.ui.views.SearchView;
import com.obralix.translate.ui.views.WebviewBelow23;
import com.obralix.translate.util.UrlResolver;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's WebsiteView, receiving detected languages and progress toggles, and
 * answers activity callbacks such as back presses.
 */
public class WebsiteFragment extends BaseFragment<WebsitePresenter> implements ActionCallback, WebsiteView {

    // VIEW -------------------------------------------------------------------------------------
    @BindView(R.id.ll_empty_view) ViewGroup mEmptyAdContainer;
    @BindView(R.id.rl_empty_ad_view) ViewGroup mEmptyAdHolder;
    @BindView(R.id.toolbar_address) SearchView mSearch;
    @BindView(R.id.toolbar_address_action) ImageView mSearchAction;
    @BindView(R.id.toolbar_progressbar) AnimatedProgressBar mSearchProgressBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_pick_language) PickLanguagesView mToolbarPickLanguage;
    @BindView(R.id.webview) WebView mWebview;
    @BindView(R.id.toolbar_progressbar_loop) SmoothProgressBar mTranslateProgressBar;

    /**
     * Returned by ButterKnife.bind; unbinding it in onDestroyView clears the bound view fields,
     * which is why several callbacks test them for null.
     */
    private Unbinder unbinder;
    /**
     * Supplies WebHistory rows to the address field's drop-down; a row of type 0 offers its URL,
     * and any other type offers its text.
     */
    private HistoryAdapter suggestionAdapter;
    /**
     * Holds the most recently shown overflow popup so that onActionClick can dismiss it after
     * running an action.
     */
    private PopupWindow popupMenu;
    /**
     * True from the first scroll of a burst until scrollRunnable runs; it keeps further scrolls
     * from scheduling more checks.
     */
    private boolean scrollPending = false;
    /**
     * Runs every delayed language check and the scroll debounce posted by this fragment.
     */
    private Handler handler = new Handler();
    /**
     * Maps a page URL to the language the presenter reported for it. A URL in this map skips title
     * detection and gets a match check when it finishes loading. Entries are never removed, so
     * each URL is detected at most once per fragment instance.
     */
    private HashMap<String, String> pageLanguages = new HashMap<>();
    /**
     * Set when a detection result has just scheduled its own check, so that the next
     * onPageFinished clears the flag instead of scheduling a second check for the same page.
     */
    private boolean pageRefreshPending = false;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built with the fragment's context; the WebView reaches it later through
        // setWebView in onCreateView.
        return new WebsitePresenter<>(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_website, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Given to the presenter before any client is installed, so page callbacks that call the
        // presenter find the WebView already set.
        presenter.setWebView(mWebview);

        getBaseActivity().setSupportActionBar(mToolbar);

        
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Every request reports this fixed user-agent string instead of the WebView's default one.
        String userAgent = "Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.121 Mobile Safari/537.36";
        webSettings.setUserAgentString(userAgent);
        mWebview.setOnClickListener(this::onWebViewClick);
        root.findViewById(R.id.main_view).setOnClickListener(this::onMainViewClick);

        // The page can call this bridge under the name "_translator"; onDestroyView removes it by
        // that same name, so the two strings must stay equal.
        mWebview.addJavascriptInterface(new ElementDetectorJavascriptInterface(mWebview, presenter), "_translator");

        // View.setOnScrollChangeListener exists only from API 23, so older devices use the
        // WebviewBelow23 listener instead; on those devices the layout's WebView must be a
        // WebviewBelow23, or the cast fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebview.setOnScrollChangeListener(this::onScrollChanged);
        } else {
            ((WebviewBelow23) mWebview).setOnScrollChangeListener(
                    (WebviewBelow23.OnScrollChangeListener) this::onScrollChanged);
        }

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.log("");
                // Ignores callbacks that arrive after the views were unbound or while the WebView
                // is hidden.
                if (mWebview != null && view.isShown()) {
                    updateSearchText(url, false);
                    // Only pages whose language is already known get a match check here, delayed
                    // by 500 ms. Pages not yet in the map wait for onReceivedTitle to start
                    // detection instead.
                    if (pageLanguages.containsKey(url) && !pageRefreshPending) {
                        handler.postDelayed(() -> checkLanguage(), 500);
                    }
                    // Consumes the flag set by showDetectedLanguage, so that page's next finish is
                    // handled normally.
                    if (pageRefreshPending) {
                        pageRefreshPending = false;
                    }
                }
            }

            private void checkLanguage() {
                presenter.checkLanguageMatch(mWebview);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                if (mSearch != null) {
                    // Hides the empty ad placeholder when the address field already holds text;
                    // the URL is written into the field right after.
                    hideEmptyAdIfSearching();
                    mSearch.setText(url);
                    if (view.isShown()) {
                        // Passes isLoading as true so this call never triggers the AMP redirect,
                        // which waits for the finished page.
                        updateSearchText(url, true);
                    }
                }
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Starts detection only for URLs with no recorded language, so reloads and
                // revisits of a detected page skip it. Old elements are cleared before the new
                // page's title language is detected, and the visit is saved to history with the
                // received title.
                if (view != null && view.getUrl() != null && !pageLanguages.containsKey(view.getUrl())) {
                    presenter.clearElements();
                    presenter.detectTitleLanguage(view);
                    // add page to history
                    DataManager.getInstance().getLocalDatabase().saveWebHistory(view.getUrl(), title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Also refreshes the address action icon, because any progress below 100 counts as
                // still loading.
                updateProgress(progress);
            }
        });
        mWebview.setOnTouchListener(this::onWebViewTouch);

        // One listener object serves keys, focus, editor actions, touches, pre-focus and text
        // changes of the address field, and clicks on its action button.
        SearchInputListener searchInputListener = new SearchInputListener();
        mSearch.setOnKeyListener(searchInputListener);
        mSearch.setOnFocusChangeListener(searchInputListener);
        mSearch.setOnEditorActionListener(searchInputListener);
        mSearch.setOnTouchListener(searchInputListener);
        mSearch.setOnPreFocusListener(searchInputListener);
        mSearch.addTextChangedListener(searchInputListener);
        // Posted so that focus and the keyboard are requested after the new view hierarchy is
        // attached to the window.
        mSearch.post(this::focusSearchAndShowKeyboard);
        mSearchAction.setOnClickListener(searchInputListener);
        // Starts on the refresh icon; updateSearchIcon and the focus and text callbacks replace it
        // as state changes.
        mSearchAction.setImageResource(R.drawable.ic_refresh);

        mToolbarPickLanguage.setOnClickListener(this::openLanguagePicker);

        // Suggestions drop down after a single typed character. They are anchored under the whole
        // toolbar at full width instead of under the field alone.
        mSearch.setThreshold(1);
        mSearch.setDropDownWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mSearch.setDropDownAnchor(R.id.toolbar);
        mSearch.setOnItemClickListener((parent, view, position, id) -> onSuggestionClicked(parent, view, position, id));
        mSearch.setSelectAllOnFocus(true);
        suggestionAdapter = new HistoryAdapter(context);
        mSearch.setAdapter(suggestionAdapter);

        // Paired with the unregister in onDestroyView; while registered, onMessageEvent receives
        // EventType posts.
        EventBus.getDefault().register(this);

        execute();

        return root;
    }

    /**
     * On a finger release over a spot the hit test cannot classify, such as plain text rather than
     * a link or image, a language check is scheduled 500 ms later. Returning false leaves the
     * touch for the WebView to handle as usual.
     */
    private boolean onWebViewTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            WebView webView = (WebView) view;
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            Logger.log("getExtra = " + hitTestResult.getExtra() + "\t\t Type=" + hitTestResult.getType());
            if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                handler.postDelayed(() -> onTouchDelayed(), 500);
            }
        }
        return false;
    }

    private void onTouchDelayed() {
        // The delay can outlive the view, and after unbind the WebView field is null.
        if (mWebview != null) {
            presenter.checkLanguageMatch(mWebview);
        }
    }

    private void focusSearchAndShowKeyboard() {
        mSearch.requestFocus();
        // Called through mSearch.post, so the field is attached when the keyboard is requested for
        // it.
        ToastUtils.showKeyboard(context, mSearch);
    }

    private void openLanguagePicker(View v) {
        // The chosen target is picked up again when this fragment resumes or when the
        // CHANGED_LANGUAGE_WEBSITE_TARGET event arrives.
        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(false, 3),
                R.id.container, false, true);
    }

    private void onSuggestionClicked(AdapterView parent, View view, int position, long id) {
        WebHistory history = (WebHistory) suggestionAdapter.getItem(position);
        // A row of type 0 reopens its URL; any other type repeats its text as a query. A row
        // lacking the needed value does nothing.
        String query = history.getType() == 0 ? history.getUrl() : history.getText();
        if (query == null) {
            return;
        }
        mSearch.setText(query);
        loadQuery(query);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void execute() {
        // Shows a native ad inside the empty-page holder until a search hides its container.
        getBaseActivity().showNativeAd(mEmptyAdHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the target language on every resume, so a choice made in the language picker
        // reaches the flag and the presenter.
        refreshLanguage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so the handlers below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        if (event == null) {
            return;
        }

        switch (event) {
            // A new target language updates the flag and presenter, then reloads the page so it is
            // checked again against the new target.
            case CHANGED_LANGUAGE_WEBSITE_TARGET:
                refreshLanguage();
                reloadPage();
                break;
        }
    }

    @OnClick(R.id.toolbar_more)
    public void onToolbarActionClick(View view) {
        // Ignores the click when isClickAllowed refuses it.
        if (!isClickAllowed()) {
            return;
        }

        if (view.getId() == R.id.toolbar_more) {
            showMoreMenu(view);
        }
    }

    @SuppressLint("InflateParams")
    private void showMoreMenu(View anchor) {
        // The popup is rebuilt on every open, so each enabled or dimmed state reflects the WebView
        // as it is now.
        View moreMenuView = getLayoutInflater().inflate(R.layout.popup_action_website, null);
        ImageView ivBackAction = moreMenuView.findViewById(R.id.iv_action_back);
        ImageView ivRefreshAction = moreMenuView.findViewById(R.id.iv_action_refresh);
        LinearLayout llCopyLink = moreMenuView.findViewById(R.id.ll_action_copy_link);
        LinearLayout llOpenInBrowser = moreMenuView.findViewById(R.id.ll_action_open_in_browser);
        LinearLayout llShare = moreMenuView.findViewById(R.id.ll_action_share);

        ImageView ivCopyLinkIcon = moreMenuView.findViewById(R.id.iv_action_copy_link_icon);
        TextView tvCopyLinkTitle = moreMenuView.findViewById(R.id.tv_action_copy_link_title);
        ImageView ivOpenInBrowserIcon = moreMenuView.findViewById(R.id.iv_action_open_in_browser_icon);
        TextView tvOpenInBrowserTitle = moreMenuView.findViewById(R.id.tv_action_open_in_browser_title);
        ImageView ivShareIcon = moreMenuView.findViewById(R.id.iv_action_share_icon);
        TextView tvShareTitle = moreMenuView.findViewById(R.id.tv_action_share_title);

        // A step that is not possible gets no listener, is disabled and is dimmed to 30 percent
        // opacity.
        if (mWebview.canGoBack()) {
            ivBackAction.setOnClickListener(actionClickListener);
            ivBackAction.setAlpha(1f);
        } else {
            ivBackAction.setOnClickListener(null);
            ivBackAction.setEnabled(false);
            ivBackAction.setAlpha(0.3f);
        }

        ImageView ivForwardAction = moreMenuView.findViewById(R.id.iv_action_forward);
        if (mWebview.canGoForward()) {
            ivForwardAction.setOnClickListener(actionClickListener);
            ivForwardAction.setAlpha(1f);
        } else {
            ivForwardAction.setOnClickListener(null);
            ivForwardAction.setEnabled(false);
            ivForwardAction.setAlpha(0.3f);
        }
        // Without a loaded URL, refresh, copy, open and share get no listener at all; their icons
        // are dimmed and their titles greyed.
        if (mWebview.getUrl() != null) {
            ivRefreshAction.setOnClickListener(actionClickListener);
            llCopyLink.setOnClickListener(actionClickListener);
            llOpenInBrowser.setOnClickListener(actionClickListener);
            llShare.setOnClickListener(actionClickListener);
        } else {
            ivRefreshAction.setAlpha(0.3f);
            ivCopyLinkIcon.setAlpha(0.3f);
            ivOpenInBrowserIcon.setAlpha(0.3f);
            ivShareIcon.setAlpha(0.3f);
            tvCopyLinkTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light_nodisable));
            tvOpenInBrowserTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light_nodisable));
            tvShareTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light_nodisable));
        }
        popupMenu = new PopupWindow(moreMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On API 22 and below an empty background is set, since PopupWindow there closes on an
        // outside touch only when it has one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupMenu.setBackgroundDrawable(new BitmapDrawable());
        }
        popupMenu.setOutsideTouchable(true);
        popupMenu.showAsDropDown(anchor);
    }

    private final View.OnClickListener actionClickListener = v -> onActionClick(v);

    private void onActionClick(View v) {
        // Returns before dismissing, so a refused click leaves the popup open.
        if (!isClickAllowed()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_action_back:
                // Checked again because the history may have changed since the popup was built.
                // The presenter's elements are cleared, since they belonged to the page being
                // left.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                    presenter.clearElements();
                }
                break;
            case R.id.iv_action_forward:
                if (mWebview.canGoForward()) {
                    mWebview.goForward();
                    presenter.clearElements();
                }
                break;
            case R.id.iv_action_refresh:
                reloadPage();
                break;
            case R.id.ll_action_copy_link:
                // Reached only when the menu saw a non-null URL, because the listener is attached
                // only then.
                ToastUtils.copyToClipboard(context, mWebview.getUrl());
                ToastUtils.showToast(context, R.string.message_copy_to_clipboard_success);
                break;
            case R.id.ll_action_open_in_browser:
                // The URL is checked again at click time, because the page may have changed while
                // the popup was open.
                if (mWebview.getUrl() != null && !mWebview.getUrl().isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebview.getUrl()));
                    startActivity(browserIntent);
                }
                break;
            case R.id.ll_action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mWebview.getUrl());
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.title_share_using)));
                break;
        }
        // Every allowed action, including one that did nothing, closes the popup.
        popupMenu.dismiss();
    }

    @Override
    public boolean handleBackPress() {
        // Back first walks the WebView's own history. Only when it is exhausted does the base
        // fragment handle the press.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            presenter.clearElements();
            return true;
        }
        return super.handleBackPress();
    }

    private void onMainViewClick(View v) {
    }

    private void onWebViewClick(View v) {
    }

    private void updateSearchText(String url, boolean isLoading) {
        // Leaves the field alone while it has focus, so a page event never overwrites what the
        // user is typing.
        if (url == null || mSearch == null || mSearch.hasFocus() ) {
            return;
        }
        mSearch.setText(url);

        if (!isLoading) {
            // On a finished AMP page, the real address is loaded in its place.
            if (url.startsWith("https://www.google.com/amp/s/amp.")) {
                loadUnampedUrl(url);
            }
        }
    }

    private void loadUnampedUrl(String url) {
        // Drops the 33-character AMP prefix checked above and loads the rest as a new query. For
        // example, the prefix followed by host/page loads host/page, which UrlResolver then turns
        // into a loadable URL.
        loadQuery(url.substring(33));
    }

    private void updateSearchIcon(boolean isLoading) {
        // While the field has focus, the focus and text listeners choose the icon instead.
        if (!mSearch.hasFocus()) {
            if (mSearch.getText().length() == 0) {
                mSearchAction.setImageResource(R.drawable.ic_search);
            } else {
                // The clear icon shows while loading or when no page is loaded, and refresh shows
                // once a page has finished; SearchInputListener.onClick uses the same no-URL test
                // to choose clear over reload.
                mSearchAction.setImageResource((isLoading || mWebview.getUrl() == null) ?
                        R.drawable.ic_clear_text : R.drawable.ic_refresh);
            }
        }
    }

    private void reloadPage() {
        if (mWebview != null) {
            // Scrolls to the top before reloading, moves focus off the address field so it can
            // show the URL again, and drops the elements of the old page.
            mWebview.scrollTo(0, 0);
            mWebview.reload();
            mWebview.requestFocus();
            presenter.clearElements();
        }
    }

    private void refreshLanguage() {
        String targetLang = DataManager.getInstance().getPreferences().getWebsiteTargetLanguage();
        mToolbarPickLanguage.showTargetFlag(targetLang);
        // The presenter receives the WebView with the target code, so it can apply the new
        // language to the current page.
        presenter.changeLanguage(mWebview, targetLang);
    }

    private void updateProgress(final int progress) {
        if (mSearchProgressBar == null) {
            return;
        }

        // Any value below 100 counts as loading; for example 60 shows the clear icon, and 100
        // shows refresh once a URL exists.
        updateSearchIcon(progress < 100);

        mSearchProgressBar.setProgress(progress);
    }

    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Debounce: the first scroll of a burst posts one check for 2 s later, and later scrolls
        // are ignored until it runs. For example, scrolls at 0 s and 1.5 s both lead to a single
        // check at 2 s.
        if (!scrollPending) {
            scrollPending = true;
            handler.postDelayed(scrollRunnable, 2000);
        }
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the flag before checking, so the next scroll can schedule a new check. Any
            // other queued copy of this runnable is removed as well.
            if (scrollPending) {
                scrollPending = false;
                presenter.checkLanguageMatch(mWebview);
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void showDetectedLanguage(String language) {
        // Detection results can arrive after the view is gone.
        if (mWebview == null) {
            return;
        }

        // An AMP page is replaced by its real address and its language is not stored, so the
        // target page gets detected in its own right. Otherwise the language is recorded under the
        // URL, and pageRefreshPending stops the next onPageFinished from scheduling a duplicate of
        // the check posted here.
        if(mWebview.getUrl().startsWith("https://www.google.com/amp/s/amp.")) {
            loadUnampedUrl(mWebview.getUrl());
        } else {
            pageLanguages.put(mWebview.getUrl(), language);
            pageRefreshPending = true;
            handler.postDelayed(() -> checkPageLanguage(), 500);
        }
    }

    private void checkPageLanguage() {
        presenter.checkLanguageMatch(mWebview);
    }

    @Override
    public void showProgress() {
        // Null once the views are unbound, so a late presenter call does nothing.
        if (mTranslateProgressBar != null) {
            mTranslateProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mTranslateProgressBar != null) {
            mTranslateProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses mWebview before unbind, since unbinding clears the bound fields.
        EventBus.getDefault().unregister(this);
        mWebview.removeJavascriptInterface("_translator");
        unbinder.unbind();
    }

    private void loadQuery(String query) {
        // The empty check runs before trimming, so a query made only of spaces still reaches the
        // resolver as an empty string.
        if (query.isEmpty()) {
            return;
        }
        query = query.trim();
        // Stops the current load first, so its callbacks do not race the new URL. The trimmed
        // query goes to UrlResolver with a search template holding %s, and whatever it returns is
        // loaded.
        mWebview.stopLoading();
        String url = UrlResolver.resolveUrl(query, true, "https://www.bing.com/search?q=%s");
        mWebview.loadUrl(url);
        mWebview.requestFocus();
        // Resets the address progress bar to full and lets the next progress callback take over
        // the icon.
        updateProgress(100);
    }

    private class SearchInputListener implements TextWatcher,
            View.OnClickListener,
            View.OnFocusChangeListener,
            View.OnKeyListener,
            View.OnTouchListener,
            TextView.OnEditorActionListener,
            SearchView.OnPreFocusListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            // Enter is taken on key down; the key up is consumed without loading again.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }

            InputMethodManager imm = (InputMethodManager)
                    getBaseActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);

            loadQuery(mSearch.getText().toString());
            return true;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any of these IME actions, or a hardware Enter reported with the action, submits the
            // query. The keyboard is hidden first, then the WebView takes focus so the field can
            // show page URLs again.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null && mSearch != null) {
                        imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
                    }
                }
                loadQuery(mSearch.getText().toString());
                mWebview.requestFocus();
                if (mSearch.getText().length() > 0) {
                    hideEmptyAdIfSearching();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (mWebview == null) {
                return;
            }
            Logger.log(hasFocus);
            // On focus the whole text is selected so typing replaces it. The icon becomes clear
            // when there is text and search when the field is empty.
            if (hasFocus) {
                SearchView v = (SearchView) view;
                v.selectAll();
                if (mSearch.getText().length() > 0) {
                    mSearchAction.setImageResource(R.drawable.ic_clear_text);
                } else {
                    mSearchAction.setImageResource(R.drawable.ic_search);
                }
            } else {
                // Leaving the field restores the page URL over any unfinished edit. This call can
                // also start the AMP redirect, since it passes isLoading as false.
                updateSearchIcon(mWebview.getProgress() < 100);
                if (mWebview.getUrl() != null && !mWebview.getUrl().isEmpty()) {
                    updateSearchText(mWebview.getUrl(), false);
                }
            }

            if (!hasFocus && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null && mSearch != null) {
                    imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
                }
            }
        }

        @Override
        public void onPreFocus() {
            Logger.log("");
            // Runs just before the field gains focus. It writes the WebView's URL into the field
            // when that URL exists and UrlResolver.isValid rejects it.
            String text = mWebview.getUrl();
            if (!UrlResolver.isValid(text) && !mSearch.hasFocus() && mWebview.getUrl() != null) {
                mSearch.setText(text);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.log("before : " + before + " \n current : " + count);
            // Only edits made while the field has focus change the icon; text written by page
            // events while it lacks focus is handled by updateSearchIcon.
            if (mSearch.hasFocus()) {
                if (mSearch.getText().length() > 0) {
                    mSearchAction.setImageResource(R.drawable.ic_clear_text);
                } else {
                    mSearchAction.setImageResource(R.drawable.ic_search);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (!isClickAllowed()) {
                return;
            }

            if (v.getId() == R.id.toolbar_address_action) {

                // Works as a clear button while editing or before any page has loaded: it empties
                // the field, focuses it and opens the keyboard. Otherwise the same button reloads
                // the current page.
                if (mSearch.hasFocus() || mWebview.getUrl() == null) {
                    Logger.log("");
                    mSearch.setText("");
                    if (!mSearch.hasFocus()) {
                        mSearch.requestFocus();
                    }
                    ToastUtils.showKeyboard(context, mSearch);
                    return;
                }
                reloadPage();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    private void hideEmptyAdIfSearching() {
        // The container is hidden only while it is visible and the field has text; nothing in this
        // fragment shows it again.
        if (mEmptyAdContainer != null && mEmptyAdContainer.getVisibility() == View.VISIBLE
                && mSearch != null && mSearch.getText().length() > 0) {
            mEmptyAdContainer.setVisibility(View.GONE);
        }
    }
}
