/*
 * Registers a cashier printer, reads its config id back by name, then sends a waimai print message
 * built from JSON through the component center with a result callback. After the callback reports
 * success with a WmPrintMessage, the test polls the local server's print records for that printer
 * and expects exactly one.
 */
package com.sankuai.erp.cashier.print.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Waimai print service: the waimai part asks the print route to print an accepted order; the local
 * server queues a receipt for the shop's cashier printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiPrintServiceTest extends AppLocalServerSupport {

    @Test
    public void acceptedOrderIsQueuedOnTheCashierPrinter() throws Exception {
        PrintConfigTO printer = new PrintConfigTO().setName("前台").setCate(1).setType(1).setWidth(80).setPuid("192.168.1.60:9100");
        AtomicReference<Boolean> added = new AtomicReference<>();
        // The callback only signals completion; the config id is fetched separately because
        // addConfig does not hand it back.
        PrintServiceBusiness.getInstance().addConfig(printer, added::set);
        idleUntil(() -> added.get() != null);
        AtomicReference<List<PrintConfigTO>> configs = new AtomicReference<>();
        PrintServiceBusiness.getInstance().loadPrintConfigs(configs::set);
        idleUntil(() -> configs.get() != null);
        String configId = configs.get().stream().filter(c -> "前台".equals(c.getName())).findFirst().get().getConfigId();

        // Gson fills the nested wmorder and its order from this JSON, so only the fields given
        // here are set and the rest are left unset.
        WmPrintMessage message = new Gson().fromJson("{\"wmorder\":{\"orderId\":\"wm-7\",\"order\":{\"businessType\":3}},\"action\":1}",
                WmPrintMessage.class);
        AtomicReference<Object> done = new AtomicReference<>();
        // Unlike a call with no callback, this passes a ResultCallback so the test can wait for
        // the route to finish before polling records.
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup(PrintServiceNames.PACKAGE_NAME)
                .setPath("WaimaiPrintService")
                .setBody(message)
                .build(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                done.set(result);
            }

            @Override
            public void onFailure(int code, String type) {
                // Storing the Integer failure code also ends the wait below; the instanceof check
                // then fails instead of the test waiting forever.
                done.set(code);
            }
        });
        idleUntil(() -> done.get() != null);
        assertTrue(done.get() instanceof WmPrintMessage);

        AtomicReference<PrintRecordResponseTo> records = new AtomicReference<>();
        // Makes up to 50 fetches and stops once a page reports a record; if every pass sees zero,
        // the assertion below fails with 0.
        for (int i = 0; i < 50 && (records.get() == null || records.get().getTotalCount() == 0); i++) {
            records.set(null);
            PrintServiceClient.getInstance().fetchPrintRecords(configId, 1, 20).subscribe(records::set);
            idleUntil(() -> records.get() != null);
        }
        assertEquals(1, records.get().getTotalCount());
    }
}
