/*
 * Renders one row of the recent list and forwards its clicks. The constructor makes this holder
 * the click listener of the row and five action icons and the long-click listener of the row, then
 * binds the fields. bind fills the texts and flags and shows a check icon only in selection mode.
 * It either expands the row, showing the action bar with up to 100 lines per text and a favorite
 * icon by state, or collapses it to 2 lines. Clicks go to the ItemClickListener from the latest
 * bind, with the holder's position.
 */
package com.obralix.translate.ui.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.BaseViewHolder;
import com.obralix.translate.ui.listener.ItemClickListener;
import com.obralix.translate.util.CommonUtils;

class RecentViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Stays null until the first bind, so clicks before then are ignored.
     */
    private ItemClickListener listener;
    @BindView(R.id.iv_source_flag)
    ImageView ivSourceFlag;
    @BindView(R.id.iv_target_flag)
    ImageView ivTargetFlag;
    @BindView(R.id.item_toggle_check)
    ImageView ivToggleCheck;
    @BindView(R.id.iv_action_favorite)
    ImageView ivActionFavorite;
    @BindView(R.id.tv_source_text)
    TextView tvSourceText;
    @BindView(R.id.tv_target_text)
    TextView tvTargetText;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    RecentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // All action icons share this holder as listener; the receiver tells them apart by the
        // clicked view's id.
        itemView.findViewById(R.id.iv_action_collapse).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_copy).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_favorite).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_share).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_full).setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind() {

    }

    void bind(int position, boolean selectionMode, boolean checked, boolean isExpanded, Translation item, ItemClickListener listener) {
        bind(position);
        this.listener = listener;
        tvSourceText.setText(String.valueOf(item.getSourceText()));
        tvTargetText.setText(String.valueOf(item.getTranslatedText()));
        ivSourceFlag.setImageResource(CommonUtils.getFlagResId(ivSourceFlag.getContext(), item.getSourceLanguage()));
        ivTargetFlag.setImageResource(CommonUtils.getFlagResId(ivTargetFlag.getContext(), item.getTargetLanguage()));
        if (selectionMode) {
            ivToggleCheck.setVisibility(View.VISIBLE);
            // ic_on marks a checked row and ic_off an unchecked one.
            ivToggleCheck.setImageResource(checked ? R.drawable.ic_on : R.drawable.ic_off);
        } else {
            ivToggleCheck.setVisibility(View.GONE);
        }
        if (isExpanded) {
            llAction.setVisibility(View.VISIBLE);
            // Expanded rows allow up to 100 lines per text; collapsed rows below are cut to 2.
            tvSourceText.setMaxLines(100);
            tvTargetText.setMaxLines(100);
            // The favorite icon is refreshed only when expanded, since the action bar holding it
            // is hidden otherwise.
            if (item.isFavorite())
                ivActionFavorite.setImageResource(R.drawable.ic_option_fav_actived);
            else
                ivActionFavorite.setImageResource(R.drawable.ic_favourite_blue);
        } else {
            llAction.setVisibility(View.GONE);
            tvSourceText.setMaxLines(2);
            tvTargetText.setMaxLines(2);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onItemClick(v, getPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener receives the row view itself, whereas onClick may receive an action icon.
        if (listener != null)
            listener.onItemLongClick(v, getPosition());
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
