/*
 * Shows language entries in a RecyclerView with header rows and filters them by a search text.
 * With no search text and recentCount above zero, the rows are a Recently used header, the recent
 * entries, an All languages header, then the rest; otherwise a single header comes before all
 * entries. allLanguages is the full copy that searches run against, and languages is what is
 * shown, replaced by filter results. getItemCount, getItemViewType and getItem all derive the row
 * layout from recentCount and searchText, so those must stay consistent with languages.
 */
package com.obralix.translate.ui.languages.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.models.TranslationDraft;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Number of leading entries in languages that form the Recently used section; 0 means no such
     * section.
     */
    private int recentCount;
    private OnItemClickListener itemListener;
    private OnEmptyListener emptyListener;
    /**
     * Shown entries; the constructor keeps the caller's list itself, and publishResults and
     * setLanguages clear and refill it in place.
     */
    private List<TranslationDraft> languages;
    /**
     * Full copy used as the search source and as the result for an empty query.
     */
    private List<TranslationDraft> allLanguages;
    /**
     * When non-empty, the recent section and second header disappear; it must equal the constraint
     * given to filter for that result to be applied.
     */
    private CharSequence searchText;
    private Filter filter;

    public LanguagesAdapter(List<TranslationDraft> languages, int recentCount, Context context, OnItemClickListener listener,
                            OnEmptyListener emptyListener) {
        this.allLanguages = new ArrayList<>(languages);
        this.languages = languages;
        this.context = context;
        this.recentCount = recentCount;
        inflater = LayoutInflater.from(context);
        this.itemListener = listener;
        this.emptyListener = emptyListener;
    }

    /**
     * Copies the given entries into both lists, resets recentCount and redraws every row.
     */
    public void setLanguages(List<TranslationDraft> languages, int recentCount) {
        if (allLanguages == null) {
            allLanguages = new ArrayList<>(languages);
        } else {
            allLanguages.clear();
            allLanguages.addAll(languages);
        }

        if (this.languages == null) {
            this.languages = new ArrayList<>(languages);
        } else {
            this.languages.clear();
            this.languages.addAll(languages);
        }
        this.recentCount = recentCount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a header row; any other type is a language row.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_header_languages, null);
            return new ViewHolderHeader(view);
        }

        View v = inflater.inflate(R.layout.item_language, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no search, position 0 reads Recently used when there are recents, and any other
        // header reads All languages. With a search, the one header shows the match count, so 3
        // matches give 3 followed by the languages string.
        if (getItemViewType(position) == 0) {
            ViewHolderHeader headerHolder = (ViewHolderHeader) holder;
            if (TextUtils.isEmpty(searchText)) {
                if (position == 0 && recentCount != 0) {
                    headerHolder.tvCategoryName.setText(R.string.txt_recently_used);
                } else {
                    headerHolder.tvCategoryName.setText(R.string.txt_all_languages);
                }
            } else {
                String category = languages.size() + " " + context.getString(R.string.txt_languages);
                headerHolder.tvCategoryName.setText(category);
            }
        } else {
            TranslationDraft language = getItem(position);

            // getItem can return null without a search for an out-of-range position, and the row
            // is then left unbound.
            if (language == null) return;

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvCountryName.setText(language.getDisplayName());
            viewHolder.ivCountry.setImageResource(CommonUtils.getFlagResId(context, language.getLanguageCode()));
            viewHolder.ivSupportedTranslate.setVisibility(View.VISIBLE);
            // The TTS and STT icons follow isSupported, which the presenter sets from language
            // support.
            viewHolder.ivSupportedTTS.setVisibility(language.isSupported() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.ivSupportedSTT.setVisibility(language.isSupported() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even headers.
        if (CommonUtils.isListEmpty(languages)) return 0;

        if (recentCount == 0 || !TextUtils.isEmpty(searchText))
            return languages.size() + 1; // cộng thêm 1 header All languages
        return languages.size() + 2; // cộng thêm 2 header Recently used và All languages
    }

    @Override
    public int getItemViewType(int position) {
        // The second header sits right after the recents. Example: recentCount 2 and 5 entries
        // give 7 rows, with a header at 0, recents at 1 and 2, a header at 3 and the others at 4
        // to 6.
        if (position == 0 || recentCount != 0 && position == recentCount + 1 && TextUtils.isEmpty(searchText)) { // hiển thị header
            return 0;
        }
        return 1;
    }

    /**
     * Maps a row to an entry by subtracting the headers above it: in the example, position 2 reads
     * languages[1] and position 4, past recentCount, reads languages[2]. Returns null for headers
     * and an empty list, and without a search also for positions at or past getItemCount; index
     * errors there are logged.
     */
    public TranslationDraft getItem(int pos) {
        if (CommonUtils.isListEmpty(languages) || getItemViewType(pos) == 0) return null;
        if (TextUtils.isEmpty(searchText)) {
            try {
                if (pos < getItemCount()) {
                    if (recentCount != 0 && pos > recentCount) { // phải trừ đi 2 vì có header Recently used và All languages
                        return languages.get(pos - 2);
                    } else { // phải trừ đi 1 vì chỉ có 1 header phía trước
                        return languages.get(pos - 1);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            return languages.get(pos - 1); // phải trừ đi 1 vì có header All languages
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        // One Filter is created on first use and reused.
        if (filter == null) {
            filter = new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    try {
                        // A result whose constraint no longer matches searchText is dropped, so an
                        // older query cannot overwrite a newer one.
                        if (TextUtils.equals(searchText, constraint)) {
                            languages.clear();
                            languages.addAll((List<TranslationDraft>) results.values);
                            notifyDataSetChanged();
                            if (emptyListener != null) {
                                // Reports whether the applied result is empty.
                                emptyListener.onEmptyChanged(CommonUtils.isListEmpty((List<TranslationDraft>) results.values));
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<TranslationDraft> filterList;
                    // An empty query restores the full list, pinned entries included.
                    if (TextUtils.isEmpty(constraint)) {
                        filterList = allLanguages;
                    } else {
                        // Runs on the Filter's worker thread; the query is lowercased here and
                        // again in filterLanguages.
                        filterList = filterLanguages(constraint.toString().toLowerCase());
                    }

                    FilterResults results = new FilterResults();
                    results.values = filterList;
                    results.count = filterList.size();
                    return results;
                }
            };
        }
        return filter;
    }

    /**
     * Case-insensitive match on the normalized display name or on the language code. Pinned
     * entries never appear in results.
     */
    private List<TranslationDraft> filterLanguages(String constraint) {
        // Example: the query en matches an entry whose normalized lowercase display name or
        // lowercase code contains en; pinned recent entries are skipped, so no language is listed
        // twice.
        String codeValue;
        String nameValue;
        String normalizeValue;

        String searchTerm = constraint.toLowerCase();
        List<TranslationDraft> filterList = new ArrayList<>();
        for (TranslationDraft language : this.allLanguages) {
            if (language == null || language.isPinned()) continue;
            nameValue = language.getDisplayName().toLowerCase();
            codeValue = language.getLanguageCode().toLowerCase();
            normalizeValue = ToastUtils.normalize(nameValue);
            if (normalizeValue.contains(searchTerm) || codeValue.contains(searchTerm)) {
                filterList.add(language);
            }
        }

        return filterList;
    }

    /**
     * Call with the same text before filter(), or publishResults ignores the result; it also
     * switches the header layout.
     */
    public void setSearchText(CharSequence searchText) {
        this.searchText = searchText;
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_country)
        ImageView ivCountry;
        @BindView(R.id.tv_country_name)
        TextView tvCountryName;
        @BindView(R.id.iv_support_translate)
        ImageView ivSupportedTranslate;
        @BindView(R.id.iv_support_stt)
        ImageView ivSupportedSTT;
        @BindView(R.id.iv_support_tts)
        ImageView ivSupportedTTS;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The reported position counts header rows; getItem converts it to an entry and
            // returns null for headers.
            itemView.setOnClickListener(v -> ViewHolder.this.onItemClicked(itemView, v));
        }

        private void onItemClicked(View itemView, View view) {
            if (itemListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or the data is changing.
                itemListener.onItemClick(itemView, this.getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called after each applied filter result, with true when it matched nothing.
     */
    public interface OnEmptyListener {
        void onEmptyChanged(boolean isEmpty);
    }
}
