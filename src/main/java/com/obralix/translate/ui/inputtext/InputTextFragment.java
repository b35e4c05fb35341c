/*
 * Screen where the user types the text to translate and picks from suggestions while typing. Each
 * edit passes through a TextWatcher that updates the clear/cancel label and the translate button.
 * Unless ignoreTextChange is set, the watcher also hands the text to the presenter's search, and
 * the presenter answers through showSuggestions into the SuggestionAdapter. At view creation the
 * presenter fills the text from the "TEXT" argument and sets the source flag. The window uses
 * ADJUST_RESIZE while the screen is resumed and goes back to ADJUST_PAN on pause, and each onStop
 * posts the current text as a TRANSLATE_TEXT event.
 */
package com.obralix.translate.ui.inputtext;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.utils.SoftInputUtils;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.inputtext.adapter.SuggestionAdapter;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.settings.SettingsFragment;
import com.obralix.translate.ui.views.CharTypeFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputTextFragment extends BaseFragment<InputTextPresenter> implements
    SuggestionAdapter.OnSuggestionClickListener,
    InputTextView {

  @BindView(R.id.et_input_text)
  EditText etInputText;
  @BindView(R.id.tv_clear)
  TextView tvClear;
  @BindView(R.id.iv_source_country)
  ImageView ivFlag;
  @BindView(R.id.ll_translate)
  LinearLayout llTranslate;
  @BindView(R.id.rv_suggestions)
  RecyclerView rvSuggestions;
  private SuggestionAdapter suggestionAdapter;
  // Skips the search for a text change made by the fragment itself
  private boolean ignoreTextChange = true;

  private Unbinder unbinder;

  /**
   * Stores the initial text under the "TEXT" key, which is the key restoreState reads back in the
   * presenter.
   */
  public static InputTextFragment newInstance(String text) {

    Bundle args = new Bundle();
    args.putString("TEXT", text);
    InputTextFragment fragment = new InputTextFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected BasePresenter createPresenter() {
    return new InputTextPresenterImpl<>(getBaseActivity());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is created in onCreate rather than onCreateView, so the same adapter object is
    // attached to the new RecyclerView when the view is created again.
    suggestionAdapter = new SuggestionAdapter(getBaseActivity(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_input_text, container, false);
    unbinder = ButterKnife.bind(this, v);
    etInputText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text switches the label to cancel, disables translate and clears the list.
        // presenter.reset() empties lastQuery, so typing the same text again is searched instead
        // of being skipped as a repeat.
        if (TextUtils.isEmpty(s)) {
          tvClear.setText(R.string.action_cancel);
          stopSpeaking();
          llTranslate.setEnabled(false);
          suggestionAdapter.setSuggestions(new ArrayList<>());
          presenter.reset();
        } else {
          tvClear.setText(R.string.txt_clear);
          llTranslate.setEnabled(true);
        }
        // Only edits made while the flag is false reach search. The flag is cleared after every
        // change, so setting it skips exactly the next change.
        if (presenter != null && !ignoreTextChange) {
          presenter.search(s.toString());
        }
        ignoreTextChange = false;
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    etInputText.setFilters(new InputFilter[]{new CharTypeFilter()});

    rvSuggestions.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    rvSuggestions.setAdapter(suggestionAdapter);

    // Any text set here goes through the watcher above. While ignoreTextChange is still true, as
    // on first creation, the argument text is shown without starting a search.
    presenter.restoreState(getArguments());
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    getBaseActivity().hideKeyboardOnOutsideTouch = false;
    // Posted, so setSoftInputAdjustResize runs after this resume pass has finished.
    etInputText.post(this::setSoftInputAdjustResize);
    // The cast assumes the host is MainActivity and throws for any other activity.
    if (getActivity() != null) {
      ((MainActivity) getActivity()).reattachPresenter();
    }
  }

  @Override
  public void onPause() {
    // Hides the keyboard and returns the window to ADJUST_PAN. setSoftInputAdjustResize switches
    // it back to ADJUST_RESIZE on resume.
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(etInputText.getWindowToken(), 0);
    }

    if (getActivity() != null) {
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      SoftInputUtils.reset();
    }
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    // Undoes the hideKeyboardOnOutsideTouch = false set in onResume.
    getBaseActivity().hideKeyboardOnOutsideTouch = true;
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void setInputText(String text) {
    // Does nothing once unbind has set the view fields to null.
    if (etInputText != null) {
      etInputText.setText(text);
      etInputText.requestFocus();
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }

  @Override
  public void setSourceFlag(int flagId) {
    ivFlag.setImageResource(flagId);
  }

  @Override
  public void showSuggestions(List<TranslationQuery> queries) {
    suggestionAdapter.setSuggestions(queries);
  }

  @Override
  public void setSoftInputAdjustResize() {
    // Switches to ADJUST_RESIZE only while this fragment is the topmost one in R.id.container, so
    // the language list or settings screen added over it keep their own mode. The call is also
    // skipped when the mode is already set.
    if (getActivity() != null && getActivity().getSupportFragmentManager()
        .findFragmentById(R.id.container) instanceof InputTextFragment
        && getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {

      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
  }

  @OnClick(R.id.ll_clear)
  void onClearText() {

    // Acts as clear or cancel depending on the text, matching the label the watcher sets.
    // Non-empty text is cleared, which runs the watcher's empty branch, and empty text leaves the
    // screen.
    if (etInputText != null && isClickAllowed()) {
      if (!TextUtils.isEmpty(etInputText.getText().toString())) {
        etInputText.setText("");
      } else if (getBaseActivity() != null) {
        getBaseActivity().onBackPressed();
      }
    }
  }

  @OnClick(R.id.ll_translate)
  void onTranslateText() {
    // Only leaves the screen. The text reaches translation through the TRANSLATE_TEXT event posted
    // in onStop.
    if (getBaseActivity() != null && isClickAllowed()) {

      getBaseActivity().onBackPressed();
    }
  }

  @OnClick(R.id.iv_source_country)
  void onClickChangeLanguage() {
    if (isClickAllowed()) {
      // Adds the language list on top in the same container and on the back stack, leaving this
      // fragment underneath, which is the case setSoftInputAdjustResize checks for.
      FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
          ListLanguagesFragment.newInstance(true, true, true),
          R.id.container, false, true);
    }
  }

  @OnClick(R.id.iv_setting)
  void onClickSetting() {
    if (isClickAllowed()) {
      // Focus is cleared and the keyboard hidden before the settings screen covers the field.
      etInputText.clearFocus();
      ToastUtils.hideKeyboard(getBaseActivity(), etInputText);
      FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), new SettingsFragment(), R.id.container,
          false, true);
    }
  }

  @OnClick(R.id.toolbar_back)
  void onBack() {
    if (isClickAllowed()) {
      getBaseActivity().onBackPressed();
    }
  }

  /**
   * The empty handler still makes rl_parent clickable, so taps on blank areas stop here instead of
   * reaching views below.
   */
  @OnClick(R.id.rl_parent)
  void fakeClick() {

  }

  @Override
  public void onStop() {
    // Runs on every stop, so the current text, even when empty, is posted each time the fragment
    // stops.
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, etInputText.getText().toString()));
    ToastUtils.hideKeyboard(getContext(), etInputText);
    super.onStop();
  }

  @Override
  public void onSuggestionSelected(String query) {
    if (TextUtils.isEmpty(query)) {
      return;
    }
    if (isClickAllowed()) {
      // The flag keeps the setText below from starting a new search. The cursor then moves to the
      // end, and both the presenter and the adapter are cleared so the list closes.
      ignoreTextChange = true;
      etInputText.setText(query);
      etInputText.setSelection(query.length());
      presenter.reset();
      suggestionAdapter.clear();
    }
  }
}
