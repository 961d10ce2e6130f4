/*
 * Samples app memory through a MemoryProbe during about the first two minutes after CommonConfig's
 * start time, and saves each sample as a MemoryBean. startMonitoring sets the volatile enabled
 * flag and adds this task to the shared SampleScheduler, which drives collect; stopMonitoring
 * clears the flag and removes the task. collect also clears the flag itself once config switches
 * sampling off or the window ends.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.android.common.performance.common.CommonConfig;
import com.meituan.android.common.performance.statistics.BaseMonitor;
import com.meituan.android.common.performance.thread.SampleScheduler;

/**
 * App内存统计
 */

public class MemoryStatistics extends BaseMonitor implements SampleScheduler.Task {
  private static final String TAG = "MemoryStatistics";
  private MemoryProbe probe = new MemoryProbe();
  private volatile boolean enabled = false;

  @Override
  public void onStart() {
    super.onStart();
    storage.setType("memory");
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean startMonitoring() {
    enabled = true;
    SampleScheduler pool = SampleScheduler.getInstance();
    pool.addTask(this);
    pool.start();
    return true;
  }

  @Override
  public boolean stopMonitoring() {
    enabled = false;
    SampleScheduler pool = SampleScheduler.getInstance();
    pool.removeTask(this);
    pool.stop();
    return true;
  }

  private void recordMemory(long timestamp, long memory) {
    MemoryBean bean = new MemoryBean();
    bean.setTime(timestamp);
    bean.setMemory(memory);
    storage.save(bean);
  }


  @Override public boolean collect() {
    if (!enabled) {
      return false;
    }

    // Config is not ready yet, so this round is skipped but enabled stays set and a later call can
    // retry.
    if(!CommonConfig.getInstance().isInitialized()) return false;

    if (!CommonConfig.getInstance().isEnabled() || !CommonConfig.getInstance().getSettings().isMemoryEnabled()) {
      enabled = false;
      return false;
    }

    long startTimestamp = CommonConfig.getInstance().getStartTime();
    // Example: 9200 ms gives seconds 9, which divides by 3, so it is saved at timestamp 9000; 7500
    // gives 7 and is skipped; 40500 falls in the 10-second phase and is saved at 40000. Timestamps
    // are whole-second offsets because of the integer division.
    long intervalTime = System.currentTimeMillis() - startTimestamp;
    long usage = getMemoryUsage();
    // 启动后约2分钟内采样：前30秒每3秒一次，之后每10秒一次
    if (intervalTime > 121000) {
      enabled = false;
      return false;
    } else if (intervalTime <= 1000) {
      recordMemory(0, usage);
    } else if (intervalTime <= 31000) {
      long seconds = intervalTime / 1000;
      if (seconds % 3 == 0) {
        recordMemory(seconds * 1000, usage);
      }
    } else {
      long seconds = intervalTime/ 1000;
      if (seconds % 10 == 0) {
        recordMemory(seconds * 1000, usage);
      }
    }

    return true;
  }

  @Override
  public boolean isActive() {
    return enabled;
  }

  protected long getMemoryUsage() {
    return probe.readMemory();
  }
}
