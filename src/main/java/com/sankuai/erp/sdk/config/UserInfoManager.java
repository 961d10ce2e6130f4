/*
 * Keeps one shared UserInfoBean for the process and exposes its fields, plus a few derived checks,
 * through getters. The eager singleton starts with an empty bean, and setUserInfo ignores null.
 * Until a real bean is set, the getters return that empty bean's defaults: null strings, 0 and
 * false.
 */
package com.sankuai.erp.sdk.config;

import com.sankuai.erp.sdk.config.bean.UserInfoBean;

public class UserInfoManager {

    private static final UserInfoManager instance = new UserInfoManager();
    private UserInfoBean userInfo;

    private UserInfoManager() {
        userInfo = new UserInfoBean();
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void setUserInfo(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        userInfo = bean;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public long getUserId() {
        return userInfo == null ? 0 : userInfo.getUserId();
    }

    public String getLoginToken() {
        return userInfo == null ? null : userInfo.getLoginToken();
    }

    public String getPosId() {
        return userInfo == null ? null : userInfo.getPosId();
    }

    public String getPoiId() {
        return userInfo == null ? null : userInfo.getPoiId();
    }

    public String getTenantId() {
        return userInfo == null ? null : userInfo.getTenantId();
    }

    public boolean isMasterPos() {
        return userInfo == null ? false : userInfo.isMasterPOS();
    }

    public long getConfigTimestamp() {
        return userInfo == null ? 0 : userInfo.getConfigTimestamp();
    }

    /**
     * 当前账号的crm版本是否为1
     */
    public boolean isCrmVersionOne() {
       return userInfo != null && userInfo.getCrmVersion() == 1;
    }

    /**
     * 当前账号的crm版本是否为2
     */
    public boolean isCrmVersionTwo() {
        return userInfo != null && userInfo.getCrmVersion() == 2;
    }

    /**
     * 轮场日常计算时间（单位毫秒）
     */
    public long getRotaDailyCalculateTimeMillis() {
        // The stored time is taken as seconds. The product is computed in int before widening to
        // long, so it is exact only up to 2147483 seconds; for example, 3600 gives 3600000.
        return userInfo == null ? 0 : userInfo.getRotaDailyCalculateTime() * 1000;
    }

}
