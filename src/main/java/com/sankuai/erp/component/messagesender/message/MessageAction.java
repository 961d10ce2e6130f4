/*
 * Pairs a Module with an action constant to form the key of a message. Equality and hashing use
 * only the module, which is what lets an ActionRegistry entry match any action of that module.
 */
package com.sankuai.erp.component.messagesender.message;

import java.util.Arrays;

public class MessageAction {

    private Action.Module module;

    /**
     * Raw Enum, so a constant from any enum is accepted; it is carried for the receiver and for
     * toString.
     */
    private Enum action;

    public Action.Module getModule() {
        return module;
    }

    public Enum getAction() {
        return action;
    }

    private MessageAction(Action.Module module, Enum action) {
        this.module = module;
        this.action = action;
    }

    public static MessageAction create(Action.Module module, Enum action) {
        return new MessageAction(module, action);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MessageAction that = (MessageAction) o;

        // For example, ORDER/PAY equals ORDER/DISH, because the action is not compared.
        return module == that.module;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: Arrays.hashCode of one element gives 31 plus the module's hash,
        // and 31 for a null module.
        return hash(module);

    }

    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public String toString() {
        return "MessageAction{" +
                "module=" + module +
                ", action=" + action +
                '}';
    }
}
