/*
 * Backs the recent-translations list. Callers hand it a list through the constructor or setItems,
 * and each bind passes the row's translation, the selection-mode flag, its check flag and whether
 * it is the expanded row to RecentViewHolder.bind. Expansion and selection change only through the
 * toggle and mode methods, and each of them notifies the rows it changed so RecyclerView rebinds
 * them. setItems rebuilds checkedStates to the new length with every flag false. updateItem edits
 * a row in place and leaves the flags as they are.
 */
package com.obralix.translate.ui.recent;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.Logger;
import com.obralix.translate.R;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps two independent states. One is a single expanded row (expandedPosition). The other is a
 * per-row check flag in selection mode (checkedStates), which must stay the same length as items.
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentViewHolder> {

    private List<Translation> items;
    private ItemClickListener itemListener;
    // -1 when no item is expanded
    private int expandedPosition = -1;

    private boolean selectionMode;
    private List<Boolean> checkedStates;

    RecentAdapter(List<Translation> items, ItemClickListener itemListener) {
        this.items = items;
        // One false flag per item, so index i of checkedStates lines up with items.get(i); three
        // translations give [false, false, false].
        this.checkedStates = new ArrayList<>(Collections.nCopies(this.items.size(), false));

        this.itemListener = itemListener;
    }

    void setItems(List<Translation> items) {
        this.items = items;
        // Replacing the list also drops every check, since old flags would otherwise point at rows
        // of the previous list.
        this.checkedStates = new ArrayList<>(Collections.nCopies(this.items.size(), false));
        notifyDataSetChanged();
    }

    /**
     * Rows are matched by id rather than by reference, so a separately loaded copy with the same
     * id updates the shown row. Only the favorite flag is copied over, and an id with no match
     * changes nothing.
     */
    void updateItem(Translation updatedItem) {
        for (Translation oldItem : items) {
            if (oldItem.getId().equals(updatedItem.getId())) {
                oldItem.setFavorite(updatedItem.isFavorite());
                notifyItemChanged(items.indexOf(oldItem));
                break;
            }
        }
    }

    void collapseExpanded() {
        if (expandedPosition >= 0) {
            // The field is reset before notifying, so the rebound row already sees itself as
            // collapsed.
            int prev = expandedPosition;
            expandedPosition = -1;
            notifyItemChanged(prev);
        }
    }

    /**
     * Tapping the expanded row again collapses it. Tapping another row moves the expansion,
     * redrawing both the old and the new row.
     */
    void toggleExpanded(int position) {
        if (expandedPosition == position) {
            expandedPosition = -1;
            notifyItemChanged(position);
        } else {
            // With row 2 expanded and row 5 tapped, row 2 is notified as collapsed first, then
            // expandedPosition becomes 5 and row 5 is notified.
            if (expandedPosition >= 0) {
                int prev = expandedPosition;
                expandedPosition = -1;
                notifyItemChanged(prev);
            }
            expandedPosition = position;
            notifyItemChanged(expandedPosition);
        }
    }

    void exitSelectionMode() {
        selectionMode = false;

        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, false);
        }
        notifyDataSetChanged();
    }

    List<Translation> getCheckedItems() {

        List<Translation> checkedItems = new ArrayList<>();

        // Outside selection mode the result is empty, whatever checkedStates holds.
        if (selectionMode) {

            for (int i = 0; i < items.size(); i++) {
                if (checkedStates.get(i)) {
                    checkedItems.add(items.get(i));
                }
            }
        }
        return checkedItems;
    }

    void enterSelectionMode(int position) {
        selectionMode = true;
        // Passing -1 enters selection mode without checking any row. Any other position must be
        // within 0..size-1, or List.set throws.
        if (position != -1) {
            checkedStates.set(position, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one flag and rebinds just that row; it does not look at selectionMode.
     */
    void toggleChecked(int position) {
        checkedStates.set(position, !checkedStates.get(position));
        notifyItemChanged(position);
    }

    boolean isAllChecked() {
        // Compares counts, so an empty list in selection mode gives 0 == 0 and returns true, while
        // 4 items with 3 checked return false.
        return selectionMode && getCheckedItems().size() == getItemCount();
    }

    void setAllChecked(boolean checked) {
        // Outside selection mode this returns without touching any flag or notifying.
        if (!selectionMode) return;

        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, checked);
        }

        notifyDataSetChanged();
    }

    boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View historyItemView = layoutInflater.inflate(R.layout.item_history_recent, parent, false);

        return new RecentViewHolder(historyItemView);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        // Both flags are read from adapter state at bind time, which is why every state change
        // above has to notify the affected rows.
        holder.bind(position, selectionMode, checkedStates.get(position), expandedPosition == position, items.get(position), itemListener);
    }

    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one, so RecyclerView sees zero rows instead of
        // failing.
        if (items == null) items = new ArrayList<>();
        return items.size();
    }

    public Translation getItem(int position) {
        // An out-of-range position is logged with its stack trace and yields null instead of
        // throwing, so callers must handle null.
        try {
            return items.get(position);
        } catch (Exception e) {
            Logger.logError("Error : " + Log.getStackTraceString(e));
        }
        return null;
    }
}
