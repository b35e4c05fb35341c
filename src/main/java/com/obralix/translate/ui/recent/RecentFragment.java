/*
 * Shows recent translations in a RecyclerView through a RecentAdapter, switching between loading,
 * list and empty-with-native-ad states as the presenter calls back through RecentView. A long
 * press or the toolbar delete button enters selection mode. The toolbar then swaps to an action
 * layout with a checked-of-total title, a select-all toggle and a delete that confirms before
 * passing the checked items to the presenter. Outside selection mode, row clicks are routed by the
 * clicked view's id to expand, share, copy, favorite or open full screen. Views are bound in
 * onCreateView and released in onDestroyView, which also drops the adapter.
 */
package com.obralix.translate.ui.recent;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.ActionCallback;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.listener.ItemClickListener;
import com.obralix.translate.ui.settings.SettingsFragment;
import com.obralix.translate.util.CommonUtils;
import com.utils.Logger;
import com.utils.ToastUtils;

import java.util.List;

public class RecentFragment extends BaseFragment<RecentPresenter>
        implements ActionCallback, ItemClickListener, RecentView {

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

    private Unbinder unbinder;
    /**
     * Null until a non-empty list arrives, and reset to null when the list becomes empty or the
     * view is destroyed; isActionMode, showItemUpdated and exitActionMode treat null as no list.
     */
    private RecentAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new RecentPresenterImpl<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("create view : " + hashCode());
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        unbinder = ButterKnife.bind(this, view);
        getBaseActivity().setSupportActionBar(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        llEmptyLayout.setOnClickListener(RecentFragment::onEmptyViewClick);
        // Loading starts only after ButterKnife has bound the fields, because presenter callbacks
        // such as showItems and showLoading touch those views.
        presenter.loadRecent();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("");
    }

    @Override
    public void onDestroyView() {
        Logger.log("");
        super.onDestroyView();
        // After this every bound view field is null, and the next view builds a new adapter.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void showLoading() {
        // Hides both the list and the empty layout so only the progress bar is visible until
        // showItems chooses one of them.
        pbLoading.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void execute() {
        // ActionCallback hook that fills the ad holder with a native ad through the base activity.
        getBaseActivity().showNativeAd(mAdHolder);
    }

    //#region handle action and selection mode
    private void showActionToolbar() {
        mToolbarActionLayout.setVisibility(View.VISIBLE);
        mToolbarNormalLayout.setVisibility(View.GONE);
    }

    private void showNormalToolbar() {
        mToolbarActionLayout.setVisibility(View.GONE);
        mToolbarNormalLayout.setVisibility(View.VISIBLE);
    }

    private void updateActionTitle() {
        // The title changes only while the action layout is showing; with 2 of 5 rows checked it
        // is the delete label followed by format_action_delete filled with 2 and 5. The icon
        // update below calls the adapter, so this needs a non-null adapter.
        if (mToolbarActionLayout.getVisibility() == View.VISIBLE) {
            mTextViewActionToolbar.setText(getString(R.string.title_action_delete) + " "
                    + getString(R.string.format_action_delete, adapter.getCheckedItems().size(), adapter.getItemCount()));
        }
        updateSelectAllIcon();
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List<Translation> items) {
        if (items != null && !items.isEmpty()) {
            llEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The first non-empty list creates and attaches the adapter. Later lists replace its
            // items and leave selection mode, so the action toolbar does not stay over a changed
            // list.
            if (adapter == null) {
                adapter = new RecentAdapter(items, this);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
                exitActionMode();
            }
            // Example: with one item the title is the recent label plus " (1 " and lbl_item plus
            // ")"; with 3 items it uses lbl_items.
            String title = getString(R.string.lbl_recent) + " (" + adapter.getItemCount()
                    + " " + getString(adapter.getItemCount() == 1 ? R.string.lbl_item : R.string.lbl_items) + ")";
            mTextViewToolbar.setText(title);
        } else {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvEmptyView.setText(R.string.message_no_item);
            mRecyclerView.setVisibility(View.GONE);
            // An ad is requested only when the holder is empty, so repeated empty results do not
            // load another ad.
            if (mAdHolder.getChildCount() == 0)
                getBaseActivity().showNativeAd(mAdHolder);
            // Dropping the adapter makes the next non-empty list build a new one and attach it
            // again.
            adapter = null;
            mTextViewToolbar.setText(R.string.lbl_recent);
        }
    }

    @Override
    public void showItemUpdated(Translation item) {
        if (adapter != null)
            adapter.updateItem(item);
    }

    private void enterActionMode(int position) {
        if (adapter != null) {
            // With an adapter but zero rows, selection mode is refused: the normal toolbar stays
            // and a toast explains there is nothing to act on.
            if (adapter.getItemCount() > 0) {
                adapter.collapseExpanded();
                // A long press passes the pressed row; the toolbar delete button passes -1.
                adapter.enterSelectionMode(position);
                showActionToolbar();
                updateActionTitle();
            } else {
                showNormalToolbar();
                ToastUtils.showMessage(context, R.string.message_no_item_to_action);
            }
        } else {
            ToastUtils.showMessage(context, R.string.message_no_item_to_action);
        }
    }

    private void updateSelectAllIcon() {
        int icon = R.drawable.ic_select_all_white;
        // Shows select-all unless every row is checked, in which case it shows deselect-all,
        // matching what the toggle button will do next.
        if (adapter.isAllChecked())
            icon = R.drawable.ic_deselect_all_white;
        ivToggleSelectAction.setImageResource(icon);
    }

    private boolean isActionMode() {
        // False when there is no adapter, so back presses on an empty list fall through to the
        // base handling.
        return adapter != null && adapter.isSelectionMode();
    }

    private void exitActionMode() {
        showNormalToolbar();
        if (adapter != null)
            adapter.exitSelectionMode();
    }

    private void confirmDelete() {
        if (adapter != null) {
            List<Translation> selected = adapter.getCheckedItems();
            // Nothing checked means no dialog, only a toast asking for a selection.
            if (selected.isEmpty()) {
                ToastUtils.showMessage(context, R.string.alert_please_select_item_to_delete);
            } else {
                // One checked row uses the singular message, more use the plural. Only the
                // positive button deletes, and the null cancel listener just dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setMessage(selected.size() == 1 ? R.string.alert_delete_item
                                : R.string.alert_delete_items)
                        .setPositiveButton(R.string.action_yes, (dialog, which) -> {
                            deleteSelected(selected, dialog, which);
                        }).setNegativeButton(R.string.action_cancel, null);
                builder.show();
            }
        }
    }

    private void deleteSelected(List<Translation> translations, DialogInterface dialog, int which) {
        // The outcome arrives later through showItemsDeleted.
        presenter.deleteItems(translations);
    }

    @Override
    public void showItemsDeleted(List<Translation> items, boolean success) {
        // On success selection mode ends and the normal toolbar returns. On failure both stay as
        // they are, with the checked rows kept.
        if (success) {
            adapter.exitSelectionMode();
            showNormalToolbar();
            ToastUtils.showMessage(context, R.string.message_delete_success);
        } else {
            ToastUtils.showMessage(context, R.string.message_delete_failed);
        }
    }

    //#endregion

    //#region handle action

    @OnClick({R.id.toolbar_back, R.id.toolbar_delete_action, R.id.toolbar_config,
            R.id.toolbar_toggle_select_action, R.id.toolbar_delete})
    void onToolbarItemClick(View view) {
        // Returns early when the base fragment's isClickAllowed rejects the click.
        if (!isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.toolbar_toggle_select_action:
                // Example: with 3 of 5 rows checked this checks all 5; a second press unchecks all
                // of them.
                if (adapter.isAllChecked())
                    adapter.setAllChecked(false);
                else
                    adapter.setAllChecked(true);
                updateActionTitle();
                updateSelectAllIcon();
                break;
            case R.id.toolbar_delete_action:
                confirmDelete();
                break;
            case R.id.toolbar_back:
                // Goes through handleBackPress so that back first leaves selection mode.
                if (!handleBackPress()) getBaseActivity().onBackPressed();
                break;
            case R.id.toolbar_config:
                // Opens settings by adding a SettingsFragment into R.id.container of the hosting
                // activity.
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
                        new SettingsFragment(), R.id.container, false, true);
                break;
            case R.id.toolbar_delete:
                enterActionMode(-1);
                break;
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back consumes the press only to leave selection mode; otherwise the base fragment
        // decides.
        if (isActionMode()) {
            exitActionMode();
            return true;
        }
        return super.handleBackPress();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!isClickAllowed()) return;
        Logger.log("");
        // In selection mode any click inside a row, including its action icons, only toggles that
        // row's check.
        if (adapter.isSelectionMode()) {
            adapter.toggleChecked(position);
            updateActionTitle();
        } else {
            // The lookup assumes a non-null adapter, which holds while rows are on screen to be
            // clicked.
            Translation item = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_action_collapse:
                    adapter.toggleExpanded(position);
                    break;
                case R.id.iv_action_share:
                    CommonUtils.shareTranslation(context, item.getSourceLanguage(), item.getTargetLanguage(), item.getSourceText(), item.getTranslatedText());
                    break;
                case R.id.iv_action_copy:
                    ToastUtils.copyToClipboard(context, item.getTranslatedText());
                    ToastUtils.showMessage(context, R.string.message_copy_to_clipboard_success);
                    break;
                case R.id.iv_action_favorite:
                    // Favoriting toggles on the item's current flag; the presenter does the change
                    // and the row is redrawn when showItemUpdated arrives.
                    if (item.isFavorite()) {
                        presenter.unfavouriteItem(item);
                    } else {
                        presenter.favouriteItem(item);
                    }
                    break;
                case R.id.iv_action_full:
                    Intent intent = new Intent(getBaseActivity(), FullScreenActivity.class);
                    intent.putExtra("TEXT", item.getTranslatedText());
                    startActivity(intent);
                    break;
                default:
                    // A click on the row body toggles expansion; the scroll is posted so it runs
                    // after this click is handled, bringing the changed row into view.
                    adapter.toggleExpanded(position);
                    mRecyclerView.post(() -> scrollToPosition(position));
                    break;
            }
        }
    }

    private void scrollToPosition(int position) {
        // The layout manager is set in onCreateView, but a posted scroll can run after the view is
        // gone, hence the check.
        if (mRecyclerView.getLayoutManager() != null)
            mRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // In selection mode a long press collapses the expanded row and toggles the pressed row's
        // check.
        if (adapter.isSelectionMode()) {
            adapter.collapseExpanded();
            adapter.toggleChecked(position);
            updateActionTitle();
        } else {
            // Outside selection mode the expanded row is collapsed before selection mode starts
            // with the pressed row.
            adapter.collapseExpanded();
            enterActionMode(position);
        }
    }

    private static void onEmptyViewClick(View view) {

    }
    //#endregion
}
