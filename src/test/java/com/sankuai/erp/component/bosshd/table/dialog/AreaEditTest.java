/*
 * Calls AreaEditPresenterImpl's add, update and delete as the area dialog does. The Dialog view
 * records each outcome as a string: onResult's op code, or "refused " plus the tip shown as title.
 * Each step nulls the result, then awaits it. areaId() reads the area list straight from the API
 * to confirm the store changed. The expected codes are 0 after add, 1 after update and 2 after
 * delete.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The area dialog's presenter, called as the dialog calls it: an area is renamed, and deleted
 * once it holds no table; an area that still holds tables is not deleted, against the cloud
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class AreaEditTest {
    private final Dialog dialog = new Dialog();

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void areaIsRenamedThenDeletedUnlessItHoldsTables() throws Exception {
        AreaEditPresenterImpl presenter = new AreaEditPresenterImpl(dialog);
        presenter.addArea("后院");
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("0", dialog.result);

        dialog.result = null;
        // Renames by the id found for the old name; afterwards the old name must no longer be
        // found, so its lookup gives 0.
        presenter.updateArea(areaId("后院"), "庭院");
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("1", dialog.result);
        int yard = areaId("庭院");
        assertEquals(0, areaId("后院"));

        dialog.result = null;
        presenter.deleteArea(areaId("大厅"));
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("refused 区域里还有桌台", dialog.result);

        dialog.result = null;
        // The renamed area holds no tables, so the delete succeeds with code 2 and its name
        // disappears from the list.
        presenter.deleteArea(yard);
        BossHdStandIn.await(() -> dialog.result != null);
        assertEquals("2", dialog.result);
        assertEquals(0, areaId("庭院"));
    }

    /**
     * Fetches the whole area list synchronously on every call and returns the first id with that
     * name, or 0 when none has it; 0 is what the assertions treat as absent.
     */
    private static int areaId(String name) {
        for (TableAreaVO area : ApiClient.INSTANCE.getBossApi().getAllTableAreas().toBlocking().first().getData().tableAreas) {
            if (name.equals(area.getName())) {
                return area.getAreaId();
            }
        }
        return 0;
    }

    /**
     * Stores every outcome in one volatile string so the test thread sees it. Only showTitle and
     * onResult write it; the rest of the dialog interface does nothing.
     */
    private static class Dialog implements AreaEditContract.AreaEditView {
        volatile String result;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showTitle(String tips) { result = "refused " + tips; }
        @Override public void onResult(int op) { result = String.valueOf(op); }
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
