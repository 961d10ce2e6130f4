/*
 * Adds the received and sent byte counts that Android's TrafficStats keeps for this process's uid,
 * returning -1 when either count is unavailable.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.net.TrafficStats;

/**
 * 基于uid叠加统计接收和发送流量总量
 */

public class UidTrafficCounter {

  private static final int UNSET_UID = -1;

  private int uid = getUid();

  public UidTrafficCounter() {
  }

  public int getUid() {
    return android.os.Process.myUid();
  }

  public long getTotalBytes() {
    // A uid of 0 or -1 is read again before querying.
    if (uid == 0 || uid == UNSET_UID) {
      uid = getUid();
    }
    long rxBytes = TrafficStats.getUidRxBytes(uid);
    long txBytes = TrafficStats.getUidTxBytes(uid);
    if (rxBytes == -1 || txBytes == -1) {
      return -1;
    }
    return rxBytes + txBytes;
  }
}
