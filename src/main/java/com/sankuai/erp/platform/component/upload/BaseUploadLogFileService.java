/*
 * Abstract IntentService that handles each intent by reading a time range from its extras and
 * passing it to the subclass's uploadLogsBetween. It first asks isUploadEnabled and stops there if
 * it returns false.
 */
package com.sankuai.erp.platform.component.upload;

import android.app.IntentService;
import android.content.Intent;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 上传文件服务
 */
@Deprecated
public abstract class BaseUploadLogFileService extends IntentService {

    public static final String TAG = "UploadFile";
    public static final String ACTION_UPLOAD = "com.sankuai.erp.file.upload";

    public BaseUploadLogFileService() {
        super("BaseUploadFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger2.debug(TAG, "Upload Log File Service 收到 intent action = " + intent.getAction());
        if (!isUploadEnabled()) {
            return;
        }
        try {
            // Missing extras default to 0, so an intent with neither extra gives the range 0 to 0.
            // Any exception from the subclass is logged and not rethrown.
            long searchStartTime = intent.getLongExtra("search_start_time", 0);
            long searchEndTime = intent.getLongExtra("search_end_time", 0);
            uploadLogsBetween(searchStartTime, searchEndTime);
        } catch (Exception e) {
            Logger2.error("upload files error", e);
        }
    }

    protected abstract void uploadLogsBetween(long searchStartTime, long searchEndTime);

    protected abstract boolean isUploadEnabled();
}
