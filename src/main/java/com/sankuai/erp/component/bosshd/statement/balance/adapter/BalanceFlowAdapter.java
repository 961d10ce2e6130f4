/*
 * Adapts a list of strings to rows of a list widget, with each row showing one string rendered as
 * HTML.
 */
package com.sankuai.erp.component.bosshd.statement.balance.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;

import java.util.List;

public class BalanceFlowAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;

    public BalanceFlowAdapter(Context context, List<String> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public String getItemText(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id of a row is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. The layout's root
        // must be a TextView for the cast to succeed.
        TextView view = (TextView) inflater.inflate(R.layout.bosshd_balance_flow_item, null);
        // Html.fromHtml lets markup in each string style the row text.
        view.setText(Html.fromHtml(getItemText(position)));
        return view;
    }
}
