/*
 * Connects the settings layout to SettingsFragment. The constructor finds each required view by id
 * in the inflated layout, stores it in the fragment's fields, and gives eleven clickable views a
 * debouncing listener that calls onButtonClick. It keeps its own references to those clickable
 * views so that unbind can remove their listeners later. unbind nulls the nine fragment fields and
 * all eleven listeners, and it may run only once per binding.
 */
package com.obralix.translate.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the binding has already been
     * cleared.
     */
    private SettingsFragment target;

    /**
     * These are kept only so unbind can detach each listener. Several of these views, such as the
     * toolbar back button, have no field in the fragment.
     */
    private View viewUpgradeFullVersion;
    private View viewOfflineTranslation;
    private View viewFeedback;
    private View viewPromotionApp;
    private View viewMoreApp;
    private View viewRateUs;
    private View viewShareApp;
    private View viewSpeakingVoice;
    private View viewSpeakingSpeed;
    private View viewManageSubscriptions;
    private View viewToolbarBack;

    /**
     * source is the inflated root. Each lookup throws IllegalStateException, naming the field or
     * method from the quoted text, if the id is missing from the layout.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_upgrade_full_version, "field 'vUpgradeFullVersion' and method 'onButtonClick'");
        target.vUpgradeFullVersion = view;
        viewUpgradeFullVersion = view;
        // The debouncing listener drops rapid repeated taps, then passes the view to
        // onButtonClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // Views that are only displayed get no listener, so no extra reference is kept for unbind.
        target.vFullVersion = Utils.findRequiredView(source, R.id.ll_full_version, "field 'vFullVersion'");
        target.versionApp = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionApp'", TextView.class);
        target.tvSpeakingSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speaking_speed, "field 'tvSpeakingSpeed'", TextView.class);
        target.tvSpeakingVoice = Utils.findRequiredViewAsType(source, R.id.tv_speaking_voice, "field 'tvSpeakingVoice'", TextView.class);
        // Looked up as a plain View first so the same instance can receive the listener. castView
        // then checks that it is a LinearLayout and fails with the field name otherwise.
        view = Utils.findRequiredView(source, R.id.btn_speaking_voice, "field 'llSpeakingVoice' and method 'onButtonClick'");
        target.llSpeakingVoice = Utils.castView(view, R.id.btn_speaking_voice, "field 'llSpeakingVoice'", LinearLayout.class);
        viewSpeakingVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.tvSpeakVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_speak_voice, "field 'tvSpeakVoiceTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_promotion_app, "field 'promotionAds' and method 'onButtonClick'");
        target.promotionAds = view;
        viewPromotionApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.tvSubscriptionStatus = Utils.findRequiredViewAsType(source, R.id.message_subscription_status, "field 'tvSubscriptionStatus'", TextView.class);
        // The toolbar back button is bound for clicks only; the fragment reaches it solely through
        // onButtonClick.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onButtonClick'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_manage_subscriptions, "method 'onButtonClick'");
        viewManageSubscriptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // onButtonClick casts the clicked view to CheckedTextView for this id, so this layout
        // element must be a CheckedTextView.
        view = Utils.findRequiredView(source, R.id.btn_offline_translation, "method 'onButtonClick'");
        viewOfflineTranslation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speaking_speed, "method 'onButtonClick'");
        viewSpeakingSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onButtonClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate_us, "method 'onButtonClick'");
        viewRateUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_app, "method 'onButtonClick'");
        viewMoreApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onButtonClick'");
        viewShareApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local first so that it can be cleared before the fragment's
        // fields are reset.
        SettingsFragment target = this.target;
        // A second call throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding references to views that are being
        // released.
        target.vUpgradeFullVersion = null;
        target.vFullVersion = null;
        target.versionApp = null;
        target.tvSpeakingSpeed = null;
        target.tvSpeakingVoice = null;
        target.llSpeakingVoice = null;
        target.tvSpeakVoiceTitle = null;
        target.promotionAds = null;
        target.tvSubscriptionStatus = null;

        // Removing each listener drops the anonymous listener's reference to the fragment from
        // that view.
        viewUpgradeFullVersion.setOnClickListener(null);
        viewUpgradeFullVersion = null;
        viewSpeakingVoice.setOnClickListener(null);
        viewSpeakingVoice = null;
        viewPromotionApp.setOnClickListener(null);
        viewPromotionApp = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewManageSubscriptions.setOnClickListener(null);
        viewManageSubscriptions = null;
        viewOfflineTranslation.setOnClickListener(null);
        viewOfflineTranslation = null;
        viewSpeakingSpeed.setOnClickListener(null);
        viewSpeakingSpeed = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewRateUs.setOnClickListener(null);
        viewRateUs = null;
        viewMoreApp.setOnClickListener(null);
        viewMoreApp = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;
    }
}
