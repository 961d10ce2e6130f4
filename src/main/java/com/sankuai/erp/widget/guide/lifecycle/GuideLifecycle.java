/*
 * Callbacks for guide show and dismiss, and for host page resume and pause.
 */
package com.sankuai.erp.widget.guide.lifecycle;

public interface GuideLifecycle {
    /**
     * 引导图展示
     */
    void onShow();

    /**
     * 引导图关闭
     */
    void onDismiss();

    /**
     * 页面被show
     */
    void onResume();

    /**
     * 页面被隐藏
     */
    void onPause();
}
