package com.sankuai.erp.print.utils;

import com.sankuai.erp.core.utils.CloseUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.io.IOException;

/**
 * 执行 shell 命令（写 sysfs 节点控制钱箱等）
 */
public final class ShellUtils {

    private static final Logger2 LOG = LoggerFactory2.getLogger("ShellUtils");

    private ShellUtils() {
    }

    /**
     * 用 sh -c 执行命令并等待结束，返回退出码；启动失败或被中断时返回 -1
     */
    public static int execCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            return process.waitFor();
        } catch (IOException e) {
            LOG.error("execCommand() -> {}", command, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                // Only the pipes are closed: destroy() would kill a command still running after an
                // interrupt (the "echo 0" that ends a drawer pulse).
                CloseUtils.closeQuietly(process.getOutputStream());
                CloseUtils.closeQuietly(process.getInputStream());
                CloseUtils.closeQuietly(process.getErrorStream());
            }
        }
        return -1;
    }
}
