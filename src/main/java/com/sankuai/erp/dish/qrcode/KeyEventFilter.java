package com.sankuai.erp.dish.qrcode;

import android.support.annotation.NonNull;
import android.view.KeyEvent;

/**
 * @description: 本类用于过滤dispatchKeyEvent()分发进来的事件，避免干扰可以制定自己的过滤器<br/>
 */
public interface KeyEventFilter {
    /**
     * 根据业务逻辑判断当前事件是否属于需要传递到QRCodeDetector的范围，由子类根据实际需求实现
     * @param event 要处理的事件
     * @return  true表示将该事件交由QRCodeDetector处理，false表示QRCodeDetector不进行处理
     */
    public boolean handleKeyEvent(@NonNull KeyEvent event);
}
