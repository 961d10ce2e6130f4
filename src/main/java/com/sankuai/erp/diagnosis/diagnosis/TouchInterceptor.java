package com.sankuai.erp.diagnosis.diagnosis;

import android.view.MotionEvent;

/**
 * <p>
 * 描述: 触摸事件拦截器
 * <p>
 */
public interface TouchInterceptor {

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     */
    boolean dispatchTouch(MotionEvent event);
}
