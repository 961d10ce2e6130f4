package com.sankuai.erp.cashier.print.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.component.AppLocalServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Printer management on the master POS's local server: a printer added as the add-printer dialog
 * adds it (PrintConfigPresenter -> PrintServiceBusiness) is in the printer list, and its test print
 * shows in its print records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterConfigTest extends AppLocalServerSupport {

    @Test
    public void addedPrinterIsListedAndItsTestPrintIsInItsRecords() throws Exception {
        assertTrue(add(printer("收银台", "192.168.1.50:9100")));
        PrintConfigTO added = null;
        for (PrintConfigTO config : list()) {
            if ("收银台".equals(config.getName())) {
                added = config;
            }
        }
        assertNotNull(added);
        assertEquals("192.168.1.50:9100", added.getPuid());

        AtomicReference<List<String>> jobs = new AtomicReference<>();
        PrintServiceClient.getInstance().testPrint(added.getConfigId()).subscribe(jobs::set);
        idleUntil(() -> jobs.get() != null);
        AtomicReference<PrintRecordResponseTo> records = new AtomicReference<>();
        PrintServiceClient.getInstance().fetchPrintRecords(added.getConfigId(), 1, 20).subscribe(records::set);
        idleUntil(() -> records.get() != null);
        assertEquals(1, records.get().getTotalCount());
        assertEquals(jobs.get().get(0), records.get().getPrintJobList().get(0).getJobId());
    }

    /** A printer the local server refuses (no name) comes back as a failed add, and the list stays without it. */
    @Test
    public void refusedPrinterIsReportedAsNotAdded() throws Exception {
        int before = list().size();
        assertFalse(add(printer(" ", "192.168.1.51:9100")));
        assertEquals(before, list().size());
    }

    private static PrintConfigTO printer(String name, String puid) {
        PrintConfigTO config = new PrintConfigTO();
        config.setName(name);
        config.setCate(1);
        config.setType(1);
        config.setWidth(80);
        config.setPuid(puid);
        return config;
    }

    private static boolean add(PrintConfigTO config) throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        PrintServiceBusiness.getInstance().addConfig(config, result::set);
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    private static List<PrintConfigTO> list() throws Exception {
        AtomicReference<List<PrintConfigTO>> result = new AtomicReference<>();
        PrintServiceBusiness.getInstance().loadPrintConfigs(result::set);
        idleUntil(() -> result.get() != null);
        return result.get();
    }
}
