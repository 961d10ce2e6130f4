/*
 * Turns a payment push into a single message-window entry and shows it on the main thread.
 * sendTaiKaNotice copies the push's channel, trade number and amount into a TaiKaMessage and
 * stores it as JSON in the entry's data. It then builds one MessageVO with a title, a subtitle and
 * a left button label. The one-item list is handed to MessageWindowManager through a Handler bound
 * to the main looper, so callers may invoke it from any thread.
 */
package com.sankuai.erp.onlinepay.component;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.model.MessageList;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.onlinepay.common.AppContextHolder;
import com.sankuai.erp.onlinepay.component.notice.TaiKaMessage;
import com.sankuai.erp.onlinepay.component.push.bean.PushBean;
import com.sankuai.erp.onlinepay.util.FormatUtil;
import com.sankuai.erp.onlinepay.util.JsonUtil;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TaiKaNoticeHelper {

    private static final String LOG_TAG = "taikai_message";

    /**
     * Bound to the main looper when the class loads, so every posted Runnable runs on the UI
     * thread whichever thread called.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String PROCESS_TYPE = "process";

    public static void sendTaiKaNotice(final PushBean bean) {
        if (bean == null) {
            return;
        }

        // Checked up front because the posted Runnable later fetches the manager with this same
        // context.
        if (AppContextHolder.getAppContext() == null) {
            Logger2.trace(LOG_TAG, "AppContext.getContext() is null");
            return;
        }

        TaiKaMessage taiKaMessage = new TaiKaMessage();
        taiKaMessage.payTypeName = bean.mChannel;
        taiKaMessage.tradeNo = bean.mNumber;
        taiKaMessage.payAmount = bean.mAmount;

        MessageList messageList = new MessageList();
        List<MessageVO> list = new ArrayList<>();
        // The title puts the channel and the formatted amount into the format string, and
        // showMillis keeps the entry for 10000 ms.
        list.add(new MessageVO.Builder()
                .type(MessageWindowManager.MessageType.DECCAPAY.getId())
                .title(String.format("您收到一笔%s", bean.mChannel + FormatUtil.formatCurrency(bean.mAmount)))
                .subTitle("流水号: " + bean.mNumber)
                .btnLeftContent("快速结账")
                .data(JsonUtil.toJson(taiKaMessage))
                .showMillis(10000l)
                .build()
        );
        messageList.setList(list);

        // 消息窗口需在主线程展示
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(AppContextHolder.getAppContext()).handleMessageList(messageList);
            }
        });

    }

}
