/*
 * Places queued self-service orders with the local service and reports each outcome to staff, the
 * event bus and a socket. run works like CheckoutProcessor's: peek the head, count the attempt,
 * submit it. placeOrder maps the response to success, failure or retry. Success and failure both
 * go through sendOrderResult, which hands a Message to a main-thread Handler for voice or toast
 * text, removes the queued message, and sends a socket notice plus a monitor report. Responses
 * coded 510 or 511 send nothing and leave the message queued.
 */
package com.sankuai.erp.module.buffet.dispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.media.util.ChineseAmountFormatter;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.bean.DcAcceptMode;
import com.sankuai.erp.module.buffet.bean.DcOrderSaveResponseVO;
import com.sankuai.erp.module.buffet.bean.DcOrderTO;
import com.sankuai.erp.module.buffet.component.NotificationText;
import com.sankuai.erp.module.buffet.component.VoiceNotifier;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.dispatcher.socket.BuffetSocketSender;
import com.sankuai.erp.module.buffet.net.BuffetServiceProvider;
import com.sankuai.erp.module.buffet.net.RxBuffetLocalService;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.module.buffet.util.OrderMonitor;
import com.sankuai.erp.module.buffet.util.SharedPrefs;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

public class OrderPlaceProcessor extends BuffetProcessor implements Runnable {

    /**
     * 日志关键字
     */
    private static final String LOG_TAG3 = "Buffet_OrderPlaceProcessor";

    RxBuffetLocalService buffetService = BuffetServiceProvider.getLocalService();

    private Handler handler;

