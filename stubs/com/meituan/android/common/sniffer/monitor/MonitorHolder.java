// Stand-in for the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.monitor), written from its callers.
package com.meituan.android.common.sniffer.monitor;

import com.meituan.android.common.sniffer.bean.MonitorConfig;

/**
 * Told of each command of its type that a monitored method raises.
 */
public interface MonitorHolder {

    void onCommand(MonitorConfig.Command command, Object current, Object[] args);
}
