/*
 * Loads a native library bundled as a class-path resource. extractDll deletes earlier copies whose
 * modification time is more than a minute from now, then copies the resource into a "peripheral"
 * folder under the working directory with a unique name. loadDll and loadDllOrThrow pass that path
 * to System.load. loadDll only logs a failure, while loadDllOrThrow wraps it in NativeException.
 * Each call writes a fresh copy.
 */
package com.sankuai.erp.device.util;

import com.sankuai.erp.device.exception.NativeException;
import com.sankuai.erp.device.log.DEVLog;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * 动态库加载帮助类
 */
public class DllLoadUtil {
    private static final String TAG = "DllLoadUtil";
    // 动态库目录
    private static final String DLL_DIR = "peripheral";

    /**
     * 时间误差范围：±60秒
     */
    private static final long TIME_TOLERANCE_MS = 60000;

    /**
     * 删除老版本的dll
     *
     * @param dllName Dll名称
     */
    private static void deleteOldDlls(String dllName) {
        // A relative File resolves against the process working directory, so the folder depends on
        // where the program was started.
        String oldDllUrl = new File(DLL_DIR).getAbsolutePath();
        File folder = new File(oldDllUrl);
        if (!folder.exists() || !folder.isDirectory()) {
            return;
        }
        File[] dlls = folder.listFiles();
        if (dlls == null) {
            return;
        }
        for (File dll : dlls) {
            // Copies are named "<pid>_<nanoTime>_<dllName>", so endsWith finds them, and also a
            // file named exactly dllName.
            if (dll != null && dll.getName().endsWith(dllName)) {
                //判断时间是否在误差范围外
                if (isStale(dll)) {
                    // 删除老版本的dll
                    deleteDll(dll);
                }
            }
        }
    }

    private static void deleteDll(File dll) {
        try {
            if (dll.delete()) {
                DEVLog.i(TAG, "Delete dll file successful: " + dll.getAbsolutePath());
            } else {
                DEVLog.i(TAG, "Fail to delete dll file : " + dll.getAbsolutePath());
            }
        } catch (Exception e) {
            DEVLog.e(TAG, "Delet dll file occur exception" + dll.getAbsolutePath(), e);
        }
    }

    private static boolean isStale(File dll) {
        long fileTime = dll.lastModified();
        // lastModified gives 0 when the time can't be read or the file is gone. Such files are
        // kept.
        if (fileTime == 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Both directions count. A file dated more than 60 s ahead is deleted too, while one
        // written 30 s ago, for example by another process that just started, survives.
        return fileTime < now - TIME_TOLERANCE_MS || fileTime > now + TIME_TOLERANCE_MS;
    }

    /**
     * 从jar包中复制文件，并重命名
     *
     * @param dllName Dll名称
     * @return dll绝对路径
     */
    public static String extractDll(String dllName) {
        // 删除老版本的dll
        deleteOldDlls(dllName);

        // 创建临时文件存放文件夹
        String tmpPath = new File(DLL_DIR).getAbsolutePath();
        File peripheral = new File(tmpPath);
        if (!peripheral.exists() || !peripheral.isDirectory()) {
            // The mkdirs result is not checked. If the folder is still missing, the copy below
            // fails and is logged.
            peripheral.mkdirs();
        }

        String finalDllName = uniqueDllPrefix() + "_" + dllName;

        DEVLog.i(TAG, "dll name = " + finalDllName);

        File dst = new File(tmpPath, finalDllName);

        // 复制文件到临时文件夹
        try (InputStream in = DllLoadUtil.class.getClassLoader().getResourceAsStream(dllName)) {
            if (in == null) {
                // Thrown inside the try, so the catch below logs it like any copy error.
                throw new NullPointerException("Dll file in jar maybe not exist! : " + dllName);
            }
            Files.copy(in, Paths.get(dst.getPath()), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Errors are only logged and the path is still returned, so a failed copy shows up
            // later, when System.load cannot load the file.
            DEVLog.e(TAG, "", e);
        }

        // 返回动态库文件绝对路径
        return dst.getAbsolutePath();
    }

    private static String uniqueDllPrefix() {
        String pid = null;
        String name = ManagementFactory.getRuntimeMXBean().getName();
        if (name != null) {
            // Keeps the text before the first '@': "1234@host" gives a file name such as
            // "1234_5678_lib.so".
            String[] parts = name.split("@");
            if (parts.length > 0) {
                pid = parts[0];
            }
        }
        // pid stays null only for a null name or one such as "@", whose split gives no parts. In
        // that case the nanoTime alone is the prefix.
        if (pid == null) {
            return System.nanoTime() + "";
        }
        return pid + "_" + System.nanoTime();
    }

    public static void loadDll(String name) {
        try {
            DEVLog.i(TAG, "Clear old dll file and copy new dll file: " + name);
            String dllPath = extractDll(name);
            DEVLog.i(TAG, "Copy new dll file finish, path = " + dllPath);
            // 加载动态库
            System.load(dllPath);
            DEVLog.i(TAG, "load dll file successful, path = " + dllPath);
        } catch (Throwable throwable) {
            DEVLog.e(TAG, "load -> " + name + " exception ", throwable);
        }
    }

    public static void loadDllOrThrow(String name) throws NativeException {
        try {
            DEVLog.i(TAG, "Clear old dll file and copy new dll file: " + name);
            String dllPath = extractDll(name);
            DEVLog.i(TAG, "Copy new dll file finish, path = " + dllPath);
            // 加载动态库
            System.load(dllPath);
            DEVLog.i(TAG, "load dll file successful, path = " + dllPath);
        } catch (Throwable throwable) {
            throw new NativeException("Loading dll exception!", throwable);
        }
    }
}
