package com.sankuai.sjst.ls.to;

/**
 * Thrift 接口的返回状态
 */
public class Status {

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
}
