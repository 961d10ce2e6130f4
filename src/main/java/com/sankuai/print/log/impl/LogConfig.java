/*
 * Immutable settings built through the nested Builder. build copies the builder's fields once, so
 * later changes to the builder do not affect a LogConfig already built.
 */
package com.sankuai.print.log.impl;

/**
 * 打印 SDK 的日志配置：日志目录、单个文件上限（字节）、文件个数上限。
 */
public final class LogConfig {

    private final String logDir;
    private final long maxFileSize;
    private final int maxFileCount;

    private LogConfig(Builder builder) {
        this.logDir = builder.logDir;
        this.maxFileSize = builder.maxFileSize;
        this.maxFileCount = builder.maxFileCount;
    }

    public String getLogDir() {
        return logDir;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public static final class Builder {
        /**
         * Has no default, so getLogDir returns null unless setLogDir was called.
         */
        private String logDir;
        /**
         * These defaults apply when a setter is not called: 1024 * 1024 = 1048576 bytes per file
         * and 3 files.
         */
        private long maxFileSize = 1024 * 1024;
        private int maxFileCount = 3;

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder setMaxFileSize(long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
