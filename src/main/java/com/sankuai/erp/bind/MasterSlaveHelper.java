/*
 * Keeps this terminal's master/slave POS binding in BindSdk's shared preferences and applies the
 * side effects of each change. Those effects are the ApiManager local POS url, the AsyncLogWriter
 * log tag and the role in BuildInfoManager's build info. Binding is judged by current_poi_id and
 * current_tenant_id. Master POS details live under master_pos_ keys, and is_master_pos marks
 * whether this device is the master. saveBindDevice makes this device a slave and
 * switchToMasterPos makes it the master, while clearBind and unBindClear reset the state.
 */
package com.sankuai.erp.bind;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.AsyncLogWriter;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.netframework.ApiManager;

public class MasterSlaveHelper {


    private static final String TAG = "MasterSlaveHelper";

    public static void setMasterPos(boolean isMasterPos) {
        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
        // Commits synchronously, then tags async logs with the master or slave channel type to
        // match.
        editor.putBoolean("is_master_pos", isMasterPos);
        editor.commit();
        com.sankuai.erp.platform.component.log.Logger2.debug("设置主副POS：" + isMasterPos);

        AsyncLogWriter.setLogTag(isMasterPos ? ChannelEnum.MASTER_POS.getType() : ChannelEnum.SLAVE_POS.getType());
    }


    /**
     * 主POS是否更换
     */
    public static boolean isDeviceChanged(DeviceInfo deviceInfo) {
        SharedPreferences preferences = BindSdk.getInstance().getPreferences();
        String deviceId = preferences.getString("master_pos_device_id", "");
        // An empty stored id counts as a change; for example, with nothing saved yet the result is
        // true whatever deviceInfo holds. The null check comes before any field read. After that,
        // any mismatch in device id, poi id or tenant id against UserCenter returns true.
        boolean masterChanged = TextUtils.isEmpty(deviceId);
        return masterChanged || deviceInfo == null || !ObjectUtils.equalsNullSafe(deviceId, deviceInfo.deviceId)
                || UserCenter.INSTANCE.getCurrentPoiId() != deviceInfo.poiId
                || UserCenter.INSTANCE.getCurrentTenantId() != deviceInfo.tenantId;
    }

    /**
     * 保存主POS信息
     */
    public static void saveBindDevice(DeviceInfo deviceInfo) {
        // deviceInfo must be non-null, since its fields are read directly. The method writes poi,
        // tenant and master POS fields and marks this device non-master. It uses apply, so the
        // write is asynchronous, unlike the commits elsewhere. The local POS url and log tag then
        // switch to the saved master.
        BindLog.warn(TAG, "存储设备信息" + deviceInfo);
        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
        editor.putInt("current_poi_id", deviceInfo.poiId);
        editor.putInt("current_tenant_id", deviceInfo.tenantId);
        editor.putString("current_poiname", deviceInfo.poiName);
        editor.putInt("master_pos_pos_id", deviceInfo.posId);
        editor.putString("master_pos_ip", deviceInfo.ipAddress);
        editor.putString("master_pos_device_id", deviceInfo.deviceId);
        editor.putInt("master_pos_business_type", deviceInfo.businessType);
        editor.putBoolean("is_master_pos", false);
        editor.apply();
        ApiManager.getInstance().setLocalPosUrl(deviceInfo.ipAddress);

        AppConfigUtil.saveDeviceInfo(deviceInfo);

        AsyncLogWriter.setLogTag(ChannelEnum.SLAVE_POS.getType());
    }

    /**
     * 判断是否已经绑定
     */
    public static boolean isBound() {
        SharedPreferences preferences = BindSdk.getInstance().getPreferences();
        // Missing keys read as 0, and both ids must be non-zero; for example, poiId 12 with tenant
        // 0 is unbound.
        int poiId = preferences.getInt("current_poi_id", 0);
        int tenant = preferences.getInt("current_tenant_id", 0);
        BindLog.warn(TAG, "isBind:poiId=" + poiId + ";tenant=" + tenant);
        return poiId != 0 && tenant != 0;
    }

