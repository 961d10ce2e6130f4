package com.sankuai.sjst.ls.to;

/**
 * Thrift 接口的布尔返回
 */
public class BooleanRespThrift {

    public Status status;

    public boolean result;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
