package com.sankuai.erp.component.bosshd.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.table.bean.BeanSelectWrapper;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.bean.TableInfo;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.standin.cloud.CloudStandIn;

import org.eclipse.jetty.server.Server;
import org.jetbrains.annotations.NotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sorting in the back office's table manager (its presenter, as the sort dialogs' confirm calls it):
 * the areas, then the tables of an area, come back in the order saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class TableSortTest {
    static {
        // the local server's port setting, a free one when no other test has set it
        if (Integer.getInteger("localserver.port") == null) {
            // Binding port 0 lets the system pick a free port. The socket closes when the try
            // ends, leaving that number for the local server to use; if no socket can be opened,
            // class loading fails.
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                System.setProperty("localserver.port", String.valueOf(socket.getLocalPort()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private volatile List<BeanSelectWrapper<TableAreaVO>> areas;
    private volatile List<TableVO> tables;
    /**
     * Set by hideSortDialog, which the presenter calls once a sort save has finished.
     */
    private volatile boolean sorted;
    private TablePresenterImpl presenter;
    private TableContract.TableView screen;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        screen = (TableContract.TableView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TableContract.TableView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isAlive": return true;
                        case "showAreas": areas = cast(args[0]); break;
                        case "showTable": tables = cast(args[0]); break;
                        case "hideSortDialog": sorted = true; break;
                        default: break;
                    }
                    return null;
                });
        presenter = new TablePresenterImpl(screen);
        presenter.onLoad();
        BossHdStandIn.await(() -> areas != null);
    }

    @After
    public void tearDown() {
        presenter.onDetach();
    }

    /** Areas saved in reverse come back reversed; so do an area's tables; the first order is then put back. */
    @Test
    public void areasAndTablesKeepTheSavedOrder() throws Exception {
        List<TableAreaVO> before = areaList();
        List<TableAreaVO> reversed = new ArrayList<>(before);
        Collections.reverse(reversed);
        sortAreas(reversed);
        assertEquals(ids(reversed), ids(areaList()));

        // The first area of the original order. The await also checks the first table's area id,
        // so a table list left from another area is not taken.
        TableAreaVO hall = before.get(0);
        presenter.onAreaSelected(hall.getAreaId());
        BossHdStandIn.await(() -> tables != null && !tables.isEmpty() && tables.get(0).getAreaId() == hall.getAreaId());
        // Copied because the field will be replaced by the next list the presenter shows.
        List<TableVO> first = new ArrayList<>(tables);
        List<TableVO> backwards = new ArrayList<>(first);
        Collections.reverse(backwards);
        // Clearing both the flag and the list makes the await see only the outcome of this save.
        sorted = false;
        tables = null;
        presenter.onSaveTableSort(backwards);
        BossHdStandIn.await(() -> sorted && tables != null);
        assertEquals(tableIds(backwards), tableIds(tables));
        // The POS table tab lists the areas, and the hall's tables, in the saved order too.
        List<Integer> posAreas = new ArrayList<>();
        List<Integer> posHall = new ArrayList<>();
        // Areas must come back in the reversed order, and within the hall the tables must come
        // back in the reversed table order.
        for (TableArea area : posTables().getTableAreas()) {
            posAreas.add(area.getAreaId());
            if (area.getAreaId() == hall.getAreaId()) {
                area.getTables().forEach(table -> posHall.add(table.getTableId()));
            }
        }
        assertEquals(ids(reversed), posAreas);
        assertEquals(tableIds(backwards), posHall);

        // Restores the table order first and then the area order. Only the flag is awaited here
        // because the table list is not checked again.
        sorted = false;
        presenter.onSaveTableSort(first);
        BossHdStandIn.await(() -> sorted);
        sortAreas(before);
        assertEquals(ids(before), ids(areaList()));
    }

    /**
     * Saves the given area order, then waits for both the dialog hide and a newly shown area list.
     */
    private void sortAreas(List<TableAreaVO> order) throws Exception {
        sorted = false;
        areas = null;
        presenter.onSaveAreaSort(order);
        BossHdStandIn.await(() -> sorted && areas != null);
    }

    /**
     * The POS table tab's list (TablePresenter's load: the table model on the app's local-server client), answered on the
     * local server's port by the stand-in on the back office's store, as the README's start serves the table paths.
     */
    private static TableInfo posTables() throws Exception {
        // Serves the same store on HostManager.LOCAL_POS_PORT, so the POS-side read sees what the
        // back office saved. The server is stopped in finally even if the read fails.
        Server pos = CloudStandIn.start(HostManager.LOCAL_POS_PORT, BossHdStandIn.store);
        String appId = PosBuildConfig.INSTANCE.CAT_APPID;
        try {
            // what the app's start does before the table tab: framework logs, the master POS's local-server client
            Framework.getInstance().createBuilder();
            // CAT_APPID is saved beforehand and put back in finally. The shared preference and the
            // local POS URL set below are not reset.
            PosBuildConfig.INSTANCE.CAT_APPID = "0";
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_master_pos", true).commit();
            ApiManager.getInstance().setLocalPosUrl("127.0.0.1");
            AtomicReference<Object> all = new AtomicReference<>();
            // The callback stores either the TableInfo or the ApiException. The assertTrue then
            // prints the exception's text if the read failed.
            TableModelImpl.getInstance().queryAllTables(new RxErpCallback<TableInfo>() {
                @Override
                public void onSuccess(@NotNull TableInfo data) {
                    all.set(data);
                }

                @Override
                public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<TableInfo> subscription) {
                    all.set(e);
                }
            });
            BossHdStandIn.await(() -> all.get() != null);
            assertTrue(String.valueOf(all.get()), all.get() instanceof TableInfo);
            return (TableInfo) all.get();
        } finally {
            PosBuildConfig.INSTANCE.CAT_APPID = appId;
            pos.stop();
        }
    }

    /** The areas shown, without the all-areas item. */
    private List<TableAreaVO> areaList() {
        List<TableAreaVO> list = new ArrayList<>();
        for (BeanSelectWrapper<TableAreaVO> area : areas) {
            // The all-areas entry is the one whose id is not positive, so it is left out.
            if (area.data.getAreaId() > 0) {
                list.add(area.data);
            }
        }
        return list;
    }

    private static List<Integer> ids(List<TableAreaVO> list) {
        List<Integer> ids = new ArrayList<>();
        for (TableAreaVO area : list) {
            ids.add(area.getAreaId());
        }
        return ids;
    }

    private static List<Integer> tableIds(List<TableVO> list) {
        List<Integer> ids = new ArrayList<>();
        for (TableVO table : list) {
            ids.add(table.getId());
        }
        return ids;
    }

    /**
     * Unchecked cast for the proxy's Object arguments, so each assignment needs no warning
     * suppression of its own.
     */
    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
