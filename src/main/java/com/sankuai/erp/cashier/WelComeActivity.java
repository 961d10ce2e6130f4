/*
 * Runs the cashier's launch gate: it requests runtime permissions, then runs a chain of startup
 * checks and hands off to the binding component only when every check passes or the user accepts a
 * warning. Lifecycle callbacks and the permission callback drive initCheck. initCheck does its I/O
 * on a background thread and shows dialogs on the main thread. A database on external storage that
 * is newer than this build starts a chain of downgrade dialogs: back up data, or enter a tenant id
 * and check for an update, with both paths returning to initCheck. Launch timing goes to a speed
 * meter, which is disabled whenever user interaction or a slow start would skew it.
 */
package com.sankuai.erp.cashier;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.bind.location.LocationManager2;
import com.sankuai.erp.cashier.bind.widget.BindWarningDialog;
import com.sankuai.erp.cashier.component.jetty.JettyAliveUtil;
import com.sankuai.erp.cashier.component.jetty.JettyMsgSender;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.cashier.component.sdk.CashierStatistics;
import com.sankuai.erp.cashier.util.DbUtils;
import com.sankuai.erp.cashier.util.DebugConfigWriter;
import com.sankuai.erp.cashier.util.JettyApkUtils;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.component.posruntime.LoginStatusHelper;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.UpdateChecker;
import com.sankuai.erp.platform.component.upgrade.UpdateDialog;
import com.sankuai.erp.platform.component.upgrade.UpgradeConfig;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.PermissionUtil;
import com.sankuai.erp.platform.util.StorageUtil;
import com.sankuai.erp.platform.util.metrics.ColdLauncherUtils;
import com.sankuai.erp.platform.util.metrics.LaunchTimeRecorder;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Splash activity; it finishes itself on every successful path, whether it hands off in
 * initApplication or closes from a warning dialog.
 */
public class WelComeActivity extends FragmentActivity {
    /**
     * Divisor for version codes: two versions are compatible when they agree after integer
     * division, so the last four digits are ignored.
     */
    private static final int JETTY_VERSION_COMPAT = 10000;
    private static final String CONTAINER_PACKAGE = "com.sankuai.ijetty.container";
    private static final String TAG = "WelComeActivity";
    /**
     * One request code covers the whole permission batch asked for in onResume, and
     * onRequestPermissionsResult only acts on this code.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 12;

    /**
     * File name given to the container APK exported from raw resources when the installed
     * container is older than the bundled one.
     */
    private static final String APK_NAME = "i-jetty.apk";
    /**
     * Set only in onCreate once the task-root check passes. It tells the first onResume to request
     * permissions, and tells later resumes that they are returns from a dialog, a settings screen
     * or the background.
     */
    private boolean isFirstResume;

    /**
     * 关闭当前页面的点击监听
     */
    private LeftClickListener finishListener = null;
    /**
     * 当前启动过程是否因为启动时间超时降级
     */
    private boolean mStartActivityTimeout;
    /**
     * 权限授予回调中已执行过检查，下一次 onResume 不再重复执行
     */
    private boolean mCheckedOnPermissionResult;

    /**
     * Created at field initialisation with the current elapsed time, so the measurement covers the
     * whole welcome flow. Each path that waits on the user disables it, so only an uninterrupted
     * launch is reported.
     */
    private SpeedMeter mLaunchLoginPageTime =
            LaunchTimeRecorder.
                    getOrCreateMeter("LaunchLoginPageTime", TimeUtil.elapsedTimeMillis());


    /**
     * The database version this build supports. An external-storage database with a higher version
     * counts as a downgrade, and the /10000 prefix (322) must match the container's version.
     */
    public static final int POS_VERSION_CODE = 3220701;
    public static final String DATABASE_NAME = "cashier.db";

    /**
     * 最小提示空间：50M
     */
    public static final int MIN_REMIND_SIZE = 50 * 1024 * 1024;
    /**
     * 30 MB, or 31457280 bytes; less free external space than this blocks startup with a dialog
     * that finishes the activity.
     */
    public static final int MIN_WARNING_SIZE = 30 * 1024 * 1024;

