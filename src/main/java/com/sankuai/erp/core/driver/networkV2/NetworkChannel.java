/*
 * Combines NetworkDriver's byte I/O with Connectable's connect, adding connection release and the
 * last failure reason.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.driver.Connectable;

/**
 * 驱动与打印机之间的通道
 */
public interface NetworkChannel extends NetworkDriver, Connectable {

    void release();

    /**
     * 最近一次连接或读写失败的原因，没有时返回 null
     */
    ErrorReason queryErrorReason();
}
