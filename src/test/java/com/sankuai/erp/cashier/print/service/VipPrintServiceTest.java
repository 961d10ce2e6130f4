/*
 * Registers a cashier printer, reads its config id back by name, then sends two VIP slips through
 * the component center's print route and polls the local server's print records for that printer.
 * The slip of type 2 is expected to produce a record and the slip of type 7 none, so the final
 * count must be exactly 1.
 */
package com.sankuai.erp.cashier.print.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * VIP print service: the member part hands a top-up slip to the print route (its printTicket); the
 * local server queues it for the shop's cashier printer. A slip of a type the route doesn't know is
 * not printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipPrintServiceTest extends AppLocalServerSupport {

    @Test
    public void topUpSlipIsQueuedOnTheCashierPrinter() throws Exception {
        PrintConfigTO printer = new PrintConfigTO().setName("前台").setCate(1).setType(1).setWidth(80).setPuid("192.168.1.61:9100");
        AtomicReference<Boolean> added = new AtomicReference<>();
        // addConfig reports only a Boolean, not the new config, so the id has to be read back from
        // the loaded list below.
        PrintServiceBusiness.getInstance().addConfig(printer, added::set);
        idleUntil(() -> added.get() != null);
        AtomicReference<List<PrintConfigTO>> configs = new AtomicReference<>();
        PrintServiceBusiness.getInstance().loadPrintConfigs(configs::set);
        idleUntil(() -> configs.get() != null);
        // Matches on the name set above; findFirst().get() throws if the add did not persist, so
        // the test fails here.
        String configId = configs.get().stream().filter(c -> "前台".equals(c.getName())).findFirst().get().getConfigId();

        print(7); // no such slip
        VipPrint topUp = print(2);
        // The assertion reads the action from the same object that was passed as the body, so the
        // print route is expected to set it on the slip itself.
        assertEquals(PrintActionEnum.PRINT_ACTION_VIP_STORE.getCode(), topUp.getAction());

        AtomicReference<PrintRecordResponseTo> records = new AtomicReference<>();
        // Makes up to 50 fetches and stops at the first page with a record; each pass clears the
        // reference so idleUntil waits for a fresh reply.
        for (int i = 0; i < 50 && (records.get() == null || records.get().getTotalCount() == 0); i++) {
            records.set(null);
            PrintServiceClient.getInstance().fetchPrintRecords(configId, 1, 20).subscribe(records::set);
            idleUntil(() -> records.get() != null);
        }
        // The loop can stop at the first record, so this pause gives a late record from the type-7
        // slip time to appear before the count is checked again.
        Thread.sleep(300);
        records.set(null);
        PrintServiceClient.getInstance().fetchPrintRecords(configId, 1, 20).subscribe(records::set);
        idleUntil(() -> records.get() != null);
        assertEquals(1, records.get().getTotalCount());
    }

    private static VipPrint print(int type) {
        VipPrint slip = new VipPrint();
        slip.setType(type);
        slip.setCardNumber("8800123");
        slip.setStoreMoney("100.00");
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup(PrintServiceNames.PACKAGE_NAME)
                .setPath(PrintServiceNames.VIP_PRINT_SERVICE)
                .setBody(slip)
                .build());
        return slip;
    }
}
