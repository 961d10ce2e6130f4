/*
 * Supplies the account SDK's required parameters from the build configuration, the platform UUID
 * and the test-mode flag; SdkInitializer installs an instance when setting up the SDK.
 */
package com.sankuai.erp.bind.init;

import com.meituan.epassport.EPassportSDK;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;

public class DefaultRequiredParams implements EPassportSDK.IRequiredParams {

    @Override
    public String getAppKey() {
        return PosBuildConfig.INSTANCE.APP_KEY;
    }

    @Override
    public String getAppSecret() {
        return PosBuildConfig.INSTANCE.APP_SECRET;
    }

    @Override
    public String getAppVersion() {
        return PosBuildConfig.INSTANCE.VERSION_NAME;
    }

    @Override
    public String getSubBrandWaimaiAppKey() {
        return PosBuildConfig.INSTANCE.WAIMAI_APP_KEY;
    }

    @Override
    public String getSubBrandWaimaiAppSecret() {
        return PosBuildConfig.INSTANCE.WAIMAI_APP_SECRET;
    }

    @Override
    public int getBgSource() {
        // BG_SOURCE and PART_TYPE are held as strings and parsed on every call; a non-numeric
        // value throws NumberFormatException.
        return Integer.valueOf(PosBuildConfig.INSTANCE.BG_SOURCE);
    }

    @Override
    public String getUUID() {
        return BaseConfig.getUuid();    //获取uuid
    }

    @Override
    public int getPartType() {
        return Integer.valueOf(PosBuildConfig.INSTANCE.PART_TYPE);   //获取合作方ID
    }

    @Override
    public boolean getLogDebug() {
        // True only in test mode; AccountBrandManager copies the installed params' flag to decide
        // whether to toast brand changes.
        return AppEnvironment.isTestMode();           // 设置是否debug模式
    }

    //客服帮助电话
    @Override
    public String getBizServicePhone() {
        // No help phone number is supplied.
        return null;
    }

    @Override
    public String getFingerPrint() {
        return "fingerprint";  // 设置FingerPrint
    }
}
