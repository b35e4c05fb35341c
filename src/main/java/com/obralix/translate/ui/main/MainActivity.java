package com.obralix.translate.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.ads.AdManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.ActionCallback;
import com.obralix.translate.ui.base.BaseActivity;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.favorite.FavoriteFragment;
import com.obralix.translate.ui.home.HomeFragment;
import com.obralix.translate.ui.main.adapter.MainPagerAdapter;
import com.obralix.translate.ui.phrasebook.PhrasebookFragment;
import com.obralix.translate.ui.recent.RecentFragment;
import com.obralix.translate.ui.recognize.RecognizeFragment;
import com.obralix.translate.ui.website.WebsiteFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher screen: the Home and Voice pages, the bottom banner, and a full-size container
 * over them into which the other screens are added.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    private ViewPager viewPager;
    private ViewGroup bannerContainer;

    @Override
    protected BasePresenter createPresenter() {
        MainPresenterImpl<MainView> mainPresenter = new MainPresenterImpl<>(this);
        mainPresenter.setHashCode(hashCode());
        return mainPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerContainer = findViewById(R.id.banner_container);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) refreshHome();
            }
        });
        // A screen that closes hands the keyboard mode back to the one below it.
        getSupportFragmentManager().addOnBackStackChangedListener(
                () -> EventBus.getDefault().post(EventType.RESET_SOFT_INPUT_MODE));
        findViewById(R.id.btn_recent).setOnClickListener(v -> openScreen(new RecentFragment()));
        findViewById(R.id.btn_favorite).setOnClickListener(v -> openScreen(new FavoriteFragment()));
        findViewById(R.id.btn_phrasebook).setOnClickListener(v -> openScreen(new PhrasebookFragment()));
        findViewById(R.id.btn_website).setOnClickListener(v -> openScreen(new WebsiteFragment()));
        findViewById(R.id.btn_camera).setOnClickListener(v -> openScreen(RecognizeFragment.newInstance()));
        showBannerAd(bannerContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: back from the app's settings page, where storage access may have been granted.
        if (requestCode == 10 && presenter != null) {
            presenter.requestStoragePermission();
        }
    }

    /** Adds a screen over the pages and lets it fill its ad slot once it is shown. */
    void openScreen(Fragment screen) {
        FragmentUtils.add(getSupportFragmentManager(), screen, R.id.container, false, true);
        getSupportFragmentManager().executePendingTransactions();
        if (screen instanceof ActionCallback) {
            ((ActionCallback) screen).execute();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        if (top instanceof BaseFragment && ((BaseFragment) top).handleBackPress()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (presenter != null) {
            presenter.checkLicense();
        }
    }

    private void refreshHome() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).refreshPresenter();
            }
        }
    }

    /** The current page: 0 is Home, 1 is Voice. */
    public int getCurrentPage() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /** Makes sure the main presenter is attached to this screen. */
    public void reattachPresenter() {
        if (presenter instanceof BasePresenter && !((BasePresenter) presenter).isViewAttached()) {
            ((BasePresenter) presenter).attachView(this);
        }
    }

    /** Starts the subscription that lifts the daily limits. */
    public void startSubscription() {
        if (presenter != null) {
            presenter.removeQuotaLimitSubs();
        }
    }

    public MainPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void refreshView() {
        showBannerAd(bannerContainer);
    }

    /** A free user: the ads are shown. */
    @Override
    public void showLoadingDialog() {
        showBannerAd(bannerContainer);
    }

    /** A purchaser: every ad goes. */
    @Override
    public void showBlockingLoadingDialog() {
        AdManager.destroyAll();
        bannerContainer.setVisibility(android.view.View.GONE);
    }

    /** Storage access was refused: the app goes on without the offline dictionaries, ending a download that waits on it. */
    @Override
    public void onStoragePermissionDenied() {
        EventBus.getDefault().post(EventType.LOAD_PHRASEBOOK_FAIL);
    }

    @Override
    public void showEventMessage(EventType eventType) {
        int message = R.string.msg_out_of_translate_chars;
        if (eventType == EventType.OUT_OF_DETECT_OBJECTS) {
            message = R.string.msg_out_of_detect_objects;
        } else if (eventType == EventType.OUT_OF_VERB_CONJUGATES) {
            message = R.string.msg_out_of_verb_conjugates;
        }
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText(R.string.action_upgrade)
                .negativeText(R.string.action_cancel)
                .onPositive((dialog, which) -> startSubscription())
                .show();
    }

    /** The app's own exit confirmation. */
    @Override
    public void applyTransitionAnimation() {
        new MaterialDialog.Builder(this)
                .content(R.string.msg_confirm_exit)
                .positiveText(R.string.action_yes)
                .negativeText(R.string.action_cancel)
                .onPositive((dialog, which) -> presenter.exitApp())
                .show();
    }
}
