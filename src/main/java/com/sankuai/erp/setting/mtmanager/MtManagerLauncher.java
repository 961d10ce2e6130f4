/*
 * Opens a management tool for the user. It checks four known package names in a fixed order and
 * launches the launcher activity of the first one that is installed. Only when none of them is
 * installed does it open the admin web address in whatever app handles it. start is the only entry
 * point: launchFirstInstalled drives the search through isPackageInstalled and launchPackage, and
 * openAdminWeb is the fallback. Every activity is started from the application context, so each
 * intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.sankuai.erp.setting.mtmanager;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.R;

import java.util.List;

/**
 * 启动管理后台辅助类
 */
public final class MtManagerLauncher {

    private static final String LOG_TAG = "a";
    private static final String ADMIN_URL = "http://admin.erp.example";
    private static final String WEB_MANAGER_PACKAGE = "com.sankuai.erp.webmanager";
    private static final String APP_MARKET_PACKAGE = "com.sankuai.hardware.appmarket";
    private static final String WOYOU_MARKET_PACKAGE = "woyou.market";
    private static final String TELPO_APPSTORE_PACKAGE = "com.telpo.appstore";

    // 按顺序尝试启动的应用包名
    private static final String[] KNOWN_PACKAGES = {
        WEB_MANAGER_PACKAGE,
        APP_MARKET_PACKAGE,
        WOYOU_MARKET_PACKAGE,
        TELPO_APPSTORE_PACKAGE
    };

    /**
     * 启动管理后台，如果环境支持，则尝试打开已经安装的应用
     * 否则就打开网页
     */
    public static void start(Context context){
        Logger2.trace(LOG_TAG, "[startMtManagerApp]");
        // A null context falls back to the BaseApplication instance; otherwise its application
        // context is used, which is why every intent started below needs FLAG_ACTIVITY_NEW_TASK.
        Context finalContext = context != null ? context.getApplicationContext() : BaseApplication.getInstance();
        // The web page is tried only when no known package is installed; if a package is installed
        // but launching it fails, nothing else is tried.
        if (!launchFirstInstalled(finalContext, finalContext.getPackageManager())) {
            try {
                openAdminWeb(finalContext);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException means no installed app can view the web address, so
                // the user gets a toast; any other exception is only logged.
                ToastUtils.showToast(R.string.no_install_manager_app);
                Logger2.trace(LOG_TAG, "[startMtManagerApp] 未安装浏览器");
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "[startMtManagerApp] catch exception e:" + e);
            }
        }
    }

    /**
     * Stops at the first installed name in KNOWN_PACKAGES order, so an earlier entry wins when
     * several are installed; true means a package was found, not that its activity started.
     */
    private static boolean launchFirstInstalled(Context context, PackageManager packageManager) {
        for (String packageName : KNOWN_PACKAGES) {
            if (isPackageInstalled(packageName, packageManager)){
                launchPackage(context, packageName);
                return true;
            }
        }
        return false;
    }

    private static void launchPackage(Context context, String packageName){
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException is only logged and leaves packageInfo null, which ends the
            // method below without launching anything.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(LOG_TAG, "[doStartApplicationWithPackageName] packageName:" + packageName + ", NameNotFoundException");
        }
        if (packageInfo == null) {
            return;
        }
        // A MAIN/LAUNCHER intent limited to this package, used only to ask which launcher
        // activities the package declares.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageInfo.packageName);

        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
        // A package without a launcher activity is skipped silently.
        if(CollectionUtils.isEmpty(resolveinfoList)){
            return;
        }

        // When the package declares several launcher activities, only the first match is started.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();

        Logger2.trace("TAG", "[doStartApplicationWithPackageName], resolveInfo:" + resolveinfo);
        if (resolveinfo != null) {
            String activityPackageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;

            // Explicit intent aimed at the resolved component; NEW_TASK is needed because the
            // context is not an Activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(activityPackageName, className);

            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A failure to start is logged and swallowed, so start still reports nothing to
                // the user in this case.
                context.startActivity(intent);
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "[doStartApplicationWithPackageName] catch exception: " + e);
            }
        }
    }

    /**
     * Installation is judged only by getPackageInfo succeeding; any exception other than
     * NameNotFoundException propagates to the caller.
     */
    private static boolean isPackageInstalled(String packageName, PackageManager packageManager){
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.trace(LOG_TAG, "[isPackageInstalled] " + packageName + " is not install");
            return false;
        }
        return true;
    }

    private static void openAdminWeb(Context context){
        Logger2.trace(LOG_TAG, "[openMtManagerWithWeb]");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW on the admin address; startActivity throws ActivityNotFoundException when no
        // app can handle it, and start catches that.
        intent.setData(Uri.parse(ADMIN_URL));
        context.startActivity(intent);
    }

}
