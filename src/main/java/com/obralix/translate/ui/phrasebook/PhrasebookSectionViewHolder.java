/*
 * Shows a section header row whose title is set on every bind and whose thumbnail appears only
 * when a drawable name is supplied, which the adapter does during search. Tapping anywhere on the
 * row reports the view and bound position to the listener passed in bind.
 */
package com.obralix.translate.ui.phrasebook;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.ui.base.BaseViewHolder;

// Class holds section
public class PhrasebookSectionViewHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_section_title) TextView tvTitle;
    @BindView(R.id.iv_section_thumbnail) ImageView ivThumbnail;

    /**
     * Read by the adapter to inflate this row type.
     */
    static int layoutRes = R.layout.item_phrasebook_section;

    private PhrasebookClickListener listener;

    PhrasebookSectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void onBind() { }
    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onItemClick(v, getBindPosition());
    }

    void bind(int position, String titleString, String thumbnailName, PhrasebookClickListener listener) {
        super.bind(position);
        this.listener = listener;

        tvTitle.setText(titleString);

        if (thumbnailName != null && !thumbnailName.isEmpty()) {
            ivThumbnail.setVisibility(View.VISIBLE);
            ivThumbnail.setImageResource(getThumbnailId(ivThumbnail.getContext(), thumbnailName));
        } else {
            ivThumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the drawable up by name at bind time; getIdentifier returns 0 when the app has no
     * drawable of that name.
     */
    private static int getThumbnailId(Context context, String name) {
        Resources resources = context.getResources();
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }

}
