/*
 * Renders side dishes as selectable FlowLayout tags and keeps the selection on each SideDishV2TO's
 * isSelected flag, so the data objects themselves record which dishes were picked. isSelected
 * reports that flag, while onSelected and unSelected set and clear it.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowLayout;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.TagAdapter;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;

import java.util.List;

/**
 * 配菜选择适配器
 */
public class SideDishSelectAdapter extends TagAdapter<SideDishV2TO> {
    private LayoutInflater inflater;

    public SideDishSelectAdapter(Context context, List<SideDishV2TO> datas) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, SideDishV2TO sideDishV2TO) {
        View v = inflater.inflate(R.layout.bosshd_select_sidedish_item, null);
        TextView nameTextView = v.findViewById(R.id.bosshd_sidedish_item_name);
        TextView priceTextView = v.findViewById(R.id.bosshd_sidedish_item_price);
        nameTextView.setText(sideDishV2TO.name);
        priceTextView.setText("\u00a5 " + PriceFormatter.format(sideDishV2TO.price.intValue()));
        return v;
    }

    /**
     * A null item counts as unselected instead of throwing.
     */
    @Override
    public boolean isSelected(int position, SideDishV2TO sideDishTO) {
        return sideDishTO != null && sideDishTO.isSelected;
    }

    /**
     * Sets the flag on the item at that position; the passed view is left untouched, so any visual
     * change is left to the layout.
     */
    @Override
    public void onSelected(int position, View view) {
        SideDishV2TO sideDishTO = getItem(position);
        sideDishTO.isSelected = true;
    }

    /**
     * Clears the flag; together with onSelected this lets callers read the picks back from the
     * items.
     */
    @Override
    public void unSelected(int position, View view) {
        SideDishV2TO sideDishTO = getItem(position);
        sideDishTO.isSelected = false;
    }
}
