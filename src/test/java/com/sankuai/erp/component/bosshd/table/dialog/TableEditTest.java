package com.sankuai.erp.component.bosshd.table.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.DialogInterface;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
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
 * The table dialog's presenter, called as the dialog calls it (area first, then table): a table is
 * added, edited in place (name and seats) and deleted, each step seen in the back office's table
 * list, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class TableEditTest {
    /**
     * The presenter's callbacks write into this view, and the test only reads its result field.
     */
    private final Dialog dialog = new Dialog();
    private TableEditPresenter presenter;
    private TableAreaVO area;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        presenter = new TableEditPresenter(dialog);
        area = areas().get(0);
    }

    @After
    public void tearDown() {
        presenter.detach();
    }

    @Test
    public void tableIsAddedEditedAndDeleted() throws Exception {
        presenter.addTable(RuntimeEnvironment.getApplication(), false, area.getAreaId(), "包间8", 4);
        // Blocks until any callback has written result; a refusal also ends the wait, and its
        // "refused" text then fails the equality below.
        BossHdStandIn.await(() -> dialog.result != null);
        // The test expects onResult to report 0 for an add.
        assertEquals("0", dialog.result);
        // table throws instead of returning null, so a table missing from the list fails here with
        // its name in the message.
        TableVO added = table("包间8");

        // Cleared so the next await waits for the update's own callback and not the add's leftover
        // "0".
        dialog.result = null;
        // Same area and id, a new name and 10 seats; the id and area checks below show the table
        // is changed in place, not added again.
        presenter.updateTable(RuntimeEnvironment.getApplication(), area.getAreaId(), added.getId(), "包间9", 10);
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("1", dialog.result);
        TableVO edited = table("包间9");
        assertEquals(added.getId(), edited.getId());
        assertEquals(area.getAreaId(), edited.getAreaId());
        assertEquals(10, edited.getSeats());

        dialog.result = null;
        // Delete takes only the table id.
        presenter.deleteTable(added.getId());
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("2", dialog.result);
        // Unlike table, find returns null when no area lists the name.
        assertNull(find("包间9"));
    }

    private static List<TableAreaVO> areas() {
        // Fetches every area with its tables, blocking until the first response arrives.
        return ApiClient.INSTANCE.getBossApi().getAllTableAreas().toBlocking().first().getData().tableAreas;
    }

    /**
     * Linear search over all areas and their tables; returns the first table whose name matches
     * exactly, or null.
     */
    private static TableVO find(String name) {
        for (TableAreaVO area : areas()) {
            for (TableVO table : area.getTables()) {
                if (name.equals(table.getName())) {
                    return table;
                }
            }
        }
        return null;
    }

    private static TableVO table(String name) {
        TableVO table = find(name);
        if (table == null) {
            throw new AssertionError(name + " not listed");
        }
        return table;
    }

    /**
     * Every UI method is a no-op except the three that report an outcome, and each of those
     * overwrites result.
     */
    private static class Dialog implements TableEditContract.TableEditView {
        /**
         * volatile so a write made on another thread is visible to the test's polling lambda.
         */
        volatile String result;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showAreas(List<TableAreaVO> areas, boolean saveSelectArea) { }
        /**
         * A refusal is stored with a "refused " prefix before its tip, so it never equals a bare
         * op number.
         */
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
