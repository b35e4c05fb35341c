/*
 * Shows one card per verb in a RecyclerView. Each list entry is a map from a looked-up word to its
 * Conjugation, and the card shows that word with its infinitive plus the present-simple forms.
 * Tapping a card hands its Conjugation to the OnVerbClickListener given at construction. Each
 * ViewHolder gets its TextViews through Butter Knife.
 */
package com.obralix.translate.ui.conjugate.verbconjugation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.data.models.conjugation.ConjugationForms;
import com.obralix.translate.ui.base.BaseViewHolder;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerbsAdapter extends RecyclerView.Adapter<VerbsAdapter.ViewHolder> {
    private Context context;
    /**
     * Each map is read only through its first key; a null list counts as empty in getItemCount.
     */
    private List<Map<String, Conjugation>> items;
    private OnVerbClickListener listener;

    public VerbsAdapter(List<Map<String, Conjugation>> items, Context context, OnVerbClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_verb_conjugate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Map<String, Conjugation> map = items.get(position);
        if (map == null)
            return;

        // Copied into a list only to pick the first key; with more than one key, which one comes
        // first follows the map's own iteration order.
        List<String> keys = new ArrayList<>(map.keySet());
        if (CommonUtils.isListEmpty(keys))
            return;

        String keyText = keys.get(0);

        Conjugation conjugation = map.get(keyText);
        if (conjugation == null)
            return;

        String infinitive = conjugation.getInfinitive();
        // TextUtils.equals also treats two nulls as equal. For key "went" and infinitive "go" the
        // title reads "went > go"; when both are "go" it is just "go".
        String titleText = TextUtils.equals(infinitive, keyText) ? keyText : (keyText + " > " + infinitive);
        holder.tvVerb.setText(titleText);

        ConjugationForms presentSimple = conjugation.getPresentSimple();
        // Without forms the method stops after the title, so the form views and click listener are
        // not touched for this row.
        if (presentSimple == null)
            return;

        holder.tvVerbSingleI.setText(presentSimple.getI());
        holder.tvVerbSingleYou.setText(presentSimple.getYou());
        holder.tvVerbSingleHeSheIt.setText(presentSimple.getHeSheIt());
        holder.tvVerbPluralWe.setText(presentSimple.getWe());
        holder.tvVerbPluralYou.setText(presentSimple.getYou());
        holder.tvVerbPluralThey.setText(presentSimple.getThey());
        // The listener is attached only after every guard passes, so rows that return early get no
        // new click handler.
        holder.itemView.setOnClickListener(view -> onItemClicked(conjugation, view));
    }

    /**
     * The clicked view is not used; with a null listener the tap does nothing.
     */
    private void onItemClicked(Conjugation conjugation, View view) {
        if (listener != null) {
            listener.onVerbClick(conjugation);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_verb_single_i)
        TextView tvVerbSingleI;
        @BindView(R.id.tv_verb_single_you)
        TextView tvVerbSingleYou;
        @BindView(R.id.tv_verb_single_he_she_it)
        TextView tvVerbSingleHeSheIt;
        @BindView(R.id.tv_verb_plural_we)
        TextView tvVerbPluralWe;
        @BindView(R.id.tv_verb_plural_you)
        TextView tvVerbPluralYou;
        @BindView(R.id.tv_verb_plural_they)
        TextView tvVerbPluralThey;
        @BindView(R.id.tv_verb)
        TextView tvVerb;

        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Finds the VerbsAdapter$ViewHolder_ViewBinding class, which fills the seven TextView
            // fields. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind() {

        }
    }

    public interface OnVerbClickListener {
        void onVerbClick(Conjugation conjugation);
    }
}
