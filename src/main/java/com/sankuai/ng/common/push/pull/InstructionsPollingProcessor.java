/*
 * Runs a background loop that acknowledges buffered message ids, pulls new messages and dispatches
 * them, sleeping between rounds and purging old local records about once a day. It serves as both
 * callbacks handed to the PullHandler. onPullResult feeds dispatchResult, which updates the poll
 * interval and dispatches or buffers each message. onAckResult marks acked ids in
 * ActionMessageService and drops them from the pending set. That set is shared by the loop, the
 * handler's callback threads and outside callers of addPendingMessage(s). Start the thread to
 * begin polling and call shutdown to end it.
 */
package com.sankuai.ng.common.push.pull;

import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.PushManager;
import com.sankuai.ng.common.push.bean.PullResult2;
import com.sankuai.ng.common.push.bean.PushMessage;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.db.ActionMessageService;
import com.sankuai.ng.common.push.handler.MessageDispatcher;
import com.sankuai.ng.common.push.utils.NetworkUtils;
import com.sankuai.ng.common.push.utils.XPushStatisticsUtils;
import com.sankuai.ng.commonutils.CollectionUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 主动拉取信息，上报处理服务
 * 定时轮询行动指引消息
 *
 */
public class InstructionsPollingProcessor extends Thread implements AckCallback, PullCallback {
    private static final String TAG = "xpush::InstructionsPollingProcessor";

    private ActionMessageService actionMessageService;
    private PullHandler pollingHandler;
    /**
     * The loop reads this flag on every pass, and shutdown sets it from another thread, hence the
     * atomic type.
     */
    private AtomicBoolean stopped;
    /**
     * Holds ids waiting to be acked: unacked ids from the local store, ids of ignored messages,
     * and ids added from outside. An id leaves the set only after a successful ack.
     */
    private Set<String> pendingMessageIds;

    //初始拉取间隔时间10s
    private int pollIntervalMs = 10_000;

    /**
     * Set at construction, so the first cleanup runs a day after start and not on the first pass.
     */
    private long lastCleanupTime;

    //清除两天前的消息
    private static final int TWO_DAYS_MS = 24 * 60 * 60 * 1000 * 2;

    //ack结束后Sleep 2s 后再拉取新指令
    private static final int PULL_DELAY_MS = 2 * 1000;

    //清理检查间隔，一天一次
    private static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;

