// Stand-in for the maker's HTTP DNS SDK, written from its callers.
package com.meituan.android.httpdns;

public interface HttpDnsLogger {

    void log(String message);
}
