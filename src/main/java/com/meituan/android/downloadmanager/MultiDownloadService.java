/*
 * Bound Android service that keeps one DownloadInfo and one DownloadWorker per URL and exposes
 * them through an IMultiDownloadService binder. startDownload creates or reuses the task record
 * and submits its worker to the shared pool when the task is not running; cancelTask and
 * removeTask take the worker out of the map and the pool and cancel it. Workers report back
 * through the notify methods, each of which goes through dispatch to reach the single progress
 * callback and the registered callback list for that URL. The HTTP call factory picked through
 * setMaxConcurrent is exposed through getCallFactory.
 */
package com.meituan.android.downloadmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.meituan.android.downloadmanager.model.DownloadInfo;
import com.meituan.android.singleton.OkHttpClientSingleton;
import com.meituan.metrics.traffic.reflection.OkHttp3TrafficHook;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class MultiDownloadService extends Service {
    // key is url
    private Map<String, DownloadInfo> downloadInfos = new ConcurrentHashMap<>();
    /**
     * ConcurrentHashMap because binder threads and pool worker threads read and change these maps
     * at the same time.
     */
    private Map<String, DownloadWorker> workers = new ConcurrentHashMap<>();
    private Map<String, RemoteCallbackList<DownloadCallback>> callbackLists = new ConcurrentHashMap<>();
    /**
     * At most one progress callback per URL: a second addProgressListener replaces the first,
     * unlike the callback list above.
     */
    private Map<String, DownloadCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Stays null until setMaxConcurrent is called with type 1, 2 or 3.
     */
    private RawCall.Factory callFactory;

    /**
     * Overwritten by every startDownload call, so it holds the source of the latest request, not
     * one per URL.
     */
    private String reportSource;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    IMultiDownloadService.Stub binder = new IMultiDownloadService.Stub() {
        @Override
        public int getCount() {
            // Returns the process id of the service.
            return android.os.Process.myPid();
        }

        @Override
        public synchronized void startDownload(String url, String destDir, String source, String reportType) {
            // Set before the URL check, so even a call with an empty URL changes reportSource.
            reportSource = source;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            DownloadInfo downloadInfo =  downloadInfos.get(url);
            // destDir and reportType are taken only when the record is created; later calls for a
            // URL whose record still exists keep the old values.
            if (downloadInfo == null) {
                downloadInfo = new DownloadInfo();
                downloadInfo.url = url;
                downloadInfo.state = 1;
                downloadInfo.destDir = destDir;
                downloadInfo.reportType = reportType;
                downloadInfos.put(url, downloadInfo);
            }

            // 未开始、失败、已取消或已完成时重新提交下载任务
            if (downloadInfo.state == 1
                    || downloadInfo.state == 5
                    || downloadInfo.state == 3
                    || downloadInfo.state == 4) {
                DownloadWorker worker = workers.get(url);
                if (worker == null) {
                    worker = new DownloadWorker(downloadInfo, MultiDownloadService.this);
                    workers.put(url, worker);
                }
                if (!PoolManager.getSharedPool().contains(worker)) {
                    PoolManager.getSharedPool().execute(worker);
                }
            }
        }

        @Override
        public void setMaxConcurrent(int type) {
            // Any other type leaves the current factory unchanged; type 1 passes 60000 and 20000
            // milliseconds to UrlConnectionCallFactory.
            if (type == 1) {// HttpURLConnection
                callFactory = UrlConnectionCallFactory.create(60 * 1000, 20 * 1000);
            } else if (type == 2) {// OkHttp 2
                OkHttpClient client = OkHttpClientSingleton.getInstance("okdefault");
                callFactory = OkHttpCallFactory.create(client);
            } else if (type == 3) {// OkHttp 3
                okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                OkHttp3TrafficHook.install(builder);
                builder.connectTimeout(60, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(60, TimeUnit.SECONDS);
                callFactory = OkHttp3CallFactory.create(builder.build());
            }
        }

        @Override
        public void cancelTask(String url) {
            if (!TextUtils.isEmpty(url)) {
                // The worker is removed and cancelled first, then the record is marked 3 so a
                // later startDownload submits it again; if the worker already removed the record,
                // nothing is marked.
                MultiDownloadService.this.cancelTask(url);
                DownloadInfo downloadInfo = downloadInfos.get(url);
                if (downloadInfo != null) {
                    // 已取消
                    downloadInfo.state = 3;
                }
            }
        }

        @Override
        public void addListener(String url, DownloadCallback listener) {
            // One RemoteCallbackList per URL, created on first use; register refuses a listener
            // whose binder is already registered.
            if (!TextUtils.isEmpty(url) && listener != null) {
                RemoteCallbackList<DownloadCallback> callbackList = callbackLists.get(url);
                if (callbackList == null) {
                    callbackList = new RemoteCallbackList<>();
                    callbackLists.put(url, callbackList);
                }
                callbackList.register(listener);
            }
        }

        @Override
        public void addProgressListener(String url, DownloadCallback listener) {
            if (!TextUtils.isEmpty(url) && listener != null) {
                callbacks.put(url, listener);
            }
        }

        @Override
        public void removeListener(String url, DownloadCallback listener) {
            if (listener == null) return;
            RemoteCallbackList<DownloadCallback> callbackList = callbackLists.get(url);
            if (callbackList != null) {
                callbackList.unregister(listener);
            }
        }

        @Override
        public void removeProgressListener(String url, DownloadCallback listener) {
            if (!TextUtils.isEmpty(url) && listener != null) {
                // Removes whatever progress callback is stored for the URL, whether or not it is
                // the listener passed in.
                callbacks.remove(url);
            }
        }
    };

    /**
     * Used by the binder's cancelTask and by removeTask; a URL without a registered worker is
     * ignored. Removing the worker from the map first makes the next startDownload build a new
     * worker instead of reusing this cancelled one.
     */
    void cancelTask(String url) {
        DownloadWorker worker = workers.remove(url);
        if (worker != null) {
            PoolManager.getSharedPool().remove(worker);
            try {
                worker.cancel();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by workers when a download ends; besides cancelling, it drops the DownloadInfo so the
     * next startDownload begins with a fresh record in state 1.
     */
    void removeTask(String url) {
        cancelTask(url);
        downloadInfos.remove(url);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RawCall.Factory getCallFactory() {
        return callFactory;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public String getReportSource() {
        return reportSource;
    }

    // 转发回调给远程进程
    private interface RemoteAction {
        void invoke(DownloadCallback callback) throws RemoteException;
    }

    // 通知下载总字数
    void notifyTotal(final String url, final long total) {
        dispatch(url, new RemoteAction() {
            @Override
            public void invoke(DownloadCallback callback) throws RemoteException {
                callback.onTotalBytes(total);
            }
        });
    }

    // 通知下载进度
    void notifyProgress(final String url, final long progress, final long total) {
        dispatch(url, new RemoteAction() {
            @Override
            public void invoke(DownloadCallback callback) throws RemoteException {
                callback.onProgress(progress, total);
            }
        });
    }

    // 通知下载内容
    void notifyMessage(final String url, final String message) {
        dispatch(url, new RemoteAction() {
            @Override
            public void invoke(DownloadCallback callback) throws RemoteException {
                callback.onMessage(message);
            }
        });
    }

    void notifySuccess(final String url) {
        dispatch(url, new RemoteAction() {
            @Override
            public void invoke(DownloadCallback callback) throws RemoteException {
                callback.onSuccess();
            }
        });
    }

    // 通知下载失败
    void notifyFailure(final String url) {
        dispatch(url, new RemoteAction() {
            @Override
            public void invoke(DownloadCallback callback) throws RemoteException {
                callback.onFailure();
            }
        });
    }

    /**
     * Synchronized because workers on several pool threads notify at once and a RemoteCallbackList
     * allows only one open broadcast. The progress callback is called first, then each registered
     * listener; a failing listener is logged and the others still run.
     */
    synchronized void dispatch(String url, RemoteAction action) {
        DownloadCallback progressCallback = callbacks.get(url);
        if (progressCallback != null) {
            try {
                action.invoke(progressCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        RemoteCallbackList<DownloadCallback> callbackList = callbackLists.get(url);
        if (callbackList == null) {
            return;
        }

        try {
            int insize = callbackList.beginBroadcast();
            for (int i = 0; i < insize; i++) {
                try {
                    action.invoke(callbackList.getBroadcastItem(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            try {
                // finishBroadcast must follow beginBroadcast even after an exception, or the next
                // broadcast on this list fails.
                callbackList.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
