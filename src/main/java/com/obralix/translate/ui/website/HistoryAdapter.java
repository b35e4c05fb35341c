/*
 * Backs the address suggestion list with rows of a title and a URL. Its filter does the querying.
 * For a non-empty query, the filter runs a local web history search and a web suggestion request
 * side by side, joins their lists with local entries first, and hands the result to setItems on
 * the main thread. publishResults is left empty, so rows change only through the subscription. An
 * empty query produces empty FilterResults and leaves the current rows as they are.
 */
package com.obralix.translate.ui.website;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.utils.Logger;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.WebHistory;
import com.obralix.translate.data.network.WebSuggestApi;

import java.util.ArrayList;
import java.util.List;

class HistoryAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    /**
     * setItems replaces this reference wholesale with the list it receives from the subscription,
     * without copying it.
     */
    private List<WebHistory> items = new ArrayList<>();
    private HistoryFilter filter;

    HistoryAdapter(Context context) {
        super();
        this.context = context;
        this.filter = new HistoryFilter(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable across a new result set.
        return position;
    }

    /**
     * This is the only path that changes the rows. It is reached on the main thread because the
     * subscription observes there.
     */
    private void setItems(List<WebHistory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // A new row is inflated once and its holder is stored in the tag. Recycled rows reuse that
        // holder and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_web_history, parent, false);
            holder = new HistoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();

        }

        WebHistory item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.urlView.setText(item.getUrl());

        // The URL line shows only for entries with a visit count of zero. Entries with visits show
        // the title alone.
        if (item.getVisitCount() == 0) {
            holder.urlView.setVisibility(View.VISIBLE);
        } else {
            holder.urlView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Filter that merges matching local history with web suggestions.
     */
    private static class HistoryFilter extends Filter {

        private final HistoryAdapter adapter;
        private io.reactivex.disposables.Disposable search;

        HistoryFilter(HistoryAdapter adapter) {
            this.adapter = adapter;
        }

        @SuppressLint("CheckResult")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // An empty or null query returns empty results and does not touch the adapter, because
            // publishResults does nothing.
            if (constraint == null || constraint.length() == 0) {
                results.count = 0;
                results.values = new ArrayList<>();
            } else {
                // A count of 1 only marks a started search. The real rows arrive later through the
                // subscription, not through these results.
                results.count = 1;
                Observable<List> localSearch = Observable.create((ObservableOnSubscribe<List>) emitter -> emitSearch(constraint, emitter));
                // A failed suggestion request becomes an empty list. The local results still show,
                // and only a failure of the local search reaches onSearchError.
                Observable<? extends List> networkSearch = WebSuggestApi.WebSuggestApiFactory.createRetrofit()
                        .create(WebSuggestApi.class)
                        .getWebSuggestions(constraint.toString())
                        .onErrorReturnItem(new ArrayList<>());

                // Both lookups are combined by mergeLists; success replaces the items, failure
                // goes to onSearchError. The previous search is cancelled, so its late reply can't
                // replace the rows of this query.
                if (search != null) {
                    search.dispose();
                }
                // zip pairs the local emission with the network reply. The work subscribes on the
                // io scheduler and the merged list is delivered on the main thread.
                search = Observable
                        .zip(localSearch, networkSearch, HistoryFilter::mergeLists)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((io.reactivex.functions.Consumer<ArrayList>) list -> updateAdapter(adapter, list),
                                (io.reactivex.functions.Consumer<Throwable>) this::onSearchError);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Nothing to do here, we execute the adapter update manually within the subscription
        }

        /**
         * Emits one list from the local database query for the query text, on the io scheduler.
         */
        private static void emitSearch(CharSequence constraint, ObservableEmitter emitter) throws Exception {
            emitter.onNext(DataManager.getInstance()
                    .getLocalDatabase()
                    .searchWebHistory(constraint.toString()));
        }

        /**
         * Local entries come first, then network suggestions. For example, 2 local and 3 network
         * items give 5 rows with the local two on top.
         */
        private static ArrayList mergeLists(List localList, List networkList) throws Exception {
            ArrayList merged = new ArrayList();
            merged.addAll(localList);
            merged.addAll(networkList);
            return merged;
        }

        private static void updateAdapter(HistoryAdapter adapter, List list) throws Exception {
            adapter.setItems(list);
        }

        /**
         * A failed search empties the list instead of leaving rows from an earlier query.
         */
        private void onSearchError(Throwable throwable) throws Exception {
            Logger.debug("Exception request");
            adapter.setItems(new ArrayList<>());
        }

    }

    /**
     * Simple view holder for an item in the history list
     */
    private static class HistoryViewHolder {

        final TextView titleView;
        final TextView urlView;

        HistoryViewHolder(View root) {
            titleView = root.findViewById(R.id.title);
            urlView = root.findViewById(R.id.url);
        }

    }

}
