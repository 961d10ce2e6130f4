/*
 * Sends one crash report to a fixed HTTPS endpoint on a new background thread for each call, so
 * callers never wait on the network. The content is encoded by PayloadUtils and posted. Only a
 * successful response triggers the callback, which CrashReportManager uses to delete the stored
 * report. Failures are only logged, which leaves the stored report for a later resend.
 */
package com.dianping.crashreport;

import android.text.TextUtils;

import com.dianping.codelog.Utils.LogUtils;
import com.dianping.util.PayloadUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CrashUploader {
    public static final String TAG = "c";
    private static final String UPLOAD_URL = "https://crashlog.example/broker-service/crashlog";
    /**
     * One client is shared by all upload threads.
     */
    private static OkHttpClient httpClient = new OkHttpClient();

    public interface UploadCallback {
        void onSuccess();
    }

    public static void upload(final int crashType, String content, final UploadCallback callback) {
        // Null or empty content, such as an unreadable or oversized report file, is dropped
        // without starting a thread.
        if (TextUtils.isEmpty(content)) return;
        final String crashContent = content;
        LogUtils.log(TAG, crashContent);
        new Thread("send crash report") {
            @Override
            public void run() {
                try {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), PayloadUtils.encode(crashContent, null));
                    Request request = new Request.Builder()
                            .url(UPLOAD_URL)
                            .header("Accept-Encoding", "gzip")
                            .post(requestBody)
                            .build();
                    // execute blocks this background thread until the server answers or the call
                    // fails.
                    Response response = httpClient.newCall(request).execute();
                    try {
                        if (response.isSuccessful()) {
                            LogUtils.log(TAG, "Crash report send success");
                            // ANR reports are not kept in a file, so there is nothing to delete
                            if (crashType != 3 && callback != null) {
                                // The callback runs on this upload thread, not on the caller's
                                // thread.
                                callback.onSuccess();
                            }
                        } else {
                            LogUtils.logError(TAG, "Failed to send crash report");
                        }
                    } finally {
                        // Closed in every outcome so that the connection is released.
                        response.close();
                    }
                } catch (Exception e) {
                    LogUtils.logError(TAG, "Failed to send crash report " + e);
                }
            }
        }.start();

    }
}
