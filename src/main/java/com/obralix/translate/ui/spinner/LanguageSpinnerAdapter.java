/*
 * Spinner adapter over item strings. The closed spinner uses the platform one-line text layout.
 * Each drop-down row shows a display name and a flag, both looked up by CommonUtils from the item
 * string.
 */
package com.obralix.translate.ui.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obralix.translate.R;
import com.obralix.translate.util.CommonUtils;

public class LanguageSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;

    public LanguageSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_language, parent, false);
        ((TextView) view.findViewById(R.id.tv_flag_name)).setText(CommonUtils.getLanguageDisplayName(context, getItem(position)));
        ((ImageView) view.findViewById(R.id.iv_flag)).setImageResource(CommonUtils.getFlagResId(getContext(), getItem(position)));
        return view;
    }
}
