/*
 * Uploads log files, or whole folders of them, found under external storage, one file per request,
 * through the UploadService that a subclass supplies. uploadLogFile recurses into folders and
 * builds a name for each child. For each file it applies optional time filters, prefixes .txt
 * names with their modification time, and tries to gzip the file into a sibling .zip. It copies
 * the newest RuntimeLog and sends the copy, enforces the 20 MB limit, and posts the file as
 * multipart form data. latestRuntimeLogPath is instance state shared by all calls on one uploader.
 */
package com.sankuai.erp.platform.component.upload;

import android.os.Environment;
import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 日志上传工具
 */
public abstract class LogFileUploader {

    public static final String LOG_TAG = "UploadFile";
    public static final String FILE_PART = "file";
    public static final String RUNTIME_LOG_DIR = "meituan/erp/RuntimeLog";
    /**
     * A source path containing this turns on the newest-file scan, the first-line time filter and
     * the copy-before-upload step.
     */
    public static final String RUNTIME_LOG_PREFIX = "RuntimeLog";
    public static final String LOG_DIR = "meituan/erp/logs";
    /**
     * A target name containing this selects isOutsideTimeRange as the filter, whatever the source
     * path is.
     */
    public static final String LS_LOG_PREFIX = "LsLog";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes. The limit is checked against the file actually sent,
     * which is the zip when compression succeeded.
     */
    protected static final long MAX_UPLOAD_SIZE = 20 * 1024 * 1024;//上传文件大小不能超过20M

    protected static final String MULTIPART_MEDIA_TYPE = "multipart/form-data";
    /**
     * Logger used when UploadOptions enables logging: info goes to Logger2.trace and errors go to
     * Logger2.error.
     */
    private static LogCallback appLogger = new LogCallback() {
        @Override
        public void logInfo(String tag, String msg) {
            Logger2.trace(tag, msg);
        }

        @Override
        public void logError(String tag, String msg, Throwable t) {
            Logger2.error(tag, msg, t);
        }
    };
    /**
     * Used when logging is disabled, so the upload code needs no null or flag checks around its
     * log calls.
     */
    private static LogCallback silentLogger = new LogCallback() {
        @Override
        public void logInfo(String tag, String msg) {
        }

        @Override
        public void logError(String tag, String msg, Throwable t) {
        }
    };
    /**
     * Path of the most recently modified file in the last RuntimeLog folder scanned. It is empty
     * until such a folder is scanned and is kept across calls on the same instance.
     */
    private String latestRuntimeLogPath = "";

    /**
     * @param sourceFileName  需要上传的文件路径
     * @param targetFileName  上传后的文件名
     * @param fileType        文件上传类型（主要用于后台统计）
     * @param searchStartTime 上传文件最近的时间范围（开始时间）
     * @param searchEndTime   上传文件最近的时间范围（结束时间）
     * @param isAppLog        是否是APP日志
     */
    @Deprecated
    public void uploadLogFileLegacy(String sourceFileName, String targetFileName, String fileType, long searchStartTime,
                                    long searchEndTime, boolean isAppLog) {
        // Maps the old positional arguments onto UploadOptions; ownDirectory is derived from the
        // source path, and an empty path sets it to true.
        uploadLogFile(sourceFileName, targetFileName, new UploadOptions.Builder()
                .fileType(fileType)
                .searchStartTime(searchStartTime)
                .searchEndTime(searchEndTime)
                .appLog(isAppLog)
                .ownDirectory(TextUtils.isEmpty(sourceFileName) || sourceFileName.contains("meituan"))
                .build());
    }

