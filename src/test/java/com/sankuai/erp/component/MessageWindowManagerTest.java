package com.sankuai.erp.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sankuai.erp.component.event.MessageEvent;
import com.sankuai.erp.component.model.MessageList;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pop-up notices as the push, network and waimai parts hand them over: one window at a time at
 * the top right; a network notice takes the window from a push notice, which comes back after it;
 * a button click goes out on the event bus with the notice's type and data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageWindowManagerTest {
    private static boolean printerAdded;
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void networkNoticeGoesFirstAndClicksAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does before any part runs: app context, framework logs, a log printer.
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        EventBusHelper.getBus().register(this);
        MessageWindowManager manager = MessageWindowManager.getInstance(app);

        MessageVO push = new MessageVO.Builder().type(MessageWindowManager.MessageType.PUSHMSG.getId())
                .title("营业通知").btnLeftContent("查看").data("op1").showRight(true).showMillis(0L).build();
        manager.handleMessageList(list(push));
        assertEquals("营业通知", shownTitle(app));

        MessageVO network = new MessageVO.Builder().type(MessageWindowManager.MessageType.NETWORK.getId())
                .title("网络已断开").btnRightContent("重试").showRight(true).showMillis(0L).build();
        // A notice without show right waits on the stack.
        MessageVO hidden = new MessageVO.Builder().type(MessageWindowManager.MessageType.WAIMAI.getId())
                .title("外卖新订单").showMillis(0L).build();
        manager.handleMessageList(list(network, hidden));
        assertEquals("网络已断开", shownTitle(app));

        shown(app).findViewById(R.id.tv_notice_message_function_right).performClick();
        assertEquals(1, events.size());
        assertEquals(MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_RIGHT, events.get(0).getClickBtn());
        assertEquals(Integer.valueOf(2), events.get(0).getType());
        // The displaced push notice comes back before the waiting one (last pushed, first shown).
        assertEquals("营业通知", shownTitle(app));

        shown(app).findViewById(R.id.tv_notice_message_function_left).performClick();
        assertEquals("op1", events.get(1).getData());
        assertEquals("外卖新订单", shownTitle(app));

        // A notice with a show time dismisses itself and the window is left empty.
        manager.clear();
        manager.handleMessageList(list(new MessageVO.Builder().type(MessageWindowManager.MessageType.PRINTER.getId())
                .title("打印机缺纸").showRight(true).showMillis(3000L).build()));
        assertEquals("打印机缺纸", shownTitle(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(windows(app).isEmpty());
        assertEquals(MessageEvent.MessageEventType.MESSAGE_EVENT_AUTO_DISMISS, events.get(2).getClickBtn());

        // A notice that names no type takes the free window with the default icon.
        manager.handleMessageList(list(new MessageVO.Builder().title("门店公告").showRight(true).showMillis(0L).build()));
        assertEquals("门店公告", shownTitle(app));
        manager.clear();
        EventBusHelper.getBus().unregister(this);
    }

    private static MessageList list(MessageVO... messages) {
        MessageList list = new MessageList();
        list.setList(Arrays.asList(messages));
        return list;
    }

    private static List<View> windows(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
    }

    private static View shown(Context context) {
        List<View> views = windows(context);
        assertEquals(1, views.size());
        return views.get(0);
    }

    private static String shownTitle(Context context) {
        return ((TextView) shown(context).findViewById(R.id.tv_notice_message_title)).getText().toString();
    }
}
