/*
 * Shows a list of coupon codes, one row per code. Each row shows the code formatted with spaces, a
 * running number on a circular badge, and a revoke button. Callers supply the codes, an optional
 * revoke listener and a number offset through setters. The listener receives the row position when
 * a row's button is tapped.
 */
package com.sankuai.erp.module.onlineorder.client.adapter;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.util.BankCardFormatter;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private ArrayList<String> couponCodes;
    private OnRevokeListener revokeListener;
    /**
     * One drawable is built in the constructor and shared by every row's badge.
     */
    private ShapeDrawable circleDrawable;
    private int offset;// 序号起始偏移

    public CouponAdapter() {
        OvalShape circle = new OvalShape();
        circleDrawable = new ShapeDrawable(circle);
        circleDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Opaque fill colour; with FILL_AND_STROKE set, the whole oval is painted.
        circleDrawable.getPaint().setColor(0xFFF0AF63);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onlineorder_pay_coupon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // couponCodes must be non-null whenever the item count is above zero; getItemCount returns
        // 0 while it is null, so no bind happens.
        String coupon = couponCodes.get(position);
        holder.mCouponCode.setText(BankCardFormatter.formatWithSpaces(coupon));
        holder.mOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (revokeListener != null) {
                    // Passes the position captured when the row was bound, which is the row's
                    // index in couponCodes.
                    revokeListener.onRevoke(position);
                }
            }
        });
        holder.mNumber.setBackground(circleDrawable);
        // The displayed number is offset + position + 1; for example, offset 15 and position 0
        // show "16".
        holder.mNumber.setText((offset + position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return couponCodes == null ? 0 : couponCodes.size();
    }

    /**
     * Stores the list reference as given and does not notify observers itself.
     */
    public void setCouponCodes(ArrayList<String> couponCodes) {
        this.couponCodes = couponCodes;
    }

    public void setRevokeListener(OnRevokeListener revokeListener) {
        this.revokeListener = revokeListener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // 序号
        @BindView(R.id.number)
        TextView mNumber;
        // 撤销
        @BindView(R.id.undo)
        TextView mOperate;

        // 团购券号
        @BindView(R.id.coupon)
        TextView mCouponCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRevokeListener {
        void onRevoke(int position);
    }

}
