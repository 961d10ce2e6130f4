/*
 * Base class for the buffet request processors: a priority queue of pending messages plus retry
 * bookkeeping shared by subclasses. A subclass calls initQueue in its constructor. Each run then
 * peeks the head, bumps its retryTime and passes it back through enqueue. enqueue adds new
 * messages, leaves retrying ones in place, or drops the head once the retry limit is passed.
 */
package com.sankuai.erp.module.buffet.dispatcher;

import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public class BuffetProcessor {

    /**
     * 日志关键字
     */
    private static final String LOG_TAG = "Buffet_ProcessorImpl";

    /**
     * CheckoutProcessor 和 OrderPlaceProcessor 回调 成功
     */
    protected static final int RESULT_SUCCESS = 1;
    /**
     * CheckoutProcessor 和 OrderPlaceProcessor 回调 失败
     */
    protected static final int RESULT_FAILURE = 2;

    /**
     * Message队列初始容量
     */
    protected static final int QUEUE_CAPACITY = 20;
    /**
     * 最大重试次数
     */
    protected static final int MAX_RETRY_COUNT = 5;

    /**
     * 下单接口返回的成功码.
     */
    protected static final int CODE_SUCCESS = 2000;

    /**
     * 下单接口返回码 510，需要重试
     */
    protected static final int RETRY_CODE_510 = 510;

    /**
     * 下单接口返回码 511，需要重试
     */
    protected static final int RETRY_CODE_511 = 511;


    /**
     * 接口调用队列
     */
    protected PriorityBlockingQueue<BuffetMessageTO> queue;

    /**
     * Must run before enqueue, which uses queue without a null check; only isQueueEmpty tolerates
     * a null queue.
     */
    protected void initQueue() {
        //初始化队列
        queue = new PriorityBlockingQueue<>(QUEUE_CAPACITY, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareMessages((BuffetMessageTO) o1, (BuffetMessageTO) o2);
            }

            public int compareMessages(BuffetMessageTO o1, BuffetMessageTO o2) {
                // 按修改时间升序排列 modifyTime 小的排在前面
                long o1ModifyTime = o1.getModifyTime();
                long o2ModifyTime = o2.getModifyTime();

                // 同样类型的消息按修改时间大小排序，如果类型不一样，优先处理后付的订单
                int o1Type = o1.getType();
                int o2Type = o2.getType();
                if (o1Type == o2Type) {
                    //按修改时间大小排序
                    if (o1ModifyTime < o2ModifyTime) {
                        return -1;
                    } else if (o1ModifyTime == o2ModifyTime) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    // Types differ here: o1 sorts first when it is PAY_LAST, and otherwise after
                    // o2. Example: a PAY_LAST message modified at 200 comes before a message of
                    // another type modified at 100.
                    if (o1.getType() == BuffetMessageTypeEnum.PAY_LAST.status) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });
    }

    public synchronized void enqueue(BuffetMessageTO dcOrderTO) {
        if (dcOrderTO == null) {
            return;
        }
        // A retryTime of 0 or less marks a new message, which is added. Counts from 1 to
        // MAX_RETRY_COUNT leave an already queued message where it is.
        if (dcOrderTO.retryTime <= 0) {
            queue.add(dcOrderTO);
        } else if (dcOrderTO.retryTime > MAX_RETRY_COUNT) {
            // Past the limit, for example at retryTime 6, this removes the current head rather
            // than dcOrderTO itself; run peeked that head just before calling here.
            queue.poll();
            Logger2.trace(LOG_TAG, "addMessageToQueue poll");
        }
        String logformat = MessageFormat.format("addOrderToQueue {0}, orderId: {1} , mPriorityBlockingQueue.size(): {2}  retryTime: {3}", "", dcOrderTO.getId(), queue.size(), dcOrderTO.retryTime);
        Logger2.trace(LOG_TAG, logformat);
    }

    public boolean isQueueEmpty() {
        return queue == null || queue.size() == 0;
    }
}
