/*
 * Notified when a guide is shown or dismissed, and receives that guide's controller.
 */
package com.sankuai.erp.widget.guide.listener;

import com.sankuai.erp.widget.guide.core.GuideController;

public interface GuideStateListener {
    /**
     * 引导图展示
     */
    void onShow(GuideController controller);

    /**
     * 引导图关闭
     */
    void onDismiss(GuideController controller);
}
