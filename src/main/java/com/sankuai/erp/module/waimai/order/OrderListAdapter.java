/*
 * Shows a list of delivery orders in a RecyclerView, where each row's time text is driven by
 * timers chosen by the order's status code. setOrders initializes each order and rebinds the list,
 * and onBindViewHolder passes each row to OrderViewHolder.bindOrder. bindOrder fills the texts,
 * cancels the row's earlier timers and starts whichever countdown or duration refresh fits the
 * status. Countdowns use per-row CountDownTimers, while duration rows share one java.util.Timer
 * whose ticks are posted to the main thread. Detaching the RecyclerView, from the adapter or from
 * the window, cancels every registered holder's timers, and reattaching to the window rebinds all
 * rows so they start again.
 */
package com.sankuai.erp.module.waimai.order;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.time.ServerClock;
import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.message.RefreshOrderMessage;
import com.sankuai.erp.component.bean.waimai.WmCancelInfo;
import com.sankuai.erp.component.bean.waimai.WmExtendInfo;
import com.sankuai.erp.component.bean.waimai.WmRefundInfo;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.message.lib.MessageBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 外卖订单列表Adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the order of a clicked row. While it is null, clicks neither notify anyone nor move
     * the highlight.
     */
    private OrderDetailListener clickListener;

    /**
     * Bound to the main looper so that duration ticks, which run on the Timer's background thread,
     * can update views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Adapter position of the one highlighted row, shared by all holders. It is reset to 0 by
     * setOrders and changed by row clicks.
     */
    private int selectedPosition = 0;

    /**
     * Below this many seconds, the pickup countdown shows minutes:seconds instead of
     * hours:minutes.
     */
    private static final int FIVE_MINUTES_IN_SECONDS = 5 * 60;
    /**
     * Also serves as the cutoff above which the pickup countdown shows a fixed label instead of a
     * clock.
     */
    private static final int SECONDS_PER_DAY = 86400;

    /**
     * Shared by the duration tasks of all rows. It is nulled when stopped, because a cancelled
     * java.util.Timer rejects new tasks, and startDurationTimer then creates a fresh one.
     */
    private Timer timer = new Timer();

    /**
     * Every holder created by createOrderViewHolder is kept here so that stopAllTimers can reach
     * rows that are currently off screen or recycled.
     */
    private final List<OrderViewHolder> holders = new ArrayList<>();

    /**
     * Set by stopAllTimers. While it is set, restartTimers rebinds the whole list once and then
     * clears it.
     */
    private boolean timersStopped = false;

    /**
     * Follows the RecyclerView's own attachment to the window, so timers stop while the list is
     * off the window even though the adapter stays attached.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            restartTimers();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopAllTimers();
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        // On the first attach timersStopped is still false, so this call only rebinds after an
        // earlier stop.
        restartTimers();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        stopAllTimers();
        // Dropping the holders lets rows from this RecyclerView be collected. Holders created
        // later register themselves again.
        holders.clear();
    }

    /**
     * Cancels the per-row timers first and then the shared Timer, so no tick can touch a view once
     * the list is detached.
     */
    private void stopAllTimers() {
        for (OrderViewHolder holder : holders) {
            holder.cancelTimers();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timersStopped = true;
    }

    private void restartTimers() {
        if (timersStopped) {
            timersStopped = false;
            // Rebinding every row makes bindOrder start fresh timers that match the current status
            // and time.
            notifyDataSetChanged();
        }
    }

    /**
     * Set only by setOrders. Rows index into it directly by adapter position.
     */
    private List<OrderDetailTO> orders;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindOrderViewHolder((OrderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when CollectionUtils.isEmpty reports no orders, so the list can be sized
        // before setOrders is called.
        return CollectionUtils.isEmpty(orders) ? 0 : orders.size();
    }

    @NonNull
    public OrderViewHolder createOrderViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.waimai_order_list_item, parent, false);
        OrderViewHolder holder = new OrderViewHolder(rootView);
        // Registering here is what lets stopAllTimers cancel this row's timers later.
        holders.add(holder);
        return holder;
    }

    public void bindOrderViewHolder(@NonNull OrderViewHolder holder, int position) {
        // The position is passed along so that bindOrder can compare it with selectedPosition and
        // pick the background.
        holder.bindOrder(orders.get(position), position);
    }

    /**
     * 设置点击监听器
     */
    public void setOnOrderClickListener(OrderDetailListener listener) {
        this.clickListener = listener;
    }


    public void setOrders(List<OrderDetailTO> orders) {
        // The list must not be null. init runs on each order before any row binds, so the getters
        // used in bindOrder see initialized data.
        for (OrderDetailTO orderDetailTO : orders) {
            orderDetailTO.init();
        }
        this.orders = orders;
        // A new list always starts with its first row highlighted.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private int selectedBackgroundColor;
        private int normalBackgroundColor;
        private ImageView logoView;
        private TextView orderNoView;
        private TextView brandView;
        private TextView sendTimeView;
        private TextView userInfoView;
        private TextView statusView;
        private TextView payInfoView;
        private TextView overTimeLabelView;

        private CountDownTimer acceptOrderTimer;
        private CountDownTimer expectedPickupTimer;
        /**
         * Scheduled on the adapter's shared Timer. Cancelling it stops only this row's refresh.
         */
        private TimerTask durationTask;

        OrderViewHolder(View itemView) {
            super(itemView);
            selectedBackgroundColor = ContextCompat.getColor(itemView.getContext(), R.color.widgetSelectedBackgroundColor2);
            normalBackgroundColor = ContextCompat.getColor(itemView.getContext(), R.color.platform_transparent);
            rootView = itemView.findViewById(R.id.rl_waimai_order_list_item_root);
            logoView = itemView.findViewById(R.id.iv_order_list_item_logo);
            orderNoView = itemView.findViewById(R.id.tv_order_list_item_no);
            brandView = itemView.findViewById(R.id.tv_order_list_item_brand);
            sendTimeView = itemView.findViewById(R.id.tv_order_list_item_send_time);
            userInfoView = itemView.findViewById(R.id.tv_order_list_item_user_info);
            statusView = itemView.findViewById(R.id.tv_order_list_item_status);
            payInfoView = itemView.findViewById(R.id.tv_order_list_item_pay_info);
            overTimeLabelView = itemView.findViewById(R.id.tv_order_list_item_over_time_label);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order travels in the root view's tag, set in bindOrder. A view without
                    // an order tag ignores the click.
                    if (null == clickListener || !(v.getTag() instanceof OrderDetailTO)) {
                        return;
                    }
                    clickListener.onDetailClick((OrderDetailTO) v.getTag());
                    // Notifying the old position and then the new one rebinds both rows, so
                    // exactly the clicked row shows the selected background.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getLayoutPosition();
                    notifyItemChanged(selectedPosition);
                }
            });
        }


        void bindOrder(final OrderDetailTO order, int position) {
            if (selectedPosition == position) {
                rootView.setBackgroundColor(selectedBackgroundColor);
            } else {
                rootView.setBackgroundColor(normalBackgroundColor);
            }
            rootView.setTag(order);
            int resId = order.isMeituan() ? R.drawable.waimai_logo_meituan : R.drawable.waimai_logo_ele;
            logoView.setImageResource(resId);
            orderNoView.setText(order.getSeqNo());
            brandView.setText(order.getBrand());
            statusView.setText(order.getStatus());
            payInfoView.setText(order.getPayInfo());
            String userInfoStr = order.getUserInfo() + "  " + order.getUserAddress();
            userInfoView.setText(userInfoStr);
            // Hidden first, so only the two statuses that check isOverTime can show the label.
            overTimeLabelView.setVisibility(View.GONE);
            // A recycled holder may still run timers for its previous order. Cancelling them keeps
            // stale ticks from writing into this row.
            cancelTimers();
            // Statuses not listed leave the time views as the previous binding left them, apart
            // from the hidden overtime label.
            switch (order.getOrder().getStatus()) {
                case 1000:
                    startAcceptCountdown(order);
                    break;
                case 1100:
                    overTimeLabelView.setVisibility(order.isOverTime() ? View.VISIBLE : View.GONE);
                    startDeliveryCountdown(order);
                    break;
                case 1200:
                    overTimeLabelView.setVisibility(order.isOverTime() ? View.VISIBLE : View.GONE);
                    startDurationTimer(order);
                    break;
                case 1300:
                case 1400:
                    showCompletedTime(order);
                    break;
            }
        }

        /**
         * Picks the first non-zero time among refund, cancel and completion, in that order, as the
         * finish time. A finish earlier today, for example three hours ago, shows hour and minute.
         * One from yesterday shows the date. With no non-zero time the send-time view is hidden.
         */
        private void showCompletedTime(OrderDetailTO order) {
            WmRefundInfo refundInfo = order.getRefundInfo();
            WmCancelInfo cancelInfo = order.getCancelInfo();
            WmExtendInfo extendInfo = order.getExtendInfo();
            long finishTime = (refundInfo != null) ? refundInfo.getRefundTime() : 0;
            if (finishTime == 0) {
                finishTime = (cancelInfo != null) ? cancelInfo.getCancelTime() : 0;
            }
            if (finishTime == 0) {
                finishTime = (extendInfo != null ? extendInfo.getCompletedTime() : 0);
            }
            if (finishTime != 0) {
                String completedTimeStr;
                if (!isOlderThanOneDay(finishTime) && isToday(finishTime)) {
                    completedTimeStr = "完成时间 " + com.sankuai.erp.framework.util.DateUtils.formatHourMinute(finishTime);
                } else {
                    completedTimeStr = "完成时间 " + com.sankuai.erp.framework.util.DateUtils.formatDate(finishTime);
                }
                sendTimeView.setText(completedTimeStr);
                sendTimeView.setVisibility(View.VISIBLE);
            } else {
                sendTimeView.setText("");
                sendTimeView.setVisibility(View.GONE);
            }
        }

        private boolean isOlderThanOneDay(long timestamp) {
            // Timestamps are milliseconds, like ServerClock.currentTimeMillis. For example,
            // 90,000,000 ms ago gives 90,000 s, which is more than 86,400, so the result is true.
            return (ServerClock.currentTimeMillis() - timestamp) / 1000 > SECONDS_PER_DAY;
        }

        private boolean isToday(long timestamp) {
            // The start bound is exclusive and the end bound inclusive, both taken from DateUtils
            // for the current server time.
            return timestamp > com.sankuai.erp.framework.util.DateUtils.startOfDay(ServerClock.currentTimeMillis())
                    && timestamp <= com.sankuai.erp.framework.util.DateUtils.endOfDay(ServerClock.currentTimeMillis());
        }


        /**
         * 判断并启动接单倒计时
         *
         * @param order {@link OrderDetailTO}
         */
        private void startAcceptCountdown(final OrderDetailTO order) {
            WmExtendInfo extendInfo = order == null ? null : order.getExtendInfo();
            if (extendInfo == null) {
                sendTimeView.setVisibility(View.GONE);
                overTimeLabelView.setVisibility(View.GONE);
                return;
            }
            sendTimeView.setVisibility(View.VISIBLE);
            // Pick type 1 shows a fixed label in place of the send time.
            if (order.getExtendInfo().getPickType() == 1) {
                sendTimeView.setText("自取");
            } else {
                sendTimeView.setText(order.getSendTime());
            }
            // Runs from the seconds that getAcceptOrderLeftTimeInSecond reports and ticks once a
            // second on the main thread.
            acceptOrderTimer = new CountDownTimer(order.getAcceptOrderLeftTimeInSecond() * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks rewrite the text only while the order's status is still 1000.
                    if (order.getOrder().getStatus() == 1000) {
                        // Converts to whole seconds. For example, 125,000 ms gives 125 s and is
                        // shown as 02:05.
                        millisUntilFinished = millisUntilFinished / 1000;
                        long minutes = millisUntilFinished / 60;
                        long second = millisUntilFinished % 60;
                        String timeContent = String.format(Locale.getDefault(), "接单剩余时间%02d:%02d", minutes % 60, second);
                        String userInfoStr = timeContent + " " + order.getUserInfo() + "  " + order.getUserAddress();
                        userInfoView.setText(userInfoStr);
                    }
                }

                @Override
                public void onFinish() {
                    String timeTextStr = sendTimeView.getContext().getString(R.string.waimai_accept_order_left_time, "00:00");
                    String userInfoStr = timeTextStr + " " + order.getUserInfo() + "  " + order.getUserAddress();
                    userInfoView.setText(userInfoStr);
                    // Announces on the MessageBus that a timer has run out, so that receivers of
                    // RefreshOrderMessage can reload the orders.
                    MessageBus.post(new RefreshOrderMessage(RefreshCauseType.CAUSE_TIMER_FINISHED));
                }
            }.start();
        }


        /**
         * 显示送达时间，自取订单启动期望取货倒计时
         *
         * @param order {@link OrderDetailTO}
         */
        private void startDeliveryCountdown(final OrderDetailTO order) {
            WmExtendInfo extendInfo = order.getExtendInfo();
            if (extendInfo == null) {
                sendTimeView.setVisibility(View.GONE);
                overTimeLabelView.setVisibility(View.GONE);
                return;
            }
            sendTimeView.setVisibility(View.VISIBLE);
            // The delivery time is in seconds, since it is compared with the server time divided
            // by 1000.
            long deliveryTime = order.getDeliveryTime();
            // Only pick type 1 with a non-zero delivery time goes on to a countdown. The other
            // branches show a label and return here or at the zero check below.
            if (extendInfo.getPickType() == 1) {
                sendTimeView.setText("自取");
            } else {
                if (deliveryTime == 0) {
                    sendTimeView.setText("立即");
                } else {
                    sendTimeView.setText(order.getSendTime());
                    return;
                }
            }

            if (deliveryTime == 0) {
                return;
            }
            long leftSeconds = deliveryTime - ServerClock.currentTimeMillis() / 1000;
            // A time that has already passed shows 00:00 right away, with no timer and no refresh
            // message.
            if (leftSeconds <= 0) {
                String timeText = String.format(Locale.getDefault(),
                        "期望取货剩余时间 %02d:%02d",
                        0, 0);
                String userInfoStr = timeText + " " + order.getUserInfo() + "  " + order.getUserAddress();
                userInfoView.setText(userInfoStr);
                return;
            }
            // Both factors are long, so the milliseconds cannot overflow an int.
            expectedPickupTimer = new CountDownTimer(leftSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (order.getOrder().getStatus() == 1100) {
                        millisUntilFinished = millisUntilFinished / 1000;
                        String timeText;
                        // More than a day left shows a fixed label. For example, 185 s shows 03:05
                        // as minutes:seconds, and 7,265 s shows 02:01 as hours:minutes.
                        if (millisUntilFinished > SECONDS_PER_DAY) {
                            timeText = "大于24小时";
                        } else if (millisUntilFinished < FIVE_MINUTES_IN_SECONDS) {
                            timeText = String.format(
                                    Locale.getDefault(),
                                    "期望取货剩余时间 %02d:%02d",
                                    millisUntilFinished / 60 % 60, millisUntilFinished % 60);
                        } else {
                            timeText = String.format(
                                    Locale.getDefault(),
                                    "期望取货剩余时间 %02d:%02d",
                                    millisUntilFinished / 60 / 60, millisUntilFinished / 60 % 60);
                        }
                        String userInfoStr = timeText + " " + order.getUserInfo() + "  " + order.getUserAddress();
                        userInfoView.setText(userInfoStr);
                    }

                }

                @Override
                public void onFinish() {
                    String timeText = String.format(Locale.getDefault(),
                            "期望取货剩余时间 %02d:%02d",
                            0, 0);
                    String userInfoStr = timeText + " " + order.getUserInfo() + "  " + order.getUserAddress();
                    userInfoView.setText(userInfoStr);
                    // As in the accept countdown, the finish posts a refresh request on the
                    // MessageBus.
                    MessageBus.post(new RefreshOrderMessage(RefreshCauseType.CAUSE_TIMER_FINISHED));
                }
            }.start();
        }

        /**
         * Shows the label for immediate delivery and refreshes the order's duration text every
         * second. When the order has a delivery time, it shows the send time instead.
         */
        private void startDurationTimer(final OrderDetailTO order) {
            if (order.getExtendInfo() == null) {
                sendTimeView.setVisibility(View.GONE);
                return;
            }
            sendTimeView.setVisibility(View.VISIBLE);
            sendTimeView.setText("立即");
            long expectedTime = order.getDeliveryTime();
            if (expectedTime == 0) {
                durationTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's worker thread, so the view update is
                        // posted to the main looper.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String durationTimeStr = sendTimeView.getContext()
                                        .getString(R.string.waimai_order_duration, order.getOrderDuration());
                                String userInfoStr = durationTimeStr + " " + order.getUserInfo()
                                        + "  " + order.getUserAddress();
                                userInfoView.setText(userInfoStr);
                            }
                        });
                    }
                };
                // The duration text starts at once and refreshes every second until cancelTimers
                // cancels this task.
                if (timer == null) {
                    // stopAllTimers leaves this null after a detach, so the first duration row
                    // bound after a restart creates the new shared Timer.
                    timer = new Timer();
                }
                timer.schedule(durationTask, 0, 1000);
            } else {
                sendTimeView.setText(order.getSendTime());
            }
        }

        /**
         * Cancels this row's timers only. The shared Timer stays alive for the other rows. The
         * fields keep their cancelled objects until the next start replaces them.
         */
        private void cancelTimers() {
            if (acceptOrderTimer != null) {
                acceptOrderTimer.cancel();
            }
            if (expectedPickupTimer != null) {
                expectedPickupTimer.cancel();
            }
            if (durationTask != null) {
                durationTask.cancel();
            }
        }


    }
}
