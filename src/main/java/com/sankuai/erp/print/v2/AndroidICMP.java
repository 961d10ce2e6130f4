/*
 * Tests whether a host is reachable by running the system ping binary once and treating exit code
 * 0 as reachable; an IO failure or an interruption gives false.
 */
package com.sankuai.erp.print.v2;

import java.io.IOException;

import com.sankuai.erp.core.net.ICMP;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

public class AndroidICMP implements ICMP {

    private static final Logger2 LOG = LoggerFactory2.getLogger("AndroidICMP");

    @Override
    public boolean ping(String ip) {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            process = runtime.exec("/system/bin/ping -c 1 " + ip);
            // waitFor blocks until ping exits; with -c 1 it sends a single echo request, so any
            // non-zero exit status counts as unreachable.
            return process.waitFor() == 0;
        } catch (InterruptedException | IOException e) {
            LOG.error("ping() -> {}", ip, e);
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag so callers further up the stack still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        } finally {
            // destroy() also closes the process's input, output and error streams.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }
}
