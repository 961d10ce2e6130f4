package com.sankuai.erp.component.messagesender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app message bus: screens register the modules they listen to (the table screen and the
 * dinner panel TABLE, the order list ORDER ...) and get each message of those modules on the main
 * thread, with the object sent along, until they unregister.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosMessageSenderTest {

    @Test
    public void messagesReachTheRegisteredModulesOnly() throws Exception {
        List<PosMessage> table = new ArrayList<>();
        List<PosMessage> order = new ArrayList<>();
        ActionRegistry tableRegistry = new ActionRegistry();
        tableRegistry.register(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));
        ActionRegistry orderRegistry = new ActionRegistry();
        orderRegistry.register(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        PosMessageSender.registerHandler(tableRegistry, table::add);
        PosMessageSender.registerHandler(orderRegistry, order::add);
        try {
            Object payload = new Object();
            // Sent from a worker thread, handled on the main thread.
            Thread sender = new Thread(() -> PosMessageSender.sendMessageWithObject(
                    MessageAction.create(Action.Module.TABLE, Action.Table.MERGE), payload));
            sender.start();
            sender.join();
            assertTrue(table.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();

            // A registry takes every action of its module.
            assertEquals(1, table.size());
            assertEquals(Action.Table.MERGE, table.get(0).getAction().getAction());
            assertSame(payload, table.get(0).getObject());
            assertEquals(PosMessage.Source.SELF, table.get(0).getSource());
            assertTrue(order.isEmpty());

            // A second handler for the same registry is ignored; after unregistering nothing arrives.
            List<PosMessage> second = new ArrayList<>();
            PosMessageSender.registerHandler(tableRegistry, second::add);
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, table.size());
            assertTrue(second.isEmpty());

            PosMessageSender.unregisterHandler(tableRegistry);
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.PAY));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, table.size());
            assertEquals(1, order.size());
        } finally {
            PosMessageSender.unregisterHandler(tableRegistry);
            PosMessageSender.unregisterHandler(orderRegistry);
        }
    }
}
