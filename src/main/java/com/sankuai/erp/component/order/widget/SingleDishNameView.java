/*
 * Renders a dish name line in an order's details: a status icon, the name, an optional discount
 * label and an optional reason tip. Each bind method writes part of the view and returns this, so
 * calls chain, for example bindDish then bindDishReasonTip then setDiscountLabel. bindDishName
 * picks the name colour, a side-dish prefix and the icon from the dish's drop status, relation
 * type and preferential display type.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishTOThrift;

import java.text.MessageFormat;

public class SingleDishNameView extends LinearLayout {

    private ImageView statusIcon;
    private TextView nameText;
    private TextView discountLabel;
    private TextView reasonTipText;

    public SingleDishNameView(Context context) {
        this(context, null);
    }

    public SingleDishNameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDishNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_detail_single_dish_view, this);
        statusIcon = findViewById(R.id.iv_dish_status);
        nameText = findViewById(R.id.tv_dish_name);
        discountLabel = findViewById(R.id.tv_skip_order_discount_label);
        reasonTipText = findViewById(R.id.tv_reason_tip);
    }

    /**
     * 设置折扣标签
     *
     * @param visible true: 显示  false: 不显示
     */
    public SingleDishNameView setDiscountLabel(boolean visible, boolean isLast) {
        discountLabel.setVisibility(visible ? VISIBLE : GONE);

        // The bottom margin is changed only when the label is shown; a hidden label keeps its
        // previous margins.
        if (visible) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) discountLabel.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    //isLast为true时底部间距为0，否则用顶部间距作为底部间距
                    !isLast ? layoutParams.topMargin : 0);
        }
        return this;
    }

    /**
     * 绑定菜品名称
     *
     * @param nameInput 显示的名称
     */
    public SingleDishNameView bindDishName(String nameInput, OrderDetailDishTOThrift dishTO) {
        // An empty or null name returns before touching any view, so the line keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(nameInput)) {
            return this;
        }


        nameText.setText(nameInput);

        int relationType = dishTO.getRelationType();

        // A dropped dish takes priority: it shows the removed icon and returns before the
        // preferential-type switch, which could otherwise replace or hide that icon.
        if (dishTO.isDropStatus()) {
            nameText.setTextColor(nameText.getResources().getColor(R.color.order_common_text_color));
            statusIcon.setImageResource(R.drawable.food_list_remove);
            statusIcon.setVisibility(VISIBLE);
            // A dropped side dish also gets the light colour and the prefix, overriding the colour
            // set just above.
            if (relationType == 2) {
                setSideDishName(nameInput);
            }
            return this;
        }

        // Relation type 1 gets the common colour, 2 the side-dish styling, and any other value
        // keeps the current colour; each case hides the icon, though the next switch sets it
        // again.
        switch (relationType) {
            case 1:
                nameText.setTextColor(nameText.getResources().getColor(R.color.order_common_text_color));
                statusIcon.setVisibility(GONE);
                break;
            case 2:
                setSideDishName(nameInput);
                statusIcon.setVisibility(GONE);
                break;
            default:
                statusIcon.setVisibility(GONE);
                break;
        }

        // The icon finally depends only on this type: 0 or an unknown value hides it, and 1 to 3
        // show one of three icons. Example: relation type 2 with type 2 shows the prefixed name in
        // the light colour with the discount icon.
        switch (dishTO.getPreferentialDisplayType()) {
            case 0:
                statusIcon.setVisibility(GONE);
                break;
            case 1:
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.food_list_present);
                break;
            case 2:
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.food_list_discount);
                break;
            case 3:
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.food_list_campaign);
                break;
            default:
                statusIcon.setVisibility(GONE);
                break;
        }

        return this;
    }


    private void setSideDishName(String nameInput) {
        // Replaces the text set by bindDishName with the side-dish prefix joined directly before
        // the name, with no separator.
        nameText.setTextColor(nameText.getResources().getColor(R.color.order_common_light_text_color));
        String sideDishPrefix = nameText.getContext().getString(R.string.order_side_dish_pre);
        nameText.setText(MessageFormat.format("{0}{1}", sideDishPrefix, nameInput));

    }


    /**
     * 绑定单品
     */
    public SingleDishNameView bindDish(OrderDetailDishTOThrift dishTO) {
        // Binds the dish's formatted name; if that name is empty, nothing is changed.
        return bindDishName(dishTO.getFormatDishName(), dishTO);
    }


    /**
     * 绑定单品组原因提示
     */
    public SingleDishNameView bindGroupReasonTip(OrderDetailDishGroupTOThrift groupTO) {
        //单品组原因提示
        if (groupTO.isHasReasonTip()) {
            reasonTipText.setVisibility(VISIBLE);
            reasonTipText.setText(groupTO.getReasonTip());
        } else {
            reasonTipText.setVisibility(GONE);
        }

        return this;
    }

    public SingleDishNameView bindDishReasonTip(OrderDetailDishTOThrift dishTO) {
        // Same show-or-hide rule as the group version, reading the dish's own flag and tip; both
        // write to the same reasonTipText, so the later call wins.
        if (dishTO.isHasReasonTip()) {
            reasonTipText.setVisibility(VISIBLE);
            reasonTipText.setText(dishTO.getReasonTip());
        } else {
            reasonTipText.setVisibility(GONE);
        }
        return this;
    }

}
