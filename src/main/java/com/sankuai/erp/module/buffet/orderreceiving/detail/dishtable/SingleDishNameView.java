/*
 * A composite view that inflates the single dish layout into itself and shows a status icon, a
 * dish name and a discount label. bind and bindDish fill it from an OrderDishVO. A removed dish
 * (status 3) gets the remove icon and returns early. Otherwise the relation type sets the name
 * styling and the preferential display type picks the icon. The setters return this so calls can
 * chain. setDiscountLabelVisible touches only the label, so it works before or after binding.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;

/**
 * 单个菜品的名称展示
 */

public class SingleDishNameView extends LinearLayout {

    // 菜品名字颜色
    private static final int TEXT_COLOR_DARK = Color.parseColor("#4A4A4A");
    /**
     * Used for combo child names, while their prefix is kept in the dark color.
     */
    private static final int TEXT_COLOR_LIGHT = Color.parseColor("#9B9B9B");

    private ImageView statusImage;
    private TextView  dishNameText;
    private TextView  discountLabel;

    public SingleDishNameView(Context context) {
        this (context, null);
    }

    public SingleDishNameView(Context context, @Nullable AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public SingleDishNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initViews (context);
    }

    private void initViews(Context context) {
        // Inflated with this view as the root, so the layout's children become children of this
        // view.
        LayoutInflater.from (context).inflate (R.layout.buffet_order_detail_single_dish_view, this);
        statusImage = (ImageView) findViewById (R.id.iv_dish_status);
        dishNameText  = (TextView) findViewById (R.id.tv_dish_name);
        discountLabel = (TextView) findViewById (R.id.tv_skip_order_discount_label);
    }

    /**
     * When the label is shown, its bottom margin becomes 0 if dividerLineVisible is true, and
     * otherwise copies the top margin. For example, a top margin of 6 px with false gives a bottom
     * margin of 6 px. When hidden, the margins are left untouched. The existing LayoutParams are
     * changed in place, and the cast expects the label's parent to be a LinearLayout.
     */
    public SingleDishNameView setDiscountLabelVisible(boolean visible, boolean dividerLineVisible) {
        discountLabel.setVisibility (visible ? View.VISIBLE : View.GONE);
        if (visible) {
            LinearLayout.LayoutParams p = (LayoutParams) discountLabel.getLayoutParams ();
            p.setMargins (p.leftMargin, p.topMargin, p.rightMargin,
                          dividerLineVisible ? 0 : p.topMargin);

        }
        return this;
    }

    public SingleDishNameView bindDish(String dishName, OrderDishVO dish) {

        // An empty or null name leaves the text, color and icon exactly as they were. Past this
        // check the dish must be non-null.
        if (TextUtils.isEmpty (dishName)) {
            return this;
        }

        dishNameText.setText (dishName);

        int relationType = dish.getRelationType();
        // 状态 3 表示已退菜
        boolean removed = 3 == dish.getStatus ();
        // Removed dishes return before the preferential switch, so they keep the remove icon.
        if (removed) {
            dishNameText.setTextColor (TEXT_COLOR_DARK);
            statusImage.setImageResource (R.drawable.buffet_food_list_remove);
            statusImage.setVisibility (VISIBLE);
            if (relationType == 2) {
                showComboPrefix (dishName);
            }
            return this;
        }

        // Relation type 1 is drawn dark and type 2 gets the prefix. Any other type keeps whatever
        // text color the view already had.
        switch (relationType) {
            case 1:
                dishNameText.setTextColor (TEXT_COLOR_DARK);
                statusImage.setVisibility (GONE);
                break;
            case 2:
                showComboPrefix (dishName);
                statusImage.setVisibility (GONE);
                break;
            default:
                statusImage.setVisibility (GONE);
                break;
        }


        // This switch decides the final icon state, replacing the GONE set in the relation switch.
        // Display type 0 or an unknown value leaves the icon hidden.
        switch (dish.getPreferentialDisplayType ()) {
            case 0:
                statusImage.setVisibility (GONE);
                break;
            case 1:
                statusImage.setVisibility (VISIBLE);
                statusImage.setImageResource (R.drawable.buffet_food_list_present);
                break;
            case 2:
                statusImage.setVisibility (VISIBLE);
                statusImage.setImageResource (R.drawable.buffet_food_list_discount);
                break;
            case 3:
                statusImage.setVisibility (VISIBLE);
                statusImage.setImageResource (R.drawable.buffet_food_list_campaign);
                break;
            default:
                statusImage.setVisibility (GONE);
        }
        return this;
    }

    /**
     * Replaces the plain name already set. The whole text turns light, and a span recolors only
     * the prefix characters dark.
     */
    private void showComboPrefix(String dishName) {
        dishNameText.setTextColor (TEXT_COLOR_LIGHT);
        SpannableString text = new SpannableString ("(配)" + dishName);
        text.setSpan (new ForegroundColorSpan (TEXT_COLOR_DARK), 0, "(配)".length (),
                      Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dishNameText.setText (text);
    }

    public SingleDishNameView bind(OrderDishVO dish) {
        // The dish must be non-null, since its formatted name is read before any check.
        return bindDish (dish.getFormatDishName (), dish);
    }

    public void setDishNameColor(@ColorRes int colorResId) {
        // Expects a color resource id, not a color value, and looks it up through the view's
        // context.
        dishNameText.setTextColor (getContext ().getResources ().getColor (colorResId));
    }

}
