/*
 * Creates the help center screen as a support-library Fragment through ComponentCenter. It is
 * addressed by the setting component group and a container-fragment path, both kept in a nested
 * constants class. No state is kept, and each call builds a new request.
 */
package com.sankuai.erp.cashier.submenu;

import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

/**
 * 帮助中心组件化
 *
 */
public class HelpCenterHelper {

    public static final String TAG = "RotaComponentHelper";

    /**
     * Each call builds a new CcpData from the two constants and returns the Fragment made by
     * ComponentCenter.
     */
    public static Fragment getHelpCenterFragment(){
        CcpData result = new CcpData.CcpDataBuilder()
                .setComponentGroup(HelpCenterConstants.componentPackage)
                .setPath(HelpCenterConstants.fragmentName)
                .build();
        return ComponentCenter.createV4Fragment(result);
    }

    /**
     * Holds the group and path strings that address the help center fragment.
     */
    public static class HelpCenterConstants{
        /**
         * HelpCenter Component Name
         */
        public static final String componentPackage = "com.sankuai.erp.component.setting";

        /**
         * HelpCenter Component Fragment Name，可以使用ComponentCenter创建这个Fragment
         */
        public static final String fragmentName = "HelpCenterContainerFragment";

    }

}
