/*
 * Shows a payment's trade number and paid amount and, in list mode, a two-column grid of unpaid
 * orders from which the user picks one. A Builder collects the mode, order list and listener, and
 * its build method creates the dialog and hands itself to setBuilder, which copies those values.
 * onCreate then binds the views, fills the header texts and switches to the list or summary
 * layout, and refreshStyle installs the button callbacks. The adapter holds the current selection,
 * starting at the first order, and the confirm button passes that order to the listener and then
 * dismisses.
 */
package com.sankuai.erp.cashier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.decca.bean.DeccaPayInfo;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.NormalDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择待支付订单对话框
 */
public class DeccaPayOrderListDialog extends NormalDialog {
    /**
     * onCreate and initCallbacks read these values. A builder whose mode is left at its default 0
     * matches neither, so only the header texts are filled and no button callbacks are set.
     */
    public static final int MODE_LIST = 1;
    public static final int MODE_SUMMARY = 2;

    private static final String TAG = "DeccaPayOrderListDialog";

    @BindView(R.id.decca_pay_order_list_recycler_view)
    RecyclerView mDeccaRecyclerView;
    @BindView(R.id.decca_pay_order_list_trade_number)
    TextView mDeccaTradeNo;
    @BindView(R.id.decca_pay_order_list_pay)
    TextView mDeccaPay;
    @BindView(R.id.decca_pay_order_list_bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * This colour highlights the text from the last "￥" to the end, in both the header summary and
     * each order cell.
     */
    @BindColor(R.color.base_v2_EF5636)
    int mColorEF5636;

    private final Context context;
    private int mode;
    private DeccaPayOrderList orderList;
    private OrderSelectListener listener;

    private DeccaPayOrderListAdapter adapter;

    private DeccaPayOrderListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns a fresh Builder, exactly like builder().
     */
    public static Builder syncMaskHeight() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before fillPayInfo and the mode switch, because both write to the
        // bound views.
        ButterKnife.bind(this);

        fillPayInfo();
        switch (mode) {
            case MODE_LIST:
                showOrderList();
                break;
            case MODE_SUMMARY:
                showSummaryOnly();
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_decca_pay_order_list, parent, false);
    }

    /**
     * Precondition: the builder must be this class's Builder, or the cast throws
     * ClassCastException. Builder.build calls this before the dialog is shown, so mode, orderList
     * and listener are set before onCreate reads them.
     */
    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        Builder typedBuilder = (Builder) builder;

        this.mode = typedBuilder.mode;
        this.orderList = typedBuilder.orderList;
        this.listener = typedBuilder.listener;

