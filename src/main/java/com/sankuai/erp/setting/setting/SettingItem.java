/*
 * A reusable settings row with a title, a detail line and an on/off switch image, configured from
 * the XML attributes item_title, item_detail and item_select. The constructor reads those
 * attributes, inflates the row layout and shows the initial values. Tapping the switch flips the
 * stored state, notifies the listener and swaps the drawable. setSwitch changes the state and
 * drawable without notifying anyone.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.setting.R;

public class SettingItem extends LinearLayout {

    private TextView titleText;
    private TextView detailText;
    private ImageView switchImage;

    private String title;
    private String detail;
    /**
     * Always set from the attribute with default false, so the unboxing in the click handler does
     * not meet null.
     */
    private Boolean selected;

    @Nullable
    private SettingItemSwitchListener switchListener;

    public interface SettingItemSwitchListener {
        /**
         * 用户点击单选后的回调
         *
         * @param selected 是否选中
         */
        void onSwitchChanged(boolean selected);
    }


    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 从传值中读取相关属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // attrs is null when the row is built from code; the defaults then give null texts and an
        // off switch.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);

        Resources res = context.getResources();
        title = typedArray.getString(R.styleable.SettingItem_item_title);
        detail = typedArray.getString(R.styleable.SettingItem_item_detail);
        selected = typedArray.getBoolean(R.styleable.SettingItem_item_select, false);

        // The TypedArray is recycled once its values are copied into fields, before inflation.
        typedArray.recycle();

        // 加载子view
        View.inflate(context, R.layout.setting_item_switch_btn, this);
        bindViews(this);

        titleText.setText(title);
        detailText.setText(detail);
        switchImage.setImageResource(selected ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
    }

    private void bindViews(View view) {
        titleText = view.findViewById(R.id.item_setting_view_title);
        detailText = view.findViewById(R.id.item_setting_view_detail);
        switchImage = view.findViewById(R.id.item_setting_view_select);

        switchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored and the switch keeps its state, so a row
                // with no listener cannot be toggled by the user.
                if (switchListener == null) {
                    return;
                }

                selected = !selected;
                // The listener gets the new value before the drawable updates; going from off to
                // on passes true.
                switchListener.onSwitchChanged(selected);
                switchImage.setImageResource(selected ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
            }
        });
    }

    /**
     * 设置对选择按钮改变的监听器
     */
    public void setOnSwitchClickListener(SettingItemSwitchListener listener) {
        switchListener = listener;
    }

    /**
     * 设置SettingItem的标题文本
     */
    public void setTitleText(String title) {
        this.title = title;
        titleText.setText(this.title);
    }

    /**
     * 设置SettingItem的详请文本
     */
    public void setDetailText(String detail) {
        this.detail = detail;
        detailText.setText(this.detail);
    }

    /**
     * 设置SettingItem的选择按钮状态
     *
     * true：打开
     * false：关闭
     */
    public void setSwitch(boolean select) {
        // Unlike a tap, this does not call the listener, so setting the state from code triggers
        // no onSwitchChanged.
        selected = select;
        switchImage.setImageResource(selected ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
    }


}
