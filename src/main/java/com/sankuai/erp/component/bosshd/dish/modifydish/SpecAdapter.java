/*
 * Feeds the spec rows of the dish editor to an AdapterView. Each row shows one spec as its name, a
 * yen sign and the formatted price. When there are no specs, a single add-spec row is shown
 * instead, unless the empty row has been hidden.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;

import java.util.List;

/**
 * 菜品编辑页的规格列表：每个规格一行"规格 ¥价格"；没有规格且空项可见时，显示一行添加规格
 */
public class SpecAdapter extends BaseAdapter {

    /**
     * May be null or empty; both cases count as having no specs.
     */
    private List<DishSkuV2> dishSkus;
    private final Context context;
    /**
     * Holds a View visibility constant. Only VISIBLE shows the add-spec row; any other value hides
     * it.
     */
    private int emptyVisibility = View.VISIBLE;

    public SpecAdapter(List<DishSkuV2> dishSkus, Context context) {
        this.dishSkus = dishSkus;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws the rows.
     */
    public void setDishSkus(List<DishSkuV2> dishSkus) {
        this.dishSkus = dishSkus;
        notifyDataSetChanged();
    }

    public void setEmptyVisibility(int visibility) {
        this.emptyVisibility = visibility;
        notifyDataSetChanged();
    }

    /**
     * Every count, item and view decision branches on this check.
     */
    private boolean hasSkus() {
        return dishSkus != null && !dishSkus.isEmpty();
    }

    @Override
    public boolean isEmpty() {
        // Returns true even while the add-spec row is counted, so an empty view attached to the
        // list still treats it as empty.
        return !hasSkus();
    }

    @Override
    public int getCount() {
        // For example, three specs give 3; no specs with the empty row visible give 1; no specs
        // with it hidden give 0.
        if (hasSkus()) {
            return dishSkus.size();
        }
        return emptyVisibility == View.VISIBLE ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add-spec row.
        return hasSkus() ? dishSkus.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built for every call and convertView is ignored, so rows are never
        // recycled.
        TextView textView = new TextView(context);
        int padding = DimenUtils.getPixelSize(R.dimen.xn20);
        textView.setPadding(padding, padding, padding, padding);
        if (hasSkus()) {
            DishSkuV2 sku = dishSkus.get(position);
            // A null spec name shows as an empty string, so the row begins with the space and yen
            // sign.
            textView.setText((sku.spec == null ? "" : sku.spec) + " \u00a5" + PriceFormatter.formatPrice(sku.price));
        } else {
            textView.setText(R.string.bosshd_dish_spec_add);
        }
        return textView;
    }
}
