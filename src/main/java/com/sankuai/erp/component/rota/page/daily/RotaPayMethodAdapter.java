/*
 * Shows pay-method rows in a single layout: a key, a value and, when an item carries both an
 * actual-income and an outgoing value, an extra description line. setItems copies the given rows
 * into the adapter's own list, and each bind resets that line because holders are recycled.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailListItemVO;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * des：rota 支付方式详情
 *
 */
public class RotaPayMethodAdapter extends RecyclerView.Adapter{
    private static final String TAG = "RotaPayMethodAdapter";
    
    private Context context;
    /**
     * Owned by the adapter and only ever refilled, never replaced.
     */
    private List<RotaDetailListItemVO> items = new ArrayList<>();

    public void setItems(List<RotaDetailListItemVO> items) {
        // The rows are copied, so later changes to the caller's list do not show until the next
        // setItems. A null argument makes addAll throw a NullPointerException.
        this.items.clear();
        this.items.addAll(items);
    }

    public static RotaPayMethodAdapter newInstance(Context context) {
        RotaPayMethodAdapter adapter = new RotaPayMethodAdapter();
        adapter.context = context;
        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPayMethodViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPayMethodViewHolder((PayMethodViewHolder) holder, position);
    }

    public PayMethodViewHolder createPayMethodViewHolder(ViewGroup parent, int viewType) {
        return  new PayMethodViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.rota_pay_method_item, parent, false));
    }

    public void bindPayMethodViewHolder(PayMethodViewHolder viewHolder, int position) {
        final RotaDetailListItemVO item = items.get(position);
        // Recycled holders may still show the line from an earlier row, so it is hidden first and
        // shown again only when this row qualifies.
        viewHolder.descView.setVisibility(View.INVISIBLE);
        viewHolder.keyView.setText(item.getKeyInfo());
        viewHolder.valueView.setText(item.getValueInfo());
        // The line needs both values. The format string is the income and charge resources joined,
        // with getValueTrueInfo filling the first placeholder and getValueOutInfo the second.
        if (!TextUtils.isEmpty(item.getValueOutInfo()) && !TextUtils.isEmpty(item.getValueTrueInfo())) {
            viewHolder.descView.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(String.format(context.getString(R.string.rota_pay_method_income)
                    + context.getString(R.string.rota_pay_method_charge), item.getValueTrueInfo(), item.getValueOutInfo()));
        }
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("getItemCount")
                .putParam("ItemVO", items.size())
                .setResult("支付方式详情")
                .logView();
        return items.size();
    }

    static class PayMethodViewHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private TextView keyView;
        private TextView valueView;

        /**
         * One layout serves every row, so all three views are always looked up.
         */
        PayMethodViewHolder(View view) {
            super(view);
            keyView = view.findViewById(R.id.detail_item_key);
            valueView = view.findViewById(R.id.detail_item_value);
            descView = view.findViewById(R.id.detail_item_desc);
        }
    }
}
