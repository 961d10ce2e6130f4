/*
 * Maps each step of the printer connection guide to the fragment that shows it, passing the shared
 * GuideNavigator and the page parameters through. Each GuidePage constant carries a numeric code
 * and a string tag for callers. createFragment switches on the constant alone.
 */
package com.sankuai.erp.cashier.print.dialog.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sankuai.erp.cashier.print.dialog.GuideNavigator;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;

public class PrintGuideDialogFactory {
    /**
     * 页面代码
     */
    public enum GuidePage {
        PAGE_CONNECT_METHOD(0, "connect_method"),
        PAGE_CONNECT_GUIDE(1, "connect_guide"),
        PAGE_IP_MODIFY(2, "connect_ip_modify"),
        PAGE_CONNECT_SETTING(3, "connect_setting");

        int code;
        String tag;

        GuidePage(int code, String tag) {
            this.code = code;
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 创建Fragment
     *
     * @param navigator 流程控制器
     * @param page 目标页面
     * @param params 页面参数
     * @return 对应页面的Fragment，未知页面返回null
     */
    public static Fragment createFragment(GuideNavigator navigator, GuidePage page, Bundle params) {
        BaseFragment fragment;
        // A null page throws NullPointerException here, since Java cannot switch on a null enum
        // value.
        switch (page) {
            case PAGE_CONNECT_METHOD:
                fragment = PrintMethodChooseFragment.newInstance(navigator, params);
                break;
            // Both the connection guide and the IP modify step use the help fragment, which reads
            // the printer type from the params.
            case PAGE_CONNECT_GUIDE:
            case PAGE_IP_MODIFY:
                fragment = PrintGuideHelpFragment.newInstance(navigator, params);
                break;
            case PAGE_CONNECT_SETTING:
                fragment = PrintGuideSetConfigFragment.newInstance(navigator, params);
                break;
            // Reached only for a constant that has no case here. The caller then receives null.
            default:
                Logger2.error("unknown pageType");
                fragment = null;
        }
        return fragment;
    }
}
