/*
 * Holds the set of message actions that one handler subscribes to. Lookup uses
 * MessageAction.equals and hashCode, which compare only the module, so one entry matches every
 * action of that module.
 */
package com.sankuai.erp.component.messagesender;

import com.sankuai.erp.component.messagesender.message.MessageAction;

import java.util.HashSet;
import java.util.Set;

/**
 * Description: 消息注册的action 管理，用于相同module启用响应时使用
 */

public class ActionRegistry {

    private Set<MessageAction> actions = new HashSet<>();

    public void register(MessageAction action) {
        actions.add(action);
    }

    boolean contains(MessageAction action) {
        return actions.contains(action);
    }

}
