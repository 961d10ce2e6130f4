// Stand-in for the maker's app upgrade SDK (com.meituan.android.uptodate), written from its callers.
package com.meituan.android.uptodate.model;

/**
 * A version that the update server offers.
 */
public class VersionInfo {
    /**
     * 1: the update must be installed
     */
    public int forceupdate;
    public String versionname;
    public String changeLog;
}
