/*
 * Runs the delivery-order background work as a single enum instance. start() subscribes it to the
 * event bus and begins a 60-second polling loop that asks WaimaiMessageDispatcher to refresh
 * orders; stop() undoes both. The isWorking flag and the disposableObserver field are shared
 * between those calls and the polling thread, so the loop ends when the observer is disposed or
 * the flag is cleared. A bus event of the delivery message type whose left button was clicked
 * fetches that order's detail, then prints it with a set of print actions chosen by order status.
 */
package com.sankuai.erp.businesscenter.component;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.event.MessageEvent;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.businesscenter.autoaccept.WaimaiMessageDispatcher;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderIdTO;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc
 * 外卖处理类
 */
public enum WaimaiBusinessHelper {

    /**
     * Single instance reached as WaimaiBusinessHelper.INS, so all polling and registration state
     * below is process-wide.
     */
    INS;

    private final String TAG = "WaimaiBusinessHelper";

    //轮询刷新订单的订阅
    private DisposableObserver disposableObserver;

    /**
     * Read on the interval thread inside takeWhile and written by start/stop on the caller's
     * thread, hence atomic; false makes the next tick complete the stream.
     */
    private AtomicBoolean isWorking = new AtomicBoolean(false);

    public void start() {
        //注册消息事件
        EventBusHelper.getBus().unregister(this);
        // Unregistering first keeps a repeated start() from registering twice, which the EventBus
        // library rejects with an exception.
        EventBusHelper.getBus().register(this);
        //启动轮询任务
        startPolling();
        // Set after startPolling() yet still in time, because interval emits its first tick only
        // after 60 seconds and takeWhile checks the flag on each tick.
        isWorking.set(true);
    }

    public void stop() {
        //注销消息事件
        EventBusHelper.getBus().unregister(this);
        //关闭轮询任务
        cancelPolling();
        isWorking.set(false);
    }

    /**
     * Desc
     * 开启轮询，每 60 秒触发一次拉取新订单
     */
    private void startPolling() {
        // Disposes any loop left over from an earlier start() so two loops never refresh orders
        // side by side.
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
        disposableObserver = null;
        Logger2.trace(TAG, "startPolling");
        disposableObserver = new DisposableObserver() {
            @Override
            public void onError(Throwable e) {
                // An error ends the stream, e.g. refreshOrders throwing inside map, and polling
                // then stays stopped until start() runs again.
                SdkLog.error(TAG, "polling err ", e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object o) {

            }
        };
        // With no subscribeOn or observeOn, interval emits on RxJava's computation scheduler, so
        // refreshOrders runs off the main thread; ticks 0, 1, 2 arrive at 60 s, 120 s and 180 s.
        Observable.interval(60, TimeUnit.SECONDS)
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long tick) {
                        return isWorking.get();
                    }
                })
                .map(new Function<Long, Object>() {
                    @Override
                    public Object apply(Long tick) throws Exception {
                        SdkLog.info(TAG, "\u8f6e\u8be2\u89e6\u53d1\u62c9\u53d6\u65b0\u8ba2\u5355\u8bf7\u6c42:" + tick);
                        WaimaiMessageDispatcher.getInstance().refreshOrders();
                        return tick;
                    }
                })
                //在此处更改订阅线程时，务必要在cancelPolling中执行相应的dispose()方法，确保订阅线程不再执行
                .subscribe(disposableObserver);
    }

    private void cancelPolling() {
        SdkLog.info(TAG, "cancel polling");
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
        disposableObserver = null;
    }


    /**
     * MAIN thread mode delivers this on the Android main thread, so the detail request below is
     * started from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // 外卖消息逻辑处理，注：只有外卖消息才会进行拦截处理
        if (event.getType() != MessageWindowManager.MessageType.WAIMAI.getId()) {
            return;
        }

        // 1、解析数据
        OrderIdTO orderIdTO = GsonUtils.fromJson(event.getData(), OrderIdTO.class);
        // Data that parses to null, e.g. malformed JSON, drops the event without any message.
        if (orderIdTO == null) {
            return;
        }

        // 2、处理按钮事件
        MessageEvent.MessageEventType clickBtn = event.getClickBtn();
        if (clickBtn == null) {
            return;
        }
        // Only the left button prints; every other button value is ignored.
        if (clickBtn == MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_LEFT) {
            loadAndPrint(orderIdTO);
        }
    }

    /**
     * 加载订单详情并打印
     */
    private void loadAndPrint(OrderIdTO data) {
        Logger2.trace(TAG, "loadAndPrint " + data.getOrderId());
        OrdersDataSourceRemote.getInstance().getDetailById2(data.orderId, new ApiResponseCallback<OrderDetailTO>() {
            @Override
            public void onSuccess(OrderDetailTO mOrderDetail) {
                LogEntryBuilder.obtain()
                        .setTag(TAG)
                        .setMethodName("onUiSuccess")
                        .putParam("mOrderDetail", mOrderDetail.toString())
                        .log();

                // 1100：待配送
                if (mOrderDetail.getOrder().getStatus() == 1100) {
                    Logger2.trace(TAG, "loadAndPrint success with OrderStatusType.ORDER_WAIT_SEND");

                    OrdersDataSourceRemote.getInstance().printOrderDetail(
                            mOrderDetail,
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_URGE.getCode(),
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode());
                } else {
                    Logger2.trace(TAG, "loadAndPrint success with not OrderStatusType.ORDER_WAIT_SEND");
                    OrdersDataSourceRemote.getInstance().printOrderDetail(
                            mOrderDetail,
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                            WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode());
                }

            }

            @Override
            public void onError(ApiException e) {
                Logger2.trace(TAG, "loadAndPrint onUiError");
                // A failed detail request only shows its error message; nothing is retried or
                // printed.
                ToastUtils.show(e.getErrorMsg());
            }
        });
    }

}
