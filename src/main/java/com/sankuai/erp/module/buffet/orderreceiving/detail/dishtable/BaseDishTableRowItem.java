/*
 * Renders one horizontal row of the order-detail dish table: a name cell that callers fill with
 * dish views, followed by unit price, count and discounted total cells. Construction inflates the
 * row layout into itself and binds the cells. addDishView then sets the name-cell padding from the
 * group type, and bindDish or bindGroup fills the text cells before handing alignment to the
 * subclass hook setConfigLayoutParams. The padding values are static, so every row instance shares
 * them.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.DiscountFormatter;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;

/**
 * @desc 基础
 */
public abstract class BaseDishTableRowItem extends LinearLayout {

    @BindView(R.id.order_dish_name_cell)
    LinearLayout mDishNameCell;
    @BindView(R.id.order_dish_origin_price_cell)
    TextView mUnitPriceCell;
    @BindView(R.id.order_dish_count_cell)
    TextView mCountCell;
    @BindView(R.id.order_dish_celling_price_cell)
    TextView mCellingPriceCell;

    @BindView(R.id.tv_non_staple_dish)
    TextView tv_non_staple_dish;

    /**
     * These are static and mutable: the defaults are raw pixels until a DishTableRowItem
     * constructor overwrites them from dimension resources, after which every row of any subclass
     * uses the new values.
     */
    protected static int paddingLarge = 10;
    protected static int paddingSmall = 5;

    protected static int dishNamePadding = 5;
    protected static int dishNameBottomPadding = 5;



    public BaseDishTableRowItem(Context context) {
        super(context);
        inflateLayout(context);

    }

    public BaseDishTableRowItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDishTableRowItem(Context context, @Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context){
        LayoutInflater.from(context).inflate(R.layout.buffet_order_detail_dish_table_row_item,this);
        setOrientation(HORIZONTAL);
        // This must follow the inflate, because the generated binding looks up the five cells
        // among this view's children and fails if one is missing.
        ButterKnife.bind(this);
    }

    /**
     * 添加菜品名称视图，并按分组类型设置内边距
     * @param dishView
     */
    public BaseDishTableRowItem addDishView(int groupType,View dishView){

        // Each call appends another child, so views accumulate in the name cell. Types 1 and 2 get
        // paddingLarge on top and bottom, type 3 gets only dishNamePadding on top, and type 4 or
        // any other value keeps the current padding.
        mDishNameCell.addView(dishView);

        switch (groupType){
            case OrderDishGroupVO.GTYPE_SINGLE_DISH:
            case OrderDishGroupVO.GTYPE_COMBO:
                applyDefaultPadding();
                break;
            case OrderDishGroupVO.GTYPE_OTHER_DISH:
                applyCompactPadding();
                break;
        }

        return this;
    }

    /**
     * 设置菜品信息 包括： 1、单价、数量、折后价格
     * @param dish
     */
    public BaseDishTableRowItem bindDish(boolean isCombo, OrderDishVO dish){

        if(dish == null){
            return this;
        }

        mUnitPriceCell.setText("￥ " + PriceFormatUtil.formatPrice(PriceFormatUtil.parsePrice(dish.getPrice(), 0)));

        //x1 x0.53公斤  根据类型不同展示不同
        if (dish.getType() == OrderDishVO.TYPE_WEIGHT) {
            // Weighed dishes show the weight string instead of the count, e.g. weightCount "0.53"
            // gives "x 0.53".
            mCountCell.setText("x " +dish.getWeightCount());
        } else{
            mCountCell.setText("x " + dish.getCount());
        }

        int cellingPrice =  PriceFormatUtil.parsePrice(dish.getTotalPrice(), -1);

        //1、套餐不需要展示 2、折后总价为-1时不需要展示
        if(cellingPrice >= 0 && !isCombo){

            //折扣率不为空、0或100时展示折扣
            String discountRate = dish.getDiscountRate();

            // Rates "0" and "100" count as no discount, so "85" appends the formatted rate in
            // parentheses while "100" shows the total alone. A negative total or a combo row
            // leaves the cell's earlier text untouched.
            boolean hasDiscounts = !TextUtils.isEmpty(discountRate) && !"0".equals(discountRate) && !"100".equals(discountRate) ;

            String cellingText = MessageFormat.format("{0}{1}", "￥ " + PriceFormatUtil.formatPrice(cellingPrice),
                    hasDiscounts?"(" + DiscountFormatter.formatDiscount(discountRate) + ")":"");

            mCellingPriceCell.setText(cellingText);
        }

        // 非主食
        if(TextUtils.isEmpty(dish.getNonStaple())){
            tv_non_staple_dish.setVisibility(View.GONE);
        } else {
            tv_non_staple_dish.setVisibility(View.VISIBLE);
            tv_non_staple_dish.setText(dish.getNonStaple());
            // A non-empty nonStaple overrides the padding that addDishView set for group types 1
            // to 3, so the order of these two calls decides the final padding.
            setNonStapleTopPadding(true);
            tv_non_staple_dish.setPadding(0,DensityUtil.dp2px(getContext(),paddingSmall),0,0);
        }

        // This runs only for a non-null dish and after all text is set, so subclasses align cells
        // whose content is final.
        setConfigLayoutParams(isCombo,dish);

        return this;
    }

    /**
     * top为true时顶部对齐，否则垂直居中；right为true时右对齐
     */
    protected void applyCellGravity(TextView textView, boolean top,boolean right) {

        // The 20-pixel left and top paddings are raw pixels, not dp. With top set, text starts at
        // the top; otherwise it is centered vertically.
        if(top){
            textView.setGravity(right?Gravity.RIGHT|Gravity.TOP:Gravity.TOP);
            textView.setPadding(20,20,0,0);
        } else {
            textView.setGravity(right?Gravity.RIGHT|Gravity.CENTER_VERTICAL:Gravity.CENTER_VERTICAL);
            textView.setPadding(20,0,0,0);
        }

    }

    // 非主食菜品 名称 距离主菜的一点高度
    public BaseDishTableRowItem setNonStapleTopPadding(boolean nonStaple){

        if(!nonStaple){
            return this;
        }

        mDishNameCell.setPadding(0, paddingSmall,0,0);

        return this;
    }

    public BaseDishTableRowItem setDishNamePadding(boolean nonStaple){

        if(!nonStaple){
            return this;
        }

        mDishNameCell.setPadding(0, dishNamePadding,0,dishNameBottomPadding);

        return this;
    }

    protected void applyDefaultPadding(){
        mDishNameCell.setPadding(0, paddingLarge,0,paddingLarge);
    }

    protected void applyCompactPadding(){
        mDishNameCell.setPadding(0, dishNamePadding,0,0);
    }

    public abstract void setConfigLayoutParams(boolean isCombo, OrderDishVO dish);

    public void bindGroup(OrderDishGroupVO dishGroup){
        if(dishGroup == null || CollectionUtils.isEmpty(dishGroup.getDishList())){
            return;
        }

        // Only group type 2 counts as a combo. Just the first dish of the list is bound, and a
        // null first entry leaves the cells unchanged because bindDish returns early.
        boolean isCombo = OrderDishGroupVO.GTYPE_COMBO == dishGroup.getGroupType();

        bindDish(isCombo, CollectionUtils.getFirst(dishGroup.getDishList(),null));

    }
}
