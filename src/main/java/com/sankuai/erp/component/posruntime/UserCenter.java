/*
 * Tracks the logged-in user in one enum singleton. onLogin copies fields from a given UserInfo
 * into the held object, onLogout swaps in an empty one, and the getters read whichever object is
 * current. The user can be saved to and restored from default SharedPreferences as JSON. The POS
 * id, POI id and POI name updaters write to both memory and preferences.
 */
package com.sankuai.erp.component.posruntime;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.framework.util.GsonUtils;

/**
 * 用户中心
 */
public enum UserCenter {
    INSTANCE;

    private static final String SP_USER_KEY = "SpUserKey";

    /**
     * This class never sets the field to null. onLogout replaces it with a fresh object, so a
     * reference taken earlier from getUser keeps the old data.
     */
    private UserInfo mUser = new UserInfo();
    /**
     * The field starts at 0, becomes -1 on logout, and otherwise holds whatever setConfigTimestamp
     * stored.
     */
    private long mConfigTimestamp;

    /**
     * 注销登录
     */
    public synchronized void onLogout() {
        mConfigTimestamp = -1;
        // The fresh object has a null token, so isLogin returns false right after logout.
        mUser = new UserInfo();
    }

    /**
     * 登录
     *
     * @param userInfo UserInfo
     */
    public synchronized void onLogin(@NonNull UserInfo userInfo) {
        // Fields are copied one by one into the existing object instead of replacing it, so
        // references already returned by getUser see the new values. Only the ten fields set here
        // carry over.
        mUser.setMaster(userInfo.isMaster());
        mUser.setUserName(userInfo.getUserName());
        mUser.setValidation(userInfo.getValidation());
        mUser.setUserId(userInfo.getUserId());
        mUser.setToken(userInfo.getToken());
        mUser.setPosId(userInfo.getPosId());
        mUser.setPoiId(userInfo.getPoiId());
        mUser.setPoiName(userInfo.getPoiName());
        mUser.setTenantId(userInfo.getTenantId());
        mUser.setPayRecordEnabled(userInfo.isPayRecordEnabled());
    }

    public UserInfo getUser() {
        return mUser;
    }

    public boolean isLogin() {
        // Only the token is checked, so a null or empty token means logged out whatever the other
        // fields hold.
        return !TextUtils.isEmpty(mUser.getToken());
    }

    public String getToken() {
        return mUser.getToken();
    }

    public long getUserId() {
        return mUser.getUserId();
    }

    public int getPosId() {
        return mUser.getPosId();
    }

    public String getUserName() {
        return mUser.getUserName();
    }

    /**
     * When the in-memory id is 0, this falls back to the stored device_id (default 0), and
     * updatePOSId writes it back and sets it in memory. Example: memory 0 and stored 12 returns
     * 12, while both 0 returns 0.
     */
    public int getPosId(Context context) {
        if (mUser.getPosId() == 0) {
            SharedPreferences prefs = PosPreferences.getSharedPrefs(context);
            int oldid = prefs.getInt("device_id", 0);
            updatePOSId(context, oldid);
        }
        return mUser.getPosId();
    }

    public int getCurrentPoiId() {
        return mUser.getPoiId();
    }

    public int getCurrentTenantId() {
        return mUser.getTenantId();
    }

    public String getCurrentPoiName() {
        return mUser.getPoiName();
    }


    /**
     * Meant for a worker thread, since it reads preferences and parses JSON.
     */
    @WorkerThread
    @Nullable
    public UserInfo loadUserFromCache(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = PosPreferences.getSharedPrefs(context);
        String json = prefs.getString(SP_USER_KEY, null);
        // A missing or empty string returns null and leaves the in-memory user untouched.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UserInfo info = GsonUtils.fromJson(json, UserInfo.class);
        // Passing the parsed value through onLogin makes the cached user the current one. The
        // parsed object is returned, not mUser.
        onLogin(info);
        return info;
    }

    public void cacheUser(Context context) {
        if (context == null) {
            return;
        }
        if (mUser == null) {
            return;
        }
        SharedPreferences prefs = PosPreferences.getSharedPrefs(context);
        final SharedPreferences finalPrefs = prefs;
        // Serialization reports back through a callback, and the preference write happens only in
        // onSuccess, so it is not guaranteed to be done when cacheUser returns.
        GsonUtils.toJsonAsync(mUser, new GsonUtils.Callback2<String>() {
            @Override
            public void onSuccess(String json) {
                finalPrefs.edit().putString(SP_USER_KEY, json).apply();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the error is only printed, and nothing is stored.
                throwable.printStackTrace();
            }
        });
    }

    public void removeUserCache(Context context) {
        // Only the JSON entry is removed, while the device_id, current_poi_id and current_poiname
        // keys stay.
        PosPreferences.getSharedPrefs(context).edit().remove(SP_USER_KEY).apply();
    }

    public void updatePOSId(Context context, int deviceId) {
        SharedPreferences sp = PosPreferences.getSharedPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("device_id", deviceId);
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getInt already sees the new id.
        editor.apply();
        mUser.setPosId(deviceId);
    }

    public void updatePoiId(Context context, int poiId) {
        SharedPreferences sp = PosPreferences.getSharedPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("current_poi_id", poiId);
        editor.apply();
        mUser.setPoiId(poiId);
    }

    public void updatePoiName(Context context, String poiName) {
        SharedPreferences sp = PosPreferences.getSharedPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("current_poiname", poiName);
        editor.apply();
        mUser.setPoiName(poiName);
    }

    public long getConfigTimestamp() {
        return mConfigTimestamp;
    }

    public void setConfigTimestamp(long configTimestamp) {
        this.mConfigTimestamp = configTimestamp;
    }

    public String getValidation() {
        return mUser.getValidation();
    }
}
