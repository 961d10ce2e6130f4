/*
 * Reports two memory figures as decimal strings: the VM's maximum heap from Runtime.maxMemory, and
 * total device RAM in bytes from the first line of /proc/meminfo. Results are cached in static
 * fields shared by every instance, and an empty result, as after a read failure, is retried on the
 * next call.
 */
package com.meituan.android.common.performance.sys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

public class MemoryInfo {
    private static String cachedMaxHeap;
    private static String cachedMemInfo;


    public String getMaxHeap(Context context){
        if (TextUtils.isEmpty(cachedMaxHeap)) {
            cachedMaxHeap = readMaxHeap(context);
        }

        return cachedMaxHeap;
    }

    public String getMemInfo(Context context){
        if (TextUtils.isEmpty(cachedMemInfo)) {
            cachedMemInfo = loadMemInfo(context);
        }
        return cachedMemInfo;
    }

    private String loadMemInfo(Context context) {

        return readMemInfo(context);
    }

    private String readMaxHeap(Context context) {
        long maxMem = Runtime.getRuntime().maxMemory();

        return ""+maxMem;
    }

    /**
     * Public and uncached, so calling it directly reads the file each time.
     */
    public String readMemInfo(Context context) {
        String memInfoPath = "/proc/meminfo";//系统内存信息文件
        String firstLine = "";
        String[] arrayOfString;
        BigDecimal memsize = null;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            firstLine = localBufferedReader.readLine();//读取meminfo第一行，系统内存总大小

            arrayOfString = firstLine.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(firstLine, num + "\t");
            }

             // Example: MemTotal:  3882040 kB splits on whitespace into MemTotal:, 3882040 and kB;
             // token 1 times 1024 gives 3975208960.
             memsize = new BigDecimal(arrayOfString[1]).multiply(new BigDecimal(1024));;//获得系统总内存，单位是KB，乘以1024转换为Byte

            localBufferedReader.close();

        } catch (IOException e) {
        }

        // An IOException leaves memsize null, which gives an empty string.
        return memsize == null ? "" : memsize.longValue()+"";
    }

}
