package com.sankuai.erp.cashier.print.dialog;

/**
 * Each guide page gets its navigator through setNavigator and supplies a title.
 */
public interface GuidePage {
    /**
     * 流程控制
     *
     * @param navigator 流程控制器
     */
    void setNavigator(GuideNavigator navigator);

    /**
     * 页面标题
     *
     * @return 标题
     */
    String getTitle();
}
