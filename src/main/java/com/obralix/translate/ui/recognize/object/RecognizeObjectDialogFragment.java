/*
 * Shows the labels of recognized objects as selectable items next to the chosen label's
 * translation, with speak, copy, favourite, full-screen and share actions. In onCreateView the
 * presenter gets the fragment arguments and is asked to load results. It answers through the
 * RecognizeObjectView callbacks, which fill sourceTexts (the same list the adapter shows) and
 * translatedTexts. Picking an item calls onItemSelected, which shows the source and translated
 * text at that index, and each text change refreshes the favourite icon. The EventBus registration
 * made in onViewCreated is undone in onDestroyView.
 */
package com.obralix.translate.ui.recognize.object;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.base.BaseSupportFragment;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.views.OptionsTranslatedView;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecognizeObjectDialogFragment
        extends
        BaseSupportFragment<RecognizeObjectPresenter>
        implements
        ObjectNamesAdapter.OnObjectSelectedListener,
        RecognizeObjectView,
        OptionsTranslatedView.OnOptionClickListener {

    @BindView(R.id.tv_object_source)
    TextView tvTextSource;

    @BindView(R.id.rv_objects_recognized)
    RecyclerView rvObjects;

    @BindView(R.id.iv_source)
    ImageView ivSource;

    @BindView(R.id.iv_target)
    ImageView ivTarget;

    @BindView(R.id.tv_text_target)
    TextView tvTextTarget;

    @BindView(R.id.iv_speak_target)
    ImageView ivSpeakTarget;

    @BindView(R.id.iv_speak_source)
    ImageView ivSpeakSource;

    @BindView(R.id.options_translated_view)
    OptionsTranslatedView optionsTranslatedView;

    @BindView(R.id.tv_text_translating_source)
    TextView tvTranslatingSource;

    @BindView(R.id.tv_text_translating_target)
    TextView tvTranslatingTarget;

    /**
     * The same list instance is handed to the adapter in onCreate, so showSourceTexts changes it
     * in place instead of replacing it.
     */
    private List<String> sourceTexts = new ArrayList<>();
    /**
     * Null until showTargetTexts first runs; readers check it with CommonUtils.isListEmpty before
     * indexing into it.
     */
    private List<String> translatedTexts;
    private ObjectNamesAdapter adapter;
    private Unbinder unbinder;

    public static RecognizeObjectDialogFragment newInstance(String[] labels) {
        Bundle args = new Bundle();
        // Labels are stored under KEY_LABEL; the presenter receives the whole arguments bundle in
        // onCreateView.
        args.putStringArray("KEY_LABEL", labels);
        RecognizeObjectDialogFragment fragment = new RecognizeObjectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * Life cycle
     * */

    @Override
    protected BasePresenter createPresenter() {
        return new RecognizeObjectPresenterImpl<>(getBaseActivity());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than with the view, so a recreated view reuses the same
        // adapter and its selected index.
        adapter = new ObjectNamesAdapter(getBaseActivity(), sourceTexts, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_recognize_object, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The presenter receives the arguments before loadResults runs at the end of this method,
        // so it has the labels when results are requested.
        if (presenter != null) {
            presenter.onCreate(getArguments());
        }
        rvObjects.setLayoutManager(new LinearLayoutManager(getBaseActivity(), RecyclerView.HORIZONTAL, false));
        rvObjects.setAdapter(adapter);
        if (optionsTranslatedView != null)
            optionsTranslatedView.resetViews();

        tvTextTarget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty target text shows its speak button, dimmed or enabled for the target
                // language, and the option bar; empty text hides both.
                if (!TextUtils.isEmpty(s)) {
                    ivSpeakTarget.setVisibility(View.VISIBLE);
                    setSpeakEnabled(preferences.getTargetLanguage(), ivSpeakTarget);
                    if (optionsTranslatedView != null)
                        optionsTranslatedView.setVisibility(View.VISIBLE);
                } else {
                    ivSpeakTarget.setVisibility(View.GONE);
                    optionsTranslatedView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvTextSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    ivSpeakSource.setVisibility(View.VISIBLE);
                    setSpeakEnabled(preferences.getSourceLanguage(), ivSpeakSource);
                } else {
                    ivSpeakSource.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        optionsTranslatedView.setOnClickOptionListener(this);

        // Called last, after views, watchers and the option listener are in place, because the
        // presenter answers through view callbacks that use them.
        presenter.loadResults();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the texts for the current selection into the text views once the view exists.
        onItemSelected(adapter.getSelectedIndex());

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Speech is stopped before the views are unbound.
        stopSpeaking();
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showSourceTexts(List<String> texts) {
        // Cleared and refilled rather than reassigned, because the adapter holds this list
        // instance.
        sourceTexts.clear();
        sourceTexts.addAll(texts);
        adapter.notifyDataSetChanged();
        if (!CommonUtils.isListEmpty(sourceTexts)) {
            // Shows the text at the adapter's selected index, so a selection kept from earlier
            // stays in step; with index 1 and texts [cup, mug], mug is shown.
            tvTextSource.setText(sourceTexts.get(adapter.getSelectedIndex()));
        }
        refreshFavourite();
    }

    @Override
    public void showTargetTexts(List<String> texts) {
        // Kept by reference; onItemSelected later reads the translation at the tapped index from
        // this list.
        this.translatedTexts = texts;
        if (!CommonUtils.isListEmpty(translatedTexts)) {
            tvTextTarget.setText(translatedTexts.get(adapter.getSelectedIndex()));
        }
        refreshFavourite();

        // Loading is hidden 500 ms after the translations are shown, through a Handler bound to
        // the calling thread's looper.
        new Handler().postDelayed(this::refreshAfterDelay, 500);
    }

    private void refreshAfterDelay() {
        hideLoading();
    }

    @Override
    public void showSourceImage(int id) {
        ivSource.setImageResource(id);
        // Both speak buttons are re-checked here against the current source and target preference
        // languages.
        setSpeakEnabled(preferences.getSourceLanguage(), ivSpeakSource);
        setSpeakEnabled(preferences.getTargetLanguage(), ivSpeakTarget);
    }

    @Override
    public void showTargetImage(int id) {
        ivTarget.setImageResource(id);
    }

    /*
     * Listener
     * */

    @Override
    public void onItemSelected(int position) {
        // Returns without acting when isClickAllowed() is false.
        if (!isClickAllowed())
            return;
        // Each text is set only when the index lies inside its list, and the target text is left
        // alone while the target loading label is showing; with three labels and two translations,
        // tapping index 2 updates only the source.
        if (!CommonUtils.isListEmpty(sourceTexts) && position < sourceTexts.size())
            tvTextSource.setText(sourceTexts.get(position));
        if (!CommonUtils.isListEmpty(translatedTexts) && position < translatedTexts.size() &&
                tvTranslatingTarget.getVisibility() == View.GONE)

            tvTextTarget.setText(translatedTexts.get(position));
        refreshFavourite();
    }

    @Override
    public void refreshFavourite() {
        // The favourite state is looked up from whatever text is currently displayed, so this must
        // run after both text views are updated.
        if (optionsTranslatedView != null)
            optionsTranslatedView.setImageFavourite(presenter.isFavourite(tvTextSource.getText().toString(),
                tvTextTarget.getText().toString()));
    }

    @Override
    public void showSourceLoading() {
        tvTranslatingSource.setVisibility(View.VISIBLE);
        rvObjects.setVisibility(View.GONE);
        tvTextSource.setVisibility(View.GONE);
        // Clearing the text also fires the source watcher, which hides the source speak button.
        tvTextSource.setText("");
        ivSpeakSource.setVisibility(View.GONE);
    }

    @Override
    public void showTargetLoading() {
        tvTranslatingTarget.setVisibility(View.VISIBLE);
        // Clearing fires the target watcher, which hides the speak button and the option bar.
        tvTextTarget.setText("");
        tvTextTarget.setVisibility(View.GONE);
        ivSpeakTarget.setVisibility(View.GONE);
    }

    @Override
    public void hideTargetLoading() {
        // The text is not refilled here; showTargetTexts or onItemSelected sets it.
        tvTranslatingTarget.setVisibility(View.GONE);
        tvTextTarget.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSourceLoading() {
        tvTranslatingSource.setVisibility(View.GONE);
        rvObjects.setVisibility(View.VISIBLE);
        tvTextSource.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        getBaseActivity().onBackPressed();
    }

    @OnClick({
            R.id.iv_cancel,
            R.id.iv_speak_source,
            R.id.iv_speak_target,
            R.id.rl_lang_source,
            R.id.rl_target_country
    })
    void onClick(View view) {
        if (!isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.iv_cancel:
                getBaseActivity().onBackPressed();
                break;
            case R.id.iv_speak_source:
                String textSource = this.tvTextSource.getText().toString();
                // Speech uses the base language code of the preference language and the text
                // currently on screen.
                speak(CommonUtils.getBaseLanguageCode(DataManager.getInstance().getPreferences().getSourceLanguage()), textSource);
                break;
            case R.id.iv_speak_target:
                String textTarget = this.tvTextTarget.getText().toString();
                speak(CommonUtils.getBaseLanguageCode(DataManager.getInstance().getPreferences().getTargetLanguage()), textTarget);
                break;
            case R.id.rl_lang_source:
                // Language lists are added over R.id.container in the hosting activity's fragment
                // manager.
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
                        ListLanguagesFragment.newInstance(true, false),
                        R.id.container, false, true);
                break;
            case R.id.rl_target_country:
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
                        ListLanguagesFragment.newInstance(false),
                        R.id.container, false, true);
                break;
        }
    }


    /**
     * Having a click listener makes the background consume taps, so they do not reach views behind
     * this fragment.
     */
    @OnClick(R.id.rl_parent)
    void fakeClick() {
        // Do nothing
    }

    /**
     * Reloads results first, then tells the presenter which language changed.
     */
    public void onLanguageChanged(boolean sourceChanged) {
        presenter.loadResults();
        presenter.onLanguageChanged(sourceChanged);
    }

    @Override
    public void onOptionClick(View view) {
        if (!isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.fl_copy: {
                // Copy, full screen and share all use the displayed target text; share also passes
                // both preference languages and the source text.
                CommonUtils.copyToClipboard(getBaseActivity(), tvTextTarget.getText().toString());
            }
            break;
            case R.id.iv_favourite: {
                presenter.toggleFavourite(tvTextSource.getText().toString(),
                        tvTextTarget.getText().toString());
                // Toggling changes the stored state, so the icon is read again from the presenter
                // afterwards.
                refreshFavourite();
            }
            break;
            case R.id.fl_full_screen: {
                Intent intent = new Intent(getBaseActivity(), FullScreenActivity.class);
                // FullScreenActivity receives the target text under the TEXT extra.
                intent.putExtra("TEXT", tvTextTarget.getText().toString());
                startActivity(intent);
            }
            break;
            case R.id.iv_share: {
                CommonUtils.shareTranslation(getBaseActivity(),
                        preferences.getSourceLanguage(),
                        preferences.getTargetLanguage(),
                        tvTextSource.getText().toString(),
                        tvTextTarget.getText().toString());
            }
            break;
            default:
                break;
        }
    }

    private void setSpeakEnabled(String lang, ImageView imageView) {
        // Leaves the button unchanged when the language is empty or the view is missing.
        if (TextUtils.isEmpty(lang) || imageView == null)
            return;
        if (!isLanguageSupported(lang)) {
            // Unsupported languages get alpha 100 of 255 and a disabled button; supported ones get
            // full opacity and an enabled button.
            imageView.setImageAlpha(100);
            imageView.setEnabled(false);
        } else {
            imageView.setImageAlpha(255);
            imageView.setEnabled(true);
        }
    }

    /**
     * EventBus refuses to register an object that has no subscriber method, so this handler lets
     * the register call in onViewCreated succeed; its one listed event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType event) {
        switch (event) {
            case RESET_SOFT_INPUT_MODE:
                // Do nothing
                break;
        }
    }
}
