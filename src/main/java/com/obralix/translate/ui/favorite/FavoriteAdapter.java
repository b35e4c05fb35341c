/*
 * Backs the favorites list with a RecyclerView adapter. Beside the favorites it keeps a parallel
 * list of checked flags and the index of the single expanded row. Mutators such as toggleExpanded,
 * toggleChecked, enterSelectionMode and setAllChecked change that state and then notify only the
 * rows affected, or the whole list. onBindViewHolder hands one row's state to
 * FavoriteViewHolder.bindFavorite. Selection is only reported while selection mode is on, and
 * setFavorites rebuilds the checked flags so both lists stay the same length.
 */
package com.obralix.translate.ui.favorite;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.Logger;
import com.obralix.translate.R;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    /**
     * -1 means no row is expanded; at most one row is expanded at a time.
     */
    private int expandedPosition = -1;
    private boolean selectionMode;
    private List<Favorite> favorites;
    /**
     * Same length and order as favorites; index i holds whether favorites[i] is checked.
     */
    private List<Boolean> checkedStates;
    private ItemClickListener listener;

    FavoriteAdapter(List<Favorite> favorites, ItemClickListener listener) {
        this.favorites = favorites;
        this.checkedStates = new ArrayList<>(Collections.nCopies(this.favorites.size(), false));
        this.listener = listener;
    }

    void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
        // Resets every flag to false because old indices would not match the new list.
        this.checkedStates = new ArrayList<>(Collections.nCopies(this.favorites.size(), false));
        notifyDataSetChanged();
    }

    void collapseExpanded() {
        if (expandedPosition >= 0) {
            int prev = expandedPosition;
            expandedPosition = -1;
            notifyItemChanged(prev);
        }
    }

    /**
     * Expanding row 5 while row 2 is open notifies row 2 and then row 5; calling it again with 5
     * collapses row 5 and leaves nothing expanded.
     */
    void toggleExpanded(int position) {
        if (expandedPosition == position) {
            // Collapse the expanded item
            expandedPosition = -1;
            notifyItemChanged(position);
        } else {
            // Collapse previously expanded item
            if (expandedPosition >= 0) {
                int prev = expandedPosition;
                expandedPosition = -1;
                notifyItemChanged(prev);
            }
            // Expand the new item
            expandedPosition = position;
            notifyItemChanged(expandedPosition);
        }
    }

    void exitSelectionMode() {
        selectionMode = false;
        for (int i = 0; i < checkedStates.size(); i++)
            checkedStates.set(i, false);
        notifyDataSetChanged();
    }

    /**
     * Returns an empty list outside selection mode, even if some flags are still set.
     */
    List<Favorite> getSelectedFavorites() {
        List<Favorite> res = new ArrayList<>();
        if (selectionMode)
            for (int i = 0; i < favorites.size(); i++)
                if (checkedStates.get(i))
                    res.add(favorites.get(i));
        return res;
    }

    /**
     * Passing -1 enters selection mode without checking any row; a full rebind is needed because
     * every row must show its check icon.
     */
    void enterSelectionMode(int position) {
        selectionMode = true;
        if (position != -1)
            checkedStates.set(position, true);
        notifyDataSetChanged();
    }

    void toggleChecked(int position) {
        checkedStates.set(position, !checkedStates.get(position));
        notifyItemChanged(position);
    }

    boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Compares the checked count with the row count, so an empty list in selection mode counts as
     * all selected.
     */
    boolean isAllSelected() {
        return selectionMode && getSelectedFavorites().size() == getItemCount();
    }

    /**
     * Does nothing outside selection mode.
     */
    void setAllChecked(boolean isChecked) {
        if (!selectionMode) return;
        for (int i = 0; i < checkedStates.size(); i++)
            checkedStates.set(i, isChecked);
        notifyDataSetChanged();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_recent, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        holder.bindFavorite(position, selectionMode, checkedStates.get(position), expandedPosition == position, favorites.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Replaces a null list with an empty one, so the count is 0 rather than a failure.
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        return favorites.size();
    }

    /**
     * Logs the exception and returns null for a position outside the list.
     */
    public Favorite getFavorite(int position) {
        try {
            return favorites.get(position);
        } catch (Exception e) {
            Logger.error("Error : " + Log.getStackTraceString(e));
        }
        return null;
    }
}
