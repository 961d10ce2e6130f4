/*
 * Gives the cashier access to the VIP component through the component center. A lazily created
 * singleton builds CcpData requests from one component group plus a path name. It then either asks
 * the center for a support-library Fragment or dispatches a call with the caller's Context.
 */
package com.sankuai.erp.cashier.vip;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class VipComponent {

    public static final String TAG = "VipComponentHelper";

    public static class VipRouteNames {
        public static final String COMPONENT = "com.sankuai.erp.component.vip2";
        public static final String MAIN_FRAGMENT = "Vip2MainFragment";
        public static final String BASE_CONFIG_CCP = "Vip2BaseConfigCCP";
    }

    private static VipComponent instance;

    /**
     * Synchronized, so concurrent first calls create only one instance; every later call returns
     * that same object.
     */
    public static synchronized VipComponent getInstance() {
        if (null == instance) {
            instance = new VipComponent();
        }
        return instance;
    }

    /**
     * 获取主界面页面Fragment
     * @return Fragment
     */
    public Fragment getMainFragment() {
        CcpData data = new CcpData.CcpDataBuilder().setComponentGroup(VipRouteNames.COMPONENT).setPath(VipRouteNames.MAIN_FRAGMENT).build();
        return ComponentCenter.createV4Fragment(data);
    }

    public void openBaseConfig(Context context){
        CcpData data = new CcpData.CcpDataBuilder().setComponentGroup(VipRouteNames.COMPONENT).setPath(VipRouteNames.BASE_CONFIG_CCP).build();
        ComponentCenter.call(context, data);
    }

}
