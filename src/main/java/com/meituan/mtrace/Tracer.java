package com.meituan.mtrace;

/**
 * Stand-in for the maker's tracing SDK (mtrace): trace id and context of the current request,
 * kept in memory only.
 */
public class Tracer {

    private static final ServerTracer SERVER_TRACER = new ServerTracer();

    private Tracer() {
    }

    public static ServerTracer getServerTracer() {
        return SERVER_TRACER;
    }

    public static String id() {
        return SERVER_TRACER.currentId();
    }

    public static void putContext(String key, String value) {
        SERVER_TRACER.currentContext().put(key, value);
    }
}
