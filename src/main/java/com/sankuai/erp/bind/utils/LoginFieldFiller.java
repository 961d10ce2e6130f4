/*
 * Only in test mode, fills the tenant, username and password boxes of the passport login screen
 * with values from AppEnvironment parameters. It reaches those boxes by reflection, going from the
 * login fragment's page adapter to the adapter's fragment list and then to the first page's
 * TextView fields. Any failure along the way is logged and the screen is left as it was.
 */
package com.sankuai.erp.bind.utils;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.epassport.modules.login.view.AccountLoginFragment;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
import com.meituan.epassport.modules.login.view.LoginPagerAdapter;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

/**
 * description: 登录信息填充器
 */
public class LoginFieldFiller {
    /**
     * description: 填充账号密码
     *
     * @param fragment 登录 Fragment
     */
    public static void fillSavedCredentials(BizLoginFragment fragment) {
        if (!AppEnvironment.isTestMode()) {
            return;
        }
        try {
            // Class.forName on the runtime class name gives the runtime class, and
            // getDeclaredField sees only fields declared there. A subclass without its own
            // mPageAdapter therefore ends in NoSuchFieldException and the catch block.
            Class<?> classFragment = Class.forName(fragment.getClass().getName());
            Field loginPageAdapterField = classFragment.getDeclaredField("mPageAdapter");
            loginPageAdapterField.setAccessible(true);
            Object loginPageAdapterObject = loginPageAdapterField.get(fragment);
            if (!(loginPageAdapterObject instanceof LoginPagerAdapter)) {
                return;
            }

            Class<?> loginPageAdapterClass = Class.forName(loginPageAdapterObject.getClass().getName());
            Field fragmentsField = loginPageAdapterClass.getDeclaredField("mFragments");
            fragmentsField.setAccessible(true);
            ArrayList fragments = (ArrayList) fragmentsField.get(loginPageAdapterObject);
            if (CollectionUtils.isEmpty((Collection) fragments)) {
                return;
            }

            // Only the first page is filled, and only when it is an AccountLoginFragment.
            Fragment loginTypeFragment = (Fragment) fragments.get(0);
            if (!(loginTypeFragment instanceof AccountLoginFragment)) {
                return;
            }

            Class<?> fragmentClass = Class.forName(loginTypeFragment.getClass().getName());
            Field usernameField = fragmentClass.getDeclaredField("mTvUsername");
            Field passwordField = fragmentClass.getDeclaredField("mTvPassword");
            Field tenantField = fragmentClass.getDeclaredField("mTvTenant");
            tenantField.setAccessible(true);
            usernameField.setAccessible(true);
            passwordField.setAccessible(true);
            // Each box is set only when its parameter is non-empty, so missing parameters leave
            // typed text untouched.
            if (!TextUtils.isEmpty(AppEnvironment.getParam("tenantId"))) {
                ((TextView) tenantField.get(loginTypeFragment)).setText(AppEnvironment.getParam("tenantId"));
            }
            if (!TextUtils.isEmpty(AppEnvironment.getParam("user"))) {
                ((TextView) usernameField.get(loginTypeFragment)).setText(AppEnvironment.getParam("user"));
            }
            if (!TextUtils.isEmpty(AppEnvironment.getParam("resu"))) {
                ((TextView) passwordField.get(loginTypeFragment)).setText(AppEnvironment.getParam("resu"));
            }
        } catch (Exception e) {
            // Catches every Exception, including a field whose value is not a TextView, so a
            // failed fill does not reach the caller.
            Logger2.error(e);
        }
    }

}
