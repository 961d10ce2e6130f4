/*
 * Static helpers that copy login, device, and shop identifiers into the SDK's shared user and
 * build info beans, and into the component user centre. Each save fetches the current bean,
 * changes a few fields, and writes it back, so fields it does not touch keep their values.
 * applyEnvironments re-initialises the environment manager through the three loaders.
 */
package com.sankuai.erp.bind.net;

import com.meituan.epassport.utils.TokenUtils;
import com.sankuai.erp.bind.BindConfig;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.bean.UserTO;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.sdk.netframework.ApiManager;

/**
 * 进行一些用户数据的存储
 */
public class AppConfigUtil {
    public static final int HTTP_PORT = 80;

    /**
     * An in-memory flag only: it resets to false on each process start and is not saved.
     */
    private static boolean beta;

    public static boolean isBeta() {
        return beta;
    }

    public static void setBeta(boolean beta) {
        AppConfigUtil.beta = beta;
    }

    public static void saveDeviceInfo(DeviceInfo deviceInfo) {
        // The local POS base URL is pointed at the device's IP before the user bean is changed.
        ApiManager.getInstance().setLocalPosUrl(deviceInfo.ipAddress);
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // The user id is reset to 0, because device info carries no user; the shop and tenant come
        // from the device instead.
        userInfo.setUserId(0L);
        userInfo.setPoiId(String.valueOf(deviceInfo.poiId));
        userInfo.setTenantId(String.valueOf(deviceInfo.tenantId));
        userInfo.setMasterPOS(MasterSlaveHelper.isMasterPos());
        UserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Stores the logged-in user's id, token, shop, and tenant. It then records the role in build
     * info as "MasterPos" or "SlavePos", read from preferences.
     */
    public static void saveUser(UserTO user) {
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        userInfo.setUserId(user.id);
        userInfo.setPoiId(String.valueOf(user.poiId));
        userInfo.setTenantId(String.valueOf(user.tenantId));
        userInfo.setLoginToken(user.token);
        userInfo.setMasterPOS(MasterSlaveHelper.isMasterPos());
        UserInfoManager.getInstance().setUserInfo(userInfo);
        BuildInfoBean info = BuildInfoManager.getInstance().getBuildInfo();
        // The role here comes from PosPreferences, whereas the user bean's master flag above comes
        // from MasterSlaveHelper.
        info.setRole(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ? "MasterPos" : "SlavePos");
        BuildInfoManager.getInstance().setBuildInfo(info);
    }

    public static void savePoi(PoiInfo poiInfo) {
        savePoiId(String.valueOf(poiInfo.getPoiId()));
    }

    /**
     * Changes only the shop id; the other user fields are left as they are.
     */
    public static void savePoiId(String poiId) {
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        userInfo.setPoiId(String.valueOf(poiId));
        UserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Fills build info from a config object plus fixed platform, OS type, and OS values.
     */
    @Deprecated
    public static void saveLegacyConfig(BindConfig config) {
        BuildInfoBean info = BuildInfoManager.getInstance().getBuildInfo();
        // A device id that was never saved falls back to 0 and is stored as "0".
        info.setDeviceId(String.valueOf(BindSdk.getInstance().getPreferences().getInt("device_id", 0)));
        info.setRole(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ? "MasterPos" : "SlavePos");
        info.setPlatform("1");
        info.setOsType("2");
        info.setOs("android");
        // Integer.parseInt throws NumberFormatException if the config's version code is not a
        // decimal integer, and then nothing is written.
        info.setVersionCode(Integer.parseInt(config.getVersionCode()));
        info.setVersionName(config.getVersionName());
        info.setModel(config.getModel());
        info.setSdk(config.getSdk());
        info.setChannel(config.getChannel());
        info.setBaseUrlType(config.getBaseUrlType());
        BuildInfoManager.getInstance().setBuildInfo(info);
    }

    /**
     * The same id is written to two places: the build info's device id and the user bean's POS id.
     */
    public static void saveDeviceId(String deviceId) {
        BuildInfoBean info = BuildInfoManager.getInstance().getBuildInfo();
        info.setDeviceId(deviceId);
        BuildInfoManager.getInstance().setBuildInfo(info);
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        userInfo.setPosId(String.valueOf(deviceId));
        UserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Restores a session at startup. First the stored device id is written. Then the token from
     * the token utilities, plus the current shop and tenant, go into both the SDK user bean and
     * the component user. onLogin is called last, once all the fields are set.
     */
    public static void initUserConfig() {
        saveDeviceId(String.valueOf(BindSdk.getInstance().getPreferences().getInt("device_id", 0)));
        String uuid = TokenUtils.getToken(AppContext.getContext());
        //sdk.setting
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        userInfo.setLoginToken(uuid);
        userInfo.setPoiId(String.valueOf(MasterSlaveHelper.getCurrentPoiId()));
        userInfo.setTenantId(String.valueOf(MasterSlaveHelper.getCurrentTenantId()));
        UserInfoManager.getInstance().setUserInfo(userInfo);
        //component
        UserInfo user = UserCenter.INSTANCE.getUser();
        user.setToken(uuid);
        user.setPoiId(MasterSlaveHelper.getCurrentPoiId());
        user.setTenantId(MasterSlaveHelper.getCurrentTenantId());
        UserCenter.INSTANCE.onLogin(user);
    }

    public static void savePoiAndTenant() {
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // Refreshes only the shop and tenant from MasterSlaveHelper, leaving the token and ids
        // unchanged.
        userInfo.setPoiId(String.valueOf(String.valueOf(MasterSlaveHelper.getCurrentPoiId())));
        userInfo.setTenantId(String.valueOf(MasterSlaveHelper.getCurrentTenantId()));
        UserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Each loader re-initialises the environment manager from the current build info before
     * loading its own property files, so this is rerun after the base URL type or offline flag
     * changes.
     */
    public static void applyEnvironments() {
        SettleEnvLoader.apply();
        BossEnvLoader.apply();
        CloudEnvLoader.apply();
    }
}
