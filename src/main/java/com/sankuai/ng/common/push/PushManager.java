/*
 * Runs the push module as one process-wide instance. init stores the host config, and handlers are
 * registered either per business type or as header handlers for messages that have no type
 * handler. connect notifies the host that push has started and begins a self-rescheduling pull
 * loop on a private single-thread scheduler. Each pull asks the host's PullHandler for messages
 * since the last successful pull, handles each new message once using the ActionMessageService
 * record, and then acknowledges the ids through the same PullHandler. A generation counter,
 * changed only under the object's lock, lets stop and reschedule silence callbacks from older pull
 * chains.
 */
package com.sankuai.ng.common.push;

import com.sankuai.ng.common.push.bean.PullResult2;
import com.sankuai.ng.common.push.bean.PushMessage;
import com.sankuai.ng.common.push.config.BasePushConfig;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.config.PushListener;
import com.sankuai.ng.common.push.db.ActionMessageService;
import com.sankuai.ng.common.push.handler.HeaderMessageHandler;
import com.sankuai.ng.common.push.handler.MessageHandler;
import com.sankuai.ng.common.push.pull.AckCallback;
import com.sankuai.ng.common.push.pull.PullCallback;
import com.sankuai.ng.common.threadpool.ThreadPoolHelper;
import com.sankuai.ng.common.xmd.XmdOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 推送模块入口：按业务类型分发消息。消息靠定时拉取（宿主的 PullHandler）获得，处理过的消息记入
 * ActionMessageService 去重并向服务端确认；推送长连接（XMD）在本机没有服务端，只通知宿主开始/停止。
 */
public final class PushManager {

    private static final String TAG = "PushManager";
    /**
     * This is the number of seconds between pulls until some pull result supplies a positive
     * interval.
     */
    private static final int DEFAULT_INTERVAL_SECONDS = 10;
    /**
     * In the background the interval is multiplied by this, so 10 s becomes 30 s.
     */
    private static final int BACKGROUND_MULTIPLIER = 3;
    private static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(3);

    private static final PushManager INSTANCE = new PushManager();

    /**
     * Keys are the business type written as decimal text, because dispatch looks up String.valueOf
     * of the message's int type. Registering the same type again replaces the earlier handler.
     */
    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets dispatch iterate while other threads register handlers. A handler already
     * in the list, judged by equals, is not added twice.
     */
    private final List<HeaderMessageHandler> headerHandlers = new CopyOnWriteArrayList<>();
    /**
     * A single scheduler thread runs every pullOnce. Dispatch, however, runs on whatever thread
     * the host uses to call onPullResult.
     */
    private final ScheduledExecutorService scheduler = ThreadPoolHelper.createScheduledExecutor("NGPushPull");

    private volatile BasePushConfig config;
    private volatile XmdOptions xmdOptions;
    /**
     * 处理记录在初始化时取一次：宿主的 getMessageService 每次返回新的实例
     */
    private volatile ActionMessageService messageService;
    private volatile PushConfig pushConfig;
    private volatile ScheduledFuture<?> pullTask;
    private volatile boolean pulling;
    private volatile boolean pushing;
    /**
     * The value is 1 in the foreground and BACKGROUND_MULTIPLIER in the background.
     */
    private volatile int pollIntervalMultiplier = 1;
    /**
     * Each pull result with a positive interval overwrites this. The next delay is intervalSeconds
     * times the multiplier, so an interval of 20 in the background gives 60 s.
     */
    private volatile int intervalSeconds = DEFAULT_INTERVAL_SECONDS;
    /**
     * 拉取链的代次；停止或重排后旧链的回调不再续排
     */
    private int pullGeneration;
    /**
     * 上次拉取成功的时间；首次为 0，拉取全部未确认的指令
     */
    private volatile Long lastPullTime = 0L;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(BasePushConfig config, XmdOptions xmdOptions) {
        this.config = config;
        this.xmdOptions = xmdOptions;
        this.messageService = config.getMessageService();
        // If the host returns a null logger, the printer is cleared and logging falls back to
        // Android's log.
        PushLogger.setPrinter(config.getLogger());
        PushLogger.info(TAG + " init");
    }

