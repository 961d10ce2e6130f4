/*
 * Adapter for the list of meals not yet picked up, built on MealBaseAdapter with a footer row
 * enabled. Each row shows the number, type name, business type with dish count, order time and
 * call count. Its call, taken and row taps go to a PickupActionListener. Call counts live in a
 * static map keyed by order id. incrementCallCount writes to it and redraws, and bindCallTimes
 * reads it through getCallCount, which also seeds unseen orders.
 */
package com.sankuai.erp.component.callformeal.callformeal.untaken;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.callformeal.MealBaseAdapter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.component.callformeal.statistics.CallForMealStatisManager;
import com.sankuai.erp.component.callformeal.utils.DateUtils;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: [叫号完成界面，未取餐]列表adapter
 **/
public class UnTakenAdapter extends MealBaseAdapter<CallPickupListItem> {
    /**
     * May be null. A button tap then only logs its statistics event.
     */
    private PickupActionListener pickupActionListener;
    /**
     * Static, so counts are shared by all adapter instances and outlive the fragment. The shown
     * code never removes entries.
     */
    private static Map<String, Integer> callCountMap = new HashMap<>();

    //itemViewHolder
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(@NonNull final ViewGroup parent) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches it. The context comes from the base adapter.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.callformeal_recycle_item_untaken, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound here. Other holders, such as the footer row, are skipped.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    @Override
    public void setData(List<CallPickupListItem> data) {
        // Only passes the list to the base adapter.
        super.setData(data);
    }

    /**
     * Empty order ids are ignored. The first call for an unseen order stores 0, later calls add 1:
     * three calls give 0, 1, 2.
     */
    public void incrementCallCount(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Integer count = callCountMap.get(orderId);
        if (count == null) {
            callCountMap.put(orderId, 0);
        } else {
            callCountMap.put(orderId, count + 1);
        }
        // Redraws every row, not just the changed order.
        notifyDataSetChanged();
    }


    /**
     * 获取叫号次数
     */
    private int getCallCount(String orderId) {
        // Reading an unseen order also stores 0. After a row has been shown once, the next
        // increment gives 1.
        Integer count = callCountMap.get(orderId);
        if (count == null) {
            callCountMap.put(orderId, 0);
            count = 0;
        }
        return count;
    }

    //UnTakenAdapter item view Holder
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView idText;
        private TextView typeText;
        private TextView businessText;
        private TextView timeText;
        private TextView callTimesText;
        private TextView callButton;
        private TextView takenButton;

        /**
         * The child views are looked up once per holder, and bind reuses them for each position.
         */
        ItemViewHolder(View view) {
            super(view);
            this.rootView = view.findViewById(R.id.callformeal_rl_item_untaken_root);
            this.idText = view.findViewById(R.id.callformeal_tv_untaken_id);
            this.typeText = view.findViewById(R.id.callformeal_tv_untaken_type);
            this.businessText = view.findViewById(R.id.callformeal_tv_untaken_business);
            this.timeText = view.findViewById(R.id.callformeal_tv_untaken_time);
            this.callTimesText = view.findViewById(R.id.callformeal_tv_untaken_call_times);
            this.callButton = view.findViewById(R.id.callformeal_tv_untaken_call);
            this.takenButton = view.findViewById(R.id.callformeal_tv_untaken_taken);
        }

        void bind(int position) {
            // Positions outside the item list, and null items, leave the holder unchanged.
            if (items != null && position < items.size()) {
                //绑定数据
                final CallPickupListItem item = items.get(position);
                if (item == null) {
                    return;
                }

                this.idText.setText(item.getNo());
                this.typeText.setText(item.getNoTypeName());
                // The type code is turned into a description, and it is formatted into one string
                // together with the dish count.
                String bussinessTypeSTr = context.getString(R.string.callformeal_main_item_type,
                        CallForMealBusinessType.code2Description(item.getType()), item.getDishCount());
                this.businessText.setText(bussinessTypeSTr);
                this.timeText.setText(DateUtils.formatDate(item.getOrderTime()));
                bindCallTimes(item);

                //设置点击事件
                this.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read when the tap happens, so one set after binding
                        // still gets the tap. The statistics event is logged even without a
                        // listener.
                        if (pickupActionListener != null) {
                            pickupActionListener.callNumber(item);
                        }
                        CallForMealStatisManager.INSTANCE.logMC("b_3vrx6o3f");
                    }

                });

                this.takenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickupActionListener != null) {
                            pickupActionListener.pickUp(item);
                        }
                        CallForMealStatisManager.INSTANCE.logMC("b_kn8e6h39");
                    }
                });
                // A tap on the row asks for the detail view through complete and logs no
                // statistics event.
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickupActionListener != null) {
                            pickupActionListener.complete(item);
                        }
                    }
                });
            }
        }


        /**
         * The count shown comes from getCallCount, so showing a row for the first time also stores
         * 0 for its order.
         */
        private void bindCallTimes(CallPickupListItem item) {
            // Reads the orderId field directly, the same key used by incrementCallCount.
            String callTimesStr=context.getString(R.string.callformeal_main_item_call_times,getCallCount(item.orderId));
            SpannableString spStr=new SpannableString(callTimesStr);
            // Bolds from index 3 up to the last character, which stays plain. The formatted text
            // must be at least 4 characters long, or setSpan throws.
            spStr.setSpan(new StyleSpan(Typeface.BOLD),3,callTimesStr.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.callTimesText.setText(spStr, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Replaces any earlier pickup listener. The fragment calls it once in initView.
     */
    public void setListener(PickupActionListener pickupActionListener) {
        this.pickupActionListener = pickupActionListener;
    }

    /**
     * Returning true makes the base adapter add one row after the items.
     */
    @Override
    protected boolean isFooterEnabled() {
        // The base adapter shows a footer row after the items.
        return true;
    }

}