    /**
     * 是否已经在该tenant下登录过
     */
    public static boolean isUserBoundToTenant() {
        SharedPreferences preferences = BindSdk.getInstance().getPreferences();
        int tenant = preferences.getInt("current_tenant_id", 0);
        AccountManagerBean bean = BindSettings.INSTANCE.getCurrentUser();
        BindLog.verbose(TAG, "bean : " + bean);
        // True only if a current user exists, has staff info with a non-empty biz account login,
        // and has the stored tenant id.
        return bean != null && bean.getStaffTO() != null && bean.getTenantId() == tenant && !TextUtils.isEmpty(bean.getStaffTO().getBizAcctLogin());
    }

    /**
     * 是否从副POS切换为主POS
     */
    public static boolean isSlaveToMaster() {
        return BindSdk.getInstance().getPreferences().getBoolean("slave_to_master_flag", false);
    }

    /**
     * 设置从副POS切换为主POS的标识
     */
    public static void setSlaveToMasterFlag(boolean flag) {
        BindLog.warn(TAG, "切换为主POS" + flag);
        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
        editor.putBoolean("slave_to_master_flag", flag);
        editor.commit();
        // After the flag is committed, the build info role is set to MasterPos.
        BuildInfoBean buildInfoBean = BuildInfoManager.getInstance().getBuildInfo();
        buildInfoBean.setRole("MasterPos");
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
    }

    /**
     * 删除绑定信息
     */
    public static void clearBind() {
        BindLog.warn(TAG, "清除绑定信息 clearBind");
        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
        // Only poi, tenant and poi name are reset, so isBound turns false while master POS fields
        // stay.
        editor.putInt("current_poi_id", 0);
        editor.putInt("current_tenant_id", 0);
        editor.putString("current_poiname", "");
        editor.commit();
    }

    /**
     * 解绑，清空所有主副pos信息
     */
    public static void unBindClear(){
        BindLog.warn(TAG, "清空所有绑定信息 unBindClear");
        // Logs the user out, broadcasts the unbind on the binding component group, then wipes both
        // bind and master POS preferences.
        com.sankuai.erp.component.posruntime.UserCenter.INSTANCE.onLogout();
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.unbind_clear")
                .setBody((Object) "com.sankuai.erp.binding.unbind_clear")
                .build());
        clearBind();
        clearMasterPosInfo();
    }

    private static void clearMasterPosInfo() {
        BindLog.warn(TAG, "清空主POS相关信息");
        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
        editor.putString("master_pos_ip", "");
        editor.putInt("master_pos_pos_id", 0);
        editor.putString("master_pos_device_id", "");
        editor.putInt("master_pos_business_type", 0);
        editor.putBoolean("is_master_pos", false);
        editor.commit();
        // The log tag becomes "--" instead of a channel type.
        com.sankuai.erp.platform.component.log.AsyncLogWriter.setLogTag("--");
    }

    /**
     * 切换为主POS，清空主Pos信息
     */
    public static void switchToMasterPos() {
        BindLog.warn(TAG, "切换为主POS");
        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
        // Mirrors clearMasterPosInfo but stores localhost and sets is_master_pos true, making this
        // device its own master. The local url, log tag and build info role are then switched to
        // match.
        editor.putString("master_pos_ip", "localhost");
        editor.putInt("master_pos_pos_id", 0);
        editor.putString("master_pos_device_id", "");
        editor.putInt("master_pos_business_type", 0);
        editor.putBoolean("is_master_pos", true);
        editor.commit();
        ApiManager.getInstance().setLocalPosUrl("localhost");
        AsyncLogWriter.setLogTag(ChannelEnum.MASTER_POS.getType());
        BuildInfoBean buildInfoBean = BuildInfoManager.getInstance().getBuildInfo();
        buildInfoBean.setRole("MasterPos");
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
    }

    public static int getCurrentTenantId() {
        // Returns 0 when nothing is bound, the value isBound treats as unbound.
        return BindSdk.getInstance().getPreferences().getInt("current_tenant_id", 0);
    }

    public static int getCurrentPoiId() {
        return BindSdk.getInstance().getPreferences().getInt("current_poi_id", 0);
    }

    public static boolean isMasterPos() {
        return BindSdk.getInstance().getPreferences().getBoolean("is_master_pos", false);
    }
}