    public InstructionsPollingProcessor(ActionMessageService actionMessageService, PullHandler pollingHandler) {
        if (actionMessageService == null || pollingHandler == null) {
            throw new IllegalArgumentException("actionMessageService or pollingHandler is null");
        }
        this.actionMessageService = actionMessageService;
        this.pollingHandler = pollingHandler;
        this.stopped = new AtomicBoolean(false);
        // Synchronized because the loop, the ack callbacks and outside adders all modify it.
        this.pendingMessageIds = Collections.synchronizedSet(new HashSet());
        this.lastCleanupTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        while (!this.stopped.get()) {
            try {
                //每天清理一次
                if (System.currentTimeMillis() - lastCleanupTime > ONE_DAY_MS) {
                    // Once more than ONE_DAY_MS has passed, records older than now minus two days
                    // (172,800,000 ms) are deleted and the cleanup window restarts.
                    PushManager.getInstance().cleanExpiredData();
                    this.actionMessageService.deleteBefore(System.currentTimeMillis() - TWO_DAYS_MS);
                    lastCleanupTime = System.currentTimeMillis();
                }

                // With polling disabled, the loop still wakes every interval, but only the daily
                // cleanup runs.
                if (PushManager.getInstance().getConfig().getPollingConfig().isEnabled()) {
                    //先ack之前暂存的消息
                    this.addPendingMessages((List) this.actionMessageService.queryUnacked().messageIds);
                    // Ids the store still holds as unacked are merged in first (capped by
                    // addPendingMessages), so every round retries them. With DefaultPullMsgHandler
                    // the ack returns at once, and its result arrives later through onAckResult.
                    this.ackPendingMessages();
                    //拉取间隔
                    sleep(PULL_DELAY_MS);
                    //拉取新的action
                    this.pullNewMessages();
                }
                // This sleep runs on every pass. With polling on, a round therefore waits
                // PULL_DELAY_MS plus the interval; with the default 10,000 ms, pulls start about
                // 12,000 ms apart plus request time.
                sleep(this.computePollInterval());
            } catch (InterruptedException e) {
                // An interrupt that does not come from shutdown is swallowed and the loop
                // continues; after shutdown it ends the loop.
                if (this.stopped.get()) {
                    break;
                }
            } catch (Exception e) {
                // Any other failure is logged and followed by a full interval sleep, so repeated
                // errors do not spin the loop.
                PushLogger.error(TAG, "[InstructionsPollingProcessor]轮询action列表异常", e);
                try {
                    sleep(this.computePollInterval());
                } catch (InterruptedException ie) {
                    if (this.stopped.get()) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 分发拉取结果
     */
    private void dispatchResult(PullResult2 pullResult) {
        if (pullResult == null) {
            PushLogger.log(TAG, "dispatchResult apiResponse  fail");
            return;
        }
        // Only regular polls may change the interval; targeted pulls keep the current one.
        if (!pullResult.isTargetedPull()) {
            int remoteIntervalMs = pullResult.getPollInterval();
            // The server's interval is floored at 3,000 ms. For example, 1,500 or 0 becomes 3,000,
            // while 20,000 is kept as is.
            this.pollIntervalMs = remoteIntervalMs < 3 * 1000 ? 3 * 1000 : remoteIntervalMs;
        }
        List<PushMessage> pollingPullMsgs = pullResult.getMessages();
        if (pollingPullMsgs == null || pollingPullMsgs.isEmpty()) {
            PushLogger.log(TAG, "pollingPullMsgs is empty");
            return;
        }
        PushLogger.info(TAG, "轮训消息：" + pollingPullMsgs.size() + ", 消息体::" + pullResult);
        // Every message is reported to statistics, whether it is dispatched or only buffered.
        // Ignored messages go to the pending set, so they are acked without being handled.
        for (PushMessage pm : pollingPullMsgs) {
            if (isDispatchable(String.valueOf(pm.getUnionId()))) {
                MessageDispatcher.getInstance().dispatch(pm.toDispatchMessage(pullResult.isTargetedPull()));
            } else {
                this.pendingMessageIds.add(String.valueOf(pm.getUnionId()));
            }

            XPushStatisticsUtils.reportPushGet(pm.getType(), pm.getContent().toString(), pm.getUnionId());
        }
    }

    private boolean isDispatchable(String unionId) {
        //在忽略列表中的指令只ack，不分发
        return !PushManager.getInstance().getConfig().getIgnoredUnionIds().contains(unionId);
    }

    /**
     * 计算轮询间隔，网络不通时延长间隔
     */
    private int computePollInterval() {
        if (NetworkUtils.isNetworkUnavailable()) {
            // While the network is down, the interval is scaled by PushManager's multiplier and
            // truncated to int. For example, a multiplier of 3 turns 10,000 ms into 30,000 ms.
            return (int) (this.pollIntervalMs * PushManager.getInstance().getPollIntervalMultiplier());
        } else {
            return pollIntervalMs;
        }
    }

    public void shutdown() {
        // The flag is set before the interrupt, so the loop's catch sees stopped and exits instead
        // of sleeping again.
        this.stopped.compareAndSet(false, true);
        this.interrupt();
    }

    public void addPendingMessages(List<String> messageIdList) {
        if (CollectionUtils.isEmpty(messageIdList)) {
            return;
        }
        //超过上限时只加入部分
        if (messageIdList.size() > PushManager.getInstance().getConfig().getMaxPendingCount()) {
            // Only the first maxPendingCount ids of an oversized list are taken; 150 ids with a
            // limit of 100 adds ids 0 to 99. The cap is applied to the incoming list, not to what
            // the set already holds.
            pendingMessageIds.addAll(messageIdList.subList(0, PushManager.getInstance().getConfig().getMaxPendingCount()));
        } else {
            pendingMessageIds.addAll(messageIdList);
        }
    }

    public void addPendingMessage(String messageId) {
        //超过上限时不再暂存
        if (pendingMessageIds.size() > PushManager.getInstance().getConfig().getMaxPendingCount()) {
            // Adding stops only once the set holds more than maxPendingCount ids, so at exactly
            // the limit one more id is still accepted.
            return;
        }
        // A duplicate id leaves the set unchanged.
        this.pendingMessageIds.add(messageId);
    }

    private void ackPendingMessages() {
        if (CollectionUtils.isEmpty(pendingMessageIds)) {
            return;
        }
        // A snapshot list is sent, so ids added later do not change the batch. onAckResult gets
        // that same list back and removes just those ids.
        this.pollingHandler.ackMessages(new ArrayList<String>(pendingMessageIds), this);
    }

    private void pullNewMessages() {
        // Always passes 0L as lastTime. With DefaultPullMsgHandler this blocks the loop until the
        // request ends, and results come back through onPullResult on this thread.
        this.pollingHandler.pullMessage(0L, this);
    }

    /**
     * 通过unionId 拉取消息
     *
     * @param unionId
     */

    public void pullWithUnionId(String unionId) {
        pollingHandler.pullWithUnionId(unionId, new PullCallback() {
            @Override
            public void onPullResult(PullResult2 pullResult) {
                if (pullResult != null) {
                    // Forcing the targeted flag means this result never changes pollIntervalMs,
                    // even if the handler left the flag unset.
                    pullResult.setTargetedPull(true);
                }
                dispatchResult(pullResult);
            }
        });
    }

    public PullResult2 pullByBusinessType(int businessType) {
        // Unlike pullWithUnionId, the result is returned to the caller and not dispatched here.
        // With DefaultPullMsgHandler this call blocks and returns null on failure.
        return pollingHandler.pullByBusinessType(businessType);
    }

    /**
     * ack回调，成功后更新本地记录并打点
     *
     * @param messageIds ack消息id
     * @param success    ack结果
     */
    @Override
    public void onAckResult(List<String> messageIds, boolean success) {
        if (success) {
            PushLogger.log(TAG, MessageFormat.format("ack messages succeed:{0}", pendingMessageIds));
            // Marks the ids in the local store, reports each one to statistics, and only then
            // drops them from the pending set.
            actionMessageService.markAcked(messageIds);
            for (String messageId : messageIds) {
                XPushStatisticsUtils.reportAck(messageId);
            }
            pendingMessageIds.removeAll(messageIds);
        } else {
            // On failure the ids stay pending and are sent again on the next loop pass.
            PushLogger.log(TAG, MessageFormat.format("ack messages failed: {0}", pendingMessageIds));
        }
    }

    /**
     * 拉取回调，分发拉取结果
     *
     * @param pullResult 拉取结果
     */
    @Override
    public void onPullResult(PullResult2 pullResult) {
        // Regular polls arrive here, so the server's poll interval is adopted unless the result is
        // flagged as targeted.
        dispatchResult(pullResult);
    }
}
