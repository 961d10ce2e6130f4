/*
 * Receives a call's outcome; the thread type chosen at construction tells ComponentCenter where to
 * run onSuccess and onFailure.
 */
package com.sankuai.erp.componentcenter.api;

import com.sankuai.erp.componentcenter.api.bean.ThreadType;

/**
 * Desction:           回调操作
 */
public abstract class ResultCallback {
    
    private final ThreadType threadType;
    
    /**
     * Without an argument, results arrive on a TaskExecutor thread.
     */
    public ResultCallback() {
        this(ThreadType.THREAD);
    }
    
    public ResultCallback(ThreadType type) {
        threadType = type;
    }
    
    final ThreadType getThreadType() {
        return threadType;
    }
    
    public abstract void onSuccess(Object object);
    
    public abstract void onFailure(int code, String type);
}
