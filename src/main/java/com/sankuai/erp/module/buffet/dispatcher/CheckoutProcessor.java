/*
 * Sends queued self-service checkout messages to the local service one at a time and announces the
 * results. Each run peeks the highest-priority message, counts the attempt and submits it through
 * autoCheckout. For any returned response, the result goes to a main-thread Handler, which speaks
 * a paid notice and posts the event on the event bus. A thrown exception leaves the message queued
 * for a later run.
 */
package com.sankuai.erp.module.buffet.dispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.media.util.ChineseAmountFormatter;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.DcBillTO;
import com.sankuai.erp.module.buffet.bean.DcOrderSaveResponseVO;
import com.sankuai.erp.module.buffet.bean.DcOrderTO;
import com.sankuai.erp.module.buffet.component.NotificationText;
import com.sankuai.erp.module.buffet.component.VoiceNotifier;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.net.BuffetServiceProvider;
import com.sankuai.erp.module.buffet.net.RxBuffetLocalService;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.module.buffet.util.OrderMonitor;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;

public class CheckoutProcessor extends BuffetProcessor implements Runnable {

    /**
     * 日志关键字
     */
    private static final String LOG_TAG2 = "Buffet_CheckoutProcessor";

    RxBuffetLocalService buffetService = BuffetServiceProvider.getLocalService();

    private Handler handler;

    public CheckoutProcessor() {
        initQueue();
        // Bound to the main looper, so voice playback and event-bus posts happen on the main
        // thread whatever thread calls run.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                BuffetMessageResultEvent messageResultEvent = (BuffetMessageResultEvent) msg.obj;
                // The table name, when present, replaces the generic opening; the paid amount
                // comes from the bill through formatYuan.
                String content = TextUtils.isEmpty(messageResultEvent.tableName) ? "您有自助点餐订单顾客已成功支付" + ChineseAmountFormatter.formatYuan(messageResultEvent.payed) + " 请及时处理"
                        : messageResultEvent.tableName + "桌台自助点餐订单顾客已成功支付" + ChineseAmountFormatter.formatYuan(messageResultEvent.payed) + " 请及时处理";

                VoiceNotifier.playBuffetVoice(content, NotificationText.checkoutOrderNotice);
                EventBusHelper.getBus().post(msg.obj);
            }
        };
    }

    @Override
    public void run() {
        try {
            BuffetMessageTO dcOrderTO = queue.peek();
            if (dcOrderTO == null) {
                //队列中没有待处理的消息
                return;
            }
            // The count rises before the call, so retryTime counts attempts. A message peeked for
            // the sixth time reaches 6, enqueue removes the head, and checkout still runs once
            // more.
            dcOrderTO.retryTime++;
            enqueue(dcOrderTO);
            checkout(dcOrderTO);
        } catch (Exception ex) {
            Logger2.error(LOG_TAG2, "checkout order error", ex);
        }
    }

    private void checkout(BuffetMessageTO dcOrderTO) throws Exception {
        final DcOrderTO DcOrderTO = JsonHelper.fromJson(dcOrderTO.getContent(), DcOrderTO.class);
        final DcBillTO dcBillTO = DcOrderTO.getBill();

        OrderMonitor.reportLsAcceptRequest(dcOrderTO, DcOrderTO);
        // Any exception from this call skips sendCheckoutResult, so the message stays queued for
        // the next run.
        ApiResponse<DcOrderSaveResponseVO> data = buffetService.autoCheckout(dcOrderTO).execute().body();
        // Only a non-null, successful response with non-null data counts as success; every other
        // response is a failure. Both paths remove the message, so only exceptions lead to a
        // retry.
        if (data == null || !data.isSuccessful()) {
            sendCheckoutResult(dcOrderTO, dcBillTO, RESULT_FAILURE);
            OrderMonitor.reportLsAcceptFailure(dcOrderTO, DcOrderTO);
        } else {
            if (data.getData() != null) {
                sendCheckoutResult(dcOrderTO, dcBillTO, RESULT_SUCCESS);
                OrderMonitor.reportLsAcceptSuccess(dcOrderTO, DcOrderTO);
            } else {
                sendCheckoutResult(dcOrderTO, dcBillTO, RESULT_FAILURE);
                OrderMonitor.reportLsAcceptFailure(dcOrderTO, DcOrderTO);
            }

        }
    }

    private void sendCheckoutResult(BuffetMessageTO dcOrderTO, DcBillTO dcBillTO, int i) {

        Message message = new Message();
        message.what = i;
        BuffetMessageResultEvent event = new BuffetMessageResultEvent(dcOrderTO.getId(), dcOrderTO.getType());
        event.tableName = dcOrderTO.tableName;
        // payed is read from the bill parsed in checkout, while tableName comes from the queued
        // message.
        event.payed = dcBillTO.getPayed();
        message.obj = event;
        handler.sendMessage(message);

        // Removes this message from the queue, if it is still there. This ends its retries whatever the
        // result was.
        queue.remove(dcOrderTO);
        Logger2.trace(LOG_TAG2, "sendMessage poll， mPriorityBlockingQueue size: " + queue.size());
    }
}