    public OrderPlaceProcessor() {
        initQueue();
        // Runs on the main looper. msg.what holds RESULT_SUCCESS or RESULT_FAILURE, and msg.arg1
        // holds the auto-accept flag set in sendOrderResult.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                BuffetMessageResultEvent messageResultEvent = (BuffetMessageResultEvent) msg.obj;
                if (msg.what == RESULT_SUCCESS) {
                    //下单成功
                    if (messageResultEvent.type == BuffetMessageTypeEnum.PAY_FIRST.status) {
                        //先付订单 自动接单 提供语音播报
                        String payed = ChineseAmountFormatter.formatYuan(messageResultEvent.payed);
                        // Pay-first notices include the formatted paid amount, and the table name
                        // when one is present.
                        String content = TextUtils.isEmpty(messageResultEvent.tableName) ? "您有新的自助点餐订单 顾客已成功支付" + payed + " 系统已为您自动接单了"
                                : messageResultEvent.tableName + "桌台自助点餐订单顾客已成功支付" + payed + " 系统已为您自动接单了";
                        VoiceNotifier.playBuffetVoice(content, NotificationText.autoAcceptedNotice);
                    } else if (messageResultEvent.type == BuffetMessageTypeEnum.PAY_LAST.status) {
                        // Pay-last orders are announced only outside manual mode; in manual mode a
                        // toast text is set on the event instead.
                        if (!SharedPrefs.isManualMode(AppContext.getContext())) {
                            String content = TextUtils.isEmpty(messageResultEvent.tableName) ? "您有新的顾客自助点餐订单 系统已为您自动接单了"
                                    : messageResultEvent.tableName + "桌台顾客自助下单 系统已为您自动接单了";
                            VoiceNotifier.playBuffetVoice(content, NotificationText.autoAcceptedNotice);
                        } else {
                            messageResultEvent.showToast = "接单成功，已同步后厨";
                        }
                    } else {
                        // Types other than PAY_FIRST and PAY_LAST get the same success toast text
                        // and no voice.
                        messageResultEvent.showToast = "接单成功，已同步后厨";
                    }

                } else if (msg.what == RESULT_FAILURE) {
                    //下单失败
                    if (messageResultEvent.type == BuffetMessageTypeEnum.PAY_FIRST.status) {
                        //先付订单下单失败 语音通知
                        VoiceNotifier.playBuffetVoice(NotificationText.orderFailedNotice, NotificationText.orderFailedNotice);
                        Logger2.error(LOG_TAG3, "play dc order fail voice");
                    } else if (messageResultEvent.type == BuffetMessageTypeEnum.PAY_LAST.status && msg.arg1 != 0) {
                        // msg.arg1 为 1 表示自动接单模式，0 表示非自动接单
                        String content = NotificationText.orderFailedNotice;
                        VoiceNotifier.playBuffetVoice(content, NotificationText.orderFailedNotice);
                        Logger2.trace(LOG_TAG3, "PAY_LAST auto accept order failed!");
                    } else if (TextUtils.isEmpty(messageResultEvent.tips)) {
                        messageResultEvent.showToast = "接单失败";
                    }
                }
                if (messageResultEvent == null) {
                    return;
                }
                EventBusHelper.getBus().post(messageResultEvent);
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
            // As in CheckoutProcessor, the count rises before submission. After five retry-code
            // replies, the sixth run reaches retryTime 6, enqueue polls the head, and placeOrder
            // still runs once more.
            dcOrderTO.retryTime++;
            enqueue(dcOrderTO);
            placeOrder(dcOrderTO);
        } catch (Exception ex) {
            Logger2.error(LOG_TAG3, "place dc order error", ex);
        }
    }

    private void placeOrder(BuffetMessageTO dcOrderTO) throws Exception {
        Logger2.trace(LOG_TAG3, "begin placeOrder " + dcOrderTO.tableName);
        final DcOrderTO dcOrder = JsonHelper.fromJson(dcOrderTO.getContent(), DcOrderTO.class);
        // A request is reported on every attempt, retries included; success or failure is reported
        // only once, in sendOrderResult.
        OrderMonitor.reportLsAcceptRequest(dcOrderTO, dcOrder);
        ApiResponse<DcOrderSaveResponseVO> data = buffetService.placeOrder(dcOrderTO).execute().body();
        // A missing body, an unsuccessful response or missing data counts as a failure with empty
        // tips, and the message is removed.
        if (data == null || !data.isSuccessful() || data.getData() == null) {
            //下单失败
            sendOrderResultWithoutTips(dcOrderTO, dcOrder, RESULT_FAILURE);
            return;
        }

        DcOrderSaveResponseVO dcOrderSaveResponse = data.getData();
        // A null code becomes 0, which matches no case and falls to the default failure branch.
        int localOrderStatus = dcOrderSaveResponse.getCode() == null ? 0 : dcOrderSaveResponse.getCode();

        String msg = "";
        // Only the first error's message is kept, as the tips shown with a failure; an empty or
        // null list leaves the tips empty.
        if (dcOrderSaveResponse.getErrors() != null && dcOrderSaveResponse.getErrors().size() > 0) {
            msg = dcOrderSaveResponse.getErrors().get(0).getMessage();
        }
        Logger2.trace(LOG_TAG3, "LS rescode is " + localOrderStatus);
        switch (localOrderStatus) {
            case CODE_SUCCESS:
                //下单成功
                sendOrderResultWithoutTips(dcOrderTO, dcOrder, RESULT_SUCCESS);
                break;
            // No result is sent and the message is not removed, so the next run resubmits it with
            // a higher retryTime. A 510 on the sixth attempt leaves nothing queued and sends no
            // result.
            case RETRY_CODE_510:
            case RETRY_CODE_511:
                //消息留在队列中，等待重试
                Logger2.trace(LOG_TAG3, "LS rescode is show we need retry ..");
                break;
            default:
                //下单失败
                sendOrderResult(dcOrderTO, dcOrder, RESULT_FAILURE, msg);
                break;
        }
    }

    private void sendOrderResult(BuffetMessageTO dcOrderTO, DcOrderTO dcOrder, int code, String tips) {
        Message message = new Message();
        message.what = code;
        BuffetMessageResultEvent event = new BuffetMessageResultEvent(dcOrderTO.getId(), dcOrderTO.getType());
        // Unlike CheckoutProcessor, the table name comes from the parsed order, and payed is not
        // set when the order has no bill.
        event.tableName = dcOrder.getTableName();
        if (dcOrder.getBill() != null) {
            event.payed = dcOrder.getBill().getPayed();
        }
        event.tips = tips;
        message.obj = event;
        // 自动接单模式为 1，否则为 0
        message.arg1 = TextUtils.equals(dcOrderTO.getDcOrderReceiveMode(), DcAcceptMode.AUTO.getReceiveMode()) ? 1 : 0;
        handler.sendMessage(message);
        // The UI message is sent and this message is removed, if still queued, before the socket
        // notice and the report. If either of those throws, this order is not retried.
        queue.remove(dcOrderTO);
        // The socket notice carries only the message id as a string, its type and its table id,
        // serialized to JSON.
        BuffetMNSInstruction mnsOrderInstruction = new BuffetMNSInstruction();
        mnsOrderInstruction.setMessageId(String.valueOf(dcOrderTO.getId()));
        mnsOrderInstruction.setType(dcOrderTO.getType());
        mnsOrderInstruction.setTableId(dcOrderTO.getTableId());
        // Codes other than RESULT_SUCCESS and RESULT_FAILURE match neither case and send no socket
        // notice or report.
        switch (message.what) {
            case RESULT_SUCCESS:
                BuffetSocketSender.sendOrderSuccess(JsonHelper.toJson(mnsOrderInstruction));
                OrderMonitor.reportLsAcceptSuccess(dcOrderTO, dcOrder);
                break;
            case RESULT_FAILURE:
                BuffetSocketSender.sendOrderFail(JsonHelper.toJson(mnsOrderInstruction));
                OrderMonitor.reportLsAcceptFailure(dcOrderTO, dcOrder);
                break;
        }
        Logger2.trace(LOG_TAG3, "sendMessage poll， mPriorityBlockingQueue size: " + queue.size());
    }

    private void sendOrderResultWithoutTips(BuffetMessageTO dcOrderTO, DcOrderTO dcOrder, int resultFailure) {
        // Passes resultFailure through unchanged, whether it holds RESULT_SUCCESS or
        // RESULT_FAILURE, with empty tips.
        sendOrderResult(dcOrderTO, dcOrder, resultFailure, "");
    }
}
