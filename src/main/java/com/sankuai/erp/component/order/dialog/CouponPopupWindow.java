/*
 * Shows a titled list of two-line coupon rows in a drop-down popup attached to an anchor view.
 * Callers go through CouponPopupBuilder: they set a title and a list of string pairs, call create
 * to build the window and push that data into it, and then call show or showWithOffset. The
 * constructor inflates the layout, configures the window and binds the views before any data
 * arrives, so bindData can rely on titleView, recyclerView and adapter already being set. Each
 * pair becomes one RecyclerView row, with the first string on the main line and the second on the
 * sub line.
 */
package com.sankuai.erp.component.order.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.List;

public class CouponPopupWindow extends PopupWindow {
    private Context context;
    private TextView titleView;

    private RecyclerView recyclerView;
    private CouponAdapter2 adapter;

    private View contentView;

    /**
     * Private, so a window can only be made through CouponPopupBuilder.create. The layout is
     * inflated with no parent because the popup window itself hosts it and sizes it by wrap
     * content.
     */
    @SuppressLint("InflateParams")
    private CouponPopupWindow(@NonNull Context context) {
        super(context);
        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.order_coupon_list_popup, null);
        setContentView(contentView);
        setupWindow();
        bindViews();
    }

    public static CouponPopupBuilder newBuilder() {
        return new CouponPopupBuilder();
    }

    /**
     * Generic, so the found view is cast to whatever type the assigned field expects. The result
     * is null when resId is not inside rootView.
     */
    private static <T extends View> T findView(View rootView, @IdRes int resId) {
        return rootView.findViewById(resId);
    }

    private void setupWindow() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A transparent drawable means the window adds no visible frame around the inflated
        // layout.
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        setOutsideTouchable(true); //点击外部popupwindow消失
        setClippingEnabled(false); //允许超出屏幕范围
    }

    private void bindViews() {
        titleView = findView(contentView, R.id.window_title);
        recyclerView = findView(contentView, R.id.recycler_view);

        // The adapter is created here but attached only in bindData, after its items are set, so
        // the list first lays out with data.
        adapter = new CouponAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * A null builder leaves the title and list empty. The adapter keeps the caller's list
     * reference rather than a copy.
     */
    private void bindData(CouponPopupBuilder builder) {
        if (builder == null) {
            return;
        }
        titleView.setText(builder.title);
        adapter.setItems(builder.items);
        recyclerView.setAdapter(adapter);
    }

    public static class CouponPopupBuilder {
        private String title;
        private List<Pair<String, String>> items;

        private CouponPopupWindow popup;

        private CouponPopupBuilder() {
        }

        public CouponPopupBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CouponPopupBuilder setItems(List<Pair<String, String>> items) {
            this.items = items;
            return this;
        }

        /**
         * This must be called before show or showWithOffset, because both read popup. Each call
         * builds a fresh window from the builder's current title and items.
         */
        public CouponPopupBuilder create(Context context) {
            this.popup = new CouponPopupWindow(context);
            popup.bindData(this);
            return this;
        }

        public void show(View attach) {
            showWithOffset(attach, null);
        }

        /**
         * A null xOffset falls back to 220dp converted to pixels for the anchor's density, for
         * example 440 px at density 2.0. The y offset is always 0, and Gravity.START aligns the
         * popup's start edge with the anchor's start edge before the x offset is applied.
         */
        public void showWithOffset(View attach, Integer xOffset) {
            int defaultXOffset = DensityUtil.dp2px(attach.getContext(), 220); // 默认横向偏移220dp
            xOffset = xOffset != null ? xOffset : defaultXOffset;
            PopupWindowCompat.showAsDropDown(popup, attach, xOffset, 0, Gravity.START);
        }
    }

    private class CouponItemViewHolder extends RecyclerView.ViewHolder {
        private TextView cellTextView;
        private TextView subTextView;

        CouponItemViewHolder(View itemView) {
            super(itemView);
            this.cellTextView = findView(itemView, R.id.cell_item);
            this.subTextView = findView(itemView, R.id.cell_sub_item);
        }

        void bind(Pair<String, String> data) {
            cellTextView.setText(data.first);
            subTextView.setText(data.second);
        }
    }

    /**
     * This is a raw adapter type, so onBindViewHolder has to cast. Every holder comes from
     * createItemHolder, so that cast holds.
     */
    private class CouponAdapter2 extends RecyclerView.Adapter {
        List<Pair<String, String>> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((CouponItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public void setItems(List<Pair<String, String>> items) {
            this.items = items;
        }

        public CouponItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_coupon_list_popup_item, parent, false);
            return new CouponItemViewHolder(cellView);
        }

        public void bindItemHolder(CouponItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list, as when setItems was never called on the builder, shows an empty list
            // and does not fail.
            return items == null ? 0 : items.size();
        }
    }
}
