/*
 * Combines the title contract with setNavigator, so one object serves both roles.
 */
package com.sankuai.erp.cashier.print.dialog;

/**
 * 打印机添加引导中的一步：提供标题，并通过导航器切换到其他步骤
 */
public interface GuideStep extends GuideTitleProvider {
    void setNavigator(GuideNavigator navigator);
}
