/*
 * Supplies the identity values attached to requests: time, login token, device id, store id,
 * version, user, role and POS id. Each getter reads the user and build info managers at call time,
 * so a new login or role change shows up on the next request. As a single enum instance it keeps
 * no state of its own. getCookie gathers several getters into one string, and the interceptors
 * read the UA, cookie, version and store id from here.
 */
package com.sankuai.erp.component.bosshd.netclient;

import android.text.TextUtils;

import com.meituan.android.time.ServerClock;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求中header部分帮助类
 */
public enum HeaderParamsHelper {
    INSTANCE;

    public static final String PLATFORM = "1";
    public static final String OSTYPE = "2";
    public static final String MASTER_POS = "MasterPos";
    public static final String SLAVE_POS = "SlavePos";

    /**
     * 获取时间戳,s单位
     *
     * @return 时间戳
     */
    public String getTimeToken() {
        // Server-corrected milliseconds divided by 1000 with integer truncation, so 12345678 ms
        // gives "12345".
        return String.valueOf(ServerClock.currentTimeMillis() / 1000);
    }

    /**
     * 获取登陆TOKEN
     *
     * @return 登陆TOKEN
     */
    public String getLoginToken() {
        return UserInfoManager.getInstance().getLoginToken();
    }

    /**
     * 获取UUID,设备全局唯一标识
     *
     * @return 设备全局唯一标识
     */
    public String getUUID() {
        return BuildInfoManager.getInstance().getUuid();
    }

    /**
     * 获取门店ID
     *
     * @return 门店ID
     */
    public String getPoiId() {
        String poiId = UserInfoManager.getInstance().getPoiId();
        // Null becomes an empty string, so headers and query parameters built from it always get a
        // value.
        return poiId == null ? "" : poiId;
    }

    /**
     * 获取版本名称
     *
     * @return 版本名称
     */
    public String getVersion() {
        String versionName = BuildInfoManager.getInstance().getVersionName();
        return versionName == null ? "" : versionName;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public long getUserId() {
        return UserInfoManager.getInstance().getUserId();
    }

    /**
     * 获取用户角色信息，主从机信息
     *
     * @return 角色信息
     */
    public String getRole() {
        // The master flag maps to "MasterPos", otherwise "SlavePos"; the value is sent as the role
        // cookie.
        return UserInfoManager.getInstance().isMasterPos() ? MASTER_POS : SLAVE_POS;
    }

    /**
     * 获取POS ID
     *
     * @return POS ID
     */
    public String getPosId() {
        return UserInfoManager.getInstance().getPosId();
    }

    /**
     * 组装请求需要的Cookie
     *
     * @return Cookie
     */
    public String getCookie() {
        List<String> cookies = new ArrayList<>();
        cookies.add("login_token=" + getLoginToken());
        cookies.add("uuid=" + getUUID());
        cookies.add("platform=" + getPlatform());
        cookies.add("os_type=" + getOsType());
        cookies.add("mpos_id=" + getPosId());
        cookies.add("role=" + getRole());
        cookies.add("os=android");
        cookies.add("appId=1");
        // Entries are joined with ";" and no space, e.g. "login_token=t;uuid=u;platform=1;...".
        // The token, uuid and POS id are not null-checked, so a null one appears as the text
        // "null".
        return TextUtils.join(";", cookies);
    }

    /**
     * 获取OS TYPE,2
     *
     * @return OS TYPE,2
     */
    public String getOsType() {
        return OSTYPE;
    }

    /**
     * 获取平台信息,1
     *
     * @return 平台信息,1
     */
    public String getPlatform() {
        return PLATFORM;
    }

    /**
     * 获取User-Agent
     *
     * @return User-Agent
     */
    public String getUA() {
        return "bosspos";
    }
}
