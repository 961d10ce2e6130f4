package com.meituan.mtrace;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's tracing SDK (mtrace): the span of the request on this thread.
 */
public class ServerTracer {

    private final ThreadLocal<String> traceId = new ThreadLocal<>();

    private final ThreadLocal<Map<String, String>> context = ThreadLocal.withInitial(HashMap::new);

    /**
     * 开始本次请求的跟踪，没有带入 traceId 时新建一个
     */
    public void record(TraceParam param) {
        String id = param.getTraceId();
        traceId.set(id != null ? id : UUID.randomUUID().toString().replace("-", ""));
    }

    public void clearCurrentSpan() {
        traceId.remove();
        context.remove();
    }

    String currentId() {
        return traceId.get();
    }

    Map<String, String> currentContext() {
        return context.get();
    }
}
