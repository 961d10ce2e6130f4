/*
 * Persists binding and login state for the bind module in the SharedPreferences supplied by
 * BindSdk. This state covers the master POS address and id, store name, tenant, device, a saved
 * current user, a list of signed-in users and per-user ad flags. Scalar values go straight under
 * fixed keys, users are stored as Gson JSON, and the ad flags are kept as one delimited string.
 * getCurrentUser may first seed both user records from the accounts AccountUtils reports when the
 * device is bound but nothing is stored. The user list read back is filtered by the tenant id
 * saved under "current_tenant_id", so that id should be set before user data is read or written.
 */
package com.sankuai.erp.bind.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.epassport.utils.AccountUtils;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.setting.personalcenter.StaffTO;
import com.sankuai.erp.bind.log.BindLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public enum BindSettings {
    INSTANCE;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Runs once, when INSTANCE is first touched, so BindSdk must already provide its preferences
     * and editor by then; every method reuses the two references captured here.
     */
    private BindSettings() {
        mSharedPreferences = BindSdk.getInstance().getPreferences();
        mEditor = BindSdk.getInstance().getEditor();
    }

    public void setMasterPosIP(String ip) {
        // A null or empty IP is ignored, so any previously saved address stays in place.
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        // commit writes synchronously, so the value is on disk before this method returns.
        mEditor.putString("master_pos_ip", ip).commit();
    }

    public String getMasterPosIP(String devaulter) {
        return mSharedPreferences.getString("master_pos_ip", devaulter);
    }

    public void setMasterPosId(int posId) {
        mEditor.putInt("master_pos_pos_id", posId).commit();
    }

    public int getMasterPosId(int id) {
        return mSharedPreferences.getInt("master_pos_pos_id", id);
    }

    public void setPoiName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mEditor.putString("current_poiname", name).commit();
    }

    public String getPoiName() {
        return mSharedPreferences.getString("current_poiname", "");
    }

    public int getCurrentPoiId(int poiId) {
        return mSharedPreferences.getInt("current_poi_id", poiId);
    }

    public void setCurrentPoiId(int currentPoiId) {
        // apply persists asynchronously, unlike the commit used by most setters here, but readers
        // of mSharedPreferences see the new value at once.
        mEditor.putInt("current_poi_id", currentPoiId).apply();
    }

    public int getCurrentTenantId(int tenantId) {
        return mSharedPreferences.getInt("current_tenant_id", tenantId);
    }

    public void setCurrentDeviceId(int deviceId) {
        mEditor.putInt("device_id", deviceId).apply();
    }

    public int getCurrentDeviceId(int deviceId) {
        return mSharedPreferences.getInt("device_id", deviceId);
    }

    public void setCurrentOnlineLogin(boolean onlineLogin) {
        // The flag is written under "current_is_offline_login", and getCurrentOnlineLogin reads
        // that same key, so the pair returns whatever value was passed in.
        mEditor.putBoolean("current_is_offline_login", onlineLogin).commit();

    }

    public boolean getCurrentOnlineLogin(boolean defaultValue) {
        return mSharedPreferences.getBoolean("current_is_offline_login", defaultValue);
    }

    /**
     * 保存当前的租户id
     *
     * @param tenantId
     */
    public void setCurrentTenantId(int tenantId) {
        mEditor.putInt("current_tenant_id", tenantId).commit();
    }

    public int getCurrentTenantId() {
        // Returns -1 when no tenant was saved; UnBindPresenter reads the same key and treats -1 as
        // no tenant.
        return mSharedPreferences.getInt("current_tenant_id", -1);
    }

    public int getCurrentDeviceId() {
        // Defaults to 0 when no device id was saved, unlike the tenant getter's -1.
        return mSharedPreferences.getInt("device_id", 0);
    }

    public void setCurrentDeviceName(String deviceName) {
        mEditor.putString("device_name", deviceName).commit();
    }

    public String getCurrentDeviceName() {
        return mSharedPreferences.getString("device_name", "");
    }

    /**
     * 保存当前User信息
     */
    public void setCurrentUser(AccountManagerBean accountManagerBean) {
        // A null bean is ignored and leaves the stored user untouched.
        if (null == accountManagerBean) {
            return;
        }
        try {
            Gson gson = new Gson();
            String userMessage = gson.toJson(accountManagerBean);
            mEditor.putString(KEY_CURRENT_USER, userMessage).commit();
        } catch (Exception e) {
            BindLog.notice(TAG, "setCurrentUser异常：" + e);
        }
    }

    /**
     * 获取最后一次登录User信息
     */
    public AccountManagerBean getCurrentUser() {
        // Runs before the read so that a bound device with no stored user or user list can be
        // seeded from AccountUtils first.
        adjustUpdateUser();
        AccountManagerBean accountManagerBean = new AccountManagerBean();
        try {
            String userMessage = mSharedPreferences.getString(KEY_CURRENT_USER, "");
            if (TextUtils.isEmpty(userMessage)) {
                // When nothing is stored, an empty bean is returned rather than reading JSON; a
                // parse exception is logged and the empty bean is returned as well.
                return accountManagerBean;
            }
            accountManagerBean = new Gson().fromJson(userMessage, new TypeToken<AccountManagerBean>() {
            }.getType());
        } catch (Exception e) {
            BindLog.notice(TAG, "getCurrentUser异常：" + e);
        }
        return accountManagerBean;
    }

    /**
     * 绑定后，登录账号，有时候{@link #hasCurrentUser()} , {@link #getUserDataList()} 都是空，这个时候调用下
     */
    private void adjustUpdateUser() {
        // Seeding happens only when the device is bound, no current user parses, the
        // tenant-filtered list is empty and AccountUtils reports at least one account.
        if (!MasterSlaveHelper.isBound()) {
            return;
        }
        if (hasCurrentUser()) {
            return;
        }
        List<AccountManagerBean> userList = getUserDataList();
        if (!userList.isEmpty()) {
            return;
        }
        List<String> list = AccountUtils.getLoginAccounts(BindSdk.getInstance().getApplication());
        if (null == list || list.isEmpty()) {
            return;
        }
        int tenantId = MasterSlaveHelper.getCurrentTenantId();

        // Walks the accounts from last to first, and each pass overwrites the current user and
        // appends to the list. For accounts [a, b], b is saved first and then a, so the first
        // account ends up as the current user.
        for (int i = list.size() - 1; i >= 0; i--) {
            String account = list.get(i);

            AccountManagerBean bean = new AccountManagerBean();
            // The tenant comes from MasterSlaveHelper; if it differs from the stored
            // "current_tenant_id", getUserDataList will filter these seeded entries out.
            bean.setTenantId(tenantId);
            StaffTO staffTO = new StaffTO();
            staffTO.setBizAcctLogin(account);
            bean.setStaffTO(staffTO);

            setCurrentUser(bean);
            setUserData(bean);
        }

    }

    private boolean hasCurrentUser() {
        String userMessage = mSharedPreferences.getString(KEY_CURRENT_USER, "");
        if (TextUtils.isEmpty(userMessage)) {
            return false;
        }
        Gson gson = new Gson();
        AccountManagerBean bean = null;
        try {
            bean = gson.fromJson(userMessage, new TypeToken<AccountManagerBean>() {
            }.getType());
        } catch (Exception e) {
            BindLog.notice(TAG, "current user fromJson err : ", e);
        }
        // True only when a non-empty string parses to a non-null bean; a parse error counts as no
        // user.
        return null != bean;
    }

    /**
     * 删除最后一次登录User信息
     */
    public void clearCurrentUser() {
        // An empty string is stored rather than removing the key, and every reader here treats
        // empty as no user.
        mEditor.putString(KEY_CURRENT_USER, "").commit();
    }

    /**
     * 保存本地所有已登录User信息
     */
    public void setUserData(AccountManagerBean accountManagerBean) {
        if (null == accountManagerBean) {
            return;
        }
        try {
            Gson gson = new Gson();
            // The list is rebuilt from getUserDataList, so only entries that have a StaffTO and
            // the current tenant id survive the rewrite.
            List<AccountManagerBean> userList = getUserDataList();
            if (!userList.isEmpty()) {
                for (Iterator<AccountManagerBean> iterator = userList.iterator(); iterator.hasNext(); ) {
                    AccountManagerBean nextAccountManager = iterator.next();
                    if (null == nextAccountManager) {
                        continue;
                    }
                    // A match by AccountManagerBean.equals is merged with updateBean, removed and
                    // then re-added at the end. Either way the most recently saved user sits last
                    // in the list.
                    if (nextAccountManager.equals(accountManagerBean)) {
                        nextAccountManager.updateBean(accountManagerBean);
                        accountManagerBean = nextAccountManager;
                        iterator.remove();
                        break;
                    }
                }
                userList.add(accountManagerBean);
            } else {
                userList.add(accountManagerBean);
            }
            String userMessageList = gson.toJson(userList);
            mEditor.putString(KEY_USER_MESSAGE_LIST, userMessageList).commit();
        } catch (Exception e) {
            BindLog.notice(TAG, "setUserData异常：" + e);
        }
    }

    /**
     * 删除用户数据
     */
    public void deleteUserData(AccountManagerBean accountManagerBean) {
        if (null == accountManagerBean) {
            return;
        }
        try {
            Gson gson = new Gson();
            List<AccountManagerBean> userList = getUserDataList();
            // Removes the first element equal by AccountManagerBean.equals; with no match the list
            // is still rewritten unchanged, minus any entries the tenant filter dropped.
            userList.remove(accountManagerBean);
            String userMessageList = gson.toJson(userList);
            mEditor.putString(KEY_USER_MESSAGE_LIST, userMessageList).commit();
        } catch (Exception e) {
            BindLog.notice(TAG, "deleteUserData异常：" + e);
        }
    }

    /**
     * 删除所有用户数据集合
     */
    public void deleteAllUserData() {
        mEditor.putString(KEY_USER_MESSAGE_LIST, "").commit();
    }

    /**
     * 获取本地已登录User信息集合
     */
    public List<AccountManagerBean> getUserDataList() {
        List<AccountManagerBean> userArrayList = new ArrayList<>();
        List<AccountManagerBean> userList = new ArrayList<>();
        try {
            String userMessageList = mSharedPreferences.getString(KEY_USER_MESSAGE_LIST, "");
            if (TextUtils.isEmpty(userMessageList)) {
                return userArrayList;
            }
            userList = new Gson().fromJson(userMessageList, new TypeToken<List<AccountManagerBean>>() {
            }.getType());
            int tenantId = getCurrentTenantId();
            if (userList != null) {
                for (AccountManagerBean f : userList) {
                    // Keeps only non-null entries that carry a StaffTO and whose tenant id equals
                    // the stored one, which is -1 when none is saved.
                    if ((f != null) && (f.getStaffTO() != null)) {
                        if (f.getTenantId() == tenantId) {
                            userArrayList.add(f);
                        }
                    }
                }
            }
        } catch (Exception e) {
            BindLog.notice(TAG, "getUserDataList异常：" + e);
        }
        return userArrayList;
    }


    private static final String KEY_CURRENT_USER = "key_current_user";

    private static final String KEY_USER_MESSAGE_LIST = "key_user_message_list";

    private static final String KEY_IS_NEED_SHOW_BIND_WAIMAI_AD = "is_need_show_bind_waimai_ad";


    private static final String TAG = "BindSettings";

    /**
     * Clears the current user and the whole user list, but leaves the tenant, device and ad-flag
     * keys as they are.
     */
    public void clearUser() {
        BindLog.verbose(TAG, "清除所有登陆用户数据");
        INSTANCE.clearCurrentUser();
        INSTANCE.deleteAllUserData();
    }

    /**
     * SharedPreferences使用username'status^方式存储map数据
     *
     * @param userName
     * @param status
     */
    public void setShowBindWaimaiADStatus(String userName, int status) {
        // Read-modify-write of the whole flag string: it is decoded, one entry is changed, and the
        // string is re-encoded and saved with apply.
        Map<String, String> map = stringToMap(mSharedPreferences.getString(KEY_IS_NEED_SHOW_BIND_WAIMAI_AD, ""));
        if (map == null) {
            map = new HashMap<>();
        }
        // Status 0 for a user that already has a value deletes the entry. Every other case,
        // including status 0 for an unknown user, stores the status as text.
        if (!TextUtils.isEmpty(map.get(userName)) && status == 0) {
            map.remove(userName);
        } else {
            map.put(userName, String.valueOf(status));
        }
        mEditor.putString(KEY_IS_NEED_SHOW_BIND_WAIMAI_AD, mapToString(map)).apply();
    }

    /**
     * Encodes entries as key'value joined by ^, so {u1=1, u2=0} becomes "u1'1^u2'0", in HashMap
     * iteration order. Keys and values must not contain ' or ^, because stringToMap splits on
     * those; null values are written as empty.
     */
    public static String mapToString(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = it.next();
            sb.append(entry.getKey()).append("'").append(entry.getValue() == null ? "" : entry.getValue()).append(it.hasNext() ? "^" : "");
        }
        return sb.toString();
    }

    /**
     * Inverse of mapToString, and it never returns null. StringTokenizer skips empty tokens, so
     * "u1'^^u2'0" gives {u1="", u2="0"}, and a repeated key keeps its last value.
     */
    public static Map<String, String> stringToMap(String str) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(str)) {
            return map;
        }
        StringTokenizer items = new StringTokenizer(str, "^");
        while (items.hasMoreTokens()) {
            StringTokenizer entry = new StringTokenizer((String) items.nextToken(), "'");
            map.put(entry.nextToken(), entry.hasMoreTokens() ? entry.nextToken() : "");
        }
        return map;
    }

}
