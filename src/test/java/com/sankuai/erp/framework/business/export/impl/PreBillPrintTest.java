/*
 * Opens table A4 through the table model on the local server, then asks the print use case for the
 * current order's bill. It checks that the callback answers TRUE and that exactly one more print
 * job whose content holds the order id has been queued. The order service's orderApi is replaced
 * by reflection first. Both asynchronous steps write into AtomicReferences, which idleUntil polls
 * before each check.
 */
package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.usercase.PrintVipService;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The pre-bill (预结单) of an open table, as the dinner cart prints it (printPrepayBill): the print
 * use case asks the local server to print the current order's bill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreBillPrintTest extends AppLocalServerSupport {

    @Test
    public void openTablesBillIsPrinted() throws Exception {
        TimeTools.initTime(RuntimeEnvironment.getApplication()); // what the app's start does
        // The order service keeps the local-server client of its first use in this process; the
        // client a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        Field api = orderService.getDeclaredField("orderApi");
        api.setAccessible(true);
        // The enum's only constant is the order service instance whose client is swapped for one
        // aimed at this test's server.
        api.set(orderService.getEnumConstants()[0], ApiFactory.ins().getOrderApi());

        AtomicReference<Object> opened = new AtomicReference<>();
        // The table is looked up by its name in the local store, and the callback keeps either the
        // opened Table or the error, so the wait below ends on failure as well as on success.
        TableModelImpl.getInstance().openTable(tableId("A4"), 2, new RxErpCallback<Table>() {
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
        // Opening the table has made its order the current one, so its id is what the print jobs
        // are matched on.
        String orderId = DataCenter.getCurrentOrderId();
        // Counted before printing, so jobs already in the table do not matter; only the rise by
        // one is checked.
        long before = printJobs(orderId);

        AtomicReference<Object> printed = new AtomicReference<>();
        UseCaseRegistry.getUseCase(PrintVipService.class).printVipReceipt(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                printed.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                printed.set(e);
            }
        });
        idleUntil(() -> printed.get() != null);
        // It must be exactly Boolean.TRUE, not the ApiException that onError would have stored.
        assertEquals(Boolean.TRUE, printed.get());
        assertEquals(before + 1, printJobs(orderId));
    }

    private static long printJobs(String orderId) {
        // LIKE with % on both sides counts every job whose content contains the order id anywhere.
        return number("SELECT COUNT(*) FROM print_job WHERE content LIKE ?", "%" + orderId + "%");
    }

    private static int tableId(String name) {
        // Scans the store's tables for the first row with that name and returns its id. A name
        // with no row fails the test with an AssertionError that carries the name.
        for (JsonObject table : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(table.get("name").getAsString())) {
                return table.get("id").getAsInt();
            }
        }
        throw new AssertionError(name);
    }
}
