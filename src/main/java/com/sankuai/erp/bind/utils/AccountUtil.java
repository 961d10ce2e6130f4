/*
 * Decides from an account bean whether the staff member is a super administrator. That needs the
 * first POI id to be 0 and the role name to equal the fixed Chinese role label.
 */
package com.sankuai.erp.bind.utils;

import android.text.TextUtils;

import com.sankuai.erp.bind.bean.AccountManagerBean;

/**
 * description: 账号相关
 */
public class AccountUtil {
    /**
     * 超级管理员角色名称
     */
    private static final String SUPER_ADMIN_ROLE_NAME = "超级管理员";

    private static final int ROOT_POI_ID = 0;


    /**
     * Throws so that no instance can exist, even through reflection.
     */
    private AccountUtil() {
        throw new IllegalStateException("AccountUtil can not be init by constructor.");
    }

    /**
     * description: 判断是否超级管理员
     *
     * @param bean 账号信息
     * @return 是否超级管理员
     */
    public static boolean isSuperAdmin(AccountManagerBean bean) {
        boolean result = false;
        if (bean == null || bean.getStaffTO() == null || bean.getStaffTO().getPoiId() == null ||
                bean.getStaffTO().getPoiId().length == 0) {
            return result;
        }

        // Only the first POI id is checked; later ids in the array are ignored.
        int poiId = bean.getStaffTO().getPoiId()[0];
        String roleName = bean.getStaffTO().getRoleName();
        if (poiId == ROOT_POI_ID && TextUtils.equals(SUPER_ADMIN_ROLE_NAME, roleName)) {
            result = true;
        }
        return result;
    }
}
