/*
 * Stores crash reports of three kinds in private app files and passes them to CrashUploader. init
 * must run before any other call: it stores the application, config and switch in static fields
 * and creates the file handles once. report checks the switch and rate limit, builds the JSON and
 * text forms through ReportBuilder, writes both to files for types 1 and 2, then uploads, and a
 * successful upload deletes the main file. resendPendingReports uploads any main files still left
 * from an earlier run.
 */
package com.dianping.crashreport;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.dianping.codelog.CodeLog;
import com.dianping.codelog.Utils.LogUtils;
import com.dianping.crashreport.init.InitConfig;
import com.dianping.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Report types: 1 = Java throwable, 2 = JNI crash, 3 = ANR.
 */
public class CrashReportManager {
    public static final String TAG = "b";

    private static Application application;
    /**
     * The main files hold the JSON report and the .bak files hold the plain-text form;
     * deleteReport removes only the main files.
     */
    public static File crashFile;
    public static File crashBackupFile;
    public static File jniCrashFile;
    public static File jniCrashBackupFile;
    /**
     * Modification time of the out_of_memory marker, read only during the first init and then
     * reset to 0.
     */
    public static long lastOomTime;
    private static InitConfig initConfig;
    private static ReportSwitch reportSwitch;

    /**
     * Uses ReportPolicy as the default switch, which combines a remote on/off per type with a
     * daily count limit.
     */
    public static void init(Application app, InitConfig config) {
        init(app, config, new ReportPolicy());
    }

    public static void init(Application app, InitConfig config, ReportSwitch reportPolicy) {
        application = app;
        initConfig = config;
        reportSwitch = reportPolicy;
        // File handles are created only on the first init; later calls replace only the
        // application, config and switch.
        if (crashFile == null) {
            crashFile = new File(application.getFilesDir(), "crash_report");
            crashBackupFile = new File(application.getFilesDir(), "crash_report.bak");
            // If the marker exists, its time is kept and the marker is deleted so that it is acted
            // on only once.
            File oomFile = new File(crashFile.getParent(), "out_of_memory");
            if (oomFile.exists()) {
                lastOomTime = oomFile.lastModified();
                oomFile.delete();
            }
            // In debug mode a low-memory toast is shown when the marker is under 10 s old, e.g.
            // modified at 1,000 ms with now at 9,000 ms gives 11,000 > 9,000.
            if (lastOomTime + 10 * 1000 > System.currentTimeMillis() && initConfig.isDebug()) {
                Toast.makeText(application, "内存不足", Toast.LENGTH_LONG).show();
            }
            lastOomTime = 0;
        }
        if (jniCrashFile == null) {
            jniCrashFile = new File(application.getFilesDir(), "jni_crash_report");
            jniCrashBackupFile = new File(application.getFilesDir(), "jni_crash_report.bak");
        }
    }

    /**
     * Types 1 and 2 are pending while their main file exists; unknown types are never pending.
     */
    public static boolean hasPendingReport(int crashType) {
        if (crashType == 1) {
            return crashFile != null && crashFile.exists();
        } else if (crashType == 2) {
            return jniCrashFile != null && jniCrashFile.exists();
        } else if (crashType == 3) {
            return true; //anr生成以后马上就上报，不需考虑这个标志
        }
        return false;
    }

