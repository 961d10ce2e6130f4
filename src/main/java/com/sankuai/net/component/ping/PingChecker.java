/*
 * Runs the system ping binary against one host on a new thread and feeds the parsed output to a
 * PingListener. Each reply line gives one onResult call, then one onStatus is built from the loss
 * figure and the largest reply time. A failed start, an interrupt or output without a loss line
 * ends with onError instead.
 */
package com.sankuai.net.component.ping;

import com.sankuai.net.bean.PingResult;
import com.sankuai.net.bean.PingStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用系统 ping 命令检查到主机的连通性（4 个包）。
 */
public final class PingChecker {

    private static final int COUNT = 4;
    private static final Pattern TIME = Pattern.compile("icmp_seq=(\\d+).*time=([\\d.]+)");
    private static final Pattern LOSS = Pattern.compile("([\\d.]+)% packet loss");

    private final String host;

    private PingChecker(String host) {
        this.host = host;
    }

    public static PingChecker ping(String host) {
        return new PingChecker(host);
    }

    /**
     * 在新线程上执行。
     */
    public void start(final PingListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(listener);
            }
        }, "PingChecker").start();
    }

    private void execute(PingListener listener) {
        Process process = null;
        try {
            // Sends 4 requests with a 2-second reply wait for each, and merges stderr into stdout
            // so that error text passes through the same loop.
            process = new ProcessBuilder("ping", "-c", String.valueOf(COUNT), "-W", "2", host)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            float maxTime = 0;
            String loss = null;
            while ((line = reader.readLine()) != null) {
                // "icmp_seq=2 ttl=64 time=3.41 ms" yields seq 2 and 3.41 ms. Matched reply lines
                // skip the loss check.
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    float taken = Float.parseFloat(time.group(2));
                    maxTime = Math.max(maxTime, taken);
                    listener.onResult(new PingResult(Integer.parseInt(time.group(1)), taken));
                    continue;
                }
                Matcher lossMatcher = LOSS.matcher(line);
                // "4 packets transmitted, 3 received, 25% packet loss" yields "25%".
                if (lossMatcher.find()) {
                    loss = lossMatcher.group(1) + "%";
                }
            }
            process.waitFor();
            if (loss == null) {
                listener.onError(new IOException("ping " + host + " gave no statistics"));
            } else {
                // At 100% loss no reply line matched, so the reported maximum time is 0.
                listener.onStatus(new PingStatus(loss, maxTime));
            }
        } catch (IOException e) {
            listener.onError(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onError(e);
        } finally {
            // The process is destroyed in every outcome, including after an exception.
            if (process != null) {
                process.destroy();
            }
        }
    }
}
