/*
 * Opens an app-store style app on the device, or a web admin page when none of those apps is
 * installed. startAppMarket resolves a context and walks MARKET_PACKAGES in order through
 * isPackageInstalled. It hands the first installed package to launchApp, which starts that
 * package's launcher activity. Only when no listed package is installed does it fall back to
 * openWebManager, which opens ADMIN_URL in whatever app handles VIEW for it. All members are
 * static and keep no state between calls.
 */
package com.sankuai.erp.cashier.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.List;

public final class AppMarketLauncher {
    private static final String TAG = "s";

    private static final String ADMIN_URL = "http://admin.erp.example";

    private static final String MANAGER_PACKAGE = "com.sankuai.erp.webmanager";
    private static final String APP_MARKET_PACKAGE = "com.sankuai.hardware.appmarket";
    private static final String WOYOU_PACKAGE = "woyou.market";
    private static final String TELPO_PACKAGE = "com.telpo.appstore";
    /**
     * Array order is launch priority: the first installed entry wins, and later entries are not
     * tried.
     */
    private static final String[] MARKET_PACKAGES = {
            MANAGER_PACKAGE,
            APP_MARKET_PACKAGE,
            WOYOU_PACKAGE,
            TELPO_PACKAGE
    };

    /**
     * 打开应用市场
     */
    public static void startAppMarket(Context context) {
        Logger2.trace(TAG, "[startMtManagerApp]");
        // A null context falls back to the application instance. Either way the application
        // context is used, which is why every intent started here carries FLAG_ACTIVITY_NEW_TASK.
        Context applicationContext = context != null ? context.getApplicationContext() : PosApplication.getInstance();
        PackageManager packageManager = applicationContext.getPackageManager();
        // This is true as soon as an installed package is found, even if launchApp then fails to
        // start it. So the web fallback runs only when none of the listed packages is installed.
        boolean isLaunched = launchFirstInstalled(applicationContext, packageManager);
        if (!isLaunched) {
            try {
                openWebManager(applicationContext);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(R.string.no_install_manager_app);
                Logger2.trace(TAG, "[startMtManagerApp] 未安装浏览器");
            } catch (Exception e) {
                Logger2.error(TAG, "[startMtManagerApp] catch exception e:" + e);
            }
        }
    }

    /**
     * 打开第一个已安装的应用市场
     *
     * @param context appContext
     * @param packageManager packageManager
     * @return 是否打开成功
     */
    private static boolean launchFirstInstalled(Context context, PackageManager packageManager) {
        for (String pkg : MARKET_PACKAGES) {
            if (isPackageInstalled(pkg, packageManager)) {
                launchApp(context, pkg);
                return true;
            }
        }
        return false;
    }

    /**
     * 启动应用
     *
     * @param context     context
     * @param packageName packageName
     */
    private static void launchApp(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(TAG, "[doStartApplicationWithPackageName] packageName:" + packageName + ", NameNotFoundException");
        }
        // Null here means the lookup threw NameNotFoundException, for example because the package
        // was removed after the installed check.
        if (packageInfo == null) {
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageInfo.packageName);
        // Queries MAIN/LAUNCHER activities inside this one package only. An app with no launcher
        // entry yields an empty list, and nothing is started.
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
        if (CollectionUtils.isEmpty(resolveinfoList)) {
            return;
        }
        // When a package declares several launcher activities, only the first match is used.
        ResolveInfo resolveInfo = resolveinfoList.iterator().next();
        Logger2.trace("TAG", "[doStartApplicationWithPackageName], resolveInfo:" + resolveInfo);
        if (resolveInfo != null) {
            String pkgName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // An explicit component sends the start to exactly the resolved activity instead of
            // letting the system pick one.
            ComponentName componentName = new ComponentName(pkgName, className);
            intent.setComponent(componentName);
            // Required because the context may be the application context, which has no task of
            // its own to start the activity in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger2.error(TAG, "[doStartApplicationWithPackageName] catch exception: " + e);
            }
        }
    }

    /**
     * 判断指定应用/组件是否已安装
     *
     * @param pkgName        app packageName
     * @param packageManager packageManager
     * @return boolean
     */
    private static boolean isPackageInstalled(String pkgName, PackageManager packageManager) {
        try {
            // Flags 0 is enough for an existence check; only whether the call throws matters, and
            // the returned info is discarded.
            packageManager.getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.trace(TAG, "[isPackageInstalled] " + pkgName + " is not install");
        }
        return false;
    }

    /**
     * 使用浏览器打开管理后台网页
     *
     * @param context context
     */
    private static void openWebManager(Context context) {
        Logger2.trace(TAG, "[openMtManagerWithWeb]");
        Intent intent = new Intent();
        // Needed for the same reason as in launchApp: the context passed in is the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ADMIN_URL));
        context.startActivity(intent);
    }
}
