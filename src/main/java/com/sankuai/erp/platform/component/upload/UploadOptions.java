/*
 * Holds the settings for one log-file upload, filled in through the nested Builder and then only
 * read through getters. build() copies every Builder field into final fields, so later Builder
 * calls do not change an options object that is already built. isLogEnabled is not stored; it is
 * always the negation of appLog.
 */
package com.sankuai.erp.platform.component.upload;

/**
 * 日志文件上传选项：上传类型（后台统计用）、时间范围、是否为 APP 自身日志、路径是否相对外部存储、
 * 上传成功后是否删除源文件。由 {@link Builder} 构造。
 */
public class UploadOptions {

    private final String fileType;
    private final long searchStartTime;
    private final long searchEndTime;
    private final boolean appLog;
    private final boolean ownDirectory;
    private final boolean deleteAfterUpload;

    private UploadOptions(Builder builder) {
        this.fileType = builder.fileType;
        this.searchStartTime = builder.searchStartTime;
        this.searchEndTime = builder.searchEndTime;
        this.appLog = builder.appLog;
        this.ownDirectory = builder.ownDirectory;
        this.deleteAfterUpload = builder.deleteAfterUpload;
    }

    public String getFileType() {
        return fileType;
    }

    public long getSearchStartTime() {
        return searchStartTime;
    }

    public long getSearchEndTime() {
        return searchEndTime;
    }

    /**
     * 上传的是否为 APP 自身的日志
     */
    public boolean isAppLog() {
        return appLog;
    }

    /**
     * 上传过程是否写日志：上传 APP 自身日志时不写，避免写入正在上传的日志文件
     */
    public boolean isLogEnabled() {
        return !appLog;
    }

    /**
     * 源路径是否为应用自己的目录（相对外部存储根目录）
     */
    public boolean isOwnDirectory() {
        return ownDirectory;
    }

    public boolean isDeleteAfterUpload() {
        return deleteAfterUpload;
    }

    public static class Builder {
        private String fileType;
        private long searchStartTime;
        /**
         * The defaults give an open time range: start 0 and end Long.MAX_VALUE, so options built
         * without times cover every timestamp from the epoch on.
         */
        private long searchEndTime = Long.MAX_VALUE;
        private boolean appLog;
        /**
         * ownDirectory defaults to true, so the source path counts as relative to external storage
         * unless a caller turns it off; appLog and deleteAfterUpload default to false.
         */
        private boolean ownDirectory = true;
        private boolean deleteAfterUpload;

        public Builder fileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        /**
         * Each set* method forwards to the matching named setter, so both styles fill the same
         * field and the last call wins.
         */
        public Builder setType(String fileType) {
            return fileType(fileType);
        }

        public Builder searchStartTime(long searchStartTime) {
            this.searchStartTime = searchStartTime;
            return this;
        }

        public Builder setStartTime(long startTime) {
            return searchStartTime(startTime);
        }

        public Builder searchEndTime(long searchEndTime) {
            this.searchEndTime = searchEndTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            return searchEndTime(endTime);
        }

        public Builder appLog(boolean appLog) {
            this.appLog = appLog;
            return this;
        }

        /**
         * 同 appLog
         */
        public Builder setRecursive(boolean appLog) {
            return appLog(appLog);
        }

        public Builder ownDirectory(boolean ownDirectory) {
            this.ownDirectory = ownDirectory;
            return this;
        }

        /**
         * 同 ownDirectory
         */
        public Builder setRelativePath(boolean ownDirectory) {
            return ownDirectory(ownDirectory);
        }

        public Builder deleteAfterUpload(boolean deleteAfterUpload) {
            this.deleteAfterUpload = deleteAfterUpload;
            return this;
        }

        public UploadOptions build() {
            return new UploadOptions(this);
        }
    }
}
