// Stand-in for the options of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer), written from its callers.
package com.meituan.android.common.sniffer;

/**
 * Who the reports of this device are for; asked when a report is written.
 */
public interface SnifferOptions {

    String getTenantId();

    String getUserId();
}
