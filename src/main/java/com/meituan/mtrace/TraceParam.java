package com.meituan.mtrace;

/**
 * Stand-in for the maker's tracing SDK (mtrace): what a server span is started with.
 */
public class TraceParam {

    private String traceId;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
