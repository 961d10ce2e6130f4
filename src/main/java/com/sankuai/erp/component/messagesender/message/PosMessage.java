/*
 * Wraps a MessageAction with a payload object and a Source tag for delivery to handlers. Every
 * create overload funnels into the three-argument form and is the only way to build one. Instances
 * have no setters after creation.
 */
package com.sankuai.erp.component.messagesender.message;

/**
 * Description: Pos跨页面传递信息的封装，带有传递信息的来源
 */
public class PosMessage {

    public enum Source {
        SELF,
        OTHER
    }

    private MessageAction action;

    /**
     * The constructor always overwrites this default, so a null source passed to create stays
     * null.
     */
    private Source source = Source.SELF;

    private Object object;


    public MessageAction getAction() {
        return action;
    }

    private PosMessage(MessageAction action, Source source, Object object) {
        this.action = action;
        this.source = source;
        this.object = object;
    }

    public Source getSource() {
        return source;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Overloads default the source to SELF and the object to null.
     */
    public static PosMessage create(MessageAction action) {
        return create(action, Source.SELF);
    }

    public static PosMessage create(MessageAction action, Source source) {
        return create(action, source, null);
    }

    public static PosMessage create(MessageAction action, Object object) {
        return create(action, Source.SELF, object);
    }

    public static PosMessage create(MessageAction action, Source source, Object object) {
        return new PosMessage(action, source, object);
    }

    @Override
    public String toString() {
        return "PosMessage{" +
                "action=" + action +
                ", source=" + source +
                ", object=" + object +
                '}';
    }

}
