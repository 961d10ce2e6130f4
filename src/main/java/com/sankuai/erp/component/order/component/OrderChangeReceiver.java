/*
 * Receives order change messages from the component center. It parses the JSON body into an
 * OrderOperationBo on a new thread and posts the result to the event bus on the Android main
 * thread. A parse failure is only logged.
 */
package com.sankuai.erp.component.order.component;

import android.content.Context;

import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * @description: 订单变动信息接收器
 * 在后台线程解析收到的订单操作信息，并在主线程发送到事件总线<br>
 */
@Route(
        group = "component.order.change",
        name = OrderChangeReceiver.RECEIVER_CLASS
)
public class OrderChangeReceiver implements CallableComponent {
    /**
     * Route name under which the component center finds this receiver; it is also the log tag.
     */
    public static final String RECEIVER_CLASS = "OrderChangeReceiver";

    @Override
    public void onCall(final Context context, final CcpData data, final ResultCallback resultCallback, final Formatter2 formatter) {
        // Messages without data or without a body are dropped silently.
        if (null == data || null == data.getBody()) {
            return;
        }

        // The body is cast to String on the calling thread, so a non-String body throws
        // ClassCastException here, before any background work starts.
        final String json = (String) data.getBody();

        Observable.fromCallable(new Callable<OrderOperationBo>() {
            @Override
            public OrderOperationBo call() throws Exception {
                // Parsing runs inside fromCallable, so an exception from malformed JSON reaches
                // the error handler below instead of the caller.
                return GsonUtils.fromJson(json, OrderOperationBo.class);
            }
        }).subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1<OrderOperationBo>() {
                            @Override
                            public void call(OrderOperationBo orderOperationBo) {
                                // Posting happens on the main thread, so event bus subscribers
                                // receive the parsed operation there.
                                EventBusHelper.getBus().post(orderOperationBo);
                            }
                        },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger2.error(RECEIVER_CLASS, "onCall failed, e,", throwable);
                            }
                        }
                );
    }
}
