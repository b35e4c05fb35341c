/*
 * Shows a list of strings as tappable labels, keeps one index highlighted and reports taps to a
 * listener. The caller's list is held by reference, so its owner can change the contents and call
 * notifyDataSetChanged to redisplay them. A tap set up in onBindViewHolder goes to selectItem,
 * which moves the highlight by rebinding all rows and then passes the tapped position to the
 * listener.
 */
package com.obralix.translate.ui.recognize.object;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.translate.R;
import com.obralix.translate.ui.base.BaseViewHolder;
import com.obralix.translate.util.CommonUtils;

import java.util.List;

public class ObjectNamesAdapter extends RecyclerView.Adapter<ObjectNamesAdapter.NameViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first label is highlighted before any tap, even while the list is still
     * empty.
     */
    private int selectedIndex = 0;
    private OnObjectSelectedListener listener;

    public ObjectNamesAdapter(Context context, List<String> items, OnObjectSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_name_of_object, parent, false);
        return new NameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        // The lambda captures the position as bound; the captured value stays current because
        // every selection rebinds all rows through notifyDataSetChanged.
        holder.nameText.setOnClickListener(v -> selectItem(position, v));
        holder.nameText.setText(items.get(position));
        if (selectedIndex != position) {
            holder.nameText.setBackgroundResource(R.drawable.bg_name_object);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_object_color));
        } else {
            holder.nameText.setBackgroundResource(R.drawable.bg_name_object_selected);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    private void selectItem(int position, View v) {
        selectedIndex = position;
        // Rebinds every row so the previously selected label goes back to the plain background and
        // text colour.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        // Rows are counted only when CommonUtils.isListEmpty reports the list as non-empty;
        // otherwise the count is zero.
        if (CommonUtils.isListEmpty(items))
            return 0;
        return items.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface OnObjectSelectedListener {

        void onItemSelected(int position);

    }

    class NameViewHolder extends BaseViewHolder {
        TextView nameText;

        NameViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name_object);
        }

        /**
         * Left empty because the adapter's onBindViewHolder does all binding.
         */
        @Override
        protected void onBind() {

        }
    }
}
