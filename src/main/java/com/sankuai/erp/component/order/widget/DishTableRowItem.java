/*
 * Builds a horizontal table row for one dish in an order detail. It inflates its cells into
 * itself, fills the unit price, count and total price cells from a dish record, and lets callers
 * stack extra views into the name cell. The public setters return the row so calls can be chained.
 * Each padding method overwrites all four paddings of the name cell, so whichever runs last
 * decides its spacing. bindGroup feeds the first dish of a group into bindDish, and the number
 * cells can then be restyled by the fixed top-aligned layout or by setCompactLayout.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishTOThrift;
import com.sankuai.erp.component.order.util.PriceFormatter;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;

public class DishTableRowItem extends LinearLayout {

    public static final int DEFAULT_PADDING_DP = 10;
    /**
     * Large and medium are both 10dp and small is 5dp; each is passed through dp2px before it is
     * used as pixels.
     */
    private static final int PADDING_LARGE_DP = DEFAULT_PADDING_DP;
    private static final int PADDING_MEDIUM_DP = DEFAULT_PADDING_DP;
    private static final int PADDING_SMALL_DP = PADDING_MEDIUM_DP - 5;

    private TextView cellingPriceText;
    private TextView unitPriceText;
    private TextView countText;
    private LinearLayout nameCell;

    public DishTableRowItem(Context context) {
        super(context);
        initView(context);
    }

    public DishTableRowItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishTableRowItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this row as root attaches the layout's views to the row, so the lookups
        // below search the row's own children.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_detail_dish_table_row_item, this);

        nameCell = view.findViewById(R.id.ll_dish_name_cell);
        unitPriceText = view.findViewById(R.id.tv_dish_unit_price);
        countText = view.findViewById(R.id.tv_dish_count);
        cellingPriceText = view.findViewById(R.id.tv_dish_celling_price);

        setOrientation(HORIZONTAL);
    }

    /**
     * 在菜品名称的单元格中添加信息，index 决定单元格的内边距
     */
    public DishTableRowItem addCell(int index, View view) {
        nameCell.addView(view);

        // Index 1 or 2 gives the name cell 10dp above and below, index 3 gives 5dp above and none
        // below, and any other index leaves its padding as it was.
        switch (index) {
            case 1:
            case 2:
                applyDefaultPadding();
                break;
            case 3:
                applyCompactTopPadding();
                break;
        }
        return this;
    }

    /**
     * 将菜品或套餐中的菜列表与当前的DisheView进行绑定.
     *
     * @param hasTopDiscount 是否应用顶部对齐的布局
     * @param dishInfo       一道菜品
     */
    public DishTableRowItem bindDish(boolean hasTopDiscount, OrderDetailDishTOThrift dishInfo) {
        // A null dish leaves every cell with whatever text it already had.
        if (null == dishInfo) {
            return this;
        }

        unitPriceText.setText(PriceFormatUtil.formatPrice(dishInfo.getPrice()));
        String count;
        // 类型 2 为称重菜
        if (dishInfo.getType() == 2) {
            count = String.valueOf(dishInfo.getWeightCount());
        } else {
            count = String.valueOf(dishInfo.getCount());
        }
        countText.setText(count);

        int cellingPrice = dishInfo.getTotalPrice();

        // A negative total skips the price cell, so it keeps its earlier text.
        if (cellingPrice >= 0) {
            String discountCSV = String.valueOf(dishInfo.getDiscountRate());

            // The rate is compared as text, so 0 or 100 counts as no discount; a rate of 85 with a
            // total of 1200 shows the formatted 85 in parentheses followed by the formatted 1200.
            boolean hasDiscount = !TextUtils.isEmpty(discountCSV)
                    && !"0".equals(discountCSV) && !"100".equals(discountCSV);
            String priceCSV = PriceFormatUtil.formatPrice(cellingPrice);
            if (hasDiscount) {
                String discount = "(" + PriceFormatter.formatDiscount(discountCSV) + ")";
                String discountedPrice = MessageFormat.format("{0}{1}", discount, priceCSV);
                SpannableString sp = new SpannableString(discountedPrice);
                // Only the parenthesized discount prefix, from 0 up to its length, is tinted;
                // INCLUSIVE_EXCLUSIVE lets text inserted before it take the color but not text
                // after it.
                sp.setSpan(new ForegroundColorSpan(cellingPriceText.getResources().getColor(R.color.order_common_light_text_color)),
                        0, discount.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                cellingPriceText.setText(sp);
            } else {
                cellingPriceText.setText(priceCSV);
            }
        }

        if (hasTopDiscount) {
            applyTextLayout();
        }

        return this;
    }

    private void applyTextLayout() {
        // These paddings are raw pixels, not dp, unlike setCompactLayout, which converts its top
        // padding.
        unitPriceText.setGravity(Gravity.TOP | Gravity.RIGHT);
        unitPriceText.setPadding(0, 20, 20, 0);

        countText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        countText.setPadding(0, 20, 0, 0);

        cellingPriceText.setGravity(Gravity.TOP | Gravity.RIGHT);
        cellingPriceText.setPadding(10, 20, 5, 0);
    }

    public DishTableRowItem setDishNameTopPadding(boolean canSet) {
        if (!canSet) {
            return this;
        }
        // setPadding also zeroes the bottom, so this clears the 10dp bottom that addCell with
        // index 1 or 2 may have set.
        nameCell.setPadding(0, DensityUtil.dp2px(getContext(), PADDING_LARGE_DP), 0, 0);
        return this;
    }

    public DishTableRowItem setCompactPadding(boolean canSet) {
        if (!canSet) {
            return this;
        }
        nameCell.setPadding(
                0,
                DensityUtil.dp2px(getContext(), PADDING_SMALL_DP),
                0,
                DensityUtil.dp2px(getContext(), PADDING_LARGE_DP)
        );

        return this;
    }

    private void applyDefaultPadding() {
        nameCell.setPadding(
                0,
                DensityUtil.dp2px(getContext(), PADDING_LARGE_DP),
                0,
                DensityUtil.dp2px(getContext(), PADDING_LARGE_DP)
        );
    }

    private void applyCompactTopPadding() {
        nameCell.setPadding(0, DensityUtil.dp2px(getContext(), PADDING_SMALL_DP), 0, 0);
    }

    public void bindGroup(OrderDetailDishGroupTOThrift dishGroupTO) {
        if (null == dishGroupTO
                || CollectionUtils.isEmpty(dishGroupTO.getDishList())) {
            return;
        }

        int groupType = dishGroupTO.getGroupType();
        // Group type 2 switches the number cells to the top-aligned pixel layout.
        boolean hasUnit = 2 == groupType;
        // Only the first dish is shown; the list is known to be non-empty here, and bindDish
        // returns early on null anyway.
        OrderDetailDishTOThrift dishTO = CollectionUtils.firstOrDefault(dishGroupTO.getDishList(), null);
        bindDish(hasUnit, dishTO);
    }


    public DishTableRowItem setCompactLayout(boolean isCompact) {

        // Compact gives a 10dp top padding and non-compact gives 5dp.
        layoutTextView(unitPriceText, Gravity.TOP | Gravity.RIGHT, 0, isCompact ? PADDING_LARGE_DP : PADDING_SMALL_DP, 20);
        layoutTextView(countText, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, isCompact ? PADDING_LARGE_DP : PADDING_SMALL_DP, 0);
        layoutTextView(cellingPriceText, Gravity.TOP | Gravity.RIGHT, 10, isCompact ? PADDING_LARGE_DP : PADDING_SMALL_DP, 5);

        return this;
    }


    private void layoutTextView(TextView view, int gravity, int paddingLeft, int paddingTop, int paddingRight) {
        view.setGravity(gravity);
        // Only the top value goes through dp2px; left and right are applied as pixels, and bottom
        // is always 0.
        view.setPadding(paddingLeft, DensityUtil.dp2px(getContext(), paddingTop), paddingRight, 0);
    }
}
