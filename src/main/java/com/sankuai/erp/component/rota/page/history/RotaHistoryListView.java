/*
 * Shows handover history rows in a vertical RecyclerView inflated into this frame and forwards
 * each row's print and detail taps to one callback. setItems copies the given rows into the view's
 * own list and refreshes the whole adapter. The adapter reads that list for its count and for
 * binding, so a null or empty input shows no rows. Each row holder fills its text fields from the
 * row object and attaches listeners that capture the row, so a tap reports that row's operatorId.
 * The callback is read at tap time, so taps made before setItemCallBack do nothing.
 */
package com.sankuai.erp.component.rota.page.history;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RotaHistoryListView extends FrameLayout {

    /**
     * List owned by this view that backs the adapter. It is null until the first setItems, and the
     * adapter treats that as zero rows.
     */
    private List<CommonVO.RotaHistoryListViewVO> items;
    RecyclerView recyclerView;
    private ItemCallBack callBack;

    public RotaHistoryListView(Context context) {
        this(context, null);
    }

    public RotaHistoryListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout and the RecyclerView exist before any setter can
     * run.
     */
    public RotaHistoryListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // attachToRoot is true, so rootView is this frame itself and the list layout becomes its
        // child.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.rota_history_list, this, true);
        recyclerView = rootView.findViewById(R.id.rota_history_list_items);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.rota_history_list_item, parent, false);
                return new ItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Skips binding when the list is empty or the position lies outside it, for
                // example position 5 with 3 items, so items.get is never called with a bad index.
                if (isInvalidPosition(position)) {
                    return;
                }
                // Only holders that implement ItemBindable get data. Every holder created above is
                // an ItemViewHolder, so each one qualifies.
                if (holder instanceof ItemBindable) {
                    ((ItemBindable) holder).bindItem(items.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return items != null ? items.size() : 0;
            }

            private boolean isInvalidPosition(int position) {
                return CollectionUtils.isEmpty(items) || position < 0 || position >= items.size();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    void setItemCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    void setItems(List<CommonVO.RotaHistoryListViewVO> vos) {
        // The same list object is reused: it is cleared and the input's elements are copied in.
        // Later changes to the caller's list therefore do not reach the adapter until the next
        // call.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (!CollectionUtils.isEmpty(vos)) {
            items.addAll(vos);
        }
        // A full notifyDataSetChanged rebinds every visible row, including the case where the list
        // has just become empty.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements ItemBindable {
        private TextView timeView;
        private TextView orderView;
        private TextView amountView;
        private TextView receivableView;
        private TextView payedView;
        private TextView payedVipView;
        private TextView presentVipView;
        private TextView cashierView;
        private TextView operatorView;
        private TextView printView;
        private TextView showDetailView;

        private ItemViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.rota_history_list_item_time);
            orderView = itemView.findViewById(R.id.rota_history_list_item_order);
            amountView = itemView.findViewById(R.id.rota_history_list_item_amount);
            receivableView = itemView.findViewById(R.id.rota_history_list_item_receivable);
            payedView = itemView.findViewById(R.id.rota_history_list_item_payed);
            payedVipView = itemView.findViewById(R.id.rota_history_list_item_vip_payed);
            presentVipView = itemView.findViewById(R.id.rota_history_list_item_vip_present);
            cashierView = itemView.findViewById(R.id.rota_history_list_item_cashier);
            operatorView = itemView.findViewById(R.id.rota_history_list_item_operator);
            printView = itemView.findViewById(R.id.rota_history_list_item_print);
            showDetailView = itemView.findViewById(R.id.rota_history_list_item_show_detail);
        }

        // 绑定数据到itemView上
        @Override
        public void bindItem(final CommonVO.RotaHistoryListViewVO item) {
            timeView.setText(item.time);
            orderView.setText(item.order);
            amountView.setText(item.amount);
            receivableView.setText(item.receivable);
            payedView.setText(item.payed);
            payedVipView.setText(item.payedVip);
            presentVipView.setText(item.presentVip);
            cashierView.setText(item.cashier);
            operatorView.setText(item.operator);

            // Listeners are set again on every bind because holders are recycled. Replacing them
            // drops the listener left over from the row this holder showed before.
            printView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null callback means nothing is listening yet, so the tap is ignored.
                    if (callBack == null) {
                        return;
                    }
                    callBack.onPrintClicked(item.operatorId);
                }
            });

            showDetailView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack == null) {
                        return;
                    }
                    callBack.onShowDetailClicked(item.operatorId);
                }
            });
        }
    }

    /* 可以绑定VO的ItemView需要实现此接口，会由适配器在需要时绑定VO到视图 */
    private interface ItemBindable {
        void bindItem(CommonVO.RotaHistoryListViewVO item);
    }

    /* 需要响应ItemView中事件的回调类需要实现此接口 */
    interface ItemCallBack {
        /* 需要打印某个交班记录 */
        void onPrintClicked(String operatorId);

        /* 需要显示某个交班记录的详情 */
        void onShowDetailClicked(String operatorId);
    }

}