    /**
     * options must be non-null, and for single files targetFileName must be non-null because it is
     * searched for LS_LOG_PREFIX. An empty source path, a missing file or an empty folder ends the
     * call after logging. Failures in the upload step are caught and logged instead of thrown.
     */
    public void uploadLogFile(String sourceFileName, String targetFileName, UploadOptions options) {
        LogCallback logger = options.isLogEnabled() ? appLogger : silentLogger;
        logger.logInfo(LOG_TAG, "回捞普通文件 开始 sourceFilePath ：" + sourceFileName);
        if (TextUtils.isEmpty(sourceFileName)) {
            logger.logInfo(LOG_TAG, "");
            return;
        }
        // Source paths are taken as relative to the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), sourceFileName);
        if (!file.exists()) {
            logger.logInfo(LOG_TAG, "" + sourceFileName);
            return;
        }
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            // listFiles returns null on an I/O error; that case and an empty folder both end the
            // call.
            if (files == null || files.length == 0) {
                logger.logInfo(LOG_TAG, "文件夹中没有文件 sourceFilePath：" + sourceFileName);
                return;
            }
            // For a RuntimeLog folder, the newest child is found before recursing, so each child's
            // call can tell whether it is that file. On a tie the first file found is kept,
            // because only a strictly later time replaces it.
            if (sourceFileName.contains(RUNTIME_LOG_PREFIX)) {
                long lastModifyTime = 0;
                for (File tempFile : files) {
                    long tempLastModifiedTime = tempFile.lastModified();
                    if (tempLastModifiedTime > lastModifyTime) {
                        lastModifyTime = tempLastModifiedTime;
                        latestRuntimeLogPath = tempFile.toString();
                    }
                }
            }
            // Example: folder "logs" with target "dev" and child "a.txt" recurses with source
            // "logs/a.txt" and target "dev-a.txt"; with an empty target the child name alone is
            // used.
            for (File subFile : files) {
                uploadLogFile(sourceFileName + File.separator + subFile.getName(), (TextUtils.isEmpty(targetFileName)
                        ? subFile.getName() : targetFileName + "-" + subFile.getName()), options);
            }
        } else {
            logger.logInfo(LOG_TAG, "上传单个文件 sourceFilePath：" + sourceFileName);
            // RuntimeLog files outside the search window are skipped; see shouldSkipByTime for how
            // the first line decides late files.
            if (sourceFileName.contains(RUNTIME_LOG_PREFIX)
                    && shouldSkipByTime(logger, file, options.getSearchStartTime(), options.getSearchEndTime())) {
                return;
            }
            if (targetFileName.contains(LS_LOG_PREFIX)
                    && isOutsideTimeRange(file, options.getSearchStartTime(), options.getSearchEndTime())) {
                return;
            }
            // Working upload name, which the date prefix and the .zip suffix below may change;
            // targetFileName keeps the caller's value.
            String targetFilename = targetFileName;
            logger.logInfo(LOG_TAG, "开始重命名 sourceFilePath：" + sourceFileName);
            // 文件名前面加上日志时间
            if (file.getName().endsWith(".txt")) {
                // A formatting failure is only logged, and the undated name is kept.
                try {
                    Date date = new Date(file.lastModified());
                    SimpleDateFormat ft = DateUtil.getDateFormat("");
                    targetFilename = ft.format(date) + "-" + targetFileName;
                    logger.logInfo(LOG_TAG, "重命名成功 targetFileName：" + targetFilename);
                } catch (Exception e) {
                    logger.logError(LOG_TAG, "", e);
                }
            }
            //等待压缩文件
            File zipFile = new File(file.getPath() + ".zip");
            // Set only after the whole zip was written and closed, so a zip cut short by an
            // IOException is not chosen for upload.
            boolean isOwnZip = false;
            if (file.getName().endsWith("")) {
                //压缩开始
                BufferedInputStream bi = null;
                BufferedOutputStream bo = null;
                try {
                    bi = new BufferedInputStream(new FileInputStream(file));
                    bo = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(zipFile)));
                    byte[] b = new byte[1024];
                    int l;
                    while ((l = bi.read(b)) > 0) {
                        bo.write(b, 0, l);
                    }
                    bo.flush();
                    // Closing the gzip stream writes its trailer, so it must happen before the zip
                    // is measured or sent. The finally block repeats the closes for the failure
                    // path.
                    bo.close();
                    bi.close();
                    //压缩完成,上传的文件不再是原文件而是zip压缩文件
                    targetFilename = targetFilename + ".zip";
                    logger.logInfo(LOG_TAG, "压缩数据库成功");
                    isOwnZip = true;
                } catch (IOException e) {
                    logger.logError(LOG_TAG, "", e);
                } finally {
                    if (bi != null) {
                        try {
                            bi.close();
                        } catch (IOException e) {
                            logger.logError(LOG_TAG, "Gzip File ", e);
                        }
                    }
                    if (bo != null) {
                        try {
                            bo.close();
                        } catch (IOException e) {
                            logger.logError(LOG_TAG, "Gzip File ", e);
                        }
                    }
                }
            }

            // tempFile is the uncompressed file that is sent when no zip exists and that is
            // deleted after success.
            File tempFile = file;
            // 最新的 RuntimeLog 先复制一份再上传
            if (file.toString().contains(RUNTIME_LOG_PREFIX)) {
                // Only the newest file from the last scanned RuntimeLog folder gets a copy, named
                // copy_ plus its name and placed in the same folder.
                if (file.toString().equals(latestRuntimeLogPath)) {
                    String pathName = file.toString();
                    int pos = pathName.lastIndexOf(File.separator);
                    // Example: for /x/RuntimeLog/b.log the substring ends at the last separator,
                    // giving /x/RuntimeLog/, so the copy is /x/RuntimeLog/copy_b.log.
                    String targetFolderPath = pathName.substring(0, pos + 1);
                    File targetFolder = new File(targetFolderPath + "/", "copy_" + file.getName());
                    copyFile(logger, file, targetFolder);
                    tempFile = targetFolder;
                }
            }
            // When compression succeeded, the zip, which was built from the original file, is
            // sent; otherwise tempFile is sent.
            File result = isOwnZip ? zipFile : tempFile;
            // Files larger than MAX_UPLOAD_SIZE end the call before the upload service is
            // requested.
            if (result.length() > MAX_UPLOAD_SIZE) {
                logger.logInfo(LOG_TAG, "文件超过20M 不能上传" + tempFile.getName());
                return;
            }
            //上传
            try {
                // The subclass may return null, which ends the call for this file after logging.
                UploadService s = createUploadService();
                if (s == null) {
                    logger.logInfo(LOG_TAG, "上传服务为 空");
                    return;
                }
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData(FILE_PART, targetFilename, RequestBodyBuilder.build(result, MULTIPART_MEDIA_TYPE));
                logger.logInfo(LOG_TAG, "上传服务 开始上传文件啦");
                // execute() is synchronous and blocks the calling thread for the whole request, so
                // callers should run this method off the Android main thread.
                ApiResponse<Boolean> response = s.logUpload(options.getFileType(), part).execute().body();
                logger.logInfo(LOG_TAG, "上传服务 结束上传文件");
                //上传完删除压缩文件
                zipFile.delete();
                // Success needs a successful response whose data is true; only then are files
                // deleted. A tempFile whose path contains "copy" is deleted regardless of
                // isDeleteAfterUpload.
                if (response.isSuccess() && response.getData()) {
                    logger.logInfo(LOG_TAG, "文件上传成功" + result.getName());
                    //上传完成删除文件
                    if (options.isDeleteAfterUpload()) {
                        tempFile.delete();
                    }
                    if (tempFile.toString().contains("copy")) {
                        tempFile.delete();
                    }
                } else {
                    logger.logInfo(LOG_TAG, "auto upload error" + result.getName());
                }
            } catch (Exception e) {
                // Any exception from building the request, sending it or reading the response is
                // logged with the file name instead of propagating.
                logger.logError(LOG_TAG, "auto upload error" + result.getName(), e);
            }
        }
    }

    /**
     * Returns true to skip a file, either because it was modified before start, or because it was
     * modified after end and its first line's timestamp is also after end. A file modified inside
     * the window is kept without being read. For the first line, a two-character first field means
     * the line has no year, so the current year is used; a four-character first field means the
     * line holds a full timestamp. Any exception, such as from an empty file or a short line, is
     * logged and the file is kept.
     */
    private boolean shouldSkipByTime(LogCallback logger, File tempFile, long searchStartTime,
                                     long searchEndTime) {
        //按照修改时间拿文件
        long lastModifyTime = tempFile.lastModified();
        //跳过 文件的修改时间不是上传时间之间的日志文件
        if (lastModifyTime < searchStartTime) {
            return true;
        }
        // Both bounds are inclusive: a modification time equal to start or end counts as inside
        // the window.
        if (lastModifyTime <= searchEndTime) {
            return false;
        }
        //文件修改时间有可能是当前时间而log却是以前时间，按首行日志时间判断
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(tempFile));
            String line = source.readUtf8Line();
            String[] lineSplit = line.split("-");
            if (lineSplit.length == 0) {
                return false;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long tempSearchTime;
            //首段为两位时日志行不带年份
            if (lineSplit[0].length() == 2) {
                String strTime = line.substring(0, 14);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                tempSearchTime = DateUtil.parseTime(year + "" + strTime, format);
                //跨年处理
                if (tempSearchTime > lastModifyTime) {
                    // Across a new year, a December line placed in the current year would fall
                    // after the file's modification time, so the previous year is used instead.
                    tempSearchTime = DateUtil.parseTime(year - 1 + "" + strTime, format);
                }
            } else if (lineSplit[0].length() == 4) {
                // Takes the first 19 characters, the length of a yyyy-MM-dd HH:mm:ss timestamp.
                String strTime = line.substring(0, 19);
                tempSearchTime = DateUtil.parseTime(strTime, format);
            } else {
                return false;
            }
            // Only a first-line time after end causes a skip; a time before start is not checked
            // here.
            if (tempSearchTime > searchEndTime) {
                return true;
            }
        } catch (Exception e) {
            logger.logError(LOG_TAG, "upload file Filter error:", e);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignored) {
                    // 读取首行后关闭失败不影响判断
                }
            }
        }
        // Reached when the first-line time is not after end, or after an exception.
        return false;
    }

    /**
     * 校验给定文件是否在指定的时间范围外
     *
     * @param sourceFile      源文件
     * @param searchStartTime 开始时间
     * @param searchEndTime   结束时间
     * @return 不在范围内返回true，否则返回false
     */
    private boolean isOutsideTimeRange(File sourceFile, long searchStartTime, long searchEndTime) {
        String fileName = sourceFile.getName();
        if (fileName.endsWith("")) {
            SimpleDateFormat dateFormat = DateUtil.getDateFormat("");
            String[] split = fileName.split("\\.");
            // The time is read from the third-from-last dot-separated part of the name; for
            // example "a.b.c.d" splits into four parts and gives "b". Names with fewer than three
            // parts throw here.
            String timeString = split[split.length - 3];
            long fileTime = DateUtil.parseTime(timeString, dateFormat);
            // Inclusive window: a time equal to start or end counts as inside.
            if (fileTime < searchStartTime || fileTime > searchEndTime) {
                return true;
            }
        } else {
            // Falls back to the file's modification time, with the same inclusive bounds.
            long lastModifyTime = sourceFile.lastModified();
            if (lastModifyTime < searchStartTime || lastModifyTime > searchEndTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies source into target through Okio, creating or overwriting target. Errors are logged
     * and not thrown, so the caller goes on to use target even when the copy failed.
     */
    private void copyFile(LogCallback logger, File source, File target) {
        BufferedSource in = null;
        BufferedSink out = null;

        try {
            in = Okio.buffer(Okio.source(source));
            out = Okio.buffer(Okio.sink(target));
            out.writeAll(in);
        } catch (FileNotFoundException e) {
            logger.logError(LOG_TAG, "FileNotFoundException:", e);
        } catch (IOException e) {
            logger.logError(LOG_TAG, "IOException:", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                logger.logError(LOG_TAG, "IOException:", e);
            }
        }
    }

    /**
     * Called for each file that reaches the upload step; returning null skips that file.
     */
    protected abstract UploadService createUploadService();

}
