/*
 * Exercises the table presenter against the local server through Screen, a recording
 * TableContract.View2 that keeps the areas, the table list and a cleared flag in volatile fields
 * so that the polling waits see the values the presenter's callbacks write. reload() clears the
 * held list, asks the presenter for tables and waits for a fresh list; table() looks up a tile by
 * name in that list. call() turns a callback API into a blocking result that is either the Table
 * or the ApiException. Each test changes the order through TableModelImpl, the TableService2 use
 * case or posted server requests, and then reloads before it checks statuses.
 */
package com.sankuai.erp.component.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.usercase.TableService2;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The table screen (TablePresenter on the local server) after a table is open: the order changes
 * table or a second order joins the table, the screen's reload shows it (in use once dishes are placed,
 * paid once checked out), and clearing the order frees the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableChangeTest extends AppLocalServerSupport {
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * Screen.
     */
    private final Screen screen = new Screen();

    /** Job: areas and grid, change table, then clear. */
    @Test
    public void orderChangesTableAndIsCleared() throws Exception {
        TablePresenter presenter = new TablePresenter(screen);
        // The first area is named 全部, and three areas are expected in all.
        presenter.loadInitialTables();
        idleUntil(() -> screen.tables != null);
        assertEquals("全部", screen.areas.get(0).getName());
        assertEquals(3, screen.areas.size());

        // Opens A3 for 2 guests; on success call() yields the opened Table, which carries the new
        // order id.
        Table opened = (Table) call(cb -> TableModelImpl.getInstance().openTable(table("A3").getTableId(), 2, cb));
        // Passes the order id, the current order version from DataCenter and A4's table id; the
        // returned table is A4, and the current order in DataCenter remains the opened order.
        Object moved = call(cb -> UseCaseRegistry.getUseCase(TableService2.class).queryTablesByArea(opened.getOrderId(),
                DataCenter.getInstance().getOrder().getOrderVersion(), table("A4").getTableId(), cb));
        assertEquals("A4", ((Table) moved).getName());
        assertEquals(opened.getOrderId(), DataCenter.getCurrentOrderId());

        // table() reads only the last list shown, so the test reloads after each change before it
        // reads statuses.
        reload(presenter);
        assertEquals(TableStatusEnum.FREE, table("A3").getStatus());
        assertEquals(TableStatusEnum.OPENING, table("A4").getStatus());
        // The guest count of 2 given when the table was opened is carried to A4.
        assertEquals(2, table("A4").getCustomerCount());

        // Dishes placed on the order make the table 用餐中, its tile showing what is to pay; paying the order makes it 已结账, which the screen offers to clear.
        post("/api/v2/dinner/dish/ordering", "{\"orderId\":\"" + opened.getOrderId() + "\",\"customerCount\":2,\"orderDishes\":["
                + "{\"dishId\":111,\"name\":\"noodles\",\"price\":1000,\"count\":1}]}");
        reload(presenter);
        assertEquals(TableStatusEnum.EATING, table("A4").getStatus());
        // A debt of 1000 is one noodles at a price of 1000, the only dish posted.
        assertEquals(1000, table("A4").getDebt());
        post("/api/v1/pos/order/dinnerCheckout", "{\"orderId\":\"" + opened.getOrderId() + "\",\"amount\":1000,"
                + "\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1000}]}");
        reload(presenter);
        // A checkout that pays the full 1000 moves the table to PAYED.
        assertEquals(TableStatusEnum.PAYED, table("A4").getStatus());

        // Clearing (the confirm dialog of the table screen) frees the table and the screen reloads.
        presenter.loadTableMap(opened.getOrderId());
        // Screen.lazyLoad3 is what sets cleared, so this wait ends when the presenter reports
        // through that method.
        idleUntil(() -> screen.cleared);
        reload(presenter);
        // After the clear the order no longer holds A4, and it shows FREE again.
        assertEquals(TableStatusEnum.FREE, table("A4").getStatus());
    }

    /** A second order on an open table keeps the table open; a free table takes no second order. */
    @Test
    public void secondOrderJoinsOnlyAnOpenTable() throws Exception {
        TablePresenter presenter = new TablePresenter(screen);
        reload(presenter);
        // V1 is still free, so pageTables fails; call() returns the ApiException as its result
        // instead of throwing it.
        Object refused = call(cb -> UseCaseRegistry.getUseCase(TableService2.class).pageTables(table("V1").getTableId(), 2, cb));
        assertEquals("桌台未开台", ((ApiException) refused).getErrorMsg());

        Table first = (Table) call(cb -> TableModelImpl.getInstance().openTable(table("V1").getTableId(), 4, cb));
        // Calling pageTables on the now open V1 gives a separate order with virtual number 1, and
        // that order becomes current in DataCenter.
        Table second = (Table) call(cb -> UseCaseRegistry.getUseCase(TableService2.class).pageTables(first.getTableId(), 2, cb));
        assertNotEquals(first.getOrderId(), second.getOrderId());
        assertEquals(1, second.getVirtualNum());
        assertEquals(second.getOrderId(), DataCenter.getCurrentOrderId());

        // Clearing the joined order leaves the first order on the table.
        presenter.loadTableMap(second.getOrderId());
        idleUntil(() -> screen.cleared);
        reload(presenter);
        assertEquals(TableStatusEnum.OPENING, table("V1").getStatus());
        // The table still carries the first order's id after the joined order is cleared.
        assertEquals(first.getOrderId(), table("V1").getOrderId());
    }

    private void reload(TablePresenter presenter) throws Exception {
        // Clearing the list first makes the wait end only on a new showTableList; without this,
        // the old list would satisfy it at once.
        screen.tables = null;
        presenter.loadTables(false, null);
        idleUntil(() -> screen.tables != null);
    }

    private Table table(String name) {
        // Loads a list through a new presenter only when none is held; a name that is not found
        // fails with the name as its message.
        for (Table table : screen.tables == null ? loadTables() : screen.tables) {
            if (name.equals(table.getName())) {
                return table;
            }
        }
        throw new AssertionError(name);
    }

    private List<Table> loadTables() {
        try {
            // A new presenter reports to the same Screen, so the loaded list lands in
            // screen.tables; a checked exception is wrapped so that table() can call this.
            reload(new TablePresenter(screen));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return screen.tables;
    }

    private static Object call(java.util.function.Consumer<RxErpCallback<Table>> request) throws Exception {
        // Success and failure share one AtomicReference, so callers tell them apart by the type of
        // the result, and the wait ends on either one.
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new RxErpCallback<Table>() {
            @Override
            public void onSuccess(@NotNull Table data) {
                result.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<Table> subscription) {
                result.set(e);
            }
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Only lazyLoad3, showTableAreas and showTableList record anything. handleError throws an
     * AssertionError carrying fetchTable and the cause, and the other callbacks do nothing.
     */
    private static class Screen implements TableContract.View2 {
        volatile List<TableArea> areas;
        volatile List<Table> tables;
        volatile boolean cleared;

        @Override public void lazyLoad3() { cleared = true; }
        @Override public void showTableAreas(List<TableArea> areaList) { areas = areaList; }
        @Override public void showTableList(List<Table> tableList) { tables = tableList; }
        @Override public void showTableOrder(Table table, boolean forCreateNewOrder) { }
        @Override public void showTables(List<Table> tableList) { }
        @Override public void onDataLoaded() { }
        @Override public void onLoadFailed() { }
        @Override public void showMessage(@NonNull String message) { }
        @Override public void onOrderRefreshed() { }
        @Override public void onOrderRefreshedQuietly() { }
        @Override public void setPresenter(@NotNull TableContract.Presenter presenter) { }
        @Override public void dispatchUserVisible(boolean hinted) { }
        @Override public boolean isDetached() { return false; }
        @Override public void showLoading(boolean forRefresh) { }
        @Override public void showMessageRes(int resId) { }
        @Override public void showConfirmDialog(RxErpCallback<Boolean> callback) { }
        @Override public void showOrderDetail(Table table) { }
        @Override public void onHide() { }
        @Override public void onShow2() { }
        @Override public <T> void handleError(Throwable throwable, String fetchTable, BaseErpRxTask.RxSubscription<T> subscription) {
            throw new AssertionError(fetchTable, throwable);
        }
    }
}
