/*
 * Carries the result of handling one closed-loop message as a plain event; its public fields are
 * read and written directly, and the constructor starts each event in the OPERATED status.
 */
package com.sankuai.erp.module.buffet.dispatcher.event;

import com.sankuai.erp.module.buffet.bean.BuffetMessageStatusEnum;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 * 闭环消息状态通知
 * <li>注意:fields的所有字段务必不要混淆
 *
 */
@NoProGuard
public class BuffetMessageResultEvent {
    public int payed;
    public long messageId;
    public String tableName;
    public int type;
    public int status;
    public String tips;
    public String showToast;

    public BuffetMessageResultEvent(long messageId, int type) {
        this.status = BuffetMessageStatusEnum.OPERATED.status;
        this.messageId = messageId;
        this.type = type;
    }
}
