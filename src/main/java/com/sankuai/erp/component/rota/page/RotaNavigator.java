package com.sankuai.erp.component.rota.page;

import android.os.Bundle;

/**
 * 交接班导航器
 */
public interface RotaNavigator {

    /**
     * 显示toast
     *
     * @param msg 显示消息
     */
    void showToast(String msg);

    /**
     * 导航到目标fragment
     *
     * @param fragmentTag 目标fragment的tag
     * @param args        传递参数
     */
    void navigateTo(String fragmentTag, Bundle args);
}
