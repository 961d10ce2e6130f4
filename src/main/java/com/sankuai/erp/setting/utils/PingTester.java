/*
 * Runs the system ping command four times against a fixed host on a background thread and extracts
 * the packet-loss percentage and average round-trip time from its output. It hands them as a
 * WHAT_PING message to a NetworkDiagnostics ResultHandler on the main looper. The running flag
 * keeps a second startPing from launching while one is in progress.
 */
package com.sankuai.erp.setting.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.setting.net.MorePageCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class PingTester {
    private static final String logTag = "NetworkStabilityUtils";
    public static final int WHAT_PING = 201;

    private AtomicBoolean running = new AtomicBoolean(false);
    private Handler handler;
    private Thread worker;

    public PingTester(final MorePageCallback<String> listener) {
        this.handler = new NetworkDiagnostics(listener).new ResultHandler(Looper.getMainLooper());
    }

    public void startPing() {

        // Returns at once while a ping is in flight; the worker clears the flag after sending its
        // message.
        if (running.get()) return;

        String strPing = "ping -c 4 " + HttpUrlUtil.stripScheme("http://ping-target.example");

        worker = new Thread() {
            public void run() {
                String lostRate = "";
                // Stays 9999 when the output has no average line.
                String avgRtt = "9999";
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(strPing);
                } catch (IOException e) {
                    Logger2.error(logTag, e.getMessage());
                }
                if (process != null) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // For "4 packets transmitted, 4 received, 25% packet loss", skipping
                            // the 10 characters of "received, " leaves "25" before the percent
                            // sign.
                            if (line.contains("packet loss")) {
                                int i = line.indexOf("received");
                                int j = line.indexOf("%");
                                lostRate = line.substring(i + 10, j);
                            }
                            // For "rtt min/avg/max/mdev = 10.1/12.4/15.7/1.2 ms", the search from
                            // index 20 skips the header slashes and stops after the minimum. The
                            // text up to the next dot is "12", so the average is truncated to
                            // whole milliseconds.
                            if (line.contains("avg")) {
                                int i = line.indexOf("/", 20);
                                int j = line.indexOf(".", i);
                                avgRtt = line.substring(i + 1, j);
                            }
                        }
                    } catch (IOException e) {
                        Logger2.error(logTag, e.getMessage());
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                Logger2.error(logTag, e.getMessage());
                            }
                        }
                    }
                } else {
                    // When the process couldn't be started, report total loss and the 9999 delay.
                    lostRate = "100";
                    avgRtt = "9999";
                }
                Message message = handler.obtainMessage();
                message.what = WHAT_PING;
                // 0 is passed as the fallback for text that can't be read as a number, such as the
                // empty loss string when no summary line appeared.
                message.arg1 = GsonUtils.toInt(lostRate, 0);
                message.arg2 = GsonUtils.toInt(avgRtt, 0);
                handler.sendMessage(message);
                worker.interrupt();
                running.set(false);
            }

        };

        running.set(true);
        worker.start();
    }

    /**
     * Only drops messages not yet delivered; a running ping and its thread carry on.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

}
