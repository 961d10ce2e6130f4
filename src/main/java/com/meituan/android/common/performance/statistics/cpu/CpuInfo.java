/*
 * Reads Linux CPU tick counters from /proc to estimate how much CPU the current process uses.
 * getTotalCpuTime and getAppCpuTime each read one line and return 0 when reading or parsing fails.
 * getCpuUsage compares two readings of both, taken 360 ms apart. getCpuUsageSinceLast keeps the
 * previous process reading in fields and divides by the wall-clock time between calls.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuInfo {
    private final String tag = "MTPerformance.CpuInfo";

    /**
     * Baseline for getCpuUsageSinceLast. The value 0 also marks that no baseline exists yet, so a
     * failed read returning 0 makes the next call start over.
     */
    private double lastAppCpuTime = 0;
    private long lastSampleTime = 0;//上次采样时间

    public CpuInfo() {}


    public double getCpuUsage() {
        double totalCpuTime1 = getTotalCpuTime();
        double appCpuTime1 = getAppCpuTime();
        try{
            // Blocks the calling thread for the sampling window; if no ticks pass in it, the total
            // delta is 0 and 0 is returned.
            Thread.sleep(360);
        }catch (Throwable e){
            LogUtil.e(this.getClass().getSimpleName(),e.toString());
        }
        double totalCpuTime2 = getTotalCpuTime();
        double appCpuTime2 = getAppCpuTime();
        double cpuRate = 0;
        double totalCpuTime = totalCpuTime2 - totalCpuTime1;
        if (totalCpuTime != 0) {
            // Share of all ticks spent by this process, e.g. 20 app ticks out of 400 total gives
            // 5.0.
            cpuRate = 100 * (appCpuTime2 - appCpuTime1) / totalCpuTime;
        }
        return cpuRate;
    }

    public double getCpuUsageSinceLast(){
        double cpuRate = 0;
        double appCpuTime;

        //首次调用只记录基准值
        if (lastAppCpuTime == 0){
            lastAppCpuTime = getAppCpuTime();
            lastSampleTime = System.currentTimeMillis();
        }else{
            appCpuTime = getAppCpuTime();
            // App ticks times 10 over elapsed milliseconds, times 100: 30 ticks over 1000 ms gives
            // 30 * 10 / 1000 * 100 = 30.
            cpuRate = (appCpuTime - lastAppCpuTime) * 10 / (double)(System.currentTimeMillis() - lastSampleTime) * 100;

            lastSampleTime = System.currentTimeMillis();
            lastAppCpuTime = appCpuTime;
        }

        return cpuRate;
    }

    public long getTotalCpuTime() { // 获取系统总CPU使用时间
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();

            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            LogUtil.e(tag, "CpuInfo - getTotalCpuTime :" + ex.getMessage(),ex);
        }

        long totalCpu = 0;
        try {
            // Sums split indices 2 to 8 of the aggregate first line; a null array from a failed
            // read throws here and 0 is returned.
            totalCpu = Long.parseLong(cpuInfos[2])
                    + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
                    + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5])
                    + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
        }catch(Throwable e){
            LogUtil.e(this.getClass().getSimpleName(),e.toString());
        }
        return totalCpu;
    }

    public long getAppCpuTime() { // 获取应用占用的CPU时间
        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();

            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            LogUtil.e(tag, "CpuInfo - getAppCpuTime :"+ex.getMessage(),ex);
        }

        long appCpuTime = 0;
        try {
            // Indices 13 to 16 are utime, stime, cutime and cstime, so CPU time of waited-for
            // children counts too.
            appCpuTime = Long.parseLong(cpuInfos[13])
                    + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                    + Long.parseLong(cpuInfos[16]);
        }catch(Throwable e){
            LogUtil.e(this.getClass().getSimpleName(),e.toString());
        }
        return appCpuTime;
    }

}
