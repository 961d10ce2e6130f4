/*
 * Decides whether the current account may perform member operations by looking up operation codes
 * in a permission list fetched from the cloud config API. Each can… method passes a code and an
 * optional toast text to checkPermission. checkPermission reads the cached list, shows the toast
 * when access is denied, and then calls refreshPermissions so the list is fetched again at most
 * once per REQUEST_INTERVAL_MS once a list exists. The list and the timing state are static and
 * shared by all callers. Checks and the success callback's write both lock on the class. Until the
 * first successful response arrives, every check that is not bypassed returns false.
 */
package com.sankuai.erp.module.vip2.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.home.api.ApiPermissionConfig;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

/**
 * 定义所有会员权限
 */

public class PermissionChecker {

    /**
     * 请求的时间间隔控制
     **/
    public static final long REQUEST_INTERVAL_MS = 3 * 1000;

    /**
     * Several constants share this same value, so granting that one code allows every check that
     * uses any of them.
     */
    private static final String OPERATE_CODE_C = "1911";
    private static final String OPERATE_CODE_D = "1911";
    private static final String OPERATE_CODE_E = "1911";
    /**
     * 储值撤销
     **/
    private static final String REVOKE_CODE = "1912";
    private static final String OPERATE_CODE_G = "1911";
    /**
     * 撤销充值
     **/
    private static final String REVOKE_CODE_2 = "1912";
    private static final String OPERATE_CODE_I = "1911";
    private static final String OPERATE_CODE_J = "1911";

    /**
     * 退款
     **/
    private static final String REFUND_CODE = "1913";
    /**
     * 换卡
     **/
    private static final String CARD_CHANGE_CODE = "1914";
    /**
     * 注销
     **/
    private static final String CANCEL_CODE = "1915";

    /**
     * This stays null until the first successful fetch. While it is null, every check is denied
     * and refreshPermissions sends a request regardless of the interval. On success the list is
     * replaced as a whole.
     */
    private static List<String> permissionList;
    /**
     * 为true时跳过权限校验
     **/
    private static boolean bypass = false;
    /**
     * Last request time
     **/
    private static long lastRequestTime = 0;

    public static void refreshPermissions() {
        // This is the throttle: nothing is sent when a list is cached and the last request began
        // less than 3000 ms ago. A check 2.5 s after the last request sends nothing, while one at
        // 3.1 s sends a new request. With no list yet, every call sends a request.
        if (permissionList != null && SystemClock.elapsedRealtime() - lastRequestTime < REQUEST_INTERVAL_MS) {
            return;
        }
        // The time is stamped when the request starts, not when it succeeds, so a failed request
        // still opens a new interval once a list exists.
        lastRequestTime = SystemClock.elapsedRealtime();
        new ApiRequest<ApiPermissionConfig, List<String>>()
                .setApiClass(ApiPermissionConfig.class)
                .setCallFunction(new CallCreator<ApiPermissionConfig, List<String>>() {
                    @Override
                    public Call<ApiResponse<List<String>>> createCall(ApiPermissionConfig api) {
                        return api.call();
                    }
                })
                .setCallback(new ApiCallback<List<String>>() {

                    @Override
                    protected void onError(ApiException exception) {
                        // On failure the previous list is kept. Checks go on using the last known
                        // permissions, or deny everything if none has arrived.
                        ToastHelper.showToast(R.string.vip2_neterror);
                    }

                    @Override
                    protected void onSuccess(List<String> result) {
                        // This takes the class lock so the swap cannot interleave with a
                        // synchronized checkPermission reading the list.
                        synchronized (PermissionChecker.class) {
                            permissionList = result;
                        }
                    }
                })
                .execute(CloudApiHelper.getConfig());
    }

    public synchronized static boolean canOperateMember() {
        return checkPermission(OPERATE_CODE_C, "当前帐号无会员操作权限，请到管家配置");
    }

    public synchronized static boolean canOperateMemberSilently() {
        return canOperateMemberChecked(false);
    }

    /**
     * isChecked only chooses whether a denial shows the toast. An empty message makes
     * checkPermission skip it, and the returned result is the same either way.
     */
    public synchronized static boolean canOperateMemberChecked(boolean isChecked) {
        return checkPermission(OPERATE_CODE_D, isChecked ? "当前帐号无会员操作权限，请到管家配置" : "");
    }

    public synchronized static boolean canOperateMemberStrict() {
        return checkPermission(OPERATE_CODE_E, "当前帐号无会员操作权限，请到管家配置");
    }

    public synchronized static boolean canRevokeStoredValue() {
        return checkPermission(REVOKE_CODE, "当前帐号无会员储值撤销权限，请到管家配置");
    }

    public synchronized static boolean canOperateMemberHinted() {
        return canOperateMemberHintedIf(true);
    }

    public synchronized static boolean canOperateMemberHintedIf(boolean shouldHint) {
        return checkPermission(OPERATE_CODE_G, shouldHint ? "当前帐号无会员操作权限，请到管家配置" : "");
    }

    public synchronized static boolean canOperateMemberNoHint() {
        // This passes false, so a failed check shows no toast.
        return canOperateMemberIf(false);
    }

    /**
     * The argument never changes the outcome; it only picks between the toast text and an empty
     * string.
     */
    public synchronized static boolean canOperateMemberIf(boolean canOperate) {
        return checkPermission(OPERATE_CODE_I, canOperate ? "当前帐号无会员操作权限，请到管家配置" : "");
    }

    public synchronized static boolean canManageStoredValue() {
        // This checks REVOKE_CODE_2, which has the same value as REVOKE_CODE. It therefore passes
        // or fails exactly when canRevokeStoredValue does, and differs only in its toast text.
        return checkPermission(REVOKE_CODE_2, "当前帐号无会员操作权限，请到管家配置");
    }

    /**
     * This uses the same code constant as canOperateMemberIf, so it behaves like that check with
     * the toast always on.
     */
    public synchronized static boolean canOperateMemberCard() {
        return checkPermission(OPERATE_CODE_I, "当前帐号无会员操作权限，请到管家配置");
    }

    public synchronized static boolean canOperateMemberAccount() {
        return checkPermission(OPERATE_CODE_J, "当前帐号无会员操作权限，请到管家配置");
    }

    public synchronized static boolean canRefundMember() {
        return checkPermission(REFUND_CODE, "当前帐号无会员退款操作权限，请到管家配置");
    }

    /**
     * This method is not declared synchronized, but the class lock is still taken inside
     * checkPermission.
     */
    public static boolean canChangeMemberCard() {
        return checkPermission(CARD_CHANGE_CODE, "当前帐号无会员换卡操作权限，请到管家配置");
    }

    public static boolean canCancelMember() {
        return checkPermission(CANCEL_CODE, "当前帐号无会员注销操作权限，请到管家配置");
    }

    private static synchronized boolean checkPermission(String code, String toast) {
        // When bypass is set, every check passes with no toast and no refresh request.
        if (bypass) {
            return true;
        }
        boolean result = false;
        if (permissionList != null) {
            result = permissionList.contains(code);
        }
        // A toast is shown only for a denial with a non-empty message, and a null list counts as a
        // denial.
        if (!TextUtils.isEmpty(toast) && !result) {
            ToastHelper.showToast(toast);
        }
        // Every check that is not bypassed also starts a refresh. The result of that refresh only
        // affects later checks, never the value returned here.
        refreshPermissions();
        return result;
    }


}
