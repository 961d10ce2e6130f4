/*
 * Template kinds for a job, each with a numeric id; getId and getCode return the same value.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印任务类型
 */
public enum JobType {
    ESC_XML(1),
    TSPL_XML(2);

    private final int id;

    JobType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return id;
    }

    /**
     * 未知的 id 按 ESC_XML 处理
     */
    public static JobType fromId(int id) {
        for (JobType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        // So an id such as 0 or 3 is handled as an ESC job rather than as null.
        return ESC_XML;
    }
}