    /**
     * Restarts the flow from whichever context is available. The application context needs
     * FLAG_ACTIVITY_NEW_TASK because it is not an activity; a live activity is finished first and
     * then launches the welcome screen itself.
     */
    public static void restartApp() {
        Activity activity = PosApplication.getCurrentActivity();
        Intent intent = new Intent(BaseApplication.getInstance(), WelComeActivity.class);

        if (activity == null || activity.isFinishing()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } else {
            activity.finish();
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Time between application launch and this callback. Above 100 ms the launch counts as
        // degraded: the meter is disabled and onResume skips the cold-launch recording.
        long delta = SystemClock.elapsedRealtime() - PosApplication.getLaunchTimeMillis();
        Logger2.trace("startActivityTime " + delta);
        if (delta > 100) {
            mStartActivityTimeout = true;
            mLaunchLoginPageTime.disable();
        }
        mLaunchLoginPageTime.addStep("WelComeActivity.onCreate");
        LaunchTimeRecorder.recordStep("WelComeActivity onCreate start");
        super.onCreate(savedInstanceState);
        LaunchTimeRecorder.recordStep("base onCreate");

        TimeTools.release();
        EventTracker.startTiming("TIME_BEFORE_MAINPAGE");
        EventTracker.startTiming("LOGIN_WELCOME_TIME");

        // Another task root already exists, for example when the launcher relaunches an app that
        // is already running, so this duplicate closes at once and isFirstResume stays false.
        if (!isTaskRoot()) {
            Logger2.trace(TAG, "!isTaskRoot");
            finish();
            return;
        }
        isFirstResume = true;
        ColdLauncherUtils.recordSplashCreate();
        // Every pass through this screen resets the login state to logged out.
        LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.LOGOUT);
        LaunchTimeRecorder.recordStep("WelComeActivity onCreate end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onresume");
        LaunchTimeRecorder.recordStep("onResume start");
        // The first resume either asks for permissions or goes straight to initCheck. On O and
        // above the request also includes REQUEST_INSTALL_PACKAGES.
        if (isFirstResume) {
            isFirstResume = false;
            if (lackPermission()) {
                mLaunchLoginPageTime.disable();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }
            } else {
                initCheck();
            }
        } else {
            // A later resume means the user was away, so timing is dropped. If
            // onRequestPermissionsResult has already run initCheck, the flag skips one duplicate
            // run and is then cleared.
            mLaunchLoginPageTime.disable();
            if (mCheckedOnPermissionResult) {
                mCheckedOnPermissionResult = false;
            } else {
                initCheck();
            }
        }
        // This runs on every resume unless the launch was degraded, not only on the first one.
        if (!mStartActivityTimeout) {
            LaunchTimeRecorder.recordStep("onResume end");
            LaunchTimeRecorder.finish();
            ColdLauncherUtils.recordSplashResume();
            ColdLauncherUtils.finishColdLaunch();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ColdLauncherUtils.recordSplashStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Checks run in a fixed order, and each failing check stops the chain with its own dialog:
     * container install or upgrade, database downgrade, container version match, external storage
     * state, external space, internal space (a warning only), overlay permission (M and above),
     * then initApplication. It returns at once while permissions are still missing.
     */
    private void initCheck() {

        if (lackPermission()) {
            return;
        }

        LocationManager2.getInstance().startLocate();
        LaunchTimeRecorder.recordStep("LocationPlugin2");
        Observable.fromCallable((Callable<Boolean>) () -> {
            // Prepares the jetty directory only when the container package is absent, before the
            // version comparison below.
            if (!JettyApkUtils.isPackageInstalled(CONTAINER_PACKAGE)) {
                StorageUtil.prepareDirs(new String[]{"jetty"});
            }
            // getJettyRawVersion and getJettyRawId throw JettyNotFoundException when no matching
            // raw resource exists; the exception reaches the error handler, which shows a dialog
            // that finishes the activity.
            if (JettyApkUtils.isOlderThan(CONTAINER_PACKAGE, getJettyRawVersion())) {
                JettyApkUtils.exportApk(this, APK_NAME, getJettyRawId());
                // Exporting the bundled APK ends this run through the error channel. The handler
                // below neither logs nor shows a dialog for this exception, so nothing happens
                // after the export in this method.
                throw new JettyInstalledException();
            } else {
                int version = DbUtils.getDatabaseVersion(new File(Environment.getExternalStorageDirectory(),
                        "meituan/erp/cashier.db"));
                Logger2.trace(TAG, "sdcard db version:" + version +
                        ", current db version:" + POS_VERSION_CODE);
                mLaunchLoginPageTime.addStep("CHECK_LS");
                // Example: a database at version 3220800 is greater than 3220701, so valid is
                // false and the downgrade dialog appears. A missing file depends on what DbUtils
                // returns for it.
                return version <= POS_VERSION_CODE;
            }
        }).compose(RxTransformers.applyIoToMainScheduler())
                .subscribe(valid -> {
                    if (valid) {
                        CashierStatistics.reportEvent("降级安装", "降级安装未出现");
                        // The container's major version must equal this build's. Confirming the
                        // dialog asks to uninstall the container; the dialog is not dismissed in
                        // this callback.
                        if (!isLsVersionMatchPos(CONTAINER_PACKAGE, POS_VERSION_CODE)) {
                            showWarningDialog(R.string.check_ijetty_version_not_match,
                                    getString(R.string.check_ijetty_version_not_match_tip),
                                    (dialog) -> {
                                        JettyApkUtils.uninstallPackage(this, CONTAINER_PACKAGE);
                                    });

                        } else if (!StorageUtil.isExternalStorageAvailable()) {
                            // 检查外置存储
                            String stage = Environment.getExternalStorageState();
                            String tip = getResources().getString(R.string.check_external_unavailable_tip, stage);
                            showWarningDialog(R.string.check_external_unavailable, tip, getFinishListener());
                        } else if (checkAvailableExternalMemorySize()) {
                            // 检查外置存储空间
                            String tip = getResources().getString(R.string.check_external_not_enough_tip);
                            showWarningDialog(R.string.check_external_not_enough, tip, getFinishListener());

                            CashierStatistics.reportEventWithMessage("外部存储空间", "外置存储空间不足", "外置存储空间不足");
                        } else {
                            CashierStatistics.reportEvent("外部存储空间", "外置存储空间充足");

                            if (checkAvailableInternalMemorySize()) {
                                reportInternalSpace();
                                // Low internal space is only a warning: the button dismisses the
                                // dialog and continues startup, and reportInternalSpace has
                                // already sent the details.
                                showWarningDialog(R.string.check_internal_not_enough, getString(R.string.check_internal_not_enough_tip), dialog -> {
                                    dialog.dismiss();
                                    mLaunchLoginPageTime.disable();
                                    initApplication();
                                });

                            } else {

                                // Without overlay permission the button still continues startup,
                                // then opens this app's overlay settings. A failure to open the
                                // settings is logged and ignored.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
                                    showWarningDialog(R.string.check_overlay_permission_title,
                                            getString(R.string.check_overlay_permission_tips),
                                            getString(R.string.check_overlay_permission_btn),
                                            dialog -> {
                                                dialog.dismiss();
                                                mLaunchLoginPageTime.disable();
                                                initApplication();
                                                try {
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    Logger2.trace(TAG, e.getMessage(), e);
                                                }
                                            });

                                } else {
                                    CashierStatistics.reportEvent("内部存储空间", "内部存储空间充足");
                                    initApplication();
                                }
                            }
                        }
                    } else {
                        showDowngradeCheckDialog();
                        CashierStatistics.reportEventWithMessage("降级安装", " 降级安装出现", "降级安装");
                    }
                }, e -> {
                    // Only JettyNotFoundException gets a dialog. Every other error except
                    // JettyInstalledException is just logged, and the screen stays open with no
                    // further action.
                    if (!(e instanceof JettyInstalledException)) {
                        Logger2.error(e);
                    }
                    if (e instanceof JettyNotFoundException) {
                        showWarningDialog(R.string.check_ijetty_not_found_title, getString(R.string.check_ijetty_not_found_tip), getFinishListener());
                    }
                });
    }


