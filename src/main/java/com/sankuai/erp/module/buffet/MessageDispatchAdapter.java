/*
 * Routes new buffet messages to their handlers and keeps a periodic pull from the cloud running.
 * init creates the order-place and checkout processors and schedules them together with a
 * once-a-minute pull. reset cancels all of that and nulls the processors, so later pulls return
 * early and dispatched messages are dropped. dispatchInstruction posts a throttled UI event, then
 * either handles a push at once (waiter calls, and PAY_LAST in manual mode) or triggers a pull. A
 * pull runs only when both queues are empty and none is in flight.
 */
package com.sankuai.erp.module.buffet;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.component.VoiceNotifier;
import com.sankuai.erp.module.buffet.dispatcher.CheckoutProcessor;
import com.sankuai.erp.module.buffet.dispatcher.OrderPlaceProcessor;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetNewMessageEvent;
import com.sankuai.erp.module.buffet.dispatcher.socket.BuffetSocketSender;
import com.sankuai.erp.module.buffet.net.BuffetServiceProvider;
import com.sankuai.erp.module.buffet.net.RxBuffetCloudService;
import com.sankuai.erp.module.buffet.platform.ApiCallback;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.module.buffet.util.OrderMonitor;
import com.sankuai.erp.module.buffet.util.SharedPrefs;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * @Desc 新消息派发
 */
public class MessageDispatchAdapter {
    private static final String TAG = "Buffet_MessageDispatchAdapter";
    /**
     * 两个dispatcher投递间隔，单位毫秒
     */
    private static final long DISPATCH_INTERVAL_MS = 2000;
    /**
     * 定时拉取消息间隔，单位毫秒
     */
    private static final long CHECK_INTERVAL_MS = 60000;
    /**
     * dispatch定时线程间隔，单位毫秒
     */
    private static final long DISPATCH_DELAY_MS = 2000;

    /**
     * Set under the class lock before a request and cleared when the request completes or fails,
     * so at most one pull is in flight. It is volatile so that a clear made on the io thread is
     * seen by later callers.
     */
    private static volatile boolean pullingNewMessages_;
    /**
     * 通知UI定时上次投递时间
     */
    private HashMap<Object, Long> lastPostTimes_;
    /**
     * Holds the futures of the three tasks that init starts; reset nulls the list, which is what
     * lets a later init schedule again.
     */
    private List<ScheduledFuture> scheduledTasks_;

    private OrderPlaceProcessor payDispatcher_;
    private CheckoutProcessor checkoutDispatcher_;
    private static MessageDispatchAdapter instance_;
    /**
     * Taken from BuffetServiceProvider when the singleton is created and used for every pull.
     */
    RxBuffetCloudService cloudService_ = BuffetServiceProvider.getCloudService();

    private MessageDispatchAdapter() {
    }

    public static MessageDispatchAdapter getInstance() {
        if (instance_ == null) {
            synchronized (MessageDispatchAdapter.class) {
                if (instance_ == null) {
                    instance_ = new MessageDispatchAdapter();
                }
            }
        }
        return instance_;
    }

