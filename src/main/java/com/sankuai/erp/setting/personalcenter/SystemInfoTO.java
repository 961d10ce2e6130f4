/*
 * Holds a version name and version code with getters only; nothing in this class assigns them, and
 * toString prints both on one line.
 */
package com.sankuai.erp.setting.personalcenter;

/**
 * 本地服务的系统信息
 */
public class SystemInfoTO {
    private String versionName;
    private int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        return "SystemInfoTO{versionName=" + versionName + ", versionCode=" + versionCode + "}";
    }
}
