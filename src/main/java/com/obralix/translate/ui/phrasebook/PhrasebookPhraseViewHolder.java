/*
 * Shows one phrase row: the source text, highlighted while a search is active, and, when expanded,
 * a detail panel with the translation and action icons. The adapter calls bind on each rebind with
 * the texts, the expanded and favorite state and the listener. Every tappable child reports the
 * tapped view and bound position to that listener, which tells the actions apart by view.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.ui.base.BaseViewHolder;
import com.obralix.translate.util.SearchHighlighter;

// Class holds phrase (translation pair)
public class PhrasebookPhraseViewHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_content_title) TextView tvContentTitle;
    @BindView(R.id.tv_translate_title) TextView tvTranslateTitle;

    @BindView(R.id.ll_detail) LinearLayout llDetail;
    @BindView(R.id.iv_action_favorite) ImageView ivActionFavorite;
    @BindView(R.id.iv_action_speak) ImageView ivSpeak;

    /**
     * Set in bind; until the first bind, taps are ignored.
     */
    private PhrasebookClickListener listener;

    PhrasebookPhraseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Listeners go on the child views, not the row, so each action arrives as its own view;
        // collapse, copy, share and full have no field and are reached only here.
        itemView.findViewById(R.id.tv_content_title).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_speak).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_collapse).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_copy).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_favorite).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_share).setOnClickListener(this);
        itemView.findViewById(R.id.iv_action_full).setOnClickListener(this);
    }

    @Override
    protected void onBind() { }
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, getBindPosition());
        }
    }

    /**
     * When collapsed, the translation text is left as it was, which does not show because the
     * panel is hidden and it is refilled when the row expands.
     */
    void bind(int position, String from, String to, String highlight, boolean expanded, boolean isFavorite, PhrasebookClickListener listener, boolean speakEnabled) {
        super.bind(position);
        this.listener = listener;

        if (highlight != null && !highlight.isEmpty()) {
            tvContentTitle.setText(SearchHighlighter.highlightMatches(highlight, from));
        } else {
            tvContentTitle.setText(from);
        }


        if (expanded) {
            llDetail.setVisibility(View.VISIBLE);
            tvContentTitle.setTextColor(tvContentTitle.getContext().getResources().getColor(R.color.orange));
            tvTranslateTitle.setText(to);

            if (isFavorite) {
                ivActionFavorite.setImageResource(R.drawable.ic_option_fav_actived);
            } else {
                ivActionFavorite.setImageResource(R.drawable.ic_favourite_blue);
            }
        } else {
            llDetail.setVisibility(View.GONE);
            tvContentTitle.setTextColor(tvContentTitle.getContext().getResources().getColor(android.R.color.secondary_text_light));
        }

        // With speech off, the icon is dimmed to alpha 100 of 255 and disabled, so its taps are
        // not delivered.
        if (!speakEnabled) {
            ivSpeak.setImageAlpha(100);
            ivSpeak.setEnabled(false);
        } else {
            ivSpeak.setImageAlpha(255);
            ivSpeak.setEnabled(true);
        }
    }

}