    /**
     * 初始化处理器
     */
    public synchronized void init() {
        // The guard makes init idempotent: once tasks are scheduled, repeat calls do nothing until
        // reset clears the list.
        if (CollectionUtils.isEmpty(scheduledTasks_)) {
            Logger2.trace(TAG, "init");
            scheduledTasks_ = new ArrayList<>();

            // New processor instances are made on each init, since reset drops the references to
            // the old ones.
            payDispatcher_ = new OrderPlaceProcessor();
            checkoutDispatcher_ = new CheckoutProcessor();

            //1min拉取一次消息
            scheduledTasks_.add(ThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Reads the fields into locals because reset may null them on another thread
                    // between the check and the calls.
                    CheckoutProcessor checkout = checkoutDispatcher_;
                    OrderPlaceProcessor pay = payDispatcher_;
                    // The timed pull is skipped while either queue still holds messages;
                    // pullNewMessages repeats this check under its lock.
                    if (checkout != null && pay != null
                            && checkout.isQueueEmpty()
                            && pay.isQueueEmpty()) {
                        pullNewMessages(null);
                    }
                }
            }, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS));

            //2.消费未消费消息
            scheduledTasks_.add(ThreadPool.scheduleWithFixedDelay(payDispatcher_, DISPATCH_DELAY_MS, DISPATCH_INTERVAL_MS,
                    TimeUnit.MILLISECONDS));
            // Both processors are scheduled with DISPATCH_DELAY_MS as the first delay and
            // DISPATCH_INTERVAL_MS between runs, 2000 ms each.
            scheduledTasks_.add(ThreadPool.scheduleWithFixedDelay(checkoutDispatcher_, DISPATCH_DELAY_MS, DISPATCH_INTERVAL_MS,
                    TimeUnit.MILLISECONDS));
        }
    }

    private void reset() {
        Logger2.trace(TAG, "reset");

        // lastPostTimes_ is dropped so that the next postUiEvent starts with no history and posts
        // at once.
        if (lastPostTimes_ != null) {
            lastPostTimes_.clear();
            lastPostTimes_ = null;
        }
        if (!CollectionUtils.isEmpty(scheduledTasks_)) {
            for (ScheduledFuture task : scheduledTasks_) {
                // cancel(true) also asks to interrupt a task that is running at that moment.
                task.cancel(true);
            }
            scheduledTasks_.clear();
            scheduledTasks_ = null;
        }

        // With the processors null, pullNewMessages returns early and dispatchMessage drops
        // messages until init runs again.
        payDispatcher_ = null;
        checkoutDispatcher_ = null;
    }

    /**
     * 资源清理
     */
    public void shutdown() {
        reset();
    }

    /**
     * 派发MNS指令
     */
    public <T> void dispatchInstruction(BuffetMNSInstruction mnsMessage, ApiCallback<T> callback) {
        // A null instruction is ignored without calling the callback.
        if (mnsMessage == null) {
            return;
        }
        Logger2.trace(TAG, MessageFormat.format("dispatchMNS, messageId: {0}; type: {1}", String.valueOf(mnsMessage.getMessageId()), String.valueOf(mnsMessage.getType())));

        // 通知 UI处理
        postUiEvent(new BuffetNewMessageEvent());

        // The UI event is posted before the type check, so it fires for every non-null
        // instruction, unknown types included, subject only to throttling.
        if (mnsMessage.getType() == BuffetMessageTypeEnum.SERVICE_CALL.status) {
            // Waiter calls are forwarded over the socket and announced by voice here; they never
            // reach the processors, and the callback is not called.
            BuffetSocketSender.sendCallWaiter(JsonHelper.toJson(mnsMessage));
            VoiceNotifier.playVoice("MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER",
                    mnsMessage.getTableName() + "桌台呼叫服务员 请及时处理",
                    new String[]{"您有新的呼叫服务消息，请及时处理"}
            );
        } else if (mnsMessage.getType() == BuffetMessageTypeEnum.PAY_LAST.status) {
            // In manual mode a PAY_LAST order is announced at once, naming the table when one is
            // given. Otherwise it is fetched by a pull, like PAY_FIRST and CHECKOUT.
            if (SharedPrefs.isManualMode(AppContext.getContext())) {
                BuffetSocketSender.sendNewOrder(JsonHelper.toJson(mnsMessage));
                if (TextUtils.isEmpty(mnsMessage.getTableName())) {
                    VoiceNotifier.playBuffetVoice("您有新的顾客自助点餐订单 请及时处理", "您有新的顾客点餐订单，请及时处理");
                } else {
                    VoiceNotifier.playBuffetVoice(mnsMessage.getTableName() + "桌台顾客已自助下单了 请及时处理", "您有新的顾客点餐订单，请及时处理");
                }
            } else {
                pullNewMessages(callback);
            }
        } else if (mnsMessage.getType() == BuffetMessageTypeEnum.PAY_FIRST.status) {
            pullNewMessages(callback);
        } else if (mnsMessage.getType() == BuffetMessageTypeEnum.CHECKOUT.status) {
            pullNewMessages(callback);
        } else {
            Logger2.error(TAG, "unknown message type ，please update apk version..." + mnsMessage.getType());
        }
    }

    /**
     * 拉取最新消息
     */
    @WorkerThread
    public <T> void pullNewMessages(final ApiCallback<T> callback) {
        // Local copies guard against reset nulling the fields mid-call; a missing processor means
        // init has not run, or reset has run since.
        OrderPlaceProcessor pay = payDispatcher_;
        CheckoutProcessor checkout = checkoutDispatcher_;
        if (pay == null || checkout == null) {
            Logger2.error(TAG, "buffet is not init...");
            return;
        }
        // Locks the same class object as getInstance; the check and set of the flag must happen
        // together so that two callers cannot both start a request.
        synchronized (MessageDispatchAdapter.class) {
            //消息队列非空 取消拉取
            if (pullingNewMessages_
                    || !pay.isQueueEmpty()
                    || !checkout.isQueueEmpty()) {
                Logger2.error(TAG, "buffet isHandlePullingMessage...");
                return;
            }
            Logger2.trace(TAG, "get buffet order pullNewMessages");
            pullingNewMessages_ = true;
        }
        // Subscription and observation both use io, so handleResponse and the queueing into
        // processors run off the main thread.
        cloudService_.getBuffetNewMSG(UserInfoManager.getInstance().getPoiId(), 0L)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<ApiResponse<List<BuffetMessageTO>>>() {
                    @Override
                    public void onCompleted() {
                        // Cleared only after onNext has queued the messages, so a pull arriving
                        // meanwhile sees either the flag or non-empty queues and backs off.
                        pullingNewMessages_ = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only clears the flag: the callback hears nothing, and the next
                        // timed pull tries again.
                        onCompleted();
                    }

                    @Override
                    public void onNext(ApiResponse<List<BuffetMessageTO>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiResponse<List<BuffetMessageTO>> response) {
                        // An empty or missing list ends the pull without dispatching anything;
                        // onCompleted still clears the flag.
                        if (response == null || CollectionUtils.isEmpty(response.getData())) {
                            return;
                        }

                        for (BuffetMessageTO message : response.getData()) {
                            //此模式下后付消息已由推送直接处理，不再投递
                            if(SharedPrefs.isManualMode(AppContext.getContext())){
                                if(message.getType() != BuffetMessageTypeEnum.PAY_LAST.status){
                                    dispatchMessage(message, callback);
                                }
                            }else {
                                dispatchMessage(message, callback);
                            }
                            // Every fetched message is reported, including PAY_LAST messages
                            // skipped in manual mode.
                            OrderMonitor.reportFetchOrder(message);
                        }
                    }
                });

    }

    /**
     * 投递主动拉取消息
     */
    public <T> void dispatchMessage(BuffetMessageTO mnsMessage, final ApiCallback<T> callback) {
        // The callback is stored on the message because the processors receive only the message.
        mnsMessage.setMCallback(callback);

        Logger2.trace(TAG, "dispatchMessage to Processor type: " + mnsMessage.getType());
        // PAY_FIRST and PAY_LAST share the order-place processor, and only CHECKOUT goes to the
        // checkout processor; after reset a null processor drops the message silently.
        if (mnsMessage.getType() == BuffetMessageTypeEnum.PAY_FIRST.status) {
            if (payDispatcher_ != null) {
                payDispatcher_.enqueue(mnsMessage);
            }
        } else if (mnsMessage.getType() == BuffetMessageTypeEnum.PAY_LAST.status) {
            if (payDispatcher_ != null) {
                payDispatcher_.enqueue(mnsMessage);
            }
        } else if (mnsMessage.getType() == BuffetMessageTypeEnum.CHECKOUT.status) {
            if (checkoutDispatcher_ != null) {
                checkoutDispatcher_.enqueue(mnsMessage);
            }
        } else {
            Logger2.error(TAG, "dispatchMessage unknown message type ，please update apk version...");
        }
    }

    //region 内部实现

    /**
     * 通知UI事件，派发时间间距需大于等于{@link #DISPATCH_INTERVAL_MS}
     *
     * @return true：真正的消息抛出 false：未抛出
     */
    private boolean postUiEvent(Object event) {
        // Created lazily because reset nulls the map.
        if (lastPostTimes_ == null) {
            lastPostTimes_ = new HashMap<>();
        }
        // Keys match by the event's equals and hashCode, so throttling applies to each equal
        // event; an event never seen counts as last posted at time 0 and passes.
        Long lastModify_ = lastPostTimes_.get(event);
        if (lastModify_ == null) {
            lastModify_ = 0L;
        }
        // Example: a last post at 10000 ms and a current time of 11500 ms give 1500 < 2000, so the
        // event is blocked. At 12000 ms the gap is 2000, so the event is posted and that time is
        // recorded.
        if (System.currentTimeMillis() - lastModify_ >= DISPATCH_INTERVAL_MS) {
            EventBusHelper.postIfSubscribed(event);
            lastPostTimes_.put(event, System.currentTimeMillis());
            Logger2.trace(TAG, MessageFormat.format("post UI Event {0}, lastModify_: {1}", event.getClass().getName(), lastModify_));
            return true;
        } else {
            Logger2.trace(TAG, MessageFormat.format("block UI Event {0}, lastModify_: {1}", event.getClass().getName(), lastModify_));
        }
        return false;
    }
    //endregion

}
