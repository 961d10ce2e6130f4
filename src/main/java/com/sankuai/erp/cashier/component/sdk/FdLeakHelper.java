/*
 * Gives diagnostic snapshots of the current process: its open file descriptors, listed by running
 * ls on /proc/<pid>/fd or counted from that directory, and its live threads from
 * Thread.getAllStackTraces. dumpFdList runs the command directly through Runtime.exec, while
 * listFdDetails goes through CommandExecution and falls back to the error output. No state is kept
 * between calls.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;

/**
 * fd泄露检查类
 */
public class FdLeakHelper {
    private static final String TAG = "FdLeakHelper";

    /**
     * 读取/proc/{pid}/fd文件列表
     *
     * @return 文件列表
     */
    public static String dumpFdList() {
        Runtime run = Runtime.getRuntime();
        InputStream in = null;
        DataInputStream din = null;
        StringBuilder sb = new StringBuilder();
        int pid = android.os.Process.myPid();
        Process proc = null;
        try {
            // The pid from android.os.Process selects this process's own fd directory under /proc.
            proc = run.exec("ls -al /proc/" + pid + "/fd\n");
            in = proc.getInputStream();
            din = new DataInputStream(in);
            String temp = null;
            while ((temp = din.readLine()) != null) {
                // readLine turns each byte into one char, so taking the ISO-8859-1 bytes back and
                // decoding them as UTF-8 restores non-ASCII text such as file names.
                sb.append(new String(temp.getBytes("iso-8859-1"), "utf-8") + "\n");
            }

        } catch (Exception ex) {
            // On failure the lines read so far are still returned, and an empty string if none
            // were read.
            com.sankuai.erp.platform.component.log.Logger2.error(TAG, ex.getMessage());
        } finally {
            try {
                if (din != null) {
                    din.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (proc != null) {
                proc.destroy();
            }
        }
        return sb.toString();
    }

    /**
     * 获取fd文件列表
     *
     * @return 命令输出，无标准输出时为错误输出
     */
    public static String listFdDetails() {
        int pid = android.os.Process.myPid();
        CommandExecution.CommandResult result = CommandExecution.exec("ls -ll /proc/" + pid + "/fd", false);
        // An empty stdout, e.g. when ls fails, returns the stderr text instead, which is null if
        // the command never ran.
        if (!TextUtils.isEmpty(result.mOutput)) {
            return result.mOutput;
        } else {
            return result.mErrorOutput;
        }
    }

    /**
     * 计算当前进程打开的FD
     *
     * @return FD数量
     */
    public static int countOpenFds() {
        int pid = android.os.Process.myPid();
        File fd = new File("/proc/" + pid + "/fd");
        if (fd == null) {
            return 0;
        }
        // listFiles returns null when the directory cannot be listed, and that case counts as 0.
        File[] files = fd.listFiles();
        if (files != null) {
            return files.length;
        }
        return 0;
    }

    public static int countThreads() {
        // The count covers only the threads alive at the moment getAllStackTraces takes its
        // snapshot.
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        return threadSet.size();
    }

    public static String dumpThreadNames() {
        StringBuilder sb = new StringBuilder();
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        Iterator<Thread> iter = threadSet.iterator();
        while (iter.hasNext()) {
            Thread th = iter.next();
            sb.append(th.getName());
            sb.append("\r\n");
        }
        return sb.toString();
    }
}
