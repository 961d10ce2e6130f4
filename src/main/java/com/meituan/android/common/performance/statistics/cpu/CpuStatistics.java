/*
 * Samples this app's CPU usage on a thinning schedule during the first two minutes after the
 * configured start time and stores each reading under the "cpu" sample type. start and stop set
 * the running flag and start or stop polling on the shared ThreadManager with this object as
 * listener. collectSample does nothing while the flag is false and clears it itself once sampling
 * should end, so only a new start resumes it.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.common.CommonConfig;
import com.meituan.android.common.performance.statistics.BaseMonitor;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.DeviceUtils;
import com.meituan.android.common.performance.utils.LogUtil;

public class CpuStatistics extends BaseMonitor implements ThreadManager.Listener {
    private static final String TAG = "CpuStatistics";

    private CpuInfo cpuInfo;
    /**
     * Written by start, stop and collectSample; volatile makes each write visible to other
     * threads.
     */
    private volatile boolean running = false;

    public CpuStatistics(){
        super();
        cpuInfo = new CpuInfo();
    }

    @Override
    public void onRegister(){
        super.onRegister();
        sampleStore.registerType("cpu");
    }

    @Override
    public boolean isEnabled() {
        return running;

    }

    @Override
    public boolean start(){
        running = true;
        //启动检查
        if (!isEnabled()){
            running = false;
            return false;
        }
        ThreadManager threadManager = ThreadManager.getInstance();
        threadManager.setListener(this);
        threadManager.startPolling();
        return true;
    }

    @Override
    public boolean stop(){
        running = false;
        ThreadManager threadManager  = ThreadManager.getInstance();
        threadManager.setListener(this);
        threadManager.stopPolling();
        return true;
    }

    private void recordSample(long currentRun,double usage){
        CpuSample sample = new CpuSample();
        sample.setTime(currentRun);
        sample.setUsage(usage);
        sampleStore.add(sample);
    }

    @Override
    public boolean collectSample() {
        if (!running){
            return false;
        }
        //先总开关判断
        if(!CommonConfig.getInstance().isMonitorEnabled()){
            return false;
        }
        // Going to background, being filtered out, passing two minutes or throwing all clear
        // running; a disabled global switch only returns false and leaves running set.
        if(!CommonConfig.getInstance().isForeground()){
            running = false;
            return false;
        }
        //采样过滤
        if(! CommonConfig.getInstance().getSampleFilter().isAllowed()){
            running = false;
            return false;
        }

        try {
            //每次采样获取一次启动时间
            long time = CommonConfig.getInstance().getStartTimeMillis();
            long currentRun = System.currentTimeMillis() - time;
            //2min 关闭
            if (currentRun > 120 * 1000){
                running = false;
                return false;
            }
            // Measured before the bucket checks, so every call sleeps 360 ms even when nothing is
            // stored.
            double usage = getCurrentCpuUsage();
            //1秒内单独保留一次
            if (currentRun <= 1000){
                // Every call within the first second stores a sample stamped 0.
                recordSample(0,usage);
                return  true;
            }
            //1s ~ 31s内采样，3s粒度
            if(currentRun <= 31 *1000 ){
                //如果是否是3s的倍数
                long s = currentRun/1000;
                // Whole seconds divisible by 3 are stored at that second: 9200 ms gives s = 9 and
                // time 9000, while 7450 ms gives 7 and nothing. Several calls in one such second
                // each add a sample.
                if(s % 3 == 0){
                    recordSample(s*1000,usage);
                }
            //31s ~ 2min 10s粒度
            }else{
                long s = currentRun/1000;
                // Same rule with multiples of 10, e.g. 40800 ms is stored at 40000.
                if(s % 10 == 0){
                    recordSample(s*1000,usage);
                }
            }
        }catch (Throwable e ){
            //出现异常时停止采集
            running  = false;
            LogUtil.e("CpuStatistics","CpuStatistics - execute : " +e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * 获取当前cpu使用率
     */
    public double getCurrentCpuUsage() {
        // Blocks the caller for CpuInfo's 360 ms window before rounding.
        return DeviceUtils.round(cpuInfo.getCpuUsage());
    }
}
