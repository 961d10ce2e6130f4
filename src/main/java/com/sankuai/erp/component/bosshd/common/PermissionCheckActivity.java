/*
 * Base activity that runs a permission check and reports the result through a single stored
 * PermissionCallback. A subclass calls checkBasePermission. On Android M and later, missing
 * runtime permissions are requested first, with a rationale dialog when needed, and the answer
 * arrives in onRequestPermissionsResult. In every path the final decision uses checkPermission,
 * which tests the plain permission and then its app-op mode. The callback is cleared after it
 * fires, so each stored callback runs at most once.
 */
package com.sankuai.erp.component.bosshd.common;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sankuai.erp.component.bosshd.R;

/**
 * 获取敏感字段权限解决方案，涉及的责任类有一下几个特性：
 * 1、用户第一次使用需要申请权限的操作时，需要首先权限申请
 * 2、用户可以不给予当前申请权
 * 3、提供使用未授予权限的回调接口
 */

public abstract class PermissionCheckActivity extends AppCompatActivity {
    /**
     * Only one check can be pending. A new call to checkBasePermission replaces any callback still
     * waiting for a result.
     */
    private PermissionCallback permissionRunnable;
    /**
     * Results carrying this code are handled here, and every other request code is passed to
     * super.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * 检测基于App ops的权限，禁止时引导用户开启
     */
    protected void checkBasePermission(@NonNull String rationaleMessage, PermissionCallback runnable, String... permissions) {
        // For null or empty permissions the method returns before storing the callback, so neither
        // onGranted nor onDenied is called.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        permissionRunnable = runnable;
        // Below M, permissions are granted at install time, so no runtime request is made and only
        // the app-op check decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissionGranted = checkPermissionGranted(permissions);
            if (!hasPermissionGranted) {
                requestPermission(rationaleMessage, REQUEST_CODE_PERMISSION, permissions);
            } else {
                if (permissionRunnable != null) {
                    // Even when every runtime permission is granted, an app-op can still be off,
                    // so this second check can send the call to onDenied.
                    if (checkPermission(permissions)) {
                        permissionRunnable.onGranted();
                    } else {
                        permissionRunnable.onDenied();
                    }
                    permissionRunnable = null;
                }
            }
        } else {
            if (permissionRunnable != null) {
                if (checkPermission(permissions)) {
                    permissionRunnable.onGranted();
                } else {
                    permissionRunnable.onDenied();
                }
                permissionRunnable = null;
            }
        }
    }

    /**
     * 判断给定的权限是否全部都拥有
     */
    private boolean checkPermissionGranted(String[] permissions) {
        // Returns false at the first permission that is not granted. An empty array reaches the
        // end and returns true.
        boolean hasPermission = false;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return hasPermission;
            }
        }
        hasPermission = true;
        return hasPermission;
    }

    /**
     * 申请权限
     */
    private void requestPermission(String rationaleMessage, final int requestCode, final String[] permissions) {
        // The dialog appears if any of the permissions needs a rationale, and the system request
        // goes out only after the user confirms. If the dialog is cancelled instead, no request is
        // made and the stored callback is not called.
        if (shouldShowRequestPermissionRationale(permissions)) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(rationaleMessage)
                    .setPositiveButton(R.string.bosshd_common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PermissionCheckActivity.this, permissions, requestCode);
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * 是否需要请求给用户展开的申请权限
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        boolean shouldRequestRationale = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldRequestRationale = true;
                break;
            }
        }
        return shouldRequestRationale;
    }

    /**
     * 权限回调方法
     */

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A full grant is checked again against app ops before onGranted runs. If any permission
        // is refused, the user sees a toast and the callback gets onDenied.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                if (permissionRunnable != null) {
                    if (checkPermission(permissions)) {
                        permissionRunnable.onGranted();
                    } else {
                        permissionRunnable.onDenied();
                    }
                    permissionRunnable = null;
                }
            } else {
                Toast.makeText(this, "暂无权限执行相关操作！", Toast.LENGTH_SHORT).show();
                if (permissionRunnable != null) {
                    permissionRunnable.onDenied();
                    permissionRunnable = null;
                }
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * An empty result array, which Android delivers when the request is interrupted, counts as not
     * granted.
     */
    public boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限检测工具方法
     */
    protected boolean checkPermission(@NonNull String... permissions) {
        // The results are joined with a short-circuit AND, so after the first denial the remaining
        // permissions are not checked. An empty argument list gives true.
        boolean hasPermission = true;
        for (String permission : permissions) {
            hasPermission = hasPermission && checkPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED or PERMISSION_DENIED_APP_OP. The varargs
     * overload treats anything except PERMISSION_GRANTED as denied.
     */
    protected int checkPermission(@NonNull String permission) {
        final int pid = Process.myPid();
        final int uid = Process.myUid();
        String packageName = getPackageName();
        int permissionResult = PackageManager.PERMISSION_DENIED;

        // This three-argument call is Context.checkPermission for this process and uid, not the
        // overloads declared in this class.
        if (checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            permissionResult = PackageManager.PERMISSION_DENIED;
        } else {
            // A permission that has no app-op (permissionToOp returns null) is decided by the
            // plain check alone. Otherwise noteProxyOp records the op for this package, and any
            // mode other than MODE_ALLOWED counts as denied.
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (op == null) {
                permissionResult = PackageManager.PERMISSION_GRANTED;
            } else if (AppOpsManagerCompat.noteProxyOp(this, op, packageName)
                    != AppOpsManagerCompat.MODE_ALLOWED) {
                permissionResult = android.support.v4.content.PermissionChecker.PERMISSION_DENIED_APP_OP;
            } else {
                permissionResult = PackageManager.PERMISSION_GRANTED;
            }
        }
        return permissionResult;
    }

    /**
     * Each result that gets delivered calls exactly one of these two methods, on the thread that
     * ran the check or received the result.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }
}