    /**
     * Below O, installPermission stays true, so the result is true when any of the four runtime
     * permissions is denied. On O and above, the result is true only when one of them is denied
     * and INSTALL_PACKAGES is also not granted.
     */
    private boolean lackPermission() {
        boolean installPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED;
        }
        boolean permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        return permission && installPermission;
    }

    /**
     * 提示用户打开安装权限设置
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }


    /**
     * Hands off to the binding entrance through ComponentCenter with no transition animation. It
     * writes debug properties in debug builds, refreshes and notifies the container, then finishes
     * this screen and reports the meter.
     */
    private void initApplication() {
        mLaunchLoginPageTime.addStep("INIT_CHECK");
        EventTracker.endTiming("LoginActivity", "LOGIN_WELCOME_TIME", "click");
        ComponentCenter.call(this, CcpData.builder()
                .group("group_component_binding")
                .path("com_sankuai_erp_binding_path_entrance").build());
        overridePendingTransition(0, 0);
        if (PosApplication.getConfig().isDebug()) {
            DebugConfigWriter.writeDebugProperties();
        }
        JettyAliveUtil.refreshJetty();
        JettyMsgSender.sendPrimaryMessage(getApplicationContext());
        finish();
        mLaunchLoginPageTime.addStep("LOGIN");
        mLaunchLoginPageTime.report();
    }

    /**
     * When every permission is granted, initCheck runs here and the flag stops the following
     * onResume from running it again. When some are denied, a rationale that may still be shown
     * leads to an explanation dialog that closes the screen; otherwise initCheck runs and returns
     * early if permissions are still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (PermissionUtil.allGranted(grantResults)) {
                mCheckedOnPermissionResult = true;
                initCheck();
            } else {
                if (shouldRequestPermission()) {
                    // 允许弹出权限，说明拒绝了，弹出展示说明
                    showWarningDialog(R.string.platform_permission_alert,
                            getResources().getString(R.string.platform_permission_message),
                            getFinishListener());
                } else {
                    initCheck();
                }
            }
        }
    }

    private void showWarningDialog(@StringRes int titleResId, String description,
                                   LeftClickListener leftClickListener) {
        showWarningDialog(titleResId, description, getString(R.string.text_i_know), leftClickListener);
    }

    /**
     * Non-cancelable single-button dialog that cannot be dismissed by touching outside; the
     * listener alone decides whether it dismisses, continues or finishes.
     */
    private void showWarningDialog(@StringRes int titleResId, String description,
                                   String btnName, LeftClickListener leftClickListener) {
        MessageDialog.builder()
                .cancelable(false)
                .setTitle(getString(titleResId))
                .message(description)
                .singleButton(true)
                .leftButtonText(btnName)
                .outsideCancelable(false)
                .leftClickListener(leftClickListener)
                .build(WelComeActivity.this)
                .show();

    }

    /**
     * True when the system would still show a rationale for storage or phone state, meaning the
     * user denied without choosing never to be asked again. The location and install permissions
     * are not considered here.
     */
    private boolean shouldRequestPermission() {
        return (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE));
    }

    /**
     * Sets the UpgradeConfig static fields before the check, so they must be in place before
     * UpdateChecker.check runs. No update or a cancelled dialog sends control back to initCheck; a
     * failed check shows the keep-use dialog.
     */
    private void checkUpdate(int tenantId) {
        UpgradeConfig.downloadFileName = BaseApplication.getInstance().getString(R.string.platform_download_filename);
        UpgradeConfig.appName = PosBuildConfig.INSTANCE.EVA_NAME;
        UpgradeConfig.versionPrefix = "收银V";
        UpgradeConfig.tenantId = tenantId;
        UpdateChecker.check(true, getSupportFragmentManager(), new UpdateChecker.CheckCallback() {
            @Override
            public void onNoUpdate() {
                initCheck();
            }

            @Override
            public void onUpdateStarted() {
            }

            @Override
            public void onCheckFailed() {
                showDowngradeKeepUseDialog();
            }
        }, new UpdateDialog.Listener() {
            @Override
            public void onCancel() {
                // 点击取消时的操作
                Logger2.debug(TAG, "DownloadDialog click cancel");
                initCheck();
            }

            @Override
            public void onConfirm(boolean needJumpAppStore) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 版本兼容性检测
     */
    public boolean isLsVersionMatchPos(String packageName, int lencineBaseVersionCode) {
        // Example: a container versionCode of 3229999 gives 3229999 / 10000 = 322, which equals
        // 3220701 / 10000, so it matches; 3230000 gives 323 and does not match. A package that is
        // not installed returns false.
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pi.versionCode / JETTY_VERSION_COMPAT == lencineBaseVersionCode / JETTY_VERSION_COMPAT) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("LS was not installed", e);
        }
        return false;
    }

    /**
     * Checked exception, so it can be thrown from the Callable; it signals only that the bundled
     * APK was exported.
     */
    private static class JettyInstalledException extends Exception {

    }

    /**
     * Unchecked, so the resource lookups can throw it without declaring it, and it reaches the Rx
     * error handler.
     */
    private static class JettyNotFoundException extends IllegalStateException {
        public JettyNotFoundException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Returns true when space is insufficient. A thrown Exception is logged and falls through to
     * true; any other Throwable returns true without logging. Callers therefore treat a failure as
     * low space.
     */
    private boolean checkAvailableExternalMemorySize() {
        try {
            long externalAvailableSize = StorageUtil.getAvailableExternalSize();
            return externalAvailableSize < MIN_WARNING_SIZE;
        } catch (Exception e) {
            Logger2.error("WelComeActivity", "checkAvailableExternalMemorySize Exception:" + e.getMessage());
        } catch (Throwable e1) {
            return true;
        }
        return true;
    }

    /**
     * Same contract as the external check, but against the 50 MB threshold: true means below
     * 52428800 bytes or the query failed.
     */
    private boolean checkAvailableInternalMemorySize() {
        try {
            long internalAvailableSize = StorageUtil.getAvailableInternalSize();
            return internalAvailableSize < MIN_REMIND_SIZE;
        } catch (Exception e) {
            Logger2.error("WelComeActivity", "checkAvailableInternalMemorySize Exception:" + e.getMessage());
        } catch (Throwable e1) {
            return true;
        }
        return true;
    }

    /**
     * Builds a report with total and free internal space and the names of all packages without
     * FLAG_SYSTEM. If a put fails, the error is logged and the partly filled object is still sent.
     */
    private void reportInternalSpace() {
        long totalInternalSpace = StorageUtil.getTotalInternalSize();
        long availableInternalSpace = StorageUtil.getAvailableInternalSize();

        List<PackageInfo> packageInfoList = BaseApplication.getInstance().
                getPackageManager().
                getInstalledPackages(0);

        List<String> installedPkgList = new LinkedList<>();
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo pkgInfo = packageInfoList.get(i);
            if ((ApplicationInfo.FLAG_SYSTEM & pkgInfo.applicationInfo.flags) == 0) {
                installedPkgList.add(pkgInfo.packageName);
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("totalInternalSpace", totalInternalSpace);
            obj.put("availableInternalSpace", availableInternalSpace);
            obj.put("installedPackages", installedPkgList.toString());

        } catch (JSONException e) {
            Logger2.error("WelComeActivity", "reportInternalSpace Exception:" + e.getMessage());
        }

        CashierStatistics.reportEventWithExtra("内部存储空间", "内部存储空间不足", "内部存储空间不足", obj.toString());
    }

    /**
     * Scans R.raw by reflection and returns the id of the first field whose name contains "jetty".
     * The order of getFields is not specified, so with several matches the choice is not fixed.
     * Any reflection error is logged and becomes JettyNotFoundException.
     */
    @RawRes
    private int getJettyRawId() {
        Field[] rawFields = R.raw.class.getFields();
        if (rawFields == null || rawFields.length == 0) {
            throw new JettyNotFoundException("jetty resource not found");
        }
        try {
            R.raw instance = R.raw.class.newInstance();
            for (Field field : rawFields) {
                if (field.getName().contains("jetty")) {
                    return field.getInt(instance);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        throw new JettyNotFoundException("jetty resource not found");
    }

    /**
     * Parses the version from the first field name containing "ijetty": every "ijetty" is removed,
     * then the digits before the first "x" are read. Example: "ijetty12x" becomes "12x", then
     * "12", so the result is 12. A name without "x" makes substring throw, which is logged and
     * becomes JettyNotFoundException.
     */
    private int getJettyRawVersion() {
        Field[] rawFields = R.raw.class.getFields();
        if (rawFields == null || rawFields.length == 0) {
            throw new JettyNotFoundException("jetty resource not found");
        }
        try {
            for (Field field : rawFields) {
                String fieldName = field.getName();
                if (fieldName.contains("ijetty")) {
                    String verString = fieldName.replaceAll("ijetty", "");
                    return Integer.parseInt(verString.substring(0, verString.indexOf("x")));
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        throw new JettyNotFoundException("jetty resource not found");
    }
    /**
     * 数据库降级时的提示弹窗
     */
    private void showDowngradeCheckDialog() {
        // Two-way choice: cancel leads to tenant id entry and an update check; confirm leads to a
        // second confirmation before the data is backed up.
        final BindWarningDialog dialog = new BindWarningDialog.Builder()
                .setTitle(getString(R.string.ls_upgrade_install_title))
                .setContent(getString(R.string.downgrade_check_tip))
                .setConfirmText(getString(R.string.downgrade_sure_use_btn))
                .setCancelText(getString(R.string.platform_dialog_negative))
                .setPoiInputVisible(false)
                .setCancelable(false)
                .build(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new BindWarningDialog.Callback2() {
            @Override
            public void onCancel() {
                // 重新输入租户id校验
                dialog.dismiss();
                showDowngradeTenantDialog();
            }
            @Override
            public void onConfirm() {
                // 放弃数据，直接安装
                dialog.dismiss();
                showDowngradeDataAbandonDialog();
            }
        });
        dialog.show();
    }

    /**
     * 数据库降级时的提示弹窗
     */
    private void showDowngradeDataAbandonDialog() {
        // Second confirmation before the data is given up. The container is closed before the
        // copy, so the database files are not written while they are being backed up.
        final BindWarningDialog dialog = new BindWarningDialog.Builder()
                .setTitle(getString(R.string.platform_upgrade_install_title))
                .setContent(getString(R.string.downgrade_db_tip))
                .setConfirmText(getString(R.string.downgrade_sure_use_btn))
                .setCancelText(getString(R.string.platform_dialog_negative))
                .setPoiInputVisible(false)
                .setCancelable(false)
                .build(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new BindWarningDialog.Callback2() {
            @Override
            public void onCancel() {
                // 重新输入租户id校验
                dialog.dismiss();
                showDowngradeTenantDialog();
            }
            @Override
            public void onConfirm() {
                // 确定放弃数据，直接安装
                dialog.dismiss();
                // 先关闭 jetty，再备份数据
                JettyAliveUtil.closeJetty();
                backupAllDB();
            }
        });
        dialog.show();
    }

    private void backupAllDB() {
        // The copy runs on the io scheduler. A copy failure is only logged and true is still
        // emitted, so onNext reruns initCheck whether or not the backup worked. onCompleted
        // refreshes the container after that.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            try {
                DbUtils.copyDatabases(Environment.getExternalStorageDirectory() + "/meituan/erp",
                        Environment.getExternalStorageDirectory() + "/meituan/erp/backup");
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
            subscriber.onNext(true);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        Logger2.debug(TAG, "backupDB completed");
                        JettyAliveUtil.refreshJetty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug(TAG, "backupDB onError:" + e);
                    }

                    @Override
                    public void onNext(Boolean succeed) {
                        // 备份完成后重新执行初始化校验
                        initCheck();
                    }
                });
    }

    /**
     * 数据库降级时 输入租户id弹窗
     */
    private void showDowngradeTenantDialog() {
        // Takes a tenant id for the update check and has only a submit button. An overflowing
        // value such as "99999999999", or non-numeric text, throws NumberFormatException and is
        // only logged.
        final BindWarningDialog dialog = new BindWarningDialog.Builder()
                .setTitle(getString(R.string.ls_upgrade_install_title))
                .setContent(getString(R.string.downgrade_tenant_tips))
                .setConfirmText(getString(R.string.downgrade_tenant_id_submit_btn))
                .setPoiInputVisible(true)
                .setCancelable(false)
                .build(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new BindWarningDialog.Callback2() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
            @Override
            public void onConfirm() {
                // Empty input keeps the dialog open and is only logged. The dialog is dismissed
                // only after the number is parsed.
                String tenantId = dialog.getPoiNumber();
                if (!TextUtils.isEmpty(tenantId)) {
                    try {
                        int id = Integer.parseInt(tenantId);
                        dialog.dismiss();
                        checkUpdate(id);
                    } catch (NumberFormatException e) {
                        Logger2.debug(TAG, "showDowngradeTenantDialog tenantid format error");
                    }
                } else {
                    Logger2.trace("showDowngradeTenantDialog tenantId is empty");
                }
            }
        });
        dialog.show();
    }

    /**
     * 降级后继续使用的提示弹窗
     */
    private void showDowngradeKeepUseDialog() {
        // Shown when the update check fails. Confirm closes the welcome screen; cancel only
        // dismisses the dialog and leaves the screen open.
        final BindWarningDialog dialog = new BindWarningDialog.Builder()
                .setTitle(getString(R.string.platform_upgrade_install_title))
                .setContent(getString(R.string.downgrade_keep_use_tips))
                .setConfirmText(getString(R.string.downgrade_keep_use_btn))
                .setPoiInputVisible(false)
                .setCancelable(false)
                .build(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new BindWarningDialog.Callback2() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                WelComeActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Created lazily once and reused by every dialog whose button should close the screen; it
     * dismisses the dialog and then finishes the activity.
     */
    private LeftClickListener getFinishListener() {
        if (null == finishListener) {
            finishListener = new LeftClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    WelComeActivity.this.finish();
                }
            };
        }
        return finishListener;
    }
}
