/*
 * Holds compile-time constants for the build: a version string and an enabled flag.
 */
package com.sankuai.peripheral.escale;

/**
 * 项目的编译信息
 */
public final class BuildInfo {
    
    /**
     * 版本号
     */
    public static final String VERSION = "1.6.6-youth";
    
    public static final boolean ENABLED = true;
    
}
