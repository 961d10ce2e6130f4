/*
 * A settings row built the same way as SettingItem, but with its own layout and the SingleSetView
 * attributes title, detail and select. The constructor reads those attributes, inflates the row
 * and shows the initial values. A tap on the switch flips the state, tells the listener and swaps
 * the drawable. The setters update both the stored field and the visible view.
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

public class SingleSetView extends LinearLayout {

    private TextView titleText;
    private TextView detailText;
    private ImageView switchImage;

    private String title;
    private String detail;
    /**
     * Always assigned from the attribute with default false, so it is never null when the click
     * handler unboxes it.
     */
    private Boolean selected;

    @Nullable
    private SingleSetSwitchListener switchListener;

    public interface SingleSetSwitchListener {

        /**
         * 当开关状态发生更改时的回调。
         *
         * @param selected 选择了开关时为 {@code true}；否则 {@code false}
         */
        void onSwitchChanged(boolean selected);
    }

    public SingleSetView(Context context) {
        this(context, null);
    }

    public SingleSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 从传值中读取相关属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // attrs is null when the view is built from code; the defaults then give null texts and an
        // off switch.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSetView);

        Resources res = context.getResources();
        title = typedArray.getString(R.styleable.SingleSetView_title);
        detail = typedArray.getString(R.styleable.SingleSetView_detail);
        selected = typedArray.getBoolean(R.styleable.SingleSetView_select, false);

        typedArray.recycle();

        // 加载子view
        View.inflate(context, R.layout.single_set_view, this);
        bindViews(this);

        titleText.setText(title);
        detailText.setText(detail);
        switchImage.setImageResource(selected ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
    }

    private void bindViews(View view) {
        titleText = view.findViewById(R.id.single_set_view_title);
        detailText = view.findViewById(R.id.single_set_view_detail);
        switchImage = view.findViewById(R.id.single_set_view_select);

        switchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap is ignored and the state does not flip, so the switch
                // is only user-toggleable once a listener is set.
                if (switchListener == null) {
                    return;
                }

                selected = !selected;
                // The listener sees the new value before the drawable changes; going from on to
                // off passes false.
                switchListener.onSwitchChanged(selected);
                switchImage.setImageResource(selected ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
            }
        });
    }

    /**
     * 设置要观察开关更改的监听器。
     *
     * @param listener 监听器
     * @post 用户选择或取消选择后将调用侦听器的 {@link SingleSetSwitchListener#onSwitchChanged(boolean)}。
     */
    public void setOnSwitchClickListener(SingleSetSwitchListener listener) {
        switchListener = listener;
    }

    /**
     * Texts set here replace any values read from the title and detail attributes at inflation.
     */
    public void setTitleText(String text) {
        title = text;
        titleText.setText(title);
    }

    public void setDetailText(String text) {
        detail = text;
        detailText.setText(detail);
    }

    /**
     * No listener is called, so state set from code never produces onSwitchChanged.
     */
    public void setSwitch(boolean select) {
        selected = select;
        switchImage.setImageResource(selected ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
    }

}
