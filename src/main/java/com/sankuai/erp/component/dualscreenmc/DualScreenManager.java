/*
 * Detects whether the dual-screen app for the configured brand is installed and wakes its service,
 * choosing a broadcast, a plain service start or a foreground service start from that app's
 * version code. init picks the package from the brand, then checkDualScreen checks installation
 * and calls startDualScreenByVersion. After a successful wake-up, each path sends
 * secondaryScreenConfig through DualScreenMessageSender when it is set. All state is static, so
 * the chosen package, isDualScreen and initialized persist across calls. isSecondaryScreenSmall
 * answers only after init, and it re-runs the check, which wakes the service again.
 */
package com.sankuai.erp.component.dualscreenmc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;

import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 双屏操作管理类
 * 根据双屏应用的版本选择广播、服务或前台服务方式拉活双屏服务
 */
public class DualScreenManager {

    /**
     * Set from outside; each wake-up path sends it as banner config after starting the app, and
     * null skips sending.
     */
    public static SecondaryScreenConfigTO secondaryScreenConfig;

    private static final String TAG = "DualScreenManager";
    /**
     * 广播wake up
     */
    private static final String BOOT_COMPLETED_ACTION = "com.landicorp.zacloud.LD_BOOT_COMPLETED";
    private final static String DUAL_SCREEN_SERVICE_CLASS = "com.sankuai.erp.dual.screen.service.DualScreenService";
    /**
     * Thresholds used in startDualScreenByVersion: versions below 10503 use the broadcast, 10503
     * to 20299 a plain service start, and 20300 and above a foreground service start.
     */
    private static final int VERSION_BROADCAST_LIMIT = 10503; //广播包版本临界，小于使用广播方式
    private static final int VERSION_SERVICE_LIMIT = 20300; //服务包版本临界，小于使用服务，大于使用前台服务

    /**
     * Package that is probed and started; it starts as the "mtdp" package and is replaced only
     * when selectBrand gets a known brand.
     */
    private static String dualScreenPackage = "com.sankuai.erp.dual.screen";//双屏包名

    //双屏厂商
    private static final Map<String, String> BRAND_PACKAGES = new HashMap<>(2);

    static {
        // Keys are the brand identifiers passed to init.
        BRAND_PACKAGES.put("mtdp", "com.sankuai.erp.dual.screen");
        BRAND_PACKAGES.put("lqk", "com.lqk.dual.screen");
        BRAND_PACKAGES.put("zcs", "com.sankuai.erp.zcs.dual");
    }

    /**
     * Set by init; until then isSecondaryScreenSmall returns false without probing anything.
     */
    private static boolean initialized = false;

    /**
     * Starts as true, so checkDualScreen with a null context reports true before any real check
     * has run.
     */
    public static boolean isDualScreen = true;

    private DualScreenManager() {
    }

    /**
     * 初始化判断是否存在双屏功能
     *
     * @param context
     * @param brand   当前设备品牌,用以区分双屏包名
     */
    public synchronized static void init(@NonNull Context context, String brand) {
        // Set before the check, so it stays true even when the dual-screen app is absent.
        initialized = true;
        selectBrand(brand);
        // The debug log runs only when the app is installed; a missing app returns early.
        if (!checkDualScreen(context)) {
            return;
        }
        SdkLog.debug(TAG, MessageFormat.format("init:isDualScreen {0}", isDualScreen));
    }

    /**
     * 设备已经安装双屏应用，这里判断双屏应用的版本，并按对应方式拉活双屏服务
     */
    private static void startDualScreenByVersion(@NonNull Context context) {
        // A failed lookup yields 0, which falls into broadcast mode; for example 10503 goes to
        // startServiceMode and 20300 to startForegroundServiceMode.
        int version = getDualScreenVersionCode(context);
        SdkLog.info(TAG, "双屏服务版本号为：" + version);
        if (version < VERSION_BROADCAST_LIMIT) {
            sendBroadcastMode(context);
        } else if (version < VERSION_SERVICE_LIMIT) {
            startServiceMode(context);
        } else {
            startForegroundServiceMode(context);
        }
    }


    /**
     * 检测是否安装双屏应用，已安装时拉活双屏服务并发送双屏配置
     *
     * @param context
     * @return 是否安装双屏应用
     */
    public static boolean checkDualScreen(@NonNull Context context) {
        if (context == null) {
            return isDualScreen;
        }
        // The result overwrites the shared flag, so later calls with a null context return this
        // last result.
        isDualScreen = isPackageInstalled(context, dualScreenPackage);
        if (!isDualScreen) {
            //TODO 双屏应用不存在时还没有处理
            SdkLog.info(TAG, "尚未安装副屏apk");
        } else {
            startDualScreenByVersion(context);
        }
        return isDualScreen;
    }

