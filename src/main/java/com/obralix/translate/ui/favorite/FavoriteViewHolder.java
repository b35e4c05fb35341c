/*
 * Holds the views of one favorites row and fills them from a Favorite plus the adapter's selection
 * and expansion state. The row and its action icons all send clicks to this holder. The holder
 * passes the clicked view and the bound position to the ItemClickListener supplied on each bind.
 * The check icon shows only in selection mode, and the action strip only on the expanded row.
 */
package com.obralix.translate.ui.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.base.BaseViewHolder;
import com.obralix.translate.ui.listener.ItemClickListener;
import com.obralix.translate.util.CommonUtils;

class FavoriteViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ItemClickListener listener;

    @BindView(R.id.item_toggle_check)
    ImageView ivToggleCheck;
    @BindView(R.id.iv_source_flag)
    ImageView ivSourceFlag;
    @BindView(R.id.tv_source_text)
    TextView tvSourceText;
    @BindView(R.id.iv_target_flag)
    ImageView ivTargetFlag;
    @BindView(R.id.tv_target_text)
    TextView tvTargetText;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.iv_action_favorite)
    ImageView ivActionFavorite;

    FavoriteViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // Every action icon shares this holder's onClick, so the listener tells them apart by the
        // view it receives.
        itemView.findViewById(R.id.iv_action_collapse).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_copy).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_favorite).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_share).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_full).setOnClickListener(this);

        // Fills the @BindView fields through FavoriteViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind() {
    }

    /**
     * The listener is stored on every bind, so a recycled holder reports to the listener of the
     * adapter that bound it last.
     */
    void bindFavorite(int position, boolean isEditing, boolean isChecked, boolean isExpanding, Favorite favorite, ItemClickListener listener) {
        bind(position);
        this.listener = listener;

        tvSourceText.setText(favorite.getSourceText());
        tvTargetText.setText(favorite.getTranslatedText());

        ivSourceFlag.setImageResource(CommonUtils.getFlagResId(ivSourceFlag.getContext(), favorite.getSourceLanguage()));
        ivTargetFlag.setImageResource(CommonUtils.getFlagResId(ivTargetFlag.getContext(), favorite.getTargetLanguage()));

        if (isEditing) {
            ivToggleCheck.setVisibility(View.VISIBLE);
            ivToggleCheck.setImageResource(isChecked ? R.drawable.ic_on : R.drawable.ic_off);
        } else {
            ivToggleCheck.setVisibility(View.GONE);
        }

        // An expanded row shows up to 100 lines of each text, a collapsed one 2.
        if (isExpanding) {
            llAction.setVisibility(View.VISIBLE);
            tvSourceText.setMaxLines(100);
            tvTargetText.setMaxLines(100);

            ivActionFavorite.setImageResource(R.drawable.ic_option_fav_actived);
        } else {
            llAction.setVisibility(View.GONE);
            tvSourceText.setMaxLines(2);
            tvTargetText.setMaxLines(2);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, getBindPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            listener.onItemLongClick(view, getBindPosition());
        }
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        return true;
    }
}
