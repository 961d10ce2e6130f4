package com.sankuai.erp.cashier.onlinebuffet.component.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 自助点餐mns解析对象
 */
@NoProGuard
@Data
public class BuffetMNSInstruction {
    /**
     * 消息id
     */
    public String messageId;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 桌号
     */
    public Integer tableId;

}
