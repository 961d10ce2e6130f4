/*
 * Adapter for the taken-order list. Each row shows the pickup number, number type name, formatted
 * order time and a fixed taken label. Tapping a row hands its item to the listener set by
 * setItemClickListener. The inherited footer can still show its loading row, but never shows the
 * range hint, because isFooterEnabled returns false.
 */
package com.sankuai.erp.component.callformeal.callformeal.taken;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.callformeal.MealBaseAdapter;
import com.sankuai.erp.component.callformeal.utils.DateUtils;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

public class MealTakenAdapter extends MealBaseAdapter<CallPickupListItem> {

    /**
     * Stays null until setItemClickListener is called; until then, row taps do nothing.
     */
    private PickupItemListener clickListener = null;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.callformeal_recycle_item_taken,
                parent, false);
        // Uses the context field that the base class sets in onCreateViewHolder just before
        // calling this method.
        return new TakenViewHolder(view, context);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left unbound.
        if (viewHolder instanceof TakenViewHolder) {
            TakenViewHolder holder = (TakenViewHolder) viewHolder;
            holder.bind(position);
        }
    }

    public void setItemClickListener(PickupItemListener listener) {
        clickListener = listener;
    }

    /**
     * 已取餐列表不显示底部范围提示。
     */
    @Override
    protected boolean isFooterEnabled() {
        return false;
    }

    /**
     * Declared as an inner class so bind can read the adapter's current items and clickListener.
     */
    class TakenViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private TextView typeText;
        private View rootView;
        private TextView idText;
        private TextView mealText;
        private Context context;

        TakenViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            rootView = itemView.findViewById(R.id.callformeal_item_taken_root);
            idText = itemView.findViewById(R.id.callformeal_tv_taken_id);
            typeText = itemView.findViewById(R.id.callformeal_tv_taken_type);
            timeText = itemView.findViewById(R.id.callformeal_tv_taken_order_time);
            mealText = itemView.findViewById(R.id.callformeal_tv_taken_meal);
        }

        void bind(int position) {

            // The footer position equals items.size(), so this guard also rejects any position
            // that is not an item.
            if (items == null || position >= items.size()) {
                return;
            }
            final CallPickupListItem item = items.get(position);
            if (item == null) {
                return;
            }
            idText.setText(item.getNo());
            typeText.setText(item.getNoTypeName());
            timeText.setText(DateUtils.formatDate(item.getOrderTime()));
            if (context != null) {
                mealText.setText(context.getString(R.string.callformeal_main_item_taken_time));
            }
            // A new listener is set on every bind and captures that row's item, so a reused holder
            // opens the item it currently shows. clickListener is read at tap time.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemSelected(item);
                    }
                }
            });
        }
    }
}
