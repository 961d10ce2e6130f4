package com.sankuai.erp.setting.helpcenter;

public interface QuestionViewDelegate {
    /**
     * Reported for both clicks before any detail page opens, even when no switch listener is set.
     */
    int TYPE_ITEM_CLICK = 1;
    int TYPE_MORE_CLICK = 2;

    // 用户点击了 item 或者 checkmore
    void onAction(int type);
}
