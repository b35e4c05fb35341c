/*
 * Shows a list of TranslationQuery suggestions in a RecyclerView and reports the text of a tapped
 * row to an OnSuggestionClickListener. Callers replace or empty the contents through
 * setSuggestions and clear, and both end with a full refresh. Each bind sets the row text, shows
 * the divider only under the last row and attaches a click handler. That handler looks the text up
 * again by the position captured at bind time.
 */
package com.obralix.translate.ui.inputtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.ui.base.BaseViewHolder;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {
    private Context context;
    private OnSuggestionClickListener listener;
    /**
     * The adapter owns this list. setSuggestions copies the caller's items into it rather than
     * keeping the caller's list.
     */
    private List<TranslationQuery> suggestions = new ArrayList<>();

    public SuggestionAdapter(Context context, OnSuggestionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void clear() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    public void setSuggestions(List<TranslationQuery> items) {
        suggestions.clear();
        suggestions.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so any layout parameters on the root of
        // item_suggestion are not applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_suggestion, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry leaves the row's text unchanged, so a recycled holder keeps the text from
        // whatever it showed before.
        if (!CommonUtils.isListEmpty(suggestions) && suggestions.get(position) != null) {
            holder.tvSuggestion.setText(suggestions.get(position).getText());
        }

        // With three items, only position 2 shows the bottom line. Positions 0 and 1 hide it with
        // GONE, so it takes no space.
        if (position == getItemCount() - 1) {
            holder.viewLineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewLineBottom.setVisibility(View.GONE);
        }

        // The lambda captures the position passed to this bind. Every data change calls
        // notifyDataSetChanged, which rebinds the rows and refreshes that value.
        holder.rootView.setOnClickListener(view -> SuggestionAdapter.this.onSuggestionClicked(position, view));
    }

    private void onSuggestionClicked(int position, View view) {
        // A missing listener or an empty list turns the click into a no-op.
        if (listener != null && !CommonUtils.isListEmpty(suggestions)) {
            listener.onSuggestionSelected(suggestions.get(position).getText());
        }
    }

    @Override
    public int getItemCount() {
        if (!CommonUtils.isListEmpty(suggestions)) {
            return suggestions.size();
        }
        return 0;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_suggestion)
        TextView tvSuggestion;
        @BindView(R.id.view_line_bottom)
        View viewLineBottom;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        /**
         * Intentionally empty: the adapter's onBindViewHolder does all the binding.
         */
        @Override
        protected void onBind() {

        }
    }

    public interface OnSuggestionClickListener {
        void onSuggestionSelected(String text);
    }
}
