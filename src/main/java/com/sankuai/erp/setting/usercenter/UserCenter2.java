/*
 * Holds the signed-in user for the whole app in one lazily created instance. Getters read fields
 * of the in-memory UserTO, while savePosId, savePoiId and savePoiName write to the default
 * SharedPreferences and then into that same UserTO. getPosId falls back to the stored device_id,
 * and logout replaces the UserTO and sets expireTime to -1.
 */
package com.sankuai.erp.setting.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

public class UserCenter2 {
    private static final String LOG_TAG = "UserCenter";

    /**
     * Getters that read a field dereference this without a null check, so setUser must not be
     * given null.
     */
    private UserTO user = new UserTO();
    private long expireTime;

    /**
     * lazily created singleton instance of the user center
     *
     * @return the shared instance
     */
    public static UserCenter2 getInstance() {
        // Double-checked locking on the volatile instance field: the second check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (UserCenter2.class) {
                if (instance == null) {
                    instance = new UserCenter2();
                }
            }
        }
        return instance;
    }

    private UserCenter2() {
    }


    public UserTO getUser() {
        return user ;
    }

    /**
     * Swaps the reference, unlike updateUser, so a UserTO taken earlier from getUser stops
     * reflecting the current user.
     */
    public void setUser(UserTO userTO)
    {
        user = userTO;
    }

    /**
     * 获取当前是否为总pos
     * */
     public static boolean isMasterPos()
     {
         // False when is_master_pos was never written.
         SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
         return mPrefs.getBoolean("is_master_pos", false);
     }

    /**
     * throw out user from system, resetting the expire time and the user data
     */
    public synchronized void logout() {
        Logger2.trace(LOG_TAG, "退出登陆");
        // -1 marks no valid expiry; the old UserTO is dropped rather than cleared, so anything
        // still holding it keeps its values.
        expireTime = -1;
        user = new UserTO();
        UserCenter2.getInstance();
    }

    /**
     * @return true if the current user has a token
     */
    public boolean isLogin() {
        // 当前token存在话为true
        return !TextUtils.isEmpty(user.getToken());

    }

    public String getToken() {
        return user.getToken();
    }

    public int getUserId() {
        return (int)user.getId();
    }

    public String getLogin()
    {
        return user.getLogin();
    }

    public String getPosId() {
        // With an empty pos id, the stored device_id (0 when absent) is written back and copied
        // in: a stored 12 returns "12", and nothing stored returns "0".
        if (TextUtils.isEmpty(user.getPosId())) {
            savePosId(BaseApplication.getInstance(),
                    PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getInt("device_id", 0));
        }
        return user.getPosId();
    }


    public int getPoiId() {
        return user.getPoiId();
    }

    public int getTenantId() {
        return user.getTenantId();
    }

    public String getPoiName() {
        return user.getPoiName();
    }

    public void updateUser(@NonNull UserTO userTO)
    {
        // Copies field by field into the existing object so references from getUser see the new
        // values; userTO must not be null.
        user.setId(userTO.getId());
        user.setLogin(userTO.getLogin());
        user.setToken(userTO.getToken());
        user.setPoiId(userTO.getPoiId());
        user.setPosId(userTO.getPosId());
        user.setPoiName(userTO.getPoiName());
        user.setTenantId(userTO.getTenantId());
        user.setValidation(userTO.getValidation());
    }

    public void savePosId(Context context,int posId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("device_id", posId);
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // the user field is set right after, so getPosId returns the new id immediately.
        editor.apply();
        user.setPosId(String.valueOf(posId));
    }

    public void savePoiId(Context context,int poiId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_poi_id", poiId);
        editor.apply();
        user.setPoiId(poiId);
    }

    public void savePoiName(Context context,String poiName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_poiname", poiName);
        editor.apply();
        user.setPoiName(poiName);
    }

    /**
     * instance of current
     */
    private static volatile UserCenter2 instance;


    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getValidation(){
        return user.getValidation();
    }
}
