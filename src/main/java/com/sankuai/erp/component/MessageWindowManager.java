/*
 * Shows popup messages one at a time in a MessageView. It keeps a single current message plus a
 * LIFO stack of waiting ones. handleMessageList walks each batch from last to first: network
 * messages always take the screen, other messages show only when nothing is current, and the rest
 * are stacked. When the user acts on the view, onMessageEvent posts a MessageEvent on the event
 * bus for typed messages and then pops the next message. dismissCurrent stacks the shown message
 * again, and clear drops everything.
 */
package com.sankuai.erp.component;

import android.content.Context;

import com.sankuai.erp.component.event.MessageEvent;
import com.sankuai.erp.component.model.MessageList;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.component.widget.MessageView;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EventTracker;

import java.util.Stack;

/**
 * 消息弹窗队列控制
 * 当前消息为空时，从消息栈中取出最后入栈的消息进行显示
 */

public class MessageWindowManager implements MessageView.OnCheckListener {

    private static final String TAG = "MessageWindowManager";

    private Context context;
    /**
     * 当前显示的消息
     */
    private MessageVO currentMessage = null;

    /**
     * 消息管理队列
     */
    private Stack<MessageVO> messageStack = new Stack<>();

    private MessageView messageView;

    private static MessageWindowManager instance;

    private MessageWindowManager(Context context) {
        this.context = context;
    }

    public static MessageWindowManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageWindowManager.class) {
                if (instance == null) {
                    instance = new MessageWindowManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onMessageEvent(MessageEvent.MessageEventType type) {
        // Clicks arriving after dismissCurrent or clear find no current message and are ignored.
        if (currentMessage == null) {
            return;
        }
        // A message with a null type is closed without posting any event.
        if (currentMessage.getType() != null) {
            MessageEvent event = new MessageEvent();
            event.setClickBtn(type);
            event.setType(currentMessage.getType());
            event.setData(currentMessage.getData());
            EventBusHelper.getBus().post(event);
        }
        showNextMessage();
    }

    /**
     * If the stack is empty, currentMessage becomes null and showWindow does nothing.
     */
    private void showNextMessage() {
        currentMessage = popMessage();
        Logger2.info(TAG, "obtainMessage : " + currentMessage);
        showWindow();
    }

    /**
     * 此处处理的是单次的消息列表，列表会被倒叙入栈处理，以保持顺序
     */
    public void handleMessageList(MessageList msgList) {
        if (msgList == null || msgList.getList() == null || msgList.getList().isEmpty()) {
            return;
        }
        int size = msgList.getList().size();
        Logger2.error(TAG, "handleMessage list size : " + size);
        // Walking the list backwards, from empty state with ordinary messages [A, B]: B becomes
        // current and is shown, then A is pushed and so is the next one popped.
        for (int i = size - 1; i >= 0; i--) {
            MessageVO messageVO = msgList.getList().get(i);
            // pushMessage drops null items. Items with getShowRight false are only stacked, yet a
            // later pop, including the one just below, can still show them.
            if (messageVO == null || !messageVO.getShowRight()) {
                pushMessage(messageVO);
                continue;
            }
            if (currentMessage != null
                    && Integer.valueOf(MessageType.PUSHMSG.getId()).equals(currentMessage.getType())
                    && Integer.valueOf(MessageType.NETWORK.getId()).equals(messageVO.getType())) {
                // A network message preempting a push message puts the push message back on the
                // stack so it can be shown again later.
                pushMessage(currentMessage);
            }
            // A network message replaces whatever is current. Any other message is shown only when
            // nothing is current.
            if (currentMessage == null || Integer.valueOf(MessageType.NETWORK.getId()).equals(messageVO.getType())) {
                currentMessage = messageVO;
                showWindow();
            } else {
                pushMessage(messageVO);
            }
        }
        // Covers a batch in which nothing became current, for example when every item was hidden,
        // by showing the top of the stack.
        if (currentMessage == null) {
            showNextMessage();
        }
    }

    private MessageVO popMessage() {
        MessageVO vo = null;
        if (!messageStack.isEmpty()) {
            vo = messageStack.pop();
        }
        return vo;
    }

    private void pushMessage(MessageVO message) {
        if (message == null) {
            return;
        }
        messageStack.push(message);
    }

    private void showWindow() {
        if (currentMessage == null) {
            return;
        }
        // A displaced message's window goes before the new one shows.
        if (messageView != null) {
            messageView.dismiss();
        }
        // A new view is made for every shown message, and this manager listens for its clicks.
        messageView = new MessageView(context);
        messageView.setOnCheckListener(this);
        if (!messageView.showMessage(currentMessage)) {
            // When the view cannot be shown, the message goes back on top of the stack and current
            // is cleared, so showNextIfIdle can retry it.
            dismissCurrent();
        }
        EventTracker.track(TAG, "WINDOW_MESSAGE_SHOW", "view");
    }

    public void showNextIfIdle() {
        if (currentMessage == null) {
            showNextMessage();
        }
    }

    public void dismissCurrent() {
        if (currentMessage != null) {
            // The message is kept on top of the stack, so it is the next one popped.
            pushMessage(currentMessage);
            currentMessage = null;
            if (messageView != null) {
                messageView.dismiss();
            }
        }
    }

    /**
     * Unlike dismissCurrent, this discards the current message and every stacked one.
     */
    public void clear() {
        if (messageView != null) {
            messageView.dismiss();
        }
        currentMessage = null;
        messageStack.clear();
    }

    // 消息类型
    public enum MessageType {
        DECCAPAY(1),
        NETWORK(2),
        PUSHMSG(3),
        PRINTER(4),
        WAIMAI(5),
        BUFFET(6),
        CHECKOUT_SELF(7),
        AUTO_CHECKOUT_FAILED(8);
        /**
         * MessageVO.getType values are matched against this id with Integer.equals, so a null type
         * matches no constant.
         */
        private final int id;

        MessageType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

    }

}
