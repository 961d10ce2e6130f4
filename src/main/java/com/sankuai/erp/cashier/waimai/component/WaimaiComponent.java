/*
 * Front door to the takeout module, with a process-wide instance holding an enabled flag that
 * gates push handling. openBusiness and closeBusiness record a mode through SolaireHelper, flip
 * the flag and send the new flag to the business-switchover path. dispatchMnsPush forwards a
 * message only while the flag is set and a takeout platform is supported; it parses the JSON into
 * WmPushMessage before calling the push path. Every call goes through ComponentCenter with the
 * application as Context.
 */
package com.sankuai.erp.cashier.waimai.component;

import android.support.v4.app.Fragment;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.solaire.SolaireHelper;
import com.sankuai.erp.cashier.solaire.SolaireInfo;
import com.sankuai.erp.component.bean.waimai.WmPushMessage;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;

public class WaimaiComponent {
    public static final String TAG = "WaimaiComponent";

    // 外卖模块
    public static final String WAIMAI_FRAGMENT = "com.sankuai.erp.module.waimai.WaimaiFragment";

    private static volatile WaimaiComponent instance;
    /**
     * Starts false, so every push is dropped until openBusiness has run past its null check.
     */
    private boolean enabled;

    /**
     * 获取单例
     *
     * @return WaimaiComponent
     */
    public static WaimaiComponent getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and only the first callers ever take the lock.
        if (null == instance) {
            synchronized (WaimaiComponent.class) {
                if (null == instance) {
                    instance = new WaimaiComponent();
                }
            }
        }
        return instance;
    }

    /**
     * Injectable constructor, so Dagger can also build instances (see WaimaiComponent_Factory);
     * those are separate objects from the singleton and start with enabled false.
     */
    @javax.inject.Inject
    WaimaiComponent() {
    }

    /**
     * 获取外卖对接页面Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment() {
        return ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder().setComponentGroup(WaimaiComponentNames
                .WAIMAI_MODULE_PACKAGE).setPath(WaimaiComponentNames.WAIMAI_FRAGMENT_NAME).build());
    }

    /**
     * 分发Mns推送消息
     *
     */
    public void dispatchMnsPush(String messageBody) {
        if (!enabled) {
            return;
        }

        Logger2.trace(TAG, "dispatchMNSPush: " + messageBody);
        // Drops the message unless at least one of the two takeout flags in the business config is
        // on.
        if (!(ConfigCenter.getBusinessConfigService().isSupportMTTakeout() || ConfigCenter.getBusinessConfigService().isSupportEleTakeOut())) {
            return;
        }
        // The parsed object, not the raw string, is what the push path receives as the call body.
        WmPushMessage message = GsonUtils.fromJson(messageBody, WmPushMessage.class);
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(WaimaiComponentNames.WAIMAI_COMPONENT_PACKAGE)
                .setPath(WaimaiComponentNames.ACTION_PUSH_CCP)
                .setBody(message)
                .build();
        ComponentCenter.call(PosApplication.getInstance(), ccpData);
    }

    /**
     * 打开外卖业务
     */
    public void openBusiness() {
        // Without a business config service there is no takeout flag to read, so enabled keeps its
        // old value and nothing is sent.
        if (ConfigCenter.getBusinessConfigService() == null) {
            return;
        }
        // Records mode 1 together with the first takeout flag; closeBusiness records mode 2
        // instead.
        SolaireHelper.saveUserHabitTable(SolaireInfo.getInstance().setErpOpenWaimai(ConfigCenter
                .getBusinessConfigService().isSupportMTTakeout()).setMode
                (1));
        // Set before the request is built, so the switchover body carries true.
        enabled = true;
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(WaimaiComponentNames.WAIMAI_COMPONENT_PACKAGE)
                .setPath(WaimaiComponentNames.BUSINESS_SWITCHOVER_CCP)
                .setBody(enabled)
                .build();
        ComponentCenter.call(PosApplication.getInstance(), ccpData);
    }

    /**
     * 关闭外卖业务
     */
    public void closeBusiness() {
        SolaireHelper.saveUserHabitTable(SolaireInfo.getInstance().setMode(2));
        // Cleared before building the request, so the body carries false and later pushes are
        // dropped.
        enabled = false;
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(WaimaiComponentNames.WAIMAI_COMPONENT_PACKAGE)
                .setPath(WaimaiComponentNames.BUSINESS_SWITCHOVER_CCP)
                .setBody(enabled)
                .build();
        ComponentCenter.call(PosApplication.getInstance(), ccpData);
    }
}
