package com.sankuai.erp.component.bosshd.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.bean.BeanSelectWrapper;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Table manager in the back office: an area and a table added through the table repository show on
 * the table manager screen, which reloads on the update event, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class TableManagerTest {
    private final Screen screen = new Screen();
    private TablePresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        presenter = new TablePresenterImpl(screen);
        presenter.onLoad();
        // areaId() reads screen.areas, so the first load must have delivered a list before any
        // test runs.
        BossHdStandIn.await(() -> screen.areas != null);
    }

    @After
    public void tearDown() {
        presenter.onDetach();
    }

    /** A new area, then a new table in it, are shown once the screen reloads. */
    @Test
    public void addedAreaAndTableAreShown() throws Exception {
        // With the list cleared, areaId() returns 0 until the presenter shows a reloaded list. The
        // await below therefore waits for the reload that follows the add.
        screen.areas = null;
        Object area = send(sub -> new TableRepository().addTableArea(
                new TableAreaAddOrUpdateReq(new TableAreaAddOrUpdateReq.Req("露台", 100)), sub));
        assertNotNull(area);
        BossHdStandIn.await(() -> areaId("露台") != 0);
        int areaId = areaId("露台");

        screen.tables = null;
        send(sub -> new TableRepository().addTable(
                new TableAddOrUpdateReq(new TableAddOrUpdateReq.TableAddOrUpdateVo(areaId, "T9", 6, 100)), sub));
        // Selecting the area makes the presenter show that area's tables. The area is new, so the
        // only table expected is T9 with 6 seats.
        presenter.onAreaSelected(areaId);
        BossHdStandIn.await(() -> screen.tables != null && !screen.tables.isEmpty());
        assertEquals("T9", screen.tables.get(0).getName());
        assertEquals(6, screen.tables.get(0).getSeats());
    }

    /** The area picker open when the table manager is recreated (say, on rotation) closes instead of crashing it. */
    @Test
    public void areaPickerClosesWhenTheScreenIsRecreated() {
        ActivityController<TableManagerActivity> page = Robolectric.buildActivity(TableManagerActivity.class).setup();
        // Opens the picker with an empty list and no listener. Idling the main looper lets the
        // fragment transaction commit before the fragments are counted.
        page.get().showSelectAreaDialog(new ArrayList<TableAreaVO>(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
        // Recreation tears the activity down and rebuilds it. A fragment count of 0 afterwards
        // means the picker was not restored into the new instance.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.get().getSupportFragmentManager().getFragments().size());
        page.pause().stop().destroy();
    }

    /** An area name that is taken is refused with the server's reason. */
    @Test
    public void takenAreaNameIsRefused() throws Exception {
        Object refused = send(sub -> new TableRepository().addTableArea(
                new TableAreaAddOrUpdateReq(new TableAreaAddOrUpdateReq.Req("大厅", 100)), sub));
        assertEquals("区域名称已存在", refused);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object send(Consumer<ApiResponseSubscriber> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new ApiResponseSubscriber<BossApiResponse>(screen) {
            @Override
            protected void onSuccess(BossApiResponse response) {
                result.set(response.getData() == null ? "no data" : response.getData());
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                result.set(response == null ? "failed" : response.getError());
            }
        });
        BossHdStandIn.await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Searches the last shown area list by name. It returns 0 when no list has been shown yet or
     * no area matches, and the awaits poll for a non-zero value.
     */
    private int areaId(String name) {
        List<BeanSelectWrapper<TableAreaVO>> areas = screen.areas;
        if (areas != null) {
            for (BeanSelectWrapper<TableAreaVO> area : areas) {
                if (name.equals(area.data.getName())) {
                    return area.data.getAreaId();
                }
            }
        }
        return 0;
    }

    /**
     * Records only showAreas and showTable. The fields are volatile because the presenter may
     * deliver on another thread than the test polling them. isAlive answers true so the presenter
     * keeps calling it.
     */
    private static class Screen implements TableContract.TableView {
        volatile List<BeanSelectWrapper<TableAreaVO>> areas;
        volatile List<TableVO> tables;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void changeTitle(String title) { }
        @Override public void showAreas(List<BeanSelectWrapper<TableAreaVO>> list) { areas = list; }
        @Override public void scrollToSelectArea(int position) { }
        @Override public void showTable(List<TableVO> list) { tables = list; }
        @Override public void showRetry(String errMsg) { }
        @Override public void showErrWarning(String errMsg) { }
        @Override public void hideSortDialog() { }
        @Override public void showTableSortDialog(List<TableVO> dataSet) { }
        @Override public void showAreaOpMenu(TableAreaVO tableAreaVO) { }
        @Override public void showTableOpMenu(TableVO tableVO, List<TableAreaVO> tableAreaVOs) { }
        @Override public void showAreaSortDialog(List<TableAreaVO> dataSet) { }
        @Override public void showSelectAreaDialog(List<TableAreaVO> dataSet, TableContract.AreaSelectListener listener) { }
        @Override public void showAddTableDialog(int areaId, List<TableAreaVO> areas, boolean isBussiness) { }
        @Override public void showBussiness(boolean isBussiness) { }
    }
}
