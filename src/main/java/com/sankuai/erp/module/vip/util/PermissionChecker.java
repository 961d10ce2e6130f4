/*
 * Caches the account's member permission codes fetched from the server and answers yes/no checks
 * against that list. loadPermissions first asks PreConfigChecker to refresh, then fetches the list
 * asynchronously; on success it replaces the list and posts VipListMessage. A check that fails
 * shows a toast and, unless told not to, starts another fetch, so the current call still returns
 * false and only later calls see the new list. Until the first fetch succeeds the list is null and
 * checks fail unless bypassChecks is true.
 */
package com.sankuai.erp.module.vip.util;

import com.sankuai.erp.module.vip.bean.message.VipListMessage;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.home.api.ApiPermissionConfig;
import com.sankuai.message.lib.MessageBus;

import java.util.List;

public class PermissionChecker {
    private static final String PERM_ACTIVATE_MEMBER = "ACTIVATE_MEMBER";
    private static final String PERM_OPEN_CARD = "OPEN_CARD";
    private static final String PERM_CHARGE = "CHARGE";
    private static final String PERM_UNDO_CASH = "UNDO_CASH";
    private static final String PERM_MANAGE_FLOW = "MANAGE_FLOW";
    /**
     * These hold the same codes as PERM_UNDO_CASH and PERM_MANAGE_FLOW, so the consume checks pass
     * or fail together with the stored-value ones.
     */
    private static final String PERM_UNDO_CASH_CONSUME = "UNDO_CASH";
    private static final String PERM_MANAGE_FLOW_CONSUME = "MANAGE_FLOW";
    /**
     * 会员权限
     */
    private static List<String> permissions;

    /**
     * When true, every check returns true at once, with no toast and no fetch.
     */
    private static boolean bypassChecks = false;

    public static void loadPermissions() {
        PreConfigChecker.loadPreConfig();
        // The request is fire-and-forget: the caller gets no result, and repeated failed checks
        // can start several requests at once.
        ApiHelper.execute(ApiHelper.create(ApiPermissionConfig.class).call(), new ApiCallback<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                // Takes the same class monitor as the synchronized checks, so the new list is
                // visible to the checks that run afterwards.
                synchronized (PermissionChecker.class) {
                    permissions = data;
                    notifyPermissionsUpdated();
                }
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    // 开卡权限
    public static synchronized boolean hasOpenCardPermission() {
        if (bypassChecks) {
            return true;
        }

        boolean has = false;
        // The list is stored as the server returned it, so a code counts only on an exact,
        // case-sensitive match.
        if (permissions != null) {
            has = permissions.contains(PERM_OPEN_CARD);
        }

        if (!has) {
            ToastUtils.showToast("当前账号无添加会员权限，请到管理后台配置");
            loadPermissions();
        }
        return has;
    }

    public static synchronized boolean isActivateMemberAllowed() {
        return checkActivateMember(true, true);
    }

    /**
     * showToast controls the message and requestIfNoPerm controls the refetch;
     * isActivateMemberAllowed passes true for both.
     */
    public static synchronized boolean checkActivateMember(boolean showToast, boolean requestIfNoPerm) {
        // 激活会员
        if (bypassChecks) {
            return true;
        }

        boolean has = false;
        if (permissions != null) {
            has = permissions.contains(PERM_ACTIVATE_MEMBER);
        }

        if (!has) {
            if (showToast) {
                ToastUtils.showToast("当前账号无激活会员权限，请到管理后台配置");
            }

            if (requestIfNoPerm) {
                loadPermissions();
            }
        }
        return has;
    }

    /**
     * 充值权限
     */
    public static synchronized boolean hasChargePermission() {
        if (bypassChecks) {
            return true;
        }

        boolean has = false;
        if (permissions != null) {
            has = permissions.contains(PERM_CHARGE);
        }

        if (!has) {
            ToastUtils.showToast("当前账号无会员充值权限，请到管理后台配置");
            loadPermissions();
        }
        return has;
    }

    /**
     * 撤销权限
     */
    public static synchronized boolean hasUndoCashPermission() {
        if (bypassChecks) {
            return true;
        }

        boolean has = false;
        if (permissions != null) {
            has = permissions.contains(PERM_UNDO_CASH);
        }

        if (!has) {
            ToastUtils.showToast("当前账号无撤销会员储值权限，请到管理后台配置");
            loadPermissions();
        }

        return has;
    }

    /**
     * 报表权限(会员储值明细)
     */
    public static synchronized boolean hasFlowReportPermission() {
        return checkFlowReportPermission(true);
    }

    /**
     * 报表权限(会员储值明细)
     *
     * @param showToast 没有权限时是否弹出提示
     */
    public static synchronized boolean checkFlowReportPermission(boolean showToast) {
        // Unlike checkActivateMember, only the toast is optional here; a missing permission always
        // starts a refetch.
        boolean has = false;
        if (bypassChecks) {
            return true;
        }

        if (permissions != null) {
            has = permissions.contains(PERM_MANAGE_FLOW);
        }

        if (!has) {
            if (showToast) {
                ToastUtils.showToast("当前账号无查看会员流水报表(会员储值明细)权限，请到管理后台配置");
            }
            loadPermissions();
        }
        return has;
    }


    /**
     * 消费权限(会员消费明细)
     */
    public static synchronized boolean hasConsumeReportPermission() {
        return checkConsumeReportPermission(true);
    }

    /**
     * Same flow as checkFlowReportPermission, with its own message.
     */
    public static synchronized boolean checkConsumeReportPermission(boolean showToast) {
        boolean has = false;
        if (bypassChecks) {
            return true;
        }

        if (permissions != null) {
            has = permissions.contains(PERM_MANAGE_FLOW_CONSUME);
        }

        if (!has) {
            if (showToast) {
                ToastUtils.showToast("当前账号无查看会员流水报表(会员消费明细)权限，请到管理后台配置");
            }
            loadPermissions();
        }
        return has;
    }

    /**
     * 撤销消费权限
     */
    public static synchronized boolean hasUndoConsumePermission() {
        if (bypassChecks) {
            return true;
        }

        boolean has = false;
        if (permissions != null) {
            has = permissions.contains(PERM_UNDO_CASH_CONSUME);
        }

        if (!has) {
            ToastUtils.showToast("当前账号无撤销会员消费权限，请到管理后台配置");
            loadPermissions();
        }

        return has;
    }

    /**
     * Posts VipListMessage after each successful fetch, even when the list did not change.
     */
    private static void notifyPermissionsUpdated() {
        // 更新会员列表
        MessageBus.post(new VipListMessage());
    }
}
