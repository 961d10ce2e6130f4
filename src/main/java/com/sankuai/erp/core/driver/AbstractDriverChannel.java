/*
 * Base channel that keeps the latest failure reason and reports it through queryErrorReason.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.ErrorReason;

/**
 * 通道的公共部分：记下最近一次失败的原因
 */
public abstract class AbstractDriverChannel implements DriverChannel {

    /**
     * volatile, so a reason written on one thread is seen by threads that query it; it is null
     * until a subclass records one.
     */
    protected volatile ErrorReason errorReason;

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }
}
