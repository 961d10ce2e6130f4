/*
 * Measures upload throughput: four parallel workers repeatedly POST a 150 KiB buffer for about ten
 * seconds while a caller samples traffic counters. run records a start time and a baseline
 * kilobyte count, waits for the workers, and sets finished at the end. getSpeed, called from
 * another thread, compares the current counter with that baseline. The volatile fields carry these
 * values between the test thread and the sampling thread.
 */
package com.sankuai.erp.setting.utils;

import android.net.TrafficStats;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.DataOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkSpeedTester extends Thread {
    public final String url = "http://www.baidu.com";
    public static final int TEST_DURATION_SECONDS = 10;
    /**
     * Baseline in kilobytes, taken from getTotalKb when run starts.
     */
    volatile long startBytes;//开始上传字节大小
    volatile long startTime;//开始测速时间
    volatile boolean finished = false;
    double elapsedSeconds = 0;

    private double round(double value, int newScale) {
        if (newScale < 0) {
            throw new IllegalArgumentException();
        }
        BigDecimal bd;
        try {
            bd = new BigDecimal(value);
        } catch (Exception e) {
            Logger2.error(e);
            return 0.0;
        }
        bd = bd.setScale(newScale, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public NetworkSpeedTester() {
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns kilobits per second since start: the growth in kilobytes times 8, divided by elapsed
     * seconds. For example, 3000 KB after 10 s gives 3000 * 8 / 10 = 2400. If the counter has
     * dropped below the baseline, the result is 0.
     */
    public double getSpeed() {
        long kb = (int) (getTotalKb() - startBytes);
        if (kb >= 0) {
            elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
            return kb * 8 / elapsedSeconds;
        }
        return 0.0;
    }

    /**
     * Prefers the bytes this app's uid has transmitted. When the platform reports that counter as
     * unsupported, it falls back to the device-wide received total. Bytes are divided by 1024 with
     * integer truncation.
     */
    private long getTotalKb() {
        long result = 0;
        int uid = BaseApplication.getInstance().getApplicationInfo().uid;
        if (TrafficStats.getUidTxBytes(uid) == TrafficStats.UNSUPPORTED) {
            result = TrafficStats.getTotalRxBytes() / 1024;
        } else {
            result = TrafficStats.getUidTxBytes(uid) / 1024;
        }
        return result;
    }

    public void run() {
        try {
            URL uploadUrl = new URL(url);

            startTime = System.currentTimeMillis();
            startBytes = getTotalKb();


            // Four tasks on four threads run the uploads concurrently. shutdown lets them finish
            // without accepting more, and the 100 ms polling loop blocks this thread until all
            // have ended.
            ExecutorService executor = Executors.newFixedThreadPool(4);
            for (int i = 0; i < 4; i++) {
                executor.execute(new UploadWorker(uploadUrl));
            }
            executor.shutdown();
            while (!executor.isTerminated()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Logger2.error(e);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            // Set in finally so isFinished turns true even when building the URL or starting the
            // workers throws.
            finished = true;
        }
    }

    /**
     * Executed as a Runnable on the pool, never started as its own thread.
     */
    private static class UploadWorker extends Thread {
        URL url;

        public UploadWorker(URL url) {
            this.url = url;
        }

        public void run() {

            // Zero-filled 150 KiB payload sent in every request.
            byte[] bs = new byte[150 * 1024];

            long startTime = System.currentTimeMillis();

            // Each pass opens a new connection, uploads the buffer, and reads the response code so
            // the request completes, then checks the ten-second limit measured from this worker's
            // start. Because the check follows the upload, a worker can overrun ten seconds by one
            // request. Any exception ends the worker early.
            while (true) {
                HttpURLConnection connection = null;
                DataOutputStream dos = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestMethod("POST");

                    // Write
                    dos = new DataOutputStream(connection.getOutputStream());
                    if (dos == null) {
                        continue;
                    }

                    dos.write(bs, 0, bs.length);
                    dos.flush();

                    // Response
                    connection.getResponseCode();
                    long endTime = System.currentTimeMillis();

                    double elapsedSeconds = (endTime - startTime) / 1000.0;
                    if (elapsedSeconds >= TEST_DURATION_SECONDS) {
                        break;
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                    break;
                } finally {
                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (Exception e) {
                            Logger2.error(e);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    }
}
