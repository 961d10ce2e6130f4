package com.sankuai.erp.component.messagesender;

import com.sankuai.erp.component.messagesender.message.PosMessage;

/**
 * Description: 消息管理者，接收消息
 */
public interface MessageHandler {

    /**
     * 消息接收处理方法，注意Ui 的处理会在Ui 线程中执行
     *
     * @param posMessage 通知的消息
     */
    void onHandleMessage(PosMessage posMessage);
}
