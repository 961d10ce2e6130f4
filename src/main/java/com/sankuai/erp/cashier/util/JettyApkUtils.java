/*
 * Copies an APK bundled as a raw resource into the download directory and then asks the system
 * installer to install it; it also offers small package queries. exportApk runs on the caller's
 * thread and writes the file. On success it calls installApkAsync, which does the chmod and the
 * installer launch on the IO scheduler. The static installing flag blocks a second export while
 * one is in flight. exportApk sets it, and installApkAsync clears it when its install attempt
 * ends.
 */
package com.sankuai.erp.cashier.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RawRes;
import android.support.v4.content.FileProvider;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;
import com.sankuai.erp.platform.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;

public class JettyApkUtils {

    private static final String TAG = "JettyApkUtils";
    /**
     * Read and written only under the class lock: exportApk is static synchronized, and
     * installApkAsync uses synchronized(JettyApkUtils.class).
     */
    private static boolean installing = false;

    private static void installApkAsync(final Context context, final String outputName, @RawRes final int apkDataId) {
        rx.Observable.fromCallable((Callable<Boolean>) () -> {
            boolean reexported = false;
            try {
                Logger2.trace(TAG, "install apk start");
                File downloadDir = StorageUtil.getDownloadDir(BaseApplication.getInstance());
                File apk = new File(downloadDir, outputName);
                if (apk.exists()) {
                    // chmod 644 makes the file readable by other processes, including the
                    // installer.
                    String[] command = {"chmod", "644", apk.toString()};
                    Process process = new ProcessBuilder(command).start();
                    try {
                        // waitFor blocks this IO thread until chmod ends, and destroy runs even if
                        // the wait is interrupted.
                        process.waitFor();
                    } finally {
                        process.destroy();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri;

                    // Below API 24 a plain file Uri is used. From 24 on, file Uris cannot be
                    // handed to other apps, so a FileProvider content Uri under the authority
                    // "<package>.provider.files" is used, with a read grant.
                    if (Build.VERSION.SDK_INT < 24) {
                        uri = Uri.fromFile(apk);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider.files", apk);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    }
                    BaseApplication.getInstance().startActivity(intent);
                    Logger2.trace(TAG, "install apk finish");
                    return true;
                } else {
                    Logger2.trace(TAG, "apk file do not exist");
                    // When the file is missing, the flag is cleared first so the exportApk call
                    // below is not refused. That call writes the file again and starts a fresh
                    // install.
                    synchronized (JettyApkUtils.class) {
                        installing = false;
                    }
                    // Tells the finally block not to clear the flag, because exportApk has set it
                    // again for the new attempt.
                    reexported = true;
                    exportApk(context, outputName, apkDataId);
                    return null;
                }
            } catch (Exception e) {
                Logger2.error("install error", e);
                // Install errors are only logged; the finally block still clears the flag.
                return true;
            } finally {
                if (!reexported) {
                    synchronized (JettyApkUtils.class) {
                        installing = false;
                    }
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(BaseSubscriber2.emptySubscriber());
    }

    /**
     * 导出apk文件，导出成功后再异步安装
     * @param context
     * @param outputName
     * @param apkDataId
     */
    public synchronized static void exportApk(final Context context, final String outputName, @RawRes final int apkDataId) {
        // A call made while an export or install is pending is dropped, not queued.
        if (installing) {
            Logger2.trace(TAG, "refuse, apk is installing =" + installing);
            return;
        }
        installing = true;
        Logger2.trace(TAG, "export apk start");
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean success = true;
        try {
            inputStream = BaseApplication.getInstance().getResources().openRawResource(apkDataId);
            File downloadDir = StorageUtil.getDownloadDir(BaseApplication.getInstance());
            File apk = new File(downloadDir, outputName);
            if (apk.exists()) {
                Logger2.trace(TAG, "apkFile exist , delete");
                // An old copy is deleted first, so the written file matches the current raw
                // resource.
                apk.delete();
            }
            fileOutputStream = new FileOutputStream(apk);
            byte[] buffer = new byte[10 * 1024];
            int length;
            // Copies in 10 KB chunks, writing only the bytes actually read on each pass.
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
            Logger2.trace(TAG, "export apk end");
        } catch (Exception e) {
            Logger2.error("error", e);
            success = false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.error("error", e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logger2.error("error", e);
                }
            }
        }
        // The install is scheduled only after both streams are closed, so the file is complete on
        // disk by then.
        if (success) {
            installApkAsync(context, outputName, apkDataId);
        }
    }

    public static boolean isOlderThan(String packageName, int versionCode) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // True when the installed versionCode is below the given one: installed 5 and asked 6
            // gives true, while asked 5 gives false.
            return packageInfo.versionCode < versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
            // An absent package also returns true, so a missing package and an outdated one give
            // the same answer.
            return true;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        try {
            // Only whether the lookup throws matters; the requested activity list is not used.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignore) {
            return false;
        }
    }

    public static void uninstallPackage(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DELETE);
            // ACTION_DELETE with a "package:" Uri asks the system to show its uninstall prompt for
            // that package. A failure to start it is only logged.
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
