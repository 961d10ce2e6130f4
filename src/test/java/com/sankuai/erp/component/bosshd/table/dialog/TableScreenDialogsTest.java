package com.sankuai.erp.component.bosshd.table.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The back office's dialogs that the till's table screen opens by route: a table added on the
 * add-table dialog (BossHdTableAddCCP, given the screen's areas) and an area added on the add-area
 * dialog (BossHdAreaAddCCP) are saved in the back office; the batch dialog's counts are checked
 * first, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class TableScreenDialogsTest {
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void tableIsAddedOnTheAddTableDialog() throws Exception {
        List<TableAreaVO> areas = areas();
        // Takes the last area, so when there is more than one area the saved area id shows the
        // dialog used the areaId argument and not just the list's first entry.
        TableAreaVO area = areas.get(areas.size() - 1);
        Bundle args = new Bundle();
        // The dialog receives the whole list as Gson JSON under "areaList" and the chosen area
        // under "areaId".
        args.putString("areaList", new Gson().toJson(areas));
        args.putInt("areaId", area.getAreaId());
        DialogFragment dialog = show("BossHdTableAddCCP", args);

        ((EditText) dialog.getDialog().findViewById(R.id.et_table_name)).setText("窗边1");
        ((EditText) dialog.getDialog().findViewById(R.id.et_seat_count)).setText("2");
        // This test saves the single table with btn_negative, while the batch test submits with
        // btn_positive.
        dialog.getDialog().findViewById(R.id.btn_negative).performClick();
        // Polls until the name appears; table re-fetches the whole list on every call.
        BossHdStandIn.await(() -> table("窗边1") != null);
        TableVO added = table("窗边1");
        assertEquals(area.getAreaId(), added.getAreaId());
        assertEquals(2, added.getSeats());
        dialog.dismissAllowingStateLoss();
    }

    /** The batch dialog refuses, before any request, a seat count below 1 and more than 50 tables. */
    @Test
    public void batchDialogRefusesBadCounts() throws Exception {
        List<TableAreaVO> areas = areas();
        Bundle args = new Bundle();
        args.putString("areaList", new Gson().toJson(areas));
        args.putInt("areaId", areas.get(0).getAreaId());
        args.putBoolean("isAddBatch", true);
        DialogFragment dialog = show("BossHdTableAddCCP", args);
        // Counts every table before the taps, so the end can show that no case reached the server.
        int tables = 0;
        for (TableAreaVO area : areas) {
            tables += area.getTables().size();
        }
        EditText seats = dialog.getDialog().findViewById(R.id.et_seat_count);
        EditText count = dialog.getDialog().findViewById(R.id.et_table_count);
        // Each row holds a seat count, a table count and the expected toast from the dialog's own
        // strings: seats 0 with 3 tables hits the seat rule, seats 4 with 51 tables hits the 50
        // cap, and seats 4 with an empty count hits the empty check.
        String[][] cases = {
                {"0", "3", dialog.getString(R.string.bosshd_remind_error_seacount_less_than_1)},
                {"4", "51", dialog.getString(R.string.bosshd_remind_error_add_table_batch_over_50)},
                {"4", "", dialog.getString(R.string.bosshd_remind_empty_table_count)},
        };
        for (String[] input : cases) {
            seats.setText(input[0]);
            count.setText(input[1]);
            dialog.getDialog().findViewById(R.id.btn_positive).performClick();
            // Drains the main looper so the toast the tap posts is shown before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            // The dialog's buttons take no second tap within half a second.
            Thread.sleep(600);
        }
        int after = 0;
        for (TableAreaVO area : areas()) {
            after += area.getTables().size();
        }
        // The total is unchanged after all three cases, so each was refused before any request was
        // sent.
        assertEquals(tables, after);
        dialog.dismissAllowingStateLoss();
    }

    @Test
    public void areaIsAddedOnTheAddAreaDialog() throws Exception {
        DialogFragment dialog = show("BossHdAreaAddCCP", new Bundle());
        ((EditText) dialog.getDialog().findViewById(R.id.et_area_name)).setText("二楼");
        // The add-area dialog saves with btn_positive.
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        // Polls the server's area list until the new name is listed.
        BossHdStandIn.await(() -> area("二楼"));
        assertTrue(area("二楼"));
        dialog.dismissAllowingStateLoss();
    }

    private DialogFragment show(String route, Bundle args) {
        DialogFragment dialog = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd").ccpName(route).build());
        // Arguments are set before show, while the fragment is not yet added.
        dialog.setArguments(args);
        dialog.show(controller.get().getSupportFragmentManager(), DialogFragment.class.getName());
        // Drains the main looper so the dialog exists before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The route is the assertion message, so a failure names the dialog that did not show.
        assertTrue(route, dialog.getDialog().isShowing());
        return dialog;
    }

    private static List<TableAreaVO> areas() {
        return ApiClient.INSTANCE.getBossApi().getAllTableAreas().toBlocking().first().getData().tableAreas;
    }

    /**
     * True when any listed area has exactly this name.
     */
    private static boolean area(String name) {
        for (TableAreaVO area : areas()) {
            if (name.equals(area.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first table with this name across all areas, or null, and the await in the add
     * test relies on that null.
     */
    private static TableVO table(String name) {
        for (TableAreaVO area : areas()) {
            for (TableVO table : area.getTables()) {
                if (name.equals(table.getName())) {
                    return table;
                }
            }
        }
        return null;
    }
}
