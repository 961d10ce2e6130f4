/*
 * Handles a failed permission check by opening a login dialog, so another account can authorize,
 * or by showing a toast. onPermissionFailed stores the item, callback, tag and mode. The dialog
 * reports back through onLogin, which replays the check with those stored values under the new
 * user. Each instance holds the state of one failed check.
 */
package com.sankuai.erp.permissionbiz.pos;

import android.support.v4.app.FragmentManager;

import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionFallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.bean.User;
import com.sankuai.erp.permissionbiz.fragment.PermissionLoginFragment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;

public class PosPermissionHandler implements PermissionFallback ,PermissionLoginFragment.LoginCallback{
    private PermissionCallback callback;
    private static final String dialogTag = "TAG_DIALOG_PERMISSION";
    private static final String illegalPermissionTag = "IllegalPermissionDisplay";
    private String permissionName;
    protected Permission.PermissionItem permissionItem;
    private int mode;
    private FragmentManager fragmentManager;
    public static String message = "";

    public PosPermissionHandler(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onPermissionFailed(Permission.PermissionItem permissionItem, PermissionCallback callback, String tag, int mode) {
        this.permissionName = tag;
        this.callback = callback;
        this.permissionItem = permissionItem;
        this.mode = mode;
        // Mode 1 asks for another login, and mode 2 only tells the user that the current account
        // lacks the item's permission. Any other mode throws a RuntimeException.
        switch (mode) {
            case 1:
                showLoginDialog();
                break;
            case 2:
                ToastUtils.show(String.format("当前账号无%s权限，请到收银管家配置", permissionItem.getDescription()));
                break;
            default:
                throw new RuntimeException("Permission内部权限错误");
        }
    }

    private void showLoginDialog() {
        // With no FragmentManager nothing is shown, and this path never reaches the stored
        // callback.
        if (fragmentManager != null) {
            PermissionLoginFragment fragment = PermissionLoginFragment.newInstance();
            fragment.setLoginCallback(this);
            fragment.show(fragmentManager, dialogTag);
        }
    }

    @Override
    public void onLogin(User user, boolean isSuccess, PermissionLoginFragment fragment) {
        if (isSuccess) {
            try {
                // Read from the dialog before it is dismissed and given to the new handler, so a
                // repeated failure can open another dialog.
                fragmentManager = fragment.getFragmentManager();
                fragment.dismiss();
                // Re-runs the check for the same item, tag, mode and callback, using the logged-in
                // user's id, cast to int, as the request code. A fresh handler becomes the
                // fallback if the check fails again.
                new PermissionManager.PermissionRequestBuilder()
                        .setPermission(permissionItem)
                        .setRequestCode((int) user.getId())
                        .setTag(permissionName)
                        .setOptions(mode)
                        .setCallback(callback)
                        .check(new PosPermissionHandler(fragmentManager));
            } catch (Exception e) {
                Logger2.error(e);
            }
        } else {
            // On a failed login the dialog stays open and only a toast is shown.
            ToastUtils.show("账号或密码错误");
        }
    }
}
