/*
 * Lazily created singleton that adds and removes views on the system WindowManager taken from the
 * application context. A null view, or any exception thrown by WindowManager, makes the call
 * return false. Exceptions are logged, not rethrown, so a failed popup does not propagate to the
 * caller.
 */
package com.sankuai.erp.component;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 用于显示消息窗口的WindowManager
 */
public class MessageWindowHelper implements MessageWindowOperator {

    private static final String TAG = "MessageWindowHelper";

    private WindowManager windowManager;

    private static MessageWindowHelper instance;

    private MessageWindowHelper(Context context) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static MessageWindowHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageWindowHelper.class) {
                if (instance == null) {
                    // Only the application context is stored, so an Activity passed in by the
                    // first caller is not kept referenced by the singleton.
                    instance = new MessageWindowHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public boolean addView(View view, WindowManager.LayoutParams params) {
        if (view == null) {
            return false;
        }
        try {
            // Any exception is caught here, for example a bad window token or a view that was
            // already added.
            windowManager.addView(view, params);
        } catch (Exception e) {
            Logger2.error(TAG, "添加消息提示异常", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean removeView(View view) {
        if (view == null) {
            return false;
        }
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            Logger2.error(TAG, "移除消息提示异常", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean updateView(View messageView, WindowManager.LayoutParams mLayoutParams) {
        return false;
    }

}
