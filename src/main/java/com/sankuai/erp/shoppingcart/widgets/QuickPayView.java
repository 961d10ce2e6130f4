/*
 * Shows up to three quick-pay buttons plus a more-checkout button from an inflated layout whose
 * slots sit in parallel lists indexed 0 to 2. setData filters the pay items so at most one
 * scan-type item remains, then fills the slots in order, styling each by its pay type and hiding
 * unused ones. A click maps the slot back to the same index of the filtered list and reports that
 * item's name and type id, or the SCAN type for scan-type items, to the listener. onClick reads
 * the list setData stores, so setData runs first.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.QuickPayResources;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ClickDebouncer;
import com.sankuai.erp.widget.view.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuickPayView extends RelativeLayout implements View.OnClickListener{
    /**
     * A StateListDrawable uses the first state set that matches, so the pressed-and-enabled set
     * goes first and the empty set, which matches any state, goes last as the fallback.
     */
    public static int[] PRESSED_ENABLED_STATE_SET = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static int[] EMPTY_STATE_SET = new int[]{};
    /**
     * Parallel lists: index i of each refers to the same slot, so bindViews adds to all of them in
     * the same one, two, three order.
     */
    private List<ShadowLayout> mShadowLayouts;
    private List<View> mChildViews;
    private List<ImageView> mPayIcons;
    private List<TextView> mPayTexts;
    /**
     * Filtered items from the last setData; null until setData gets past its guard.
     */
    private List<DishBottomView.PayConfigItem> mPayItems;
    private OnQuickPayClickListener mQuickPayListener;
    private ImageView mPartCoverView;
    private ImageView mAllCoverView;

    /**
     * Receives a pay slot's charge name and pay type id, or a call with no arguments when the
     * more-checkout button is tapped.
     */
    public interface OnQuickPayClickListener {
        void onPayClick(String chargeName, int payTypeId);

        void onCheckoutClick();
    }

    public QuickPayView(Context context) {
        this(context, null);
    }

    public QuickPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowLayouts = new ArrayList<>();
        mChildViews = new ArrayList<>();
        mPayIcons = new ArrayList<>();
        mPayTexts = new ArrayList<>();
        View view = inflate(context, R.layout.v2_shoppingcart_quick_pay_view, this);
        bindViews(view);
    }

    /**
     * Registers this view as click listener on the three slots and the more button; the cover
     * images are only looked up here and are shown or hidden through the two cover setters.
     */
    private void bindViews(View view) {
        if (view == null) {
            return;
        }

        mShadowLayouts.add((ShadowLayout) view.findViewById(R.id.sl_dish_bottom_pay_one));
        mShadowLayouts.add((ShadowLayout) view.findViewById(R.id.sl_dish_bottom_pay_two));
        mShadowLayouts.add((ShadowLayout) view.findViewById(R.id.sl_dish_bottom_pay_three));

        View viewOne = view.findViewById(R.id.ll_dish_bottom_pay_one);
        View viewTwo = view.findViewById(R.id.ll_dish_bottom_pay_two);
        View viewThree = view.findViewById(R.id.ll_dish_bottom_pay_three);

        viewOne.setOnClickListener(this);
        viewTwo.setOnClickListener(this);
        viewThree.setOnClickListener(this);

        mChildViews.add(viewOne);
        mChildViews.add(viewTwo);
        mChildViews.add(viewThree);

        mPayIcons.add((ImageView) view.findViewById(R.id.tv_dish_bottom_pay_one));
        mPayIcons.add((ImageView) view.findViewById(R.id.tv_dish_bottom_pay_two));
        mPayIcons.add((ImageView) view.findViewById(R.id.tv_dish_bottom_pay_three));

        mPayTexts.add((TextView) view.findViewById(R.id.tv_dish_bottom_text_one));
        mPayTexts.add((TextView) view.findViewById(R.id.tv_dish_bottom_text_two));
        mPayTexts.add((TextView) view.findViewById(R.id.tv_dish_bottom_text_three));

        View morePay = view.findViewById(R.id.tv_dish_bottom_pay_more_checkout);
        morePay.setOnClickListener(this);
        mPartCoverView = view.findViewById(R.id.iv_quick_pay_part_cover);
        mAllCoverView = view.findViewById(R.id.iv_quick_pay_all_cover);
    }

    /**
     * Both cover setters do nothing when the cover view was not found in the layout.
     */
    public void setPartCoverView(int visibility) {
        if (mPartCoverView == null) {
            return;
        }
        mPartCoverView.setVisibility(visibility);
    }

    public void setAllCoverView(int visibility) {
        if (mAllCoverView == null) {
            return;
        }
        mAllCoverView.setVisibility(visibility);
    }

    /**
     * Only the first three filtered items are shown, but all are kept; e.g. five items with two
     * scan types filter down to four, and the first three fill the slots. The early return happens
     * when bindViews got a null view and left the lists empty.
     */
    public void setData(List<DishBottomView.PayConfigItem> payItems) {
        if (CollectionUtils.isEmpty(mShadowLayouts) || CollectionUtils.isEmpty(mChildViews)) {
            return;
        }
        this.mPayItems = filterPayItems(payItems);
        if (CollectionUtils.isEmpty(mPayItems)) {
            // Only the shadow layouts are hidden here; the slot views keep whatever visibility and
            // background they had.
            for (View view : mShadowLayouts) {
                view.setVisibility(GONE);
            }
            return;
        }
        for (int i = 0; i < mShadowLayouts.size(); i++) {
            if (i < mPayItems.size()) {
                DishBottomView.PayConfigItem payConfigItem = mPayItems.get(i);
                float radius = getContext().getResources().getDimension(R.dimen.yn2);
                // Both colours are looked up by pay type id: the full colour fills the normal
                // background, and the half colour fills the pressed background and the shadow.
                @ColorInt int pressColor = ContextCompat.getColor(getContext(), QuickPayResources.getColorRes(payConfigItem.getPayConfig().getPayTypeId()));
                @ColorInt int hadleColor = ContextCompat.getColor(getContext(), QuickPayResources.getHalfColorRes(payConfigItem.getPayConfig().getPayTypeId()));
                GradientDrawable pressDrawable = new GradientDrawable();
                pressDrawable.setCornerRadius(radius);
                pressDrawable.setColor(hadleColor);

                GradientDrawable emptyDrawable = new GradientDrawable();
                emptyDrawable.setCornerRadius(radius);
                emptyDrawable.setColor(pressColor);

                StateListDrawable listDrawable = new StateListDrawable();
                listDrawable.addState(QuickPayView.PRESSED_ENABLED_STATE_SET, pressDrawable);
                listDrawable.addState(QuickPayView.EMPTY_STATE_SET, emptyDrawable);
                View view = mChildViews.get(i);
                view.setVisibility(VISIBLE);
                // A slot is enabled only when its item is checked; a disabled slot never matches
                // the pressed-and-enabled set, so it always shows the full-colour background.
                view.setEnabled(payConfigItem.isChecked());
                view.setBackground(listDrawable);

                ShadowLayout shadowLayout = mShadowLayouts.get(i);
                shadowLayout.setVisibility(VISIBLE);
                shadowLayout.setShadowColor(hadleColor);

                mPayIcons.get(i).setImageResource(QuickPayResources.getDrawableResById(payConfigItem.getPayConfig().getPayTypeId()));
                mPayTexts.get(i).setText(QuickPayResources.getPayName(payConfigItem.getPayConfig()));
            } else {
                ShadowLayout shadowLayout = mShadowLayouts.get(i);
                shadowLayout.setVisibility(GONE);
                mChildViews.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Keeps the input order and every non-scan item but only the first scan-type item; e.g. [A,
     * alipay, weixin, B] becomes [A, alipay, B]. Null or empty input gives an empty list, never
     * null.
     */
    private List<DishBottomView.PayConfigItem> filterPayItems(final List<DishBottomView.PayConfigItem> payItems) {
        final List<DishBottomView.PayConfigItem> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(payItems)) {
            return result;
        }
        boolean hasScanPay = false;
        for (DishBottomView.PayConfigItem item : payItems) {
            if (isScanPay(item)) {
                if (!hasScanPay) {
                    hasScanPay = true;
                    result.add(item);
                }
            } else {
                result.add(item);
            }
        }
        return result;
    }

    public void setOnQuickPayClickListener(final OnQuickPayClickListener listener) {
        mQuickPayListener = listener;
    }

    @Override
    public void onClick(final View v) {
        // Gated by the debouncer with a fixed key and a 2000 interval, checked before the listener
        // so a refused click is not tracked either.
        if (!ClickDebouncer.allowClickWithInterval("click:button-click", 2000)) {
            return;
        }
        if (mQuickPayListener == null) {
            return;
        }
        // Each slot id maps to index 0, 1 or 2 and is skipped when the list is shorter. A
        // scan-type item reports the SCAN charge name and type id instead of its own, so whichever
        // scan type survived filtering, the listener sees SCAN.
        final int i = v.getId();
        if (i == R.id.ll_dish_bottom_pay_one) {
            if (mPayItems.size() >= 1) {
                if (isScanPay(mPayItems.get(0))) {
                    mQuickPayListener.onPayClick(PayTypeEnum.SCAN.getChargeName(), PayTypeEnum.SCAN.getTypeId());
                } else {
                    mQuickPayListener.onPayClick(mPayItems.get(0).getPayConfig().getName(), mPayItems.get(0).getPayConfig().getPayTypeId());
                }
            }
        } else if (i == R.id.ll_dish_bottom_pay_two) {
            if (mPayItems.size() >= 2) {
                if (isScanPay(mPayItems.get(1))) {
                    mQuickPayListener.onPayClick(PayTypeEnum.SCAN.getChargeName(), PayTypeEnum.SCAN.getTypeId());
                } else {
                    mQuickPayListener.onPayClick(mPayItems.get(1).getPayConfig().getName(), mPayItems.get(1).getPayConfig().getPayTypeId());
                }
            }
        } else if (i == R.id.ll_dish_bottom_pay_three) {
            if (mPayItems.size() >= 3) {
                if (isScanPay(mPayItems.get(2))) {
                    mQuickPayListener.onPayClick(PayTypeEnum.SCAN.getChargeName(), PayTypeEnum.SCAN.getTypeId());
                } else {
                    mQuickPayListener.onPayClick(mPayItems.get(2).getPayConfig().getName(), mPayItems.get(2).getPayConfig().getPayTypeId());
                }
            }
        } else if (i == R.id.tv_dish_bottom_pay_more_checkout) {
            mQuickPayListener.onCheckoutClick();
        }
        // Tracked for every click that passed the debouncer and listener checks, even a pay slot
        // with no item behind it.
        Tracker.track("DishBottomView", "DISH_BOTTOM_QUICK_PAY", "click");
    }

    /**
     * Changes only visible slots that have an item, setting clickable as well as enabled; a later
     * setData resets enabled from each item's checked flag but leaves clickable as set here.
     */
    public void setChildrenEnable(final boolean enable) {
        if (mPayItems == null) {
            return;
        }
        for (int i = 0; i < mPayItems.size() && i < mChildViews.size(); i++) {
            if (mChildViews.get(i).getVisibility() == VISIBLE) {
                mChildViews.get(i).setEnabled(enable);
                mChildViews.get(i).setClickable(enable);
            }
        }
    }

    /**
     * Scan types are alipay, weixin and the two back-scanner types; a null item or null config
     * counts as not scan, so filterPayItems keeps it as an ordinary item.
     */
    private boolean isScanPay(final DishBottomView.PayConfigItem payConfigItem) {
        if (payConfigItem == null || payConfigItem.getPayConfig() == null) {
            return false;
        }
        return payConfigItem.getPayConfig().getPayTypeId() == PayTypeEnum.ALIPAY.getTypeId()
                || payConfigItem.getPayConfig().getPayTypeId() == PayTypeEnum.WEIXIN.getTypeId()
                || payConfigItem.getPayConfig().getPayTypeId() == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId()
                || payConfigItem.getPayConfig().getPayTypeId() == PayTypeEnum.CASH_BACK_SCANNER.getTypeId();
    }
}