    public BasePushConfig getConfig() {
        return config;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public int getPollIntervalMultiplier() {
        return pollIntervalMultiplier;
    }

    public void registerHandler(String businessType, MessageHandler handler) {
        // A null type or a null handler is ignored without any notice.
        if (businessType != null && handler != null) {
            handlers.put(businessType, handler);
        }
    }

    public void registerHandler(HeaderMessageHandler handler) {
        if (handler != null && !headerHandlers.contains(handler)) {
            headerHandlers.add(handler);
        }
    }

    /**
     * 建立推送通道：以设备 uuid 作为 token，通知宿主绑定。
     */
    public void initPushChannel() {
        BasePushConfig current = config;
        if (current == null) {
            return;
        }
        // The token is null when there is no account info, and PushConfig is built anyway.
        String token = current.getAccountInfo() == null ? null : current.getAccountInfo().getUuid();
        pushConfig = new PushConfig(token);
        PushListener listener = current.getPushListener();
        if (listener != null) {
            listener.bindToken2();
        }
    }

    public void connect() {
        // Push starts before pull, and disconnect stops them in the reverse order.
        startPush();
        startPull();
    }

    public void disconnect() {
        stopPull();
        stopPush();
    }

    public void reconnect() {
        // The start methods return early while their flag is set. Stopping first is what lets
        // connect begin a fresh pull chain with delay 0.
        disconnect();
        connect();
    }

    public void onForeground() {
        pollIntervalMultiplier = 1;
        // The new multiplier applies at once instead of after the pending pull. For example, going
        // to the background with an interval of 10 moves the next pull from 10 s to 30 s from now.
        reschedule();
    }

    public void onBackground() {
        pollIntervalMultiplier = BACKGROUND_MULTIPLIER;
        reschedule();
    }

    public synchronized void startPush() {
        // The flag makes repeated calls notify onStart only once until stopPush runs.
        if (pushing || config == null) {
            return;
        }
        pushing = true;
        PushListener listener = config.getPushListener();
        if (listener != null) {
            listener.onStart();
        }
    }

    public synchronized void stopPush() {
        if (!pushing) {
            return;
        }
        pushing = false;
        PushListener listener = config.getPushListener();
        if (listener != null) {
            listener.onStop();
        }
    }

    public synchronized void startPull() {
        // Pulling needs init to have run and the host to allow pulling.
        if (pulling || config == null || !config.isPullEnabled()) {
            return;
        }
        pulling = true;
        // The first pull runs with no delay.
        schedulePull(0);
    }

    public synchronized void stopPull() {
        pulling = false;
        // Bumping the generation makes a pull already in flight drop its follow-up. cancel(false)
        // does not interrupt a pull that is already running.
        pullGeneration++;
        if (pullTask != null) {
            pullTask.cancel(false);
            pullTask = null;
        }
    }

    /**
     * 删除三天前的消息处理记录。
     */
    public void cleanExpiredData() {
        ActionMessageService service = messageService;
        if (service != null) {
            // The cutoff is the current time minus 259,200,000 ms. Before init there is no
            // service, so nothing happens.
            service.cleanExpired(System.currentTimeMillis() - EXPIRE_MILLIS);
        }
    }

    private synchronized void reschedule() {
        // When no pull loop is running, only the multiplier changes, and it takes effect with the
        // next startPull chain.
        if (pulling) {
            if (pullTask != null) {
                pullTask.cancel(false);
            }
            // The pending task is cancelled and the generation bumped, so a callback still in
            // flight cannot add a second chain next to the new one.
            pullGeneration++;
            schedulePull(intervalSeconds * pollIntervalMultiplier);
        }
    }

    private synchronized void scheduleNextPull(int generation) {
        // Only the newest chain continues. A callback that captured generation 2 after stopPull
        // raised the counter to 3 schedules nothing.
        if (generation == pullGeneration) {
            schedulePull(intervalSeconds * pollIntervalMultiplier);
        }
    }

    private synchronized void schedulePull(long delaySeconds) {
        // This check keeps anything from being queued once stopPull has cleared the flag.
        if (!pulling) {
            return;
        }
        // The generation is captured under the lock, so the task carries the value that was
        // current when it was scheduled.
        final int generation = pullGeneration;
        pullTask = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                pullOnce(generation);
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    private void pullOnce(final int generation) {
        BasePushConfig current = config;
        PullHandler pullHandler = current == null ? null : current.getPullHandler();
        boolean loggedIn = current != null && current.getLoginChecker() != null
                && current.getLoginChecker().isLoggedIn();
        // With no handler, or when not logged in, this round is skipped but the chain stays alive
        // at the normal interval.
        if (pullHandler == null || !loggedIn) {
            scheduleNextPull(generation);
            return;
        }
        // The time is taken before the request, so messages arriving while the request runs are
        // asked for again next time.
        final long pullTime = System.currentTimeMillis();
        try {
            // The next pull is scheduled only from this callback or from the catch block, so the
            // host must invoke the callback for the chain to go on.
            pullHandler.pullMessages(lastPullTime, new PullCallback() {
                @Override
                public void onPullResult(PullResult2 result) {
                    lastPullTime = pullTime;
                    // An interval of 0 or less keeps the current interval.
                    if (result != null && result.getInterval() > 0) {
                        intervalSeconds = result.getInterval();
                    }
                    // The batch is handled before the next pull is scheduled, so the next pull
                    // comes at least one interval after handling ends.
                    dispatch(result);
                    scheduleNextPull(generation);
                }
            });
        } catch (Exception e) {
            PushLogger.error(TAG + " pull failed", e);
            scheduleNextPull(generation);
        }
    }

    private void dispatch(PullResult2 result) {
        // A null result or an empty result sends no ack.
        if (result == null || result.getMessages() == null || result.getMessages().isEmpty()) {
            return;
        }
        BasePushConfig current = config;
        ActionMessageService service = messageService;
        List<String> ackIds = new ArrayList<>();
        for (PushMessage message : result.getMessages()) {
            String uniqueId = message.getUniqueId();
            // A message already handled is not passed to a handler again, but its id is still
            // acknowledged.
            if (service != null && service.isHandled(uniqueId)) {
                ackIds.add(uniqueId);
                continue;
            }
            try {
                // The handler is found by the decimal text of the type, so type 7 selects the
                // handler registered under "7".
                MessageHandler handler = handlers.get(String.valueOf(message.getBusinessType()));
                String header = message.getHeader() == null ? null : message.getHeader().toString();
                if (handler != null) {
                    // 拉取到的指令只带 header，此时 header 即消息内容
                    handler.handle(message.getSecretKey() != null ? message.getSecretKey() : header,
                            message.getMessage() != null ? message.getMessage() : header);
                } else {
                    // 没有业务处理器的消息（如运营消息）交给按 header 处理的处理器
                    for (HeaderMessageHandler headerHandler : headerHandlers) {
                        // Every header handler receives the raw fields, with no header fallback
                        // for null secretKey or message.
                        headerHandler.handleMessage(message.getSecretKey(), message.getMessage(), uniqueId, header,
                                message.getTimestamp());
                    }
                }
            } catch (Exception e) {
                // A failing handler is only logged. The message is still marked handled and
                // acknowledged, so it is not processed again.
                PushLogger.error(TAG + " handle message " + uniqueId + " failed", e);
            }
            if (service != null) {
                // The handling time stored here is what cleanExpiredData later compares against.
                service.markHandled(uniqueId, System.currentTimeMillis());
            }
            // A null id may still be marked handled, but it is never sent in the ack.
            if (uniqueId != null) {
                ackIds.add(uniqueId);
            }
        }
        // One ack is sent per batch. A failed ack is only logged, and the ids are not resent here;
        // a redelivered message is acknowledged again through the already-handled path.
        if (!ackIds.isEmpty() && current.getPullHandler() != null) {
            current.getPullHandler().uploadAckIds(ackIds, new AckCallback() {
                @Override
                public void onAckResult(List<String> ids, boolean success) {
                    if (!success) {
                        PushLogger.info(TAG + " ack failed " + ids);
                    }
                }
            });
        }
    }
}