    /**
     * 1 = crash file, 2 = jni crash file, 3 = crash backup file, 4 = jni crash backup file
     */
    public static String readReport(int crashType) {
        File file = null;
        if (crashType == 1) {
            file = crashFile;
        } else if (crashType == 2) {
            file = jniCrashFile;
        } else if (crashType == 3) {
            file = crashBackupFile;
        } else if (crashType == 4) {
            file = jniCrashBackupFile;
        }
        if (file != null && file.exists()) {
            FileInputStream mInputStream = null;
            try {
                mInputStream = new FileInputStream(file);
                // Content over 64,000 bytes, as available() reports it, yields null, so the upload
                // skips it and the file stays.
                if (mInputStream.available() > 64 * 1000) {
                    return null;
                }
                byte[] buffer = new byte[mInputStream.available()];
                mInputStream.read(buffer);
                // Bytes are decoded with the platform default charset.
                return new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (mInputStream != null) {
                    try {
                        mInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // null is also returned for a missing file, a code outside 1–4, or an I/O error.
        return null;
    }

    /**
     * Only the main files of types 1 and 2 can be deleted; backup files and all other types give
     * false.
     */
    public static boolean deleteReport(int crashType) {
        if (crashType == 1) {
            if (crashFile == null) {
                return false;
            }
            return crashFile.delete();
        } else if (crashType == 2) {
            if (jniCrashFile == null) {
                return false;
            }
            return jniCrashFile.delete();
        }
        return false;
    }

    /**
     * get brief crash summary
     */
    public static String getSummary(String stack) {
        // The summary is the first line without its newline, e.g.
        // "java.lang.NullPointerException\n\tat ..." gives "java.lang.NullPointerException"; a
        // one-line stack is cut to 100 characters, an empty one gives "", and stack must not be
        // null.
        int i = stack.indexOf('\n');
        if (i != -1) {
            i = stack.indexOf('\n');
        } else {
            i = 10 * 10;
            i = i < stack.length() ? i : stack.length();
        }
        return stack.substring(0, i);
    }

    /**
     * 异常处理，上传堆栈给服务端
     * stack Throwable的堆栈信息
     */
    public static void report(final int type, String stack, String thread) {
        // The rate limit is checked only after the remote switch passes. allowReport also counts
        // this report, so a report that fails later still uses up a slot. A refused report is
        // neither saved nor uploaded.
        if (!reportSwitch.isEnabled(type) || !reportSwitch.allowReport(type, initConfig.isDebug(), application)) {
            return;
        }
        String summary = getSummary(stack);
        try {
            // buildContent adds crashContent to this object, so the JSON written to the main file
            // carries the full text.
            JSONObject report = ReportBuilder.buildReport(type, initConfig, thread, summary);
            String uuid = report.getString("uuid");
            String crashReport = ReportBuilder.buildContent(initConfig, report, stack);
            // Saving before the upload keeps the report on disk when the upload fails, so that
            // resendPendingReports can send it later.
            saveReport(type, report, crashReport);
            Log.i(TAG, "CrashUUID=" + uuid);
            // Nothing is uploaded when the main file was not written.
            if (!hasPendingReport(type)) return;
            // ANR sends the JSON from memory and gets no callback; types 1 and 2 send what is read
            // back from the main file.
            String reportStack = type == 3 ? report.toString() : readReport(type);
            CrashUploader.upload(type, reportStack, type == 3 ? null : new CrashUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    // Runs on the upload thread after a successful response.
                    if (deleteReport(type)) {
                        LogUtils.log(TAG, "------->删除文件成功");
                    } else {
                        LogUtils.log(TAG, "------->删除文件失败");
                        CodeLog.error(CrashReportManager.class, "上传文件成功以后删除备份文件失败");
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building, saving or starting the upload drops the report after its
            // stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * Types 1 and 2 write the JSON to the main file and the text to its backup; ANR is not stored.
     */
    private static void saveReport(int type, JSONObject report, String crashReport) {
        if (type == 1 || type == 2) {
            File saveFile = null;
            File backupFile = null;
            if (type == 1) {
                saveFile = crashFile;
                backupFile = crashBackupFile;
            } else if (type == 2) {
                saveFile = jniCrashFile;
                backupFile = jniCrashBackupFile;
            }
            FileUtils.writeString(saveFile, report.toString());
            FileUtils.writeString(backupFile, crashReport);
        }
    }

    /**
     * No rate limit applies here. A missing or oversized file reads as null, and the upload then
     * ignores it.
     */
    public static void resendPendingReports() {
        if (reportSwitch.isEnabled(1)) {
            CrashUploader.upload(1, readReport(1), new CrashUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    deleteReport(1);
                }
            });
        }
        if (reportSwitch.isEnabled(2)) {
            CrashUploader.upload(2, readReport(2), new CrashUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    deleteReport(2);
                }
            });
        }
    }

}
