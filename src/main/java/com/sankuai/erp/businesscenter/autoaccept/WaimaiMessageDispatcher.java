/*
 * Receives delivery push messages through a lazily built singleton and routes each one by its
 * numeric type. Types 1–5 can start a throttled fetch through AutoAcceptThrottler, which in turn
 * calls AutoAcceptPresenter.fetchNewOrders. Other types post refresh causes, play hints, print, or
 * show a popup window on the main thread. refreshOrders uses the same throttler, so push-driven
 * and manual fetches share one one-second window.
 */
package com.sankuai.erp.businesscenter.autoaccept;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.sankuai.erp.businesscenter.R;
import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.bean.waimai.WmPushMessage;
import com.sankuai.erp.component.model.MessageList;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.bean.OrderIdTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;
import com.sankuai.erp.waimai.platform.util.WaimaiPrintHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Push消息分发，触发自动接单拉取新订单
 */
public class WaimaiMessageDispatcher {
    private static final String LOG_TAG = "WaimaiMessageDispatcher";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile WaimaiMessageDispatcher instance;

    private String cancelApplyHint;
    private String preOrderHint;
    private String receiveByOtherHint;

    /**
     * Created on first use on the main looper and shared by both popup methods.
     */
    private Handler handler;
    /**
     * Building this presenter resolves its hint strings, so the dispatcher must also be created
     * after AppContextHolder has a context.
     */
    private AutoAcceptPresenter autoAcceptPresenter = new AutoAcceptPresenter();

    private AutoAcceptThrottler throttler = new AutoAcceptThrottler(new AutoAcceptThrottler.Callback2() {
        @Override
        public void onRefresh() {
            Logger2.trace(LOG_TAG, "Push 触发拉取新订单请求");
            autoAcceptPresenter.fetchNewOrders();
        }
    });

    /**
     * Recent ids for type 8 messages, used to show one popup per order id.
     */
    private Queue<Long> recentOrderIds = new ArrayDeque<>();

    private WaimaiMessageDispatcher() {
        cancelApplyHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_new_cancel_apply);
        preOrderHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_30_minutes_order_deliver);
        receiveByOtherHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_receive_order_by_other);

    }

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
     * and the second check stops two threads from each building one.
     */
    public static WaimaiMessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (WaimaiMessageDispatcher.class) {
                if (instance == null) {
                    instance = new WaimaiMessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 处理Push消息
     */
    public void onPush(WmPushMessage msg) {
        // A null message is ignored.
        if (msg == null) {
            return;
        }
        switch (msg.getType()) {
            case 1:
            case 2:
                Logger2.trace(LOG_TAG, "新订单/新退款订单 Push 消息");
                throttler.requestRefresh();
                break;

            case 3:
            case 4:
            case 5:
                Logger2.trace(LOG_TAG, "订单取消 Push 消息");
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_PUSH_ORDER_CANCEL);
                WaimaiPrintHelper.playMusic(cancelApplyHint, new String[]{cancelApplyHint});
                // For MEITUAN, the kitchen-removal slip is printed for that order id. Any other
                // business type falls back to a throttled order fetch.
                if (msg.getBusinessType() == BusinessType.MEITUAN.getCode()) {
                    OrdersDataSourceRemote.getInstance().printOrderDetailById(String.valueOf(msg.getOrderId()), WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_REMOVE.getCode());
                } else {
                    throttler.requestRefresh();
                }
                break;

            case 6:
                Logger2.trace(LOG_TAG, "预订单到达配送时间 Push 消息");
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_PUSH_PRE_ORDER_TIME);
                WaimaiPrintHelper.playMusic(preOrderHint, new String[]{preOrderHint});
                break;
            case 8:
                Logger2.trace(LOG_TAG, "其他平台接单 Push 消息");
                handleOtherPlatformOrder(msg);
                break;
            case 21:
                Logger2.trace(LOG_TAG, "ELE 专送订单发生异常");
                showDeliveryErrorWindow();
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_PUSH_ZS_ORDER_DELIVERY_ERROR);
                break;
            default:
                Logger2.trace(LOG_TAG, "default 逻辑，PUSH 消息未被处理");
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_PUSH_REFRESH_ORDER_LIST);
                break;
        }

    }

    /** 请求刷新 */
    public void refreshOrders() {
        throttler.requestRefresh();
    }

    private void handleOtherPlatformOrder(WmPushMessage msg) {
        // A repeated id returns here before any refresh, sound or popup.
        if (recentOrderIds.contains(msg.getOrderId())) {
            Logger2.trace(LOG_TAG, "receive same order id " + msg.getOrderId());
            return;
        }
        // The oldest id is dropped only when more than 10 are held, so the queue grows to at most
        // 11. With 11 held, one is polled and one is added; with 10 held, none is polled and the
        // count reaches 11.
        if (recentOrderIds.size() > 10) {
            recentOrderIds.poll();
        }
        recentOrderIds.add(msg.getOrderId());

        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_ACCEPT_SUCCESS_DELAYED);
        WaimaiPrintHelper.playMusic(receiveByOtherHint, new String[]{receiveByOtherHint});
        // Only logs whether overlays may be drawn; it does not change whether the popup is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Logger2.trace(LOG_TAG, "can show window " + Settings.canDrawOverlays(AppContextHolder.getAppContext()));
        }
        // The popup's data is this order id as JSON, always typed MEITUAN, whatever the message's
        // business type.
        OrderIdTO detail = new OrderIdTO();
        detail.setOrderId(Long.toString(msg.getOrderId()));
        detail.setType(BusinessType.MEITUAN);
        // A non-cancelable popup with a print button on the left and an acknowledge button on the
        // right, shown for 10000 ms.
        MessageVO vo = new MessageVO.Builder()
                .type(MessageWindowManager.MessageType.WAIMAI.getId())
                .title(receiveByOtherHint)
                .isCancelable(false)
                .btnLeftContent(AppContextHolder.getAppContext().getResources().getString(R.string.waimai_order_print))
                .btnRightContent(AppContextHolder.getAppContext().getResources().getString(R.string.waimai_order_get_it))
                .data(GsonUtils.toJson(detail))
                .showRight(true)
                .showMillis(10000L)
                .build();
        List<MessageVO> list = new LinkedList<>();
        list.add(vo);
        final MessageList messageList = new MessageList();
        messageList.setList(list);

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The window is handed over on the main looper whatever thread onPush ran on; messageList
        // is final so the Runnable can capture it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(AppContextHolder.getAppContext()).handleMessageList(messageList);
            }
        });
    }

    // 展示配送异常消息
    private void showDeliveryErrorWindow() {
        // A fixed-text popup with only a right button, not cancelable, shown for 10000 ms and
        // handed to the window manager on the main looper.
        MessageList messageList = new MessageList();
        List<MessageVO> messages = new ArrayList<>();
        MessageVO vo = new MessageVO.Builder()
                .type(MessageWindowManager.MessageType.WAIMAI.getId())
                .title("您有外卖订单配送异常，请及时处理")
                .isCancelable(false)
                .btnRightContent("知道了")
                .showMillis(10000L)
                .showRight(true)
                .build();
        messages.add(vo);
        messageList.setList(messages);

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(AppContextHolder.getAppContext()).handleMessageList(messageList);
            }
        });
    }
}
