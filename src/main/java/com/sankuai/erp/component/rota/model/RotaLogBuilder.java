/*
 * Collects a tag, method name, parameters, and a result or exception through chained setters, then
 * writes one rota log line when logView or logPrint is called. The parameter map is serialized
 * through GsonUtils.toJsonAsync. The line is written as a trace when no exception was set, and as
 * an error otherwise.
 */
package com.sankuai.erp.component.rota.model;

import com.google.gson.Gson;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class RotaLogBuilder {

    private static final String MODE_VIEW = "V";

    private static final String MODE_PRINT = "P";

    private String tag;

    private String methodName;

    private Map<String, Object> params;

    private Object result;

    private Exception exception;

    private String mode;

    public static RotaLogBuilder create() {
        return new RotaLogBuilder();
    }

    private RotaLogBuilder() {

    }

    public RotaLogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RotaLogBuilder setMethodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    /**
     * The map is created on first use; a repeated key replaces the earlier value.
     */
    public RotaLogBuilder putParam(String key, Object param) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, param);
        return this;
    }

    public RotaLogBuilder setResult(Object result) {
        this.result = result;
        return this;
    }

    public RotaLogBuilder setException(Exception e) {
        this.exception = e;
        return this;
    }

    public void logView() {
        mode = MODE_VIEW;
        log();
    }

    public void logPrint() {
        mode = MODE_PRINT;
        log();
    }

    private void log() {
        // The callback reads the builder's fields when it runs, not when log is called, so a
        // builder should not be changed or reused after logView or logPrint.
        GsonUtils.toJsonAsync(params, new GsonUtils.Callback2<String>() {
            @Override
            public void onSuccess(String json) {
                // When an exception is set, the result is left out and only the exception message
                // is logged.
                if (exception == null) {
                    String log = MessageFormat.format("[EPOS2.0] - 交班 - {0} - method:{1} - result:true - param:{2} - result:{3}",
                            mode, methodName, json, new Gson().toJson(result));
                    Logger2.trace(tag, log);
                } else {
                    String log = MessageFormat.format("[EPOS2.0] - 交班 - {0} - method:{1} - result:error - param:{2} - exception:{3}",
                            mode, methodName, json, exception.getMessage());
                    Logger2.error(tag, log);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.trace(tag, t.getMessage());
            }
        });
    }
}
