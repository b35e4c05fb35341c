/*
 * RecyclerView holder that stores the position given to bind before calling onBind, so onBind and
 * later code can read it through getBindPosition.
 */
package com.obralix.translate.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position) {
        this.position = position;
        onBind();
    }

    protected abstract void onBind();

    public int getBindPosition() {
        return position;
    }
}
