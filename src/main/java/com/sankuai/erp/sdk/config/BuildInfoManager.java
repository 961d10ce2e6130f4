/*
 * Keeps one shared BuildInfoBean for the whole process and exposes its fields through flat
 * getters, which RequestParamHelper reads when it builds request parameters. The instance is
 * created eagerly and starts with a fresh bean. That bean is replaced only when a non-null bean is
 * passed to setBuildInfo. Each getter reads the current bean at call time, so values set later
 * show up in later requests.
 */
package com.sankuai.erp.sdk.config;

import com.sankuai.erp.sdk.config.bean.BuildInfoBean;

public class BuildInfoManager {

    private static final BuildInfoManager instance = new BuildInfoManager();
    private BuildInfoBean buildInfo;

    private BuildInfoManager() {
        if (buildInfo == null) {
            buildInfo = new BuildInfoBean();
        }
    }

    public static BuildInfoManager getInstance() {
        return instance;
    }

    /**
     * A null argument is ignored, so the previous bean stays; a non-null one is stored by
     * reference, so later changes made to it are seen by every getter.
     */
    public void setBuildInfo(BuildInfoBean bean) {
        if (bean == null) {
            return;
        }
        buildInfo = bean;
    }

    public BuildInfoBean getBuildInfo() {
        return buildInfo;
    }

    public String getDeviceId() {
        return buildInfo == null ? null : buildInfo.getDeviceId();
    }

    public String getUuid() {
        return buildInfo == null ? null : buildInfo.getUuid();
    }

    public String getPlatform() {
        return buildInfo == null ? null : buildInfo.getPlatform();
    }

    public String getOsType() {
        return buildInfo == null ? null : buildInfo.getOsType();
    }

    public String getOs() {
        return buildInfo == null ? null : buildInfo.getOs();
    }

    public String getRole() {
        return buildInfo == null ? null : buildInfo.getRole();
    }

    public String getSdk() {
        return buildInfo == null ? null : buildInfo.getSdk();
    }

    public String getModel() {
        return buildInfo == null ? null : buildInfo.getModel();
    }

    public String getChannel() {
        return buildInfo == null ? null : buildInfo.getChannel();
    }

    public String getVersionName() {
        return buildInfo == null ? null : buildInfo.getVersionName();
    }

    public int getVersionCode() {
        return buildInfo == null ? 0 : buildInfo.getVersionCode();
    }

    public boolean isOffline() {
        return buildInfo == null ? false : buildInfo.isOffline();
    }

    public int getBaseUrlType() {
        return buildInfo == null ? 201 : buildInfo.getBaseUrlType();
    }

    public String getSource() {
        return buildInfo == null ? null : buildInfo.getSource();
    }

}