    /**
     * 选择厂商
     *
     * @param brand 厂商标识
     */
    private static void selectBrand(String brand) {
        // An unknown or null brand yields null and keeps the previous package, so a brand chosen
        // earlier persists; for example "lqk" selects "com.lqk.dual.screen".
        String packageName = BRAND_PACKAGES.get(brand);
        SdkLog.error(TAG, "当前设置的品牌是：" + brand);
        dualScreenPackage = TextUtils.isEmpty(packageName) ? dualScreenPackage : packageName;
    }


    /**
     * 使用广播方式唤醒副屏，双屏应用版本低于广播包版本临界时使用
     */
    private static void sendBroadcastMode(Context context) {
        if (context == null) {
            return;
        }
        SdkLog.info(TAG, "拉活双屏服务，广播形式");
        //激活双屏交易服务
        Intent intent = new Intent();
        // Implicit broadcast addressed by action only; FLAG_INCLUDE_STOPPED_PACKAGES lets it reach
        // receivers in apps that are in the stopped state.
        intent.setAction(BOOT_COMPLETED_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
        if (secondaryScreenConfig != null) {
            SdkLog.info(TAG, "发送双屏配置信息 ：" + secondaryScreenConfig);
            DualScreenMessageSender.sendBannerConfig(secondaryScreenConfig);
        }
    }

    /**
     * 使用非前台服务唤醒双屏，双屏应用版本低于服务包版本临界时使用
     */
    private static void startServiceMode(Context context) {
        if (context == null) {
            return;
        }
        SdkLog.info(TAG, "拉活双屏服务，服务形式 - " + dualScreenPackage);
        try {
            Intent intent = new Intent();
            // Explicit component: the package varies by brand, but the service class name is the
            // same for every brand.
            intent.setClassName(dualScreenPackage, DUAL_SCREEN_SERVICE_CLASS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
            if (secondaryScreenConfig != null) {
                SdkLog.info(TAG, "发送双屏配置信息 ：" + secondaryScreenConfig);
                DualScreenMessageSender.sendBannerConfig(secondaryScreenConfig);
            }
        } catch (Exception e) {
            // A failure to start, for example a SecurityException, is logged here, and the config
            // is not sent because sending follows startService inside the try.
            Logger2.error(TAG, "[activeDualScreenServiceAlive] 双屏显示服务员权限异常，请检查双屏版本", e);
        }
    }


    /**
     * 使用前台服务唤醒双屏，双屏应用版本不低于服务包版本临界时使用
     * Android 8.0 及以上使用前台服务启动
     */
    private static void startForegroundServiceMode(Context context) {
        if (context == null) {
            return;
        }
        SdkLog.info(TAG, "拉活双屏服务，服务形式 - " + dualScreenPackage);
        try {
            Intent intent = new Intent(DUAL_SCREEN_SERVICE_CLASS);
            intent.setClassName(dualScreenPackage, DUAL_SCREEN_SERVICE_CLASS);
            // From Android 8.0 startForegroundService is used, and the platform then expects the
            // started service to call startForeground soon afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            if (secondaryScreenConfig != null) {
                SdkLog.info(TAG, "发送双屏配置信息 ：" + secondaryScreenConfig);
                DualScreenMessageSender.sendBannerConfig(secondaryScreenConfig);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "[activeDualScreenServiceAlive] 双屏显示服务员权限异常，请检查双屏版本", e);
        }
    }

    /**
     * 获取双屏应用的版本
     *
     * @param context Context
     * @return 版本号
     */
    private static int getDualScreenVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(dualScreenPackage, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            SdkLog.info(TAG, "获取副屏apk版本号失败：" + e.getMessage());
        }
        // Reached on any exception, including a package that is not installed.
        return 0;
    }

    /**
     * 检测应用是否安装
     *
     * @param packageName 应用的包名
     * @return 是否安装
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only existence matters: the returned info is discarded, and only
            // NameNotFoundException maps to false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            //不处理
        }
        return false;
    }

    /**
     * Reports whether the second display is at most 200 pixels in both dimensions; the app being
     * absent, a missing DisplayManager and a single display all answer true, and a call before
     * init answers false.
     */
    public static boolean isSecondaryScreenSmall(Context context) {
        if (!initialized) {
            return false;
        }
        // checkDualScreen also restarts the service and resends the config on every call.
        if (!checkDualScreen(context)) {
            return true;
        }
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return true;
        }
        Display[] displays = dm.getDisplays();
        // Only displays[1] is inspected: a 1920x1080 second display gives false, 160x160 gives
        // true, and 160x1080 gives false because both sides must be at most 200.
        if (displays.length > 1) {
            Display presentationDisplay = displays[1];
            Point point = new Point();
            presentationDisplay.getRealSize(point);
            return point.x <= 200 && point.y <= 200;
        } else {
            return true;
        }
    }
}
