/*
 * Collects a tag, method name, parameters, result and exception through chained setters. log()
 * then hands the parameters to GsonUtils for JSON and writes one trace line, or one error line
 * when an exception was set. Instances come from a shared pool via obtain(), and both callbacks of
 * log() reset them and return them to that pool, so a builder must not be touched after log() is
 * called.
 */
package com.sankuai.erp.waimai.platform.util;

import android.support.v4.util.Pools;

import com.google.gson.Gson;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志记录构造类
 */
public class LogEntryBuilder {
    private String tag;
    private String methodName;
    private Map<String, Object> params;
    private Object result;
    private Exception exception;

    /**
     * Shared by all callers; the synchronized pool keeps at most 32 idle builders, and obtain()
     * creates a new one whenever it is empty.
     */
    private static final Pools.SynchronizedPool<LogEntryBuilder> instancePool =
            new Pools.SynchronizedPool<>(32);

    public static LogEntryBuilder obtain() {
        LogEntryBuilder instance = instancePool.acquire();

        return (instance != null) ? instance : new LogEntryBuilder();
    }

    /**
     * Called only from the log() callbacks; params is cleared rather than nulled, so a reused
     * builder keeps its HashMap.
     */
    private void recycle() {
        tag = null;
        methodName = null;
        if (params != null) {
            params.clear();
        }
        result = null;
        exception = null;

        LogEntryBuilder.instancePool.release(this);
    }

    private LogEntryBuilder() {
    }

    public LogEntryBuilder setTag(String tag) {
        this.tag = tag;

        return this;
    }

    public LogEntryBuilder setMethodName(String methodName) {
        this.methodName = methodName;

        return this;
    }

    public LogEntryBuilder putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);

        return this;
    }

    public LogEntryBuilder setResult(Object object) {
        this.result = object;

        return this;
    }

    public LogEntryBuilder setException(Exception e) {
        this.exception = e;

        return this;
    }

    /**
     * If putParam was never called, null params are passed to toJsonAsync. In the format strings,
     * {0} is the method, {1} the params JSON, and {2} the result JSON or the exception message.
     */
    public void log() {
        GsonUtils.toJsonAsync(params, new GsonUtils.Callback2<String>() {
            @Override
            public void onSuccess(String json) {
                String message;
                if (exception == null) {
                    message = MessageFormat.format("外卖 - method:{0} - result:true - param:{1} - result:{2}",
                            methodName, json, new Gson().toJson(result));
                    Logger2.trace(tag, message);
                } else {
                    message = MessageFormat.format("外卖 - method:{0} - result:error - param:{1} - exception:{2}",
                            methodName, json, exception.getMessage());
                    Logger2.error(tag, message);
                }

                recycle();
            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.trace(tag, t.getMessage());

                recycle();
            }
        });
    }
}
