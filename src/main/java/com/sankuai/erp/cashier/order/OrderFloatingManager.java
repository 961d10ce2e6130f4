/*
 * Process-wide singleton that adds, removes and updates floating views through the system
 * WindowManager, gated by a visible flag that callers toggle. Add and update do nothing and return
 * false while the flag is off, but remove ignores the flag so a view can still be taken down.
 * Every WindowManager failure is caught, logged and reported as false rather than thrown.
 */
package com.sankuai.erp.cashier.order;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.erp.component.MessageWindowOperator;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 订单悬浮窗管理器
 */
public class OrderFloatingManager implements MessageWindowOperator {

    private static final String TAG = "OrderFloatingManager";

    private static OrderFloatingManager instance;
    private WindowManager windowManager;
    private boolean visible = true;

    private OrderFloatingManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Built from the application context, so the singleton does not keep an Activity alive; later
     * calls return the first instance whatever context they pass.
     */
    public static OrderFloatingManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrderFloatingManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public boolean addView(View contentView, WindowManager.LayoutParams layoutParams) {
        try {
            if (visible) {
                // Removing first lets a view that is already attached be re-added with new params;
                // when it was not attached, the failed removal is only logged.
                removeView(contentView);
                windowManager.addView(contentView, layoutParams);
                return true;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "添加订单悬浮窗异常" + e);
        }
        return false;
    }

    @Override
    public boolean removeView(View contentView) {
        try {
            windowManager.removeView(contentView);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "移除订单悬浮窗异常" + e);
        }
        return false;
    }

    @Override
    public boolean updateView(View contentView, WindowManager.LayoutParams layoutParams) {
        try {
            if (visible) {
                windowManager.updateViewLayout(contentView, layoutParams);
                return true;
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "更新订单悬浮窗异常" + e);
        }
        return false;
    }

}
