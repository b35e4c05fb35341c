/*
 * Connects FavoriteViewHolder's annotated fields to the views of a row layout and clears them
 * again. ButterKnife.bind looks this class up by name and calls the constructor, which finds each
 * view by id and casts it to the field's type. unbind nulls every field and may run only once per
 * instance.
 */
package com.obralix.translate.ui.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
    private FavoriteViewHolder target;

    public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, naming the field
        // in its message.
        target.ivToggleCheck = Utils.findRequiredViewAsType(source, R.id.item_toggle_check, "field 'ivToggleCheck'", ImageView.class);
        target.ivSourceFlag = Utils.findRequiredViewAsType(source, R.id.iv_source_flag, "field 'ivSourceFlag'", ImageView.class);
        target.tvSourceText = Utils.findRequiredViewAsType(source, R.id.tv_source_text, "field 'tvSourceText'", TextView.class);
        target.ivTargetFlag = Utils.findRequiredViewAsType(source, R.id.iv_target_flag, "field 'ivTargetFlag'", ImageView.class);
        target.tvTargetText = Utils.findRequiredViewAsType(source, R.id.tv_target_text, "field 'tvTargetText'", TextView.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        target.ivActionFavorite = Utils.findRequiredViewAsType(source, R.id.iv_action_favorite, "field 'ivActionFavorite'", ImageView.class);
    }

    @Override
    public void unbind() {
        FavoriteViewHolder target = this.target;
        // A second unbind fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToggleCheck = null;
        target.ivSourceFlag = null;
        target.tvSourceText = null;
        target.ivTargetFlag = null;
        target.tvTargetText = null;
        target.llAction = null;
        target.ivActionFavorite = null;
    }
}
