/*
 * Measures download throughput by enqueuing a system DownloadManager download and reading a
 * TrafficStats received-byte counter each second on a Timer thread. After eleven samples it
 * averages them and adds a figure from a NetworkSpeedTester started alongside. It sends both in
 * one MSG_SPEED_UPDATE message to a main-looper handler, then cancels the timer and removes the
 * download. start sets the baselines and download id that sample relies on.
 */
package com.sankuai.erp.setting.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.net.MorePageCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络状态提测
 */
public class DownloadSpeedTester {
    public static final int MSG_SPEED_UPDATE = 200;
    private static final int INTERVAL_MS = 1000;
    // 测速下载链接
    private static final String DOWNLOAD_URL = "http://cdn.example/mobile/app/Android/speedtest-sample.apk";
    private Timer timer = null;
    private double speedSum = 0;
    private int sampleCount = 0;
    private Handler handler;
    private long lastRxKb = 0;
    private long lastNanoTime = 0;
    private TimerTask speedTask;
    private double speedKbps = -1;
    private long downloadId;
    private DownloadManager downloadManager;
    private NetworkSpeedTester sampler;

    public DownloadSpeedTester(MorePageCallback<String> callback) {
        // The handler is a ResultHandler of a NetworkDiagnostics made from the callback, bound to
        // the main looper.
        NetworkDiagnostics.ResultHandler resultHandler = new NetworkDiagnostics(callback).new ResultHandler(Looper.getMainLooper());
        this.handler = resultHandler;
    }

    public void start() throws Exception {
        // A live task means a run is in progress; cancelTimer clears it after the report, so start
        // can run again.
        if (speedTask != null) {
            return;
        }
        downloadManager = (DownloadManager) BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            throw new Exception("系统内部错误");
        }
        // 初始化数据
        lastRxKb = getRxKb();
        lastNanoTime = System.nanoTime();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DOWNLOAD_URL));
        downloadId = downloadManager.enqueue(request);
        sampleCount = 0;
        speedSum = 0;

        cancelTimer();
        sampler = new NetworkSpeedTester();
        sampler.start();
        timer = new Timer();
        speedTask = new TimerTask() {
            @Override
            public void run() {
                sample();
            }
        };
        timer.schedule(speedTask, 1000, INTERVAL_MS);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (speedTask != null) {
            speedTask.cancel();
            speedTask = null;
        }
    }

    private long getRxKb() {
        int uid = BaseApplication.getInstance().getApplicationInfo().uid;
        // 0 when per-UID stats are unsupported; otherwise the device total in KB.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private void sample() {
        long curRxKb = getRxKb();

        long curNanoTime = System.nanoTime();
        long durationMs = (curNanoTime - lastNanoTime) / 1000000;
        // Avoids dividing by a zero interval.
        if (durationMs == 0) {
            return;
        }

        // KB per second: 600 KB over 1200 ms gives 600*1000/1200 = 500.
        long speedKb = (curRxKb - this.lastRxKb) * 1000 / durationMs;
        lastNanoTime = curNanoTime;
        lastRxKb = curRxKb;

        // Counts 0 through 10 are summed, so eleven samples form the average; the twelfth tick
        // reports instead of adding its value.
        if (sampleCount <= 10) {
            speedSum += speedKb;
            sampleCount++;
        } else {
            speedKbps = sampler.getSpeed();
            Logger2.debug("uploadspeed", speedKbps + "");

            // The cast binds to speedSum before the integer division: 5500 over 11 samples gives
            // 500.
            int speed = (int) speedSum / sampleCount;

            sampleCount = 0;
            speedSum = 0;

            Message message = handler.obtainMessage();
            message.what = MSG_SPEED_UPDATE;
            message.arg1 = speed;
            message.arg2 = (int) speedKbps;
            handler.sendMessage(message);

            cancelTimer();
            downloadManager.remove(downloadId);
        }
    }

    /**
     * Only drops messages still queued on the handler; the timer and the download are not touched.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

}
