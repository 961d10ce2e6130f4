/*
 * Opens a table through TableModelImpl and checks that a per-person mandatory dish lands in the
 * new order. The business config row is written straight into the local server's database over
 * JDBC, at the URL given by a system property. The server's config cache is then cleared, and the
 * dish service's API field is pointed at this test's server. The table is opened for three guests,
 * and the test waits until the open callback has fired and the cart holds a line. It then checks
 * the dish's name and its count, which is the per-person amount times the guests.
 */
package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mandatory dishes at table open (开台必点): the table use case asks the local server for the shop's
 * mandatory-dish setting and adds a per-person custom dish to the new order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MandatoryDishTest extends AppLocalServerSupport {

    @Test
    public void perPersonDishIsAddedWhenTheTableOpens() throws Exception {
        // Try-with-resources closes the statement and connection before the server is asked to
        // read the config.
        try (Connection connection = DriverManager.getConnection(System.getProperty("localserver.db.url"), "sa", "");
             PreparedStatement insert = connection.prepareStatement(
                     "INSERT INTO config (tenant_id, poi_id, module, content, version) VALUES (1, 2, 'business', ?, 0)")) {
            // One tea per person at 200, enabled for the POS scenario.
            insert.setString(1, "{\"businessConfig\":{\"businessSettingTO\":{\"mandatoryDishConfig\":{\"items\":[{\"name\":\"tea\","
                    + "\"type\":\"CUSTOMIZED\",\"calculatedBy\":\"PER_PERSON\",\"amount\":1,\"price\":200,\"enabled\":true,\"scenarios\":[\"POS\"]}]}}}}");
            insert.execute();
        }
        // Asks the local server to drop its cached config, so that it reads the row just inserted.
        post("/api/v1/pos/config/cache/clear", "");
        TimeTools.initTime(RuntimeEnvironment.getApplication()); // what the app's start does
        // The dish service keeps the local-server client of its first use in this process; the
        // client a fresh process would give it, pointed at this test's local server.
        Class<?> dishService = Class.forName("com.sankuai.erp.framework.service.DishOperateServiceImpl");
        Field api = dishService.getDeclaredField("dishOperateApi");
        api.setAccessible(true);
        // Assumes the service class is an enum whose first constant is the instance in use. It
        // replaces that instance's client with one from ApiFactory.
        api.set(dishService.getEnumConstants()[0], ApiFactory.ins().getDishOperateApi());

        // Holds either the Table or the ApiException, so the wait ends on success or on error.
        AtomicReference<Object> opened = new AtomicReference<>();
        // Three guests open table A3.
        TableModelImpl.getInstance().openTable(tableId("A3"), 3, new RxErpCallback<Table>() {
            @Override
            public void onSuccess(@NotNull Table data) {
                opened.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<Table> subscription) {
                opened.set(e);
            }
        });
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        // Waits for both the callback and the cart line, since either may come first.
        idleUntil(() -> opened.get() != null && dishes.countItems() > 0);
        DishInfo tea = dishes.listItems().get(0);
        assertEquals("tea", tea.getName());
        // 1 per person × 3 guests = 3.
        assertEquals(3, tea.getCount().intValue());
    }

    private static int tableId(String name) {
        // Looks up the table id by name in the store's TABLES list.
        for (JsonObject table : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(table.get("name").getAsString())) {
                return table.get("id").getAsInt();
            }
        }
        // Fails with the table's name when no table matches.
        throw new AssertionError(name);
    }
}
