/*
 * Shows the saved translations list. onCreateView binds the views and asks the presenter to load
 * favorites, and the presenter answers through the FavoriteView callbacks showLoading,
 * hideLoading, showFavorites and showFavoritesDeleted. A FavoriteAdapter, built on the first
 * non-empty list, holds the items along with their expand and selection state, and taps and long
 * presses come back here through ItemClickListener. Selection mode swaps the normal toolbar for an
 * action toolbar that shows the selected count and offers select-all and delete. Every path shares
 * the adapter field, which may be null: some paths check it and others are reached only from views
 * that appear when a list is shown.
 */
package com.obralix.translate.ui.favorite;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.base.ActionCallback;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.listener.ItemClickListener;
import com.obralix.translate.ui.settings.SettingsFragment;
import com.obralix.translate.util.CommonUtils;

import java.util.List;

public class FavoriteFragment extends BaseFragment<FavoritePresenter> implements ActionCallback,
                                                                                 ItemClickListener,
                                                                                 FavoriteView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_toolbar_normal)
    View mToolbarNormalLayout;
    @BindView(R.id.rl_toolbar_action)
    View mToolbarActionLayout;
    @BindView(R.id.toolbar_title_action)
    TextView mTextViewActionToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTextViewToolbar;
    @BindView(R.id.toolbar_toggle_select_action)
    ImageView ivToggleSelectAction;
    @BindView(R.id.list_loading)
    ProgressBar pbLoading;
    @BindView(R.id.list_item)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_empty)
    TextView tvEmptyView;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyLayout;
    @BindView(R.id.rl_empty_ad_view)
    ViewGroup mAdHolder;

    /**
     * Null until a non-empty list arrives, and reset to null by an empty list and by
     * onDestroyView. enterActionMode, exitActionMode, isSelectionActive and confirmDeleteSelected
     * check it before use.
     */
    private FavoriteAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return new FavoritePresenterImpl<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Binding comes first because the toolbar, list and empty layout used below are bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        getBaseActivity().setSupportActionBar(mToolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                                                               LinearLayoutManager.VERTICAL,
                                                               false));
        // The no-op listener makes the empty layout clickable, so it consumes taps instead of
        // letting them fall to views beneath it.
        llEmptyLayout.setOnClickListener(v -> onEmptyClick(v));

        // Loading is requested last, after the views its callbacks update are bound and the layout
        // manager is set.
        presenter.loadFavorites();
        return rootView;
    }

    @Override
    public void showLoading() {
        // Both the list and the empty layout are hidden while loading. hideLoading hides only the
        // bar and leaves showFavorites to reveal one of them.
        pbLoading.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Logger.log("");
        super.onDestroyView();
        // After this the bound view fields are null, and the next view builds a new adapter.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    private void showToolbarAction() {
        mToolbarActionLayout.setVisibility(View.VISIBLE);
        mToolbarNormalLayout.setVisibility(View.GONE);
    }

    private void showToolbarNormal() {
        mToolbarActionLayout.setVisibility(View.GONE);
        mToolbarNormalLayout.setVisibility(View.VISIBLE);
    }

    private void updateActionTitle() {
        // Refreshed only while the action toolbar is visible. The text is the delete title
        // followed by the format string filled with the selected count and the total, for example
        // 2 and 5 when two of five favorites are checked.
        if (mToolbarActionLayout.getVisibility() == View.VISIBLE) {
            String titleHeader = getString(R.string.title_action_delete);
            String title = titleHeader + " " + getString(R.string.format_action_delete,
                                                          adapter.getSelectedFavorites().size(),
                                                          adapter.getItemCount());
            mTextViewActionToolbar.setText(title);
        }
    }

    @Override
    public void showFavorites(List<Favorite> listFavorites) {
        Logger.log("[listFavorites] : " + (listFavorites == null ? "NULL" : listFavorites.size()));
        if (listFavorites == null || listFavorites.isEmpty()) {
            // For a null or empty list the adapter is dropped. The next non-empty list then builds
            // a new one, and enterActionMode only shows a toast.
            llEmptyLayout.setVisibility(View.VISIBLE);
            // A native ad is requested only when the holder has no child yet, so repeated empty
            // results do not request another.
            if (mAdHolder.getChildCount() == 0)
                getBaseActivity().showNativeAd(mAdHolder);
            tvEmptyView.setText(R.string.message_no_item);
            mRecyclerView.setVisibility(View.GONE);
            adapter = null;
            mTextViewToolbar.setText(R.string.lbl_favorite);
        } else {
            llEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new FavoriteAdapter(listFavorites, this);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setFavorites(listFavorites);
                // Each later list replaces the adapter's data and ends any selection mode,
                // restoring the normal toolbar.
                exitActionMode();
            }
            // With 3 items the title is the favorites label, then " (3 ", the plural items label
            // and ")"; with exactly 1 item the singular label is used.
            String title =
                    getString(R.string.lbl_favorite) + " (" + adapter.getItemCount() + " " +
                    getString(adapter.getItemCount() == 1 ? R.string.lbl_item : R.string.lbl_items) +
                    ")";
            mTextViewToolbar.setText(title);
        }
    }

    /**
     * Reached from the toolbar delete button with position -1 or from a long press with the
     * pressed position. Any expanded row is collapsed first, then the title and select-all icon
     * are refreshed for the new selection.
     */
    private void enterActionMode(int position) {
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                adapter.collapseExpanded();
                adapter.enterSelectionMode(position);
                showToolbarAction();
                updateActionTitle();
                updateSelectAllIcon();
            } else {
                // With an adapter but zero items, selection mode is left and a toast says there is
                // nothing to act on.
                exitActionMode();
                ToastUtils.showToast(context, R.string.message_no_item_to_action);
            }
        } else {
            ToastUtils.showToast(context, R.string.message_no_item_to_action);
        }
    }

    private void updateSelectAllIcon() {
        // Shows deselect-all when every item is checked and select-all otherwise, so the icon
        // names what the next tap will do.
        int drawable = adapter.isAllSelected() ? R.drawable.ic_deselect_all_white :
                       R.drawable.ic_select_all_white;
        ivToggleSelectAction.setImageResource(drawable);
    }

    private boolean isSelectionActive() {
        return adapter != null && adapter.isSelectionMode();
    }

    private void exitActionMode() {
        // The toolbar is switched back even when there is no adapter.
        showToolbarNormal();
        if (adapter != null) {
            adapter.exitSelectionMode();
        }
    }

    private void confirmDeleteSelected() {
        if (adapter == null) return;
        List<Favorite> selected = adapter.getSelectedFavorites();
        if (selected.isEmpty()) {
            ToastUtils.showToast(context, R.string.alert_please_select_item_to_delete);
            return;
        }
        // The selection is captured now and handed to the Yes handler. More than one item picks
        // the plural message, and Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setMessage(
                selected.size() > 1 ? R.string.alert_delete_items : R.string.alert_delete_item)
                                                                .setPositiveButton(
                                                                        R.string.action_yes,
                                                                        (dialogInterface, i) -> deleteItems(
                                                                                selected,
                                                                                dialogInterface,
                                                                                i))
                                                                .setNegativeButton(
                                                                        R.string.action_cancel,
                                                                        null)
                                                                .show();

    }

    private void deleteItems(List<Favorite> listFavorites, DialogInterface dialog, int which) {
        // The dialog and button index are ignored; the UI reacts to the outcome only when
        // showFavoritesDeleted is called.
        presenter.deleteFavorites(listFavorites);
    }

    @Override
    public void execute() {
        // Unlike the empty-list path in showFavorites, this requests an ad without checking
        // whether the holder already has one.
        getBaseActivity().showNativeAd(mAdHolder);
    }

    @Override
    public void showFavoritesDeleted(List<Favorite> listFavorites, boolean success) {
        // On success, selection mode ends and the normal toolbar returns. On failure, the
        // selection and action toolbar stay as they are and only a toast is shown.
        if (success) {
            adapter.exitSelectionMode();
            exitActionMode();
            ToastUtils.showToast(context, R.string.message_delete_success);
        } else {
            ToastUtils.showToast(context, R.string.message_delete_failed);
        }
    }

    @OnClick({
                     R.id.toolbar_back,
                     R.id.toolbar_config,
                     R.id.toolbar_delete,
                     R.id.toolbar_delete_action,
                     R.id.toolbar_toggle_select_action
             })
    void onToolbarItemClick(View view) {
        // When isClickAllowed returns false, the click is ignored.
        if (!isClickAllowed())
            return;

        switch (view.getId()) {
            case R.id.toolbar_delete:
                enterActionMode(-1);
                break;
            case R.id.toolbar_config:
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
                                  new SettingsFragment(),
                                  R.id.container,
                                  false,
                                  true);
                break;
            case R.id.toolbar_back:
                // The fragment's own back handling runs first, so in selection mode this button
                // only leaves selection mode.
                if (!handleBackPress()) getBaseActivity().onBackPressed();
                break;
            case R.id.toolbar_toggle_select_action:
                // Flips between all checked and none checked, then refreshes the count title and
                // the icon.
                if (adapter.isAllSelected()) {
                    adapter.setAllChecked(false);
                } else {
                    adapter.setAllChecked(true);
                }
                updateActionTitle();
                updateSelectAllIcon();
                break;
            case R.id.toolbar_delete_action:
                confirmDeleteSelected();
                break;
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returning true tells the caller that the press was consumed here.
        if (isSelectionActive()) {
            exitActionMode();
            return true;
        }
        return super.handleBackPress();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!isClickAllowed())
            return;

        // In selection mode, any item click reported here, including clicks on the action icons,
        // only toggles that row's check.
        if (adapter.isSelectionMode()) {
            adapter.toggleChecked(position);
            updateActionTitle();
            updateSelectAllIcon();
            return;
        }

        Favorite favorite = adapter.getFavorite(position);
        switch (view.getId()) {
            case R.id.iv_action_copy:
                ToastUtils.copyText(context, favorite.getTranslatedText());
                ToastUtils.showToast(context, R.string.message_copy_to_clipboard_success);
                break;
            case R.id.iv_action_share:
                CommonUtils.shareTranslation(context,
                                             favorite.getSourceLanguage(),
                                             favorite.getTargetLanguage(),
                                             favorite.getSourceText(),
                                             favorite.getTranslatedText());
                break;
            case R.id.iv_action_full:
                Intent intent = new Intent(getBaseActivity(), FullScreenActivity.class);
                intent.putExtra("TEXT", favorite.getTranslatedText());
                startActivity(intent);
                break;
            case R.id.iv_action_favorite:
                // The expanded row is collapsed before removal is requested from the presenter.
                adapter.collapseExpanded();
                presenter.removeFavorite(favorite);
                break;
            case R.id.iv_action_collapse:
                adapter.toggleExpanded(position);
                break;
            default:
                adapter.toggleExpanded(position);
                // Posted so the scroll runs after this click handler returns rather than in the
                // middle of the expand.
                mRecyclerView.post(() -> scrollTo(position));
                break;
        }
    }

    private void scrollTo(int position) {
        if (mRecyclerView.getLayoutManager() == null)
            return;
        mRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press in selection mode acts like a tap and toggles the row; otherwise it starts
        // selection mode on this row.
        if (adapter.isSelectionMode()) {
            adapter.toggleChecked(position);
            updateActionTitle();
            updateSelectAllIcon();
        } else {
            enterActionMode(position);
        }
    }

    private static void onEmptyClick(View v) {
        // Do nothing
    }
}
