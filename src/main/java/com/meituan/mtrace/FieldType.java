package com.meituan.mtrace;

/**
 * Stand-in for the maker's tracing SDK (mtrace): the names of the trace fields.
 */
public enum FieldType {

    TraceId("M-TraceId");

    private final String name;

    FieldType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
