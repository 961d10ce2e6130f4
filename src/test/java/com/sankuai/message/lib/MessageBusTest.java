/*
 * Checks the static MessageBus: a subscriber registered twice receives a Paid post once, gets
 * neither a subclass instance nor an unrelated object, and gets nothing after unregistering.
 * Deliveries are run by idling the main looper before each check.
 */
package com.sankuai.message.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageBusTest {

    static class Paid {
        final String orderId;

        Paid(String orderId) {
            this.orderId = orderId;
        }
    }

    static class RefundPaid extends Paid {
        RefundPaid(String orderId) {
            super(orderId);
        }
    }

    /** register, post on the main looper, exact-class delivery, unregister. */
    @Test
    public void subscribePostUnsubscribe() {
        final List<String> received = new ArrayList<>();
        MessageSubscriber<Paid> subscriber = new MessageSubscriber<Paid>() {
            @Override
            public void onEvent(Paid message) {
                received.add(message.orderId);
            }
        };
        MessageBus.register(subscriber);
        // The duplicate registration must not double the delivery, as the single A1 below shows.
        MessageBus.register(subscriber);

        MessageBus.post(new Paid("A1"));
        MessageBus.post(new RefundPaid("R1"));
        MessageBus.post("not a Paid");
        // Runs the deliveries the posts queued on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[A1]", received.toString());

        // One unregister removes the subscriber even though it was registered twice.
        MessageBus.unregister(subscriber);
        MessageBus.post(new Paid("A2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[A1]", received.toString());
    }
}
