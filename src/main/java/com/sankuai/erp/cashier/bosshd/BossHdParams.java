/*
 * Builds parameter strings for opening boss HD pages: either a one-entry title-mode map encoded by
 * AppUtils, or web URL parameters that AppUtils builds from url, title and title mode.
 */
package com.sankuai.erp.cashier.bosshd;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 构造打开管家HD页面时携带的参数串
 */
public final class BossHdParams {
    private static final String KEY_TITLE_MODE = "title_mode";

    private BossHdParams() {
    }

    /**
     * @param titleMode 标题模式，10：首页使用菜单键
     */
    public static String create(int titleMode) {
        Map<String, String> params = new HashMap<>();
        // The map holds a single entry, so a titleMode of 10 is encoded as the pair title_mode and
        // "10".
        params.put(KEY_TITLE_MODE, String.valueOf(titleMode));
        return AppUtils.encodeParams(params);
    }

    /**
     * 打开Web页面的参数
     */
    public static String create(String url, String title, int titleMode) {
        return AppUtils.buildWebUrlParams(url, title, titleMode);
    }
}
