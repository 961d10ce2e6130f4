/*
 * Shows a switch icon for the automatic or manual order-accepting mode and keeps that icon in step
 * with the mode stored through SharedPrefs. On creation it reads the stored mode and applies it.
 * switchToAuto and switchToManual each set the icon and write the mode code back. A tap does not
 * change the mode itself; it only notifies the registered listener, so any change after a tap must
 * come from the receiver of the callback calling one of the switch methods.
 */
package com.sankuai.erp.module.buffet.orderreceiving.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.bean.DcAcceptMode;
import com.sankuai.erp.module.buffet.util.SharedPrefs;

/**
 * 切换自动、手动接单模式
 */
public class ChangeModeView extends LinearLayout {

    @BindView(R.id.order_auto_image) ImageView mAutoImage;
    private ShowRemindListener showRemindListener;

    public ChangeModeView(Context context) {
        super(context);
        initView(context);
    }

    public ChangeModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.buffet_widget_change_mode, this);
        // Binding must follow the inflate call, because the image and the clickable view are
        // looked up among the children just inflated into this view.
        ButterKnife.bind(this);
        // A missing key reads as manual, so only a stored automatic code starts the view switched
        // on. The chosen switch method then rewrites the same value.
        if (!SharedPrefs.isManualMode(getContext())) {
            switchToAuto();
        } else {
            switchToManual();
        }
    }

    public void switchToAuto() {
        mAutoImage.setImageResource(R.drawable.widget_switch_on);
        SharedPrefs.put(getContext(), SharedPrefs.ACCEPT_MODE_KEY, DcAcceptMode.AUTO.getCode());
    }

    public void switchToManual() {
        mAutoImage.setImageResource(R.drawable.widget_switch_off);
        SharedPrefs.put(getContext(), SharedPrefs.ACCEPT_MODE_KEY, DcAcceptMode.MANUAL.getCode());
    }

    @OnClick(R.id.ll_change_mode_view)
    public void onClick() {
        // With no listener set, a tap has no effect.
        if (showRemindListener != null) {
            showRemindListener.onAutoRequested();
        }
    }

    /**
     * 点击切换接单模式时的提醒监听器
     */
    public interface ShowRemindListener {
        void onAutoRequested();
    }

    public void setShowRemindListener(ShowRemindListener showRemindListener) {
        this.showRemindListener = showRemindListener;
    }
}
