/*
 * Packs an upload request into an explicit Intent aimed at the given service class and starts that
 * service. The service reads the time range and directory back under the EXTRA_* keys, so those
 * keys and ACTION_UPLOAD must match whatever service handles them.
 */
package com.sankuai.erp.platform.component.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * 启动日志上传服务：把时间范围与目录放进 Intent（search_start_time / search_end_time / search_file_dir）
 */
public final class LogUploader {

    public static final String ACTION_UPLOAD = "com.sankuai.erp.action.UPLOAD_LOG_FILE";
    public static final String EXTRA_START_TIME = "search_start_time";
    public static final String EXTRA_END_TIME = "search_end_time";
    public static final String EXTRA_FILE_DIR = "search_file_dir";

    private LogUploader() {
    }

    /**
     * @param context      上下文
     * @param startTime    日志时间范围开始（毫秒）
     * @param endTime      日志时间范围结束（毫秒）
     * @param serviceClass 处理上传的服务
     * @param fileDir      要上传的目录（相对外部存储），null 时由服务上传默认目录
     */
    public static void upload(Context context, long startTime, long endTime,
                              Class<? extends Service> serviceClass, String fileDir) {
        // A null context or service class makes the call a silent no-op: no Intent is built,
        // nothing is started and the caller gets no error.
        if (context == null || serviceClass == null) {
            return;
        }
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(EXTRA_START_TIME, startTime);
        intent.putExtra(EXTRA_END_TIME, endTime);
        // fileDir is put even when it is null, so the extra key is present with a null value and
        // the service falls back to its default directory.
        intent.putExtra(EXTRA_FILE_DIR, fileDir);
        context.startService(intent);
    }
}
