/*
 * Shows one phrasebook category as a list row, with its title and a thumbnail drawable looked up
 * by name at runtime. Taps on the row go to the listener passed in bind, along with the position
 * stored by the base bind(pos).
 */
package com.obralix.translate.ui.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.ui.base.BaseViewHolder;

public class PhrasebookCategoryViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Row layout to inflate. It must contain both view ids bound below, or binding fails.
     */
    static int layoutRes = R.layout.item_phrasebook_category;

    @BindView(R.id.iv_category_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.tv_category_title)
    TextView tvTitle;

    private PhrasebookClickListener listener;

    PhrasebookCategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The whole row is the click target, so any tap in the row reaches onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void onBind() {
    }

    /**
     * Runs on every bind or rebind. bind(pos) comes first so a later tap reports this row's
     * position.
     */
    void bind(int pos, String title, String thumbnailName, PhrasebookClickListener listener) {
        bind(pos);

        this.listener = listener;
        tvTitle.setText(title);
        // getIdentifier returns 0 when thumbnailName names no drawable in this package.
        ivThumbnail.setImageResource(resolveThumbnailId(ivThumbnail.getContext(), thumbnailName));
    }

    @Override
    public void onClick(View view) {
        // A tap before the first bind is dropped because no listener is set yet.
        if (listener != null) {
            listener.onItemClick(view, getBindPosition());
        }
    }

    /**
     * Resolves the drawable id from its resource name in the app's own package.
     */
    private static int resolveThumbnailId(Context context, String thumbnailName) {
        return context.getResources().getIdentifier(thumbnailName, "drawable", context.getPackageName());
    }
}
