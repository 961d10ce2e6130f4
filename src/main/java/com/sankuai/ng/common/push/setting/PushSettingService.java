/*
 * Gives other packages the push-setting calls through one lazily created shared instance; each
 * method forwards straight to the package-private model and lets its ApiException propagate.
 */
package com.sankuai.ng.common.push.setting;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.push.setting.bean.PushSwitchNode;

public class PushSettingService {


    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen only once.
     */
    private static final class SingletonHolder {
        private static final PushSettingService INSTANCE = new PushSettingService();
    }


    public static PushSettingService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取接收设置
     */
    public PushSwitchNode getPushSetting() throws ApiException {
        return PushSettingModel.fetchPushSetting();
    }


    /**
     * 更新设置
     */
    public boolean updatePushSwitch(Integer switchId, Integer switchStatus) throws ApiException {
        return PushSettingModel.updatePushSwitch(switchId, switchStatus);
    }

}
