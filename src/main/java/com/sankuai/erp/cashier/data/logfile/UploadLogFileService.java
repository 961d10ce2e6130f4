/*
 * Uploads log files for a time range on the IntentService worker thread, but only while a user is
 * logged in. onHandleIntent reads the range and an optional directory from the intent. uploadLogs
 * then forwards the same request over the socket, on a master device only, and after that uploads
 * locally through the shared LogFileUploader. With no directory or the ERP directory, it uploads
 * the LocalServer logs, RuntimeLog and the loose files in the ERP directory; any other directory
 * is uploaded on its own.
 */
package com.sankuai.erp.cashier.data.logfile;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upload.UploadOptions;
import com.sankuai.erp.sdk.socketio.SocketManager;

import java.io.File;
import java.io.FileFilter;

public class UploadLogFileService extends IntentService {

    public static final String LOG_TAG = "UploadFile";

    public UploadLogFileService() {
        super("UploadLogFileService");
        CashierComponentHolder.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger2.debug(LOG_TAG, "Upload Log File Service 收到 intent action = " + intent.getAction());
        // Without a logged-in user, nothing is read, forwarded or uploaded.
        if (!UserCenter.INSTANCE.isLogin()) {
            return;
        }
        try {
            // A missing extra defaults to 0, and a missing directory is null, which uploadLogs
            // treats as the default ERP upload.
            long startTime = intent.getLongExtra("search_start_time", 0L);
            long endTime = intent.getLongExtra("search_end_time", 0L);
            String fileDir = intent.getStringExtra("search_file_dir");

            uploadLogs(startTime, endTime, fileDir);
        } catch (Exception e) {
            Logger2.error("upload files error", e);
        }
    }

    private void uploadLogs(long start, long end, String fileDir) {
        sendUploadRequest(start, end, fileDir);
        //构建上传请求
        UploadOptions options = new UploadOptions.Builder()
                .setType(LogFileUploader.COMMON_TYPE)
                .setStartTime(start)
                .setEndTime(end)
                .setRecursive(false)
                .setRelativePath(TextUtils.isEmpty(fileDir) || fileDir.contains("meituan"))
                .build();
        // An empty value or exactly "meituan/erp" selects the default set; "meituan/erp/logs" is
        // not equal, so it takes the custom branch and that directory is uploaded under the common
        // type.
        if (TextUtils.isEmpty(fileDir)
                || LogFileUploader.ERP_LOG_DIR.equals(fileDir)) {
            Logger2.trace(LOG_TAG, "开始 上传LocalServer日志");
            //上传LocalServer日志
            LogFileUploader.getInstance().uploadLogFile(LogFileUploader.LS_LOG_DIR, LogFileUploader.LS_LOG_NAME, options);
            Logger2.trace(LOG_TAG, "开始 上传RuntimeLog日志");
            LogFileUploader.getInstance().uploadLogFile("meituan/erp/RuntimeLog", "RuntimeLog", options);
            Logger2.trace(LOG_TAG, "开始 上传数据库文件");
            uploadDatabaseFiles(options);
        } else {
            Logger2.trace(LOG_TAG, "开始 上传自定义日志");
            //上传自定义配置的log文件目录
            LogFileUploader.getInstance().uploadLogFile(fileDir,
                    LogFileUploader.COMMON_TYPE, options);
        }
    }

    /**
     * 通知副机上传日志
     */
    public void sendUploadRequest(long start, long end, String fileDir) {
        // On any device that is not the master, this returns at once, so only the master sends the
        // request.
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return;
        }
        Message message = Message.obtain(ChannelEnum.SLAVE_POS, false);
        StringBuilder builder = new StringBuilder();
        // Space-separated payload: start 100, end 200 and directory "meituan/erp" give "100 200
        // meituan/erp", and a null directory is appended as the text "null".
        builder.append(start).append(" ").append(end).append(" ").append(fileDir);
        message.setData(builder.toString());
        message.setMsgType(MessageEnum.UPLOAD_FILE.getType());
        SocketManager.getInstance().send(message);
    }

    private void uploadDatabaseFiles(UploadOptions options) {
        File dir = new File(Environment.getExternalStorageDirectory(), LogFileUploader.ERP_LOG_DIR);
        if (dir.exists() && dir.isDirectory()) {
            // The filter keeps regular files only, so subdirectories such as logs and RuntimeLog,
            // which are uploaded separately above, are skipped here.
            File[] dbFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isFile();
                }
            });
            for (File dbFile : dbFiles) {
                LogFileUploader.getInstance().uploadLogFile(LogFileUploader.ERP_LOG_DIR + "/" + dbFile.getName(),
                        dbFile.getName(), options);
                Logger2.trace(LOG_TAG, "上传数据库文件" + dbFile.getName());
            }
        }
    }
}
