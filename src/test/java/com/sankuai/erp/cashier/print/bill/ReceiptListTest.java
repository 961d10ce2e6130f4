/*
 * Two tests of the receipt tab. The first drives the real presenter against the local server set
 * up by AppLocalServerSupport and waits for the presenter's change callback. The second replaces
 * the list view's data source by reflection with a fixed map that the test edits, so only the
 * view's redraw is checked.
 */
package com.sankuai.erp.cashier.print.bill;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bill.contract.BillDataContract;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.cashier.print.bill.presenter.PrintBillListPresenter;
import com.sankuai.erp.cashier.print.bill.view.PrintBillListView;
import com.sankuai.erp.component.AppLocalServerSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The print page's receipt tab (PrintBillListView's presenter): once the printer proxy has loaded the
 * local server's default receipts (PrinterProxy.init -> PrintBillModel.loadDefaultBills), the tab lists
 * them by class (cashier, kitchen, tag) and is told to redraw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptListTest extends AppLocalServerSupport {

    @After
    public void forgetTab() {
        // PrintBillModel is a shared singleton, so its callback is dropped after each test to keep
        // it from reaching a later test's tab.
        PrintBillModel.getInstance().unregisterCallback();
    }

    @Test
    public void receiptTabListsTheDefaultReceipts() throws Exception {
        AtomicBoolean changed = new AtomicBoolean();
        // The listener only sets the flag that idleUntil waits on below.
        PrintBillListPresenter tab = new PrintBillListPresenter(() -> changed.set(true));
        tab.getBills();
        PrintBillModel.getInstance().loadDefaultBills();
        // loadDefaultBills answers asynchronously, so the test runs the looper until the tab
        // reports a change.
        idleUntil(changed::get);

        Map<String, List<PrintBillBean>> bills = tab.getBills();
        // The keys are compared as an ordered list, so the map must keep the order cashier,
        // kitchen, tag.
        assertEquals(Arrays.asList("cashier", "kitchen", "tag"), new ArrayList<>(bills.keySet()));
        // In the cashier list, index 1 is 结账单 with id 4. Its first show-control group's first
        // child switches tableNo.
        assertEquals("结账单", bills.get("cashier").get(1).getName());
        assertEquals(4, bills.get("cashier").get(1).getId());
        assertEquals("tableNo", bills.get("cashier").get(1).getShowControl().get(0).getChildren().get(0).getIds().get(0));
    }

    /** A redraw that finds no receipts any more leaves the tab empty, not showing (and selecting) the old ones. */
    @Test
    public void tabEmptiesWhenNoReceiptsRemain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrintBillListView list = new PrintBillListView(activity);
        activity.setContentView(list);
        Map<String, List<PrintBillBean>> bills = new LinkedHashMap<>();
        bills.put("cashier", Collections.singletonList(new PrintBillBean().setId(4).setName("结账单")));
        // The view's presenter field is private. Reflection puts in a stub whose map the test can
        // change between redraws.
        Field source = PrintBillListView.class.getDeclaredField("presenter");
        source.setAccessible(true);
        source.set(list, new BillDataContract.BillDataSource() {
            @Override
            public Map<String, List<PrintBillBean>> getBills() {
                return bills;
            }

            @Override
            public boolean isEmpty() {
                // isEmpty stays false even after the map is cleared, so the emptied tab must
                // follow from getBills alone.
                return false;
            }
        });
        // One receipt class in the map gives one child view.
        list.onChanged();
        assertEquals(1, list.getChildCount());

        // This clears the very map the stub returns, then redraws; the old child must not remain.
        bills.clear();
        list.onChanged();
        assertEquals(0, list.getChildCount());
    }
}
