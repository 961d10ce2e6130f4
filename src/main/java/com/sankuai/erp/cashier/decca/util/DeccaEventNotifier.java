/*
 * Static helpers that put an order id and flags into a Bundle and post launcher events on the
 * shared event bus, plus one helper that sends a table-update message. Checkout and payment events
 * differ only in the first LauncherEvent argument and the extra fromDualScreen flag.
 */
package com.sankuai.erp.cashier.decca.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 事件通知工具类。
 */
public class DeccaEventNotifier {

    /**
     * Throwing here stops the helper from being instantiated, even through reflection.
     */
    private DeccaEventNotifier() {
        throw new UnsupportedOperationException();
    }

    public static void postCheckout(final String orderId,
                                    final boolean isAntiCheckout) {
        // A plain checkout always carries fromDualScreen false.
        postCheckoutWithScreen(orderId,isAntiCheckout,false);
    }

    public static void postCheckoutWithScreen(final String orderId,
                                              final boolean isAntiCheckout, boolean fromDualScreen) {
        // A null or empty id posts nothing, so the caller gets neither an event nor an error.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isAntiCheckout", isAntiCheckout);
        args.putString("source", "taika");
        args.putBoolean("fromDualScreen", fromDualScreen);
        EventBusHelper.getBus().post(new LauncherEvent(2, 3, args));
        DeccaUiRefresher.noOp();
    }

    public static void postPayment(final String orderId,
                                   final boolean isAntiCheckout) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isAntiCheckout", isAntiCheckout);
        args.putString("source", "taika");
        EventBusHelper.getBus().post(new LauncherEvent(1, 3, args));
        DeccaUiRefresher.noOp();
    }

    /**
     * Sent through PosMessageSender rather than the event bus.
     */
    public static void notifyTableUpdated() {
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.UPDATE));
    }
}
