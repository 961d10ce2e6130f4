package com.sankuai.erp.platform.component.upload;

/**
 * 日志上传器基类，子类提供上传服务（{@link #createUploadService()}）
 */
public abstract class BaseUploader extends LogFileUploader {
}
