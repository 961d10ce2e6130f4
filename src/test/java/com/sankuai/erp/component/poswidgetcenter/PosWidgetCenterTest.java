package com.sankuai.erp.component.poswidgetcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.host.poswidgetcenter.PosWidgetCenterProvider;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dinner left panel as the dinner host builds it (route PosWidgetCenterFragment): after a table
 * change it shows the count and unpaid amount of the dinner orders not yet checked out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosWidgetCenterTest extends AppLocalServerSupport {

    /** The start's framework set-up: request callbacks on the main thread, where the panel sets its texts. */
    @Before
    public void callbacksOnTheMainThread() {
        Framework.getInstance().createBuilder().withScheduler(AndroidSchedulers.mainThread());
    }

    @Test
    public void tableChangeRefreshesTheUnfinishedOrders() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = page.get();
        Fragment panel = PosWidgetCenterProvider.createPosWidgetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        TextView count = panel.getView().findViewById(R.id.tv_uncheckout_order);
        TextView amount = panel.getView().findViewById(R.id.tv_unpay_amount);
        // The panel loads the orders when first shown, before any table change. That load ends before
        // the table changes, since a change while a request is in flight is throttled.
        idleUntil(() -> count.getText().length() > 0);

        AtomicReference<Object> opened = new AtomicReference<>();
        TableModelImpl.getInstance().openTable(tableId("A1"), 3, new RxErpCallback<Table>() {
            @Override
            public void onSuccess(@NotNull Table data) {
                opened.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<Table> subscription) {
                opened.set(e);
            }
        });
        idleUntil(() -> opened.get() != null);
        Table table = (Table) opened.get();
        // The dishes ordered on the table (as the dinner ordering sends them to the local server).
        post("/api/v2/dinner/dish/ordering", "{\"orderId\":\"" + table.getOrderId() + "\",\"tableId\":\"" + table.getTableId()
                + "\",\"customerCount\":3,\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\",\"price\":2500,\"count\":1}]}");
        // The panel refreshes at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));

        idleUntil(() -> "1".equals(count.getText().toString()) && amount.getText().length() > 0);
        assertEquals("25", amount.getText().toString());
        page.pause().stop().destroy();
    }

    /** A panel that becomes visible only after its view exists (a pager page shown later) still refreshes on a table change. */
    @Test
    public void panelShownLaterRefreshesOnTableChange() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment panel = PosWidgetCenterProvider.createPosWidgetFragment();
        panel.setUserVisibleHint(false);
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        panel.setUserVisibleHint(true);
        TextView count = panel.getView().findViewById(R.id.tv_uncheckout_order);
        idleUntil(() -> count.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        count.setText("");
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));
        idleUntil(() -> count.getText().length() > 0);
        page.pause().stop().destroy();
    }

    private static int tableId(String name) {
        for (JsonObject table : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(table.get("name").getAsString())) {
                return table.get("id").getAsInt();
            }
        }
        throw new AssertionError(name);
    }
}
