/*
 * Shows the settings screen. It inflates the layout and binds its views, then fills in the app
 * version, the stored speech speed and voice, the offline-mode state and whether the full version
 * is owned. Every button press goes through one click handler. Preference changes are written to
 * the shared preferences object and read back into the views, and speech changes are passed on to
 * the host activity. Between onCreateView and onDestroyView the fragment listens on the default
 * EventBus, so a user-state event can refresh the purchase rows while the screen is shown.
 */
package com.obralix.translate.ui.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.utils.Logger;
import com.obralix.translate.R;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.input.AppActions;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.util.DialogHelper;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.tv_version)
    TextView versionApp;

    @BindView(R.id.ll_full_version)
    View vFullVersion;
    @BindView(R.id.ll_upgrade_full_version)
    View vUpgradeFullVersion;

    @BindView(R.id.tv_speaking_speed)
    TextView tvSpeakingSpeed;
    @BindView(R.id.tv_speaking_voice)
    TextView tvSpeakingVoice;

    @BindView(R.id.btn_speaking_voice)
    LinearLayout llSpeakingVoice;

    @BindView(R.id.tv_speak_voice)
    TextView tvSpeakVoiceTitle;

    @BindView(R.id.btn_promotion_app)
    View promotionAds;

    @BindView(R.id.message_subscription_status)
    TextView tvSubscriptionStatus;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read anywhere in this
     * class.
     */
    public static SettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops any speech in progress as soon as the settings screen is created.
        stopSpeaking();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before any field use below, because versionApp, tvSpeakingSpeed and
        // the other bound fields stay null until it runs.
        ButterKnife.bind(this, view);

        // Register this component to receive event bus
        EventBus.getDefault().register(this);

        // The version shown is the label string followed by the fixed text "1.4", not a value read
        // from the installed package.
        versionApp.setText(context.getString(R.string.app_version) + "1.4");

        // The "#.#" pattern keeps at most one decimal and drops a zero fraction, so a stored speed
        // of 1.0 shows as "1x" and 1.5 shows as "1.5x".
        DecimalFormat formatter = new DecimalFormat("#.#");
        tvSpeakingSpeed.setText(formatter.format(preferences.getSpeakingSpeed()) + "x");

        // Voice choice is only offered on Lollipop (API 21) and later; older devices get a
        // disabled row with dimmed colours and the default label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            llSpeakingVoice.setEnabled(true);

            int voiceResId;

            // A stored voice of 1 maps to the female label; any other value, including 0, shows
            // male.
            if (preferences.getSpeakingVoice() == 1) {
                voiceResId = R.string.lbl_female;
            } else {
                voiceResId = R.string.lbl_male;
            }

            tvSpeakingVoice.setText(voiceResId);

        } else {
            int voiceResId;
            llSpeakingVoice.setEnabled(false);
            voiceResId = R.string.lbl_default;

            tvSpeakingVoice.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.light_blue_alpha));
            tvSpeakVoiceTitle.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.black_alpha));

            tvSpeakingVoice.setText(voiceResId);

        }
        // The offline row is a CheckedTextView whose tick is set from the stored offline-mode
        // flag.
        showPromotion(promotionAds);
        ((CheckedTextView) view.findViewById(R.id.btn_offline_translation)).setChecked(preferences.isOfflineModeEnabled());

        // Update full version
        updateFullVersionView();

        // Setting a listener makes the root view clickable, so taps on empty parts of the screen
        // are consumed here instead of reaching views beneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onCreateView. Because the view can be created
        // again, unregistering here keeps each view creation to a single registration, which
        // EventBus requires since registering the same object twice throws.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    private void updateFullVersionView() {
        // The full version counts as owned only when a purchase object exists and hasPurchase() is
        // true; in every other case the upgrade row is shown. Exactly one of the two rows is
        // visible after this runs.
        if (ConfigManager.getInstance().getPurchase() != null && ConfigManager.getInstance().hasPurchase()) {
            // User already purchased full version
            vUpgradeFullVersion.setVisibility(View.GONE);
            vFullVersion.setVisibility(View.VISIBLE);

        } else {
            // Offer the upgrade to full version
            vUpgradeFullVersion.setVisibility(View.VISIBLE);
            vFullVersion.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.toolbar_back, R.id.btn_rate_us, R.id.btn_offline_translation, R.id.btn_speaking_speed, R.id.btn_speaking_voice,
            R.id.btn_promotion_app, R.id.btn_more_app, R.id.btn_feedback, R.id.btn_share_app, R.id.ll_upgrade_full_version,
            R.id.button_manage_subscriptions})
    void onButtonClick(View view) {
        // Returns early when isClickAllowed() is false, so none of the actions below run for that
        // tap.
        if (!isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.btn_offline_translation:
                // Flips the stored flag first and then reads it back, so the tick always shows the
                // saved value.
                preferences.setOfflineModeEnabled(!preferences.isOfflineModeEnabled());
                ((CheckedTextView) view).setChecked(preferences.isOfflineModeEnabled());
                break;
            case R.id.btn_speaking_speed:
                // The dialog helper receives a method reference that refreshes the speed label and
                // speech rate when the dialog calls it.
                DialogHelper.showSpeakingSpeedDialog(context, preferences, this::onSpeakingSpeedChanged);
                break;
            case R.id.btn_speaking_voice:
                DialogHelper.showVoiceDialog(context, preferences, this::onSpeakingVoiceChanged);
                break;
            case R.id.toolbar_back:
                getBaseActivity().onBackPressed();
                break;
            case R.id.btn_promotion_app:
                openPromotionApp();
                break;
            case R.id.ll_upgrade_full_version:
                // getActivity() is null when the fragment is detached. The host must be
                // MainActivity, or the cast throws ClassCastException.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).startSubscription();
                }
                break;
            case R.id.btn_share_app:
                AppActions.shareApp(context);
                break;
            case R.id.btn_more_app:
                AppActions.moreApps(context);
                break;
            case R.id.btn_rate_us:
                AppActions.rateApp(context);
                break;
            case R.id.btn_feedback:
                AppActions.sendFeedback(context);
                break;
            case R.id.button_manage_subscriptions:
                try {
                    // Opens the Google Play subscription management page with a view intent. If no
                    // app can handle it, startActivity throws and the exception is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions")));
                } catch (Exception e) {
                    Logger.logException(e);
                }
                break;
        }
    }

    /**
     * Rereads the speed from preferences rather than from the dialog arguments, then asks the
     * activity to apply the speech rate.
     */
    private void onSpeakingSpeedChanged(MaterialDialog dialog, DialogAction action) {
        DecimalFormat formatter = new DecimalFormat("#.#");

        tvSpeakingSpeed.setText(formatter.format(preferences.getSpeakingSpeed()) + "x");
        getBaseActivity().applySpeechRate();
    }

    /**
     * The promotion row performs the same action as the more-apps button.
     */
    private void openPromotionApp() {
        AppActions.moreApps(context);
    }

    /**
     * Uses the same mapping as onCreateView, where 1 is female and any other value is male, before
     * calling setVoice with null on the activity.
     */
    private void onSpeakingVoiceChanged(MaterialDialog dialog, DialogAction action) {
        int voiceResId;

        if (preferences.getSpeakingVoice() == 1) {
            voiceResId = R.string.lbl_female;
        } else {
            voiceResId = R.string.lbl_male;
        }

        tvSpeakingVoice.setText(voiceResId);

        getBaseActivity().setVoice(null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType eventType) {
        if (eventType == null) return;
        switch (eventType) {
            case USER_STATE_UPDATED: {
                updateFullVersionView();
                break;
            }
        }
    }
}
