/*
 * Creates an area through the API directly, then calls TableEditPresenter.addBatchTables the way
 * the dialog does, with the area id, 4 seats and a count of 3. It waits on the Dialog view's
 * result, then reads the area back from the API to check it holds three tables of four seats. The
 * Dialog records onResult codes, "refused " tips or "complete", so any outcome ends the wait, and
 * the assertion on "0" tells them apart. The presenter is detached after each test.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Batch add on the table dialog: its presenter, called as the dialog calls it (area, seats, count),
 * adds that many tables of those seats to the area, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class TableBatchAddTest {
    private final Dialog dialog = new Dialog();
    private TableEditPresenter presenter;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        presenter = new TableEditPresenter(dialog);
    }

    @After
    public void tearDown() {
        presenter.detach();
    }

    @Test
    public void batchAddsTablesOfTheirSeats() throws Exception {
        // Blocking, so the area exists before it is looked up. The response is not checked; area()
        // throws if the area is not listed.
        ApiClient.INSTANCE.getBossApi().addTableArea(new TableAreaAddOrUpdateReq(new TableAreaAddOrUpdateReq.Req("花园", 100)))
                .toBlocking().first();
        int areaId = area("花园").getAreaId();
        // Argument order is context, area id, seats, count: three tables of 4 seats each.
        presenter.addBatchTables(RuntimeEnvironment.getApplication(), areaId, 4, 3);
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("0", dialog.result);
        // Read back from the API rather than the presenter, so it shows what the store holds. The
        // area is new, so it should hold exactly the batch's tables.
        List<TableVO> tables = area("花园").getTables();
        assertEquals(3, tables.size());
        for (TableVO table : tables) {
            assertEquals(4, table.getSeats());
        }
    }

    /**
     * Returns the first area with that name from a fresh, blocking list call, or throws an
     * AssertionError naming the missing area.
     */
    private static TableAreaVO area(String name) {
        for (TableAreaVO area : ApiClient.INSTANCE.getBossApi().getAllTableAreas().toBlocking().first().getData().tableAreas) {
            if (name.equals(area.getName())) {
                return area;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * One volatile string stores whichever outcome arrives: an op code, a refusal tip or
     * completion. The other dialog methods do nothing.
     */
    private static class Dialog implements TableEditContract.TableEditView {
        volatile String result;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showAreas(List<TableAreaVO> areas, boolean saveSelectArea) { }
        @Override public void showTitle(String tips) { result = "refused " + tips; }
        @Override public void onResult(int op) { result = String.valueOf(op); }
        @Override public void onComplete() { result = "complete"; }
        @Override public void setContentView(int layoutResID) { }
        @Override public void setPositiveButton(String s, DialogInterface.OnClickListener listener) { }
        @Override public void setPositiveButton(int resPositiveButtonText, DialogInterface.OnClickListener listener) { }
        @Override public void setTitle(int resTitle) { }
        @Override public void setNegativeButton(int resNegativeButtonText, DialogInterface.OnClickListener listener) { }
        @Override public void setNegativeButton(String retBatchSubmitString, DialogInterface.OnClickListener listener) { }
        @Override public void dismiss() { }
        @Override public void setMessage(String s) { }
    }
}
