/*
 * Gathers device, role and app version details into a BindBuildInfo and passes it to
 * BindInfoUploader.uploadBuildInfo.
 */
package com.sankuai.erp.config;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.BaseConfig;

import java.text.MessageFormat;

/**
 * 说明: 固化信息上报
 */
public class BuildInfoReporter {
    /**
     * The info is rebuilt on every call, so it reflects the preferences and config values current
     * at that moment.
     */
    public static void report() {
        BindInfoUploader.uploadBuildInfo(buildInfo());
    }

    private static BindBuildInfo buildInfo() {
        BindBuildInfo buildInfo = new BindBuildInfo();
        // A device id that was never stored falls back to 0 and is sent as "0".
        buildInfo.setDeviceId(String.valueOf(BindSdk.getInstance().getPreferences().getInt(
                "device_id", 0)));
        buildInfo.setUuid(BaseConfig.getUuid());
        buildInfo.setModel(BaseConfig.deviceModel);
        buildInfo.setOs("android");
        buildInfo.setOsType("2");
        buildInfo.setPlatform("1");
        // The role is chosen from the stored master-POS flag: true gives "MasterPos", false gives
        // "SlavePos".
        buildInfo.setRole(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ? "MasterPos" : "SlavePos");
        buildInfo.setSdk(String.valueOf(BaseConfig.sdkVersion));
        buildInfo.setSource("androidpos");
        buildInfo.setChannel(BaseConfig.channel);
        // Gives "name:code"; for example, versionName "1.2" and code 12345 give "1.2:12345".
        // String.valueOf keeps MessageFormat from formatting the number as "12,345".
        buildInfo.setVersionName(MessageFormat.format("{0}:{1}", BaseConfig.versionName, String.valueOf(BaseConfig.versionCode)));
        return buildInfo;
    }
}
