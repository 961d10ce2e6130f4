/*
 * Builds notice-center messages and hands them to MessageWindowManager on the main thread. Each
 * public method builds one or more MessageVO entries, wraps them in a MessageList and posts a
 * Runnable to the shared main-looper Handler. Callers can therefore use it from any thread, while
 * the window manager call itself only runs on the main thread.
 */
package com.sankuai.erp.cashier.component.noticecenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.push.OperationMessageTo;
import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.model.MessageList;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NoticeCenterMessages {
    /**
     * Bound to the main looper when the class loads, so every posted Runnable runs on the UI
     * thread whatever thread the caller is on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a single cancelable push notice whose title is the given text, with a display time of
     * 10000 ms, which is ten seconds.
     */
    public static void showPushMessage(String content) {
        MessageVO message = new MessageVO.Builder()
                .type(MessageWindowManager.MessageType.PUSHMSG.getId())
                .title(content)
                .isCancelable(true)
                .showRight(true)
                .showMillis(10000L)
                .build();

        List<MessageVO> messages = new LinkedList<>();
        messages.add(message);

        final MessageList messageList = new MessageList();
        messageList.setList(messages);

        // The list is complete before posting, and the Runnable only reads the final reference.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(PosApplication.getInstance()).handleMessageList(messageList);
            }
        });
    }

    /**
     * Turns each operation message into its own non-cancelable notice, with the whole transfer
     * object serialized as JSON in the data field and a left button text from resources. An empty
     * input still posts an empty MessageList.
     */
    public static void showOperationMessages(List<OperationMessageTo> operationMessageTos){
        final MessageList messageList = new MessageList();
        List<MessageVO> messages=new ArrayList<>();
        for(OperationMessageTo to:operationMessageTos){
            messages.add(new MessageVO.Builder()
                    .type(MessageWindowManager.MessageType.PUSHMSG.getId())
                    .title(getString(R.string.operation_message_title))
                    .btnLeftContent(getString(R.string.operation_message_btn))
                    .data(JsonUtils.toJson(to))
                    .isCancelable(false)
                    .showRight(true)
                    .build());
        }
        messageList.setList(messages);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(PosApplication.getInstance()).handleMessageList(messageList);
            }
        });
    }

    /**
     * A null or empty table name leaves the prefix out; otherwise the name goes in front of the
     * fixed failure text. The notice is not cancelable and passes showMillis 0, where the push
     * notice passes 10000.
     */
    public static void showAutoCheckoutFailed(String tableName) {
        String content = TextUtils.isEmpty(tableName) ? "" : ("" + tableName + "");

        MessageVO message = new MessageVO.Builder()
                .type(MessageWindowManager.MessageType.AUTO_CHECKOUT_FAILED.getId())
                .title(content + "桌台订单自动结账失败，请查看。")
                .btnLeftContent("")
                .btnRightContent("")
                .isCancelable(false)
                .showMillis(0L)
                .showRight(true)
                .build();

        List<MessageVO> messages = new LinkedList<>();
        messages.add(message);

        final MessageList messageList = new MessageList();
        messageList.setList(messages);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(PosApplication.getInstance()).handleMessageList(messageList);
            }
        });
    }

    /**
     * Resolves a string resource through the BaseApplication instance, so that application must
     * already exist when this is called.
     */
    private static String getString(@StringRes int id) {
        return BaseApplication.getInstance().getString(id);
    }
}
