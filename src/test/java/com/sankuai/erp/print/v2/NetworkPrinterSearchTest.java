package com.sankuai.erp.print.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.search.PrinterSearchFactory;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.net.IpAddressHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Printer search for network printers, as the print settings page runs it (PrinterSearchFactory's
 * network search -> PrinterSdk -> the Android environment's searcher): a printer answering on the
 * printer port (the printer.port setting) in the till's own network, here this machine, is found
 * under its ip:port puid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkPrinterSearchTest {

    @Test
    public void printerOnThePrinterPortIsFound() throws Exception {
        AndroidEnvironment.INSTANCE.init(RuntimeEnvironment.getApplication());
        PrinterSdk.init(AndroidEnvironment.INSTANCE);
        String localIp = IpAddressHelper.getLocalIp();
        try (ServerSocket printer = new ServerSocket(0)) {
            System.setProperty("printer.port", String.valueOf(printer.getLocalPort()));
            List<SearchPrintTO> found = PrinterSearchFactory.getSearch(PrinterTypeEnum.NETWORK).search()
                    .toList().timeout(90, TimeUnit.SECONDS).blockingGet();
            SearchPrintTO ours = null;
            for (SearchPrintTO printTO : found) {
                if (printTO.getPuid().equals(localIp + ":" + printer.getLocalPort())) {
                    ours = printTO;
                }
            }
            assertTrue(found.toString(), ours != null);
            assertEquals(DriverType.NETWORK.getType(), ours.getType());
        } finally {
            System.clearProperty("printer.port");
        }
    }
}