        return this;
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
        // Callbacks are installed again on each style refresh and depend on the mode already
        // copied from the builder.
        initCallbacks();
    }

    private int getOrderCount() {
        return orderList == null ? 0 : orderList.getList().size();
    }

    /**
     * Valid only after showOrderList has created the adapter, which happens in onCreate in list
     * mode.
     */
    private DeccaPayOrder getSelectedOrder() {
        return adapter.getSelectedOrder();
    }

    private void fillPayInfo() {
        // Without an order list, both header texts keep whatever the layout gives them.
        if (orderList == null) {
            return;
        }

        //fill trade no, deccaPayType and decca payingAmount
        mDeccaTradeNo.setText(MessageFormat.format(context.getString(R.string.decca_pay_trade_no), orderList.getTradeNo()));
        String source = MessageFormat.format(
                context.getString(R.string.customer_use_decca),
                orderList.getPayTypeName(),
                PriceFormatUtil.format(orderList.getPayAmount()));
        Spannable spannable = new SpannableString(source);
        // Only the tail starting at the last "￥" is coloured, so in text like "... ￥12.50" just
        // "￥12.50" is highlighted. Without a "￥", the text is set uncoloured, since setSpan with a
        // start of -1 would throw.
        int fromIndex = source.lastIndexOf("￥");
        int toIndex = source.length();
        if (fromIndex < 0) {
            mDeccaPay.setText(spannable);
        } else {
            spannable.setSpan(new ForegroundColorSpan(mColorEF5636), fromIndex, toIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mDeccaPay.setText(spannable);
        }
    }

    private void showOrderList() {
        //initView
        mDeccaRecyclerView.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params;
        // Up to six orders (three rows of two) the grid wraps its content. From seven orders on,
        // it gets the fixed height y500 so it scrolls, and the bottom margin drops to 0.
        if (getOrderCount() <= 6) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.x25),
                    context.getResources().getDimensionPixelSize(R.dimen.y15),
                    context.getResources().getDimensionPixelSize(R.dimen.x25),
                    context.getResources().getDimensionPixelSize(R.dimen.y25));
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.y500));
            params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.x25),
                    context.getResources().getDimensionPixelSize(R.dimen.y15),
                    context.getResources().getDimensionPixelSize(R.dimen.x25), 0);
        }
        // Keeps the grid directly under the pay summary text whichever height was chosen.
        params.addRule(RelativeLayout.BELOW, R.id.decca_pay_order_list_pay);
        mDeccaRecyclerView.setLayoutParams(params);

        mDeccaRecyclerView.setHasFixedSize(false);
        mDeccaRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mDeccaRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new DeccaPayOrderListAdapter();
        // A null order list becomes an empty list, so the grid shows no cells and the selection is
        // null.
        adapter.setOrders(orderList != null ? orderList.getList() : new ArrayList<DeccaPayOrder>());
        mDeccaRecyclerView.setAdapter(adapter);
    }

    private void showSummaryOnly() {
        //init view
        mDeccaRecyclerView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    private void initCallbacks() {
        // Only list mode sets the left and right listeners; summary mode leaves those fields as
        // they already are.
        switch (mode) {
            case MODE_LIST:

                //取消
                leftClickListener = new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismiss();
                    }
                };

                //确定
                rightClickListener = new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (listener != null) {
                            // Sends the adapter's current selection, which is null only when there
                            // were no orders.
                            listener.onOrderSelected(getSelectedOrder());
                        }
                        // Dismisses whether or not a listener was set.
                        dismiss();
                    }
                };

                break;
            case MODE_SUMMARY:
                break;
        }
    }

    //支付订单列表
    class DeccaPayOrderListAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list object passed in, not a copy. The selection is one of its elements and is
         * matched by reference, not by equals.
         */
        private List<DeccaPayOrder> orders;
        private DeccaPayOrder selectedOrder;

        public void setOrders(List<DeccaPayOrder> orders) {
            this.orders = orders;
            // Setting a list resets the selection to its first element; a null or empty list gives
            // no selection.
            this.selectedOrder = (orders != null && orders.size() > 0) ? orders.get(0) : null;
        }

        public DeccaPayOrder getSelectedOrder() {
            return selectedOrder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((DeccaListHolder) holder, position);
        }

        public DeccaListHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.dialog_decca_pay_order_adapter_item, parent, false);
            return new DeccaListHolder(itemView);
        }

        public void bindHolder(DeccaListHolder holder, int position) {
            // Only called for positions below getItemCount, so when orders is null (count 0) this
            // is never reached.
            final DeccaPayOrder order = orders.get(position);

            holder.mTableNo.setText(order.getTableNo());
            String orderNo = order.getOrderNo();
            // A missing or empty order number is shown as the placeholder "暂无".
            if (TextUtils.isEmpty(orderNo)) {
                orderNo = "暂无";
            }
            holder.mOrderNo.setText(orderNo);

            DeccaPayInfo payInfo = order.getDeccaPayInfo();
            String source = MessageFormat.format(
                    context.getString(R.string.decca_pay_yingfu_yifu_haicha),
                    PriceFormatUtil.format(payInfo.getPayableAmount()),
                    PriceFormatUtil.format(payInfo.getPaidAmount()),
                    PriceFormatUtil.format(payInfo.getMarginAmount())
            );
            Spannable spannable = new SpannableString(source);
            // Same rule as in fillPayInfo, but without the guard: this formatted text must contain
            // "￥", since a start of -1 makes setSpan throw.
            int fromIndex = source.lastIndexOf("￥");
            int toIndex = source.length();
            spannable.setSpan(new ForegroundColorSpan(mColorEF5636), fromIndex, toIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mDeccaPayInfo.setText(spannable);
            // The check image shows only on the cell whose order is the selected object.
            holder.mImg.setVisibility(order == selectedOrder ? View.VISIBLE : View.GONE);
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cell that is already selected does nothing. Otherwise the
                    // selection changes and all cells are redrawn, so the old cell hides its check
                    // image and the new one shows it.
                    if (selectedOrder != order) {
                        selectedOrder = order;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders == null ? 0 : orders.size();
        }


        class DeccaListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.decca_pay_order_cell_information)
            TextView mDeccaPayInfo;
            @BindView(R.id.decca_pay_order_cell_name)
            TextView mTableNo;
            @BindView(R.id.decca_pay_order_cell_number)
            TextView mOrderNo;
            @BindView(R.id.decca_pay_order_cell_layout)
            RelativeLayout mLayout;
            @BindView(R.id.decca_pay_order_cell_selected_img)
            ImageView mImg;

            public DeccaListHolder(View itemView) {
                super(itemView);
                // Fills the five cell fields from this item view, so every view lookup happens
                // once per holder rather than on each bind.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 确定时回调选中的订单
     */
    public interface OrderSelectListener {
        void onOrderSelected(DeccaPayOrder payOrder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * two mode : list or summary
     */
    public static class Builder extends DialogBuilder {
        /**
         * Defaults to 0, which is neither MODE_LIST nor MODE_SUMMARY, so callers must set a mode.
         */
        private int mode;
        private DeccaPayOrderList orderList;
        private OrderSelectListener listener;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setOrderList(DeccaPayOrderList orderList) {
            this.orderList = orderList;
            return this;
        }

        public Builder setListener(OrderSelectListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public Dialog build(Context context) {
            DeccaPayOrderListDialog dialog = new DeccaPayOrderListDialog(context);
            // Spacing is set on this builder just before setBuilder copies the builder into the
            // dialog.
            setSpacing(5);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
