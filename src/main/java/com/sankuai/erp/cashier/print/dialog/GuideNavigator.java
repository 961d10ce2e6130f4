package com.sankuai.erp.cashier.print.dialog;

import android.os.Bundle;

import com.sankuai.erp.cashier.print.dialog.fragment.PrintGuideDialogFactory;

/**
 * Drives the guide flow. Pages call it to switch pages, end the flow or report errors.
 */
public interface GuideNavigator {
    /**
     * 跳转流程控制
     *
     * @param targetPage 目标页面
     * @param params 页面参数
     */
    void navigateTo(PrintGuideDialogFactory.GuidePage targetPage, Bundle params);


    /**
     * 结束流程
     */
    void finish();

    /**
     * 错误显示
     *
     * @param errorMessage 错误信息
     */
    void showError(String errorMessage);
}
