/*
 * Builds a popup that lists group-buying coupons, laid out entirely in code when the window is
 * constructed from a Builder. The Builder collects a title, a coupon list and a listener; build()
 * passes the Builder itself to the private constructor, which creates the content once. Title and
 * rows are fixed at that point, but the listener is read from the Builder at click time, so a
 * later setListener on the same Builder still takes effect. Tapping a row's cancel text dismisses
 * the popup and then reports that coupon's number, price text, real amount and refunding flag.
 * showAt sets the width from a dimension resource and drops the window below an anchor.
 */
package com.sankuai.erp.checkout.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购券支付项的券列表：每张券一行，可撤销；正在撤销的券点击后重新填写撤销原因
 */
public class CouponListWindow extends PopupWindow {

    private final Builder builder;

    /**
     * Width stays unset until showAt; height wraps the content.
     */
    private CouponListWindow(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        setContentView(createContent(context));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background drawable, outside touches and focus let a tap outside or
        // the back key close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Converts dp to pixels with the display density and truncates; for example, 12 dp at density
     * 2.0 gives 24 px.
     */
    private int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private View createContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 12);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(titleView);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // setCoupons never leaves the list null, so an empty list just yields an empty scroll
        // area.
        for (final PayInfoVO.PayConponVO coupon : builder.coupons) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding / 2, 0, padding / 2);

            TextView codeView = new TextView(context);
            codeView.setText(coupon.getGroupCoupNo() + "  " + coupon.getPriceStr());
            codeView.setTextColor(Color.parseColor("#FF333333"));
            row.addView(codeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            TextView cancelView = new TextView(context);
            // A coupon already being cancelled gets a different label but stays clickable, and its
            // flag is forwarded so the listener can ask for the cancel reason again.
            cancelView.setText(coupon.isRefunding ? "撤销中" : "撤销");
            cancelView.setTextColor(Color.parseColor("#FFFF6000"));
            cancelView.setPadding(padding, 0, 0, 0);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is gone before the listener runs.
                    dismiss();
                    if (builder.listener != null) {
                        builder.listener.onCouponCancel(coupon.getGroupCoupNo(), coupon.getPriceStr(),
                                coupon.getRealPay(), coupon.isRefunding);
                    }
                }
            });
            row.addView(cancelView);
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // Caps the visible area at five rows of 40 dp: 3 coupons give 120 dp, 8 coupons give 200
        // dp and scroll, and no coupons give a height of 0.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(builder.coupons.size(), 5) * dp(context, 40)));
        return root;
    }

    /**
     * 以 widthRes 指定的宽度展示在 anchor 下方
     */
    public void showAt(View anchor, int widthRes) {
        // widthRes must be a dimension resource id; it is resolved against the anchor's resources
        // on each call.
        setWidth(anchor.getResources().getDimensionPixelSize(widthRes));
        showAsDropDown(anchor);
    }

    public interface CouponActionListener {
        /**
         * @param code          券码
         * @param title         券面额文本
         * @param actualAmount  实付金额（分）
         * @param reenterReason 券正在撤销，需要重新填写撤销原因
         */
        void onCouponCancel(String code, String title, long actualAmount, boolean reenterReason);
    }

    /**
     * Starts with an empty coupon list and no title or listener; the window it builds keeps a
     * reference to this Builder.
     */
    public static class Builder {
        private String title;
        private List<PayInfoVO.PayConponVO> coupons = new ArrayList<>();
        private CouponActionListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCoupons(List<PayInfoVO.PayConponVO> coupons) {
            // Null becomes an empty list; a non-null list is stored as given, not copied.
            this.coupons = coupons == null ? new ArrayList<PayInfoVO.PayConponVO>() : coupons;
            return this;
        }

        public Builder setListener(CouponActionListener listener) {
            this.listener = listener;
            return this;
        }

        public CouponListWindow build(Context context) {
            return new CouponListWindow(context, this);
        }
    }
}
