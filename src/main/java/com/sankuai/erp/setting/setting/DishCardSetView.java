/*
 * A compound LinearLayout that lets the user pick one of two dish card styles by tapping one of
 * two template images, with a matching preview image. On construction it inflates its layout,
 * binds the three images and reads the stored style from ConfigCenter through refreshStyle. Taps
 * then replace currentStyle locally and write nothing back. Every selection change, including the
 * one made by refreshStyle, goes through updateSelection, which swaps the three drawables and
 * notifies the optional listener. The listener can only be set after construction, so the initial
 * load fires no callbacks; call refreshStyle again after setOnSelectListener to receive them.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.setting.R;

public class DishCardSetView extends LinearLayout implements View.OnClickListener {

    private ImageView previewImage;
    private ImageView standardImage;
    private ImageView keywordImage;

    @Nullable
    private OnStyleSelectListener selectListener;

    /**
     * Style currently shown as selected; set from config by refreshStyle and overwritten by taps,
     * never persisted by this view.
     */
    private DishCardStyleEnum currentStyle;

    public interface OnStyleSelectListener {
        /**
         * 单选样式回调
         *
         * @param selectedStyle 当前选中的样式
         */
        void onStyleSelected(DishCardStyleEnum selectedStyle);

        /**
         * 加载后样式回调
         *
         * @param selectedStyle 当前选中的样式
         */
        void onStyleLoaded(DishCardStyleEnum selectedStyle);
    }

    public DishCardSetView(Context context) {
        this(context, null);
    }

    public DishCardSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishCardSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // 加载子view
        View.inflate(context, R.layout.setting_dish_card_set_view, this);
        // Binding must follow inflation, since findViewById searches the freshly inflated
        // children; refreshStyle then relies on the bound images being non-null.
        this.bindViews(this);
        this.refreshStyle();
    }

    private void bindViews(View view) {
        previewImage = view.findViewById(R.id.card_setting_preview_img);
        standardImage = view.findViewById(R.id.card_setting_muban_standard);
        keywordImage = view.findViewById(R.id.card_setting_muban_keyword);

        standardImage.setOnClickListener(this);
        keywordImage.setOnClickListener(this);
    }

    /**
     * 刷新当前选中的菜牌样式
     */
    public void refreshStyle() {
        currentStyle = ConfigCenter.getBusinessConfigService().getDishCardStyle();
        // updateSelection fires onStyleSelected first, so a listener sees onStyleSelected and then
        // onStyleLoaded for the same value.
        updateSelection(currentStyle);

        if (selectListener != null) {
            selectListener.onStyleLoaded(currentStyle);
        }

    }

    @Override
    public void onClick(View view) {

        // Only the two template images register this view as click listener, so any other id falls
        // through with no change.
        if (view.getId() == R.id.card_setting_muban_standard) {
            currentStyle = DishCardStyleEnum.FIVE_FIVE;
            updateSelection(currentStyle);
        } else if (view.getId() == R.id.card_setting_muban_keyword) {
            currentStyle = DishCardStyleEnum.FIVE_SIX;
            updateSelection(currentStyle);
        }
    }

    /**
     * 更新单选动作以及相应样式
     */
    private void updateSelection(DishCardStyleEnum selectedStyle) {
        // A style that is neither FIVE_FIVE nor FIVE_SIX, including null from config, leaves the
        // images as they were but is still passed to the listener.
        if (selectedStyle == DishCardStyleEnum.FIVE_FIVE) {
            standardImage.setImageResource(R.drawable.brand_muban_one_selected);
            keywordImage.setImageResource(R.drawable.brand_muban_two_normal);
            previewImage.setImageResource(R.drawable.img_muban_preview_one);

        } else if (selectedStyle == DishCardStyleEnum.FIVE_SIX) {
            standardImage.setImageResource(R.drawable.brand_muban_one_normal);
            keywordImage.setImageResource(R.drawable.brand_muban_two_selected);
            previewImage.setImageResource(R.drawable.img_muban_preview_two);
        }

        if (selectListener != null) {
            selectListener.onStyleSelected(selectedStyle);
        }
    }

    /**
     * 设置对菜牌样式选中状态改变的监听器
     */
    public void setOnSelectListener(OnStyleSelectListener listener) {
        this.selectListener = listener;
    }
}
