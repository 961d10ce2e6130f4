/*
 * Shows a dropdown of debtors backed by a RecyclerView; the item list, the selected item and the
 * listener are window state that the inner adapter reads. Callers fill the list with setSource,
 * mark a row with showDebts or setSelectedItem, then call showAt to size the popup and display it
 * under an anchor. setSource does not refresh the adapter, so showDebts is what redraws the rows.
 * The adapter highlights the item that is the selected instance; a tap records the tapped item as
 * selected, dismisses the window and reports its adapter position.
 */
package com.sankuai.erp.checkout.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.checkout.checkout.bean.DebtorInfo;
import com.sankuai.erp.checkout.pay.bean.PayItem;
import com.sankuai.erp.framework.enums.DebtorTypeEnum;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 挂账公司 / 挂账个人的下拉列表，选中一项后关闭并回调位置
 */
public class DebtListWindow extends PopupWindow {

    /**
     * Caps the popup at five rows of itemHeight; more items scroll inside the RecyclerView.
     */
    private static final int MAX_VISIBLE_ITEMS = 5;

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<PayItem> items = new ArrayList<>();
    private PayItem selectedItem;
    private DebtSelectListener listener;
    /**
     * 40 dp in pixels, used both for each row's height and for the popup height in showAt, so the
     * rows fill the window exactly.
     */
    private final int itemHeight;

    public DebtListWindow(Context context) {
        super(context);
        this.context = context;
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setAdapter(new DebtAdapter());
        setContentView(recyclerView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 公司列表展示公司名称，个人列表展示“姓名 (联系方式)”；编码分别为挂账单位 id 和个人 id
     */
    public void setSource(List<DebtorInfo> debtors, int type) {
        // Rebuilds the list from scratch; a null debtors list leaves it empty.
        items.clear();
        if (debtors != null) {
            for (DebtorInfo info : debtors) {
                // type decides the mapping for the whole list; any value other than the COMPANY
                // type is treated as individuals.
                if (type == DebtorTypeEnum.COMPANY.getType()) {
                    items.add(new PayItem(info.getCompanyName(), info.getDebtorId()));
                } else {
                    // MessageFormat fills {0} and {1}; for example, name A and contact B give "A
                    // (B)".
                    items.add(new PayItem(MessageFormat.format("{0} ({1})", info.getIndividualName(), info.getContact()),
                            info.getIndividualId()));
                }
            }
        }
        // Drops the previous selection when the rebuilt list holds no item equal to it under
        // PayItem.equals.
        if (selectedItem != null && !items.contains(selectedItem)) {
            selectedItem = null;
        }
    }

    /**
     * Returns the live list, not a copy; after changing it, call showDebts to redraw.
     */
    public List<PayItem> getItems() {
        return items;
    }

    public PayItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Does not redraw; the new highlight appears on the next bind or showDebts.
     */
    public void setSelectedItem(PayItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * 刷新列表，高亮 showItem（为 null 时不高亮）
     */
    public void showDebts(PayItem showItem) {
        selectedItem = showItem;
        // Rebinds every row, which is also how a list changed by setSource reaches the screen.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showAt(View anchor) {
        // Uses the anchor's current laid-out width, which is 0 if the anchor has not been laid out
        // yet.
        setWidth(anchor.getWidth());
        // Clamps the item count to between 1 and 5: 0 items still give one row of height, 3 give
        // three and 9 give five.
        setHeight(itemHeight * Math.min(Math.max(items.size(), 1), MAX_VISIBLE_ITEMS));
        showAsDropDown(anchor);
    }

    public void setListener(DebtSelectListener listener) {
        this.listener = listener;
    }

    public interface DebtSelectListener {
        /**
         * position indexes getItems() as it was at the moment of the tap.
         */
        void onSelected(int position);
    }

    private class DebtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Horizontal padding is a third of the row height, about 13 dp for a 40 dp row.
            int padding = itemHeight / 3;
            textView.setPadding(padding, 0, padding, 0);
            // The anonymous subclass is required because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final PayItem item = items.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(item.getName());
            // Highlighting compares references, so the selection is shown only when it is the very
            // instance held in items.
            textView.setTextColor(item == selectedItem ? Color.parseColor("#FFFF6000") : Color.parseColor("#FF333333"));
            // Each bind sets a new listener, replacing the one left from the view's previous
            // position.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one; NO_POSITION,
                    // during a pending refresh or removal, makes the tap do nothing.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The selection is updated before dismiss and the callback, so getSelectedItem
                    // already returns the tapped item inside onSelected.
                    selectedItem = items.get(adapterPosition);
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
