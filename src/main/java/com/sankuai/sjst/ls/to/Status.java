package com.sankuai.sjst.ls.to;

/**
 * Thrift 接口的返回状态
 */
public class Status implements Comparable<Status> {

    public int code;

    /**
     * 提示（字段名与 Thrift 定义一致）
     */
    public String meassge;

    public Status() {
    }

    public Status(int code, String meassge) {
        this.code = code;
        this.meassge = meassge;
    }

    /**
     * Orders by code, then by message, a missing message first. The Thrift responses compare
     * their status with this.
     */
    @Override
    public int compareTo(Status other) {
        int lastComparison = Integer.compare(code, other.code);
        if (lastComparison != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.compare(meassge != null, other.meassge != null);
        if (lastComparison != 0 || meassge == null) {
            return lastComparison;
        }
        return meassge.compareTo(other.meassge);
    }
}
