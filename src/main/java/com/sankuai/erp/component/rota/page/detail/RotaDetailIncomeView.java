/*
 * Vertical list of payment income rows, where each value object's type field decides between a
 * header row and an item row. setIncomes copies the given references into an owned list and
 * redraws. Binding goes through Binder2, so each holder reads only the fields it shows. A header
 * shows only the value field; an item shows name and value, plus a detail line when one is
 * present.
 */
package com.sankuai.erp.component.rota.page.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO.RotaDetailIncomeViewVO;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示交班支付流水
 */

public class RotaDetailIncomeView extends FrameLayout {

    /**
     * RecyclerView inflated from rota_detail_income, holding the adapter and a vertical
     * LinearLayoutManager.
     */
    RecyclerView itemList;
    /**
     * Null until the first setIncomes; getItemCount reports 0 until then.
     */
    private List<RotaDetailIncomeViewVO> incomes;

    public RotaDetailIncomeView(Context context) {
        this(context, null);
    }

    public RotaDetailIncomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaDetailIncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_income, this, true);

        itemList = findViewById(R.id.rota_detail_income_items);

        itemList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                // Type 0 builds a header. Type 1 and any other value build an item row, so an
                // unknown type still renders as an item.
                switch (viewType) {
                    case 0:
                        view = LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_income_pay_header, parent, false);
                        return new HeaderHolder(view);
                    case 1:
                        view = LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_income_pay_item, parent, false);
                        return new ItemHolder(view);
                    default:
                        view = LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_income_pay_item, parent, false);
                        return new ItemHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // Skips binding when the position falls outside the current list.
                if (isInvalidPosition(position)) {
                    return;
                }

                if (holder instanceof Binder2) {
                    ((Binder2) holder).bind(incomes.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return incomes != null ? incomes.size() : 0;
            }

            @Override
            public int getItemViewType(int position) {
                // An empty list or out-of-range position reports type 1, the item row.
                if (isInvalidPosition(position)) {
                    return 1;
                }
                // The type comes from the data: for example types 0, 1, 1 give one header followed
                // by two item rows.
                return incomes.get(position).type;
            }

            private boolean isInvalidPosition(int position) {
                return CollectionUtils.isEmpty(incomes) || position < 0 || position >= incomes.size();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        itemList.setLayoutManager(layoutManager);
    }

    /**
     * A null or empty argument clears the list; entries are shared references, not copies.
     */
    void setIncomes(List<RotaDetailIncomeViewVO> incomes) {
        if (this.incomes == null) {
            this.incomes = new ArrayList<>();
        } else {
            this.incomes.clear();
        }
        if (!CollectionUtils.isEmpty(incomes)) {
            this.incomes.addAll(incomes);
        }
        // Full refresh, since the whole list may have been replaced.
        itemList.getAdapter().notifyDataSetChanged();
    }

    /**
     * 支付方式条目显示
     */
    private class ItemHolder extends ViewHolder implements Binder2 {

        private TextView nameView;
        private TextView valueView;
        private TextView detailView;

        private ItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.rota_detail_income_pay_name);
            valueView = itemView.findViewById(R.id.rota_detail_income_pay_value);
            detailView = itemView.findViewById(R.id.rota_detail_income_pay_detail);
        }

        @Override
        public void bind(RotaDetailIncomeViewVO vo) {
            nameView.setText(vo.name);
            valueView.setText(vo.value);
            // A null or empty detail hides the line with GONE, and a non-empty one turns it back
            // on. Both branches are needed because recycled holders keep the previous row's
            // visibility.
            if (TextUtils.isEmpty(vo.detail)) {
                detailView.setVisibility(GONE);
            } else {
                detailView.setVisibility(VISIBLE);
                detailView.setText(vo.detail);
            }
        }
    }

    /**
     * 支付方式标题显示
     */
    private class HeaderHolder extends ViewHolder implements Binder2 {
        TextView titleView;

        HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rota_detail_income_pay_title);
        }

        @Override
        public void bind(RotaDetailIncomeViewVO vo) {
            // Headers show the value field as their title and ignore name and detail.
            titleView.setText(vo.value);
        }
    }

    /**
     * Shared bind entry, so onBindViewHolder handles header and item holders without knowing which
     * one it has.
     */
    private interface Binder2 {

        void bind(RotaDetailIncomeViewVO vo);
    }
}
