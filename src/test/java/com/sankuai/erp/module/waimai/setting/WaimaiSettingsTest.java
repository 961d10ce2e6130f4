package com.sankuai.erp.module.waimai.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.BarcodeReceiptTO;
import com.sankuai.erp.waimai.platform.bean.PrinterConfigTO;
import com.sankuai.erp.waimai.platform.bean.PrinterReceiptTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The Meituan waimai settings page of a bound shop: shop info and open state from the cloud,
 * taking orders at the till, auto-accept, and the receipt printers of the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiSettingsTest extends AppLocalServerSupport {
    private ViewRecorder<MTSettingContract.MTSettingView> recorder;
    private WaimaiMTSettingPresenter presenter;

    @Before
    public void setUp() throws Exception {
        if (store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID) == null) {
            store.add(CloudStore.WM_SHOPS, CloudStore.row("poiId", CloudStore.POI_ID, "wpoiId", "wm-88", "name", "好味外卖",
                    "address", "一号街", "phone", "010-1", "isOpen", 1));
        }
        WaimaiCloud.point(HostManager.masterPosUrl());
        recorder = new ViewRecorder<>(MTSettingContract.MTSettingView.class);
        presenter = new WaimaiMTSettingPresenter(recorder.view);
    }

    /** The shop info loads; closing the shop stops it taking orders on the platform, opening starts it again. */
    @Test
    public void shopInfoAndOpenClose() throws Exception {
        presenter.loadShopInfo();
        recorder.await("showContentView");
        assertEquals("好味外卖", presenter.getCurrentShopInfo().getShopName());
        assertTrue(presenter.getCurrentShopInfo().isOpen());

        presenter.closeShop();
        recorder.await("refreshOpenState");
        assertFalse(presenter.getCurrentShopInfo().isOpen());
        assertEquals(2, shop().get("isOpen").getAsInt());

        recorder.clear();
        presenter.openShop();
        recorder.await("refreshOpenState");
        assertTrue(presenter.getCurrentShopInfo().isOpen());
        assertEquals(1, shop().get("isOpen").getAsInt());
    }

    /** Taking orders at the till is switched off and on; auto-accept is a setting of this POS. */
    @Test
    public void tillAcceptAndAutoAccept() throws Exception {
        presenter.loadShopInfo();
        recorder.await("showContentView");
        presenter.disablePosAccept();
        recorder.await("refreshCashierState");
        assertFalse(presenter.getCurrentShopInfo().isCashier());
        recorder.clear();
        presenter.enablePosAccept();
        recorder.await("refreshCashierState");
        assertTrue(presenter.getCurrentShopInfo().isCashier());

        assertTrue("auto-accept is on by default", presenter.getCurrentShopInfo().isAutoAccept());
        presenter.switchToManualAccept();
        recorder.await("refreshAcceptMode");
        assertFalse(presenter.getCurrentShopInfo().isAutoAccept());
        presenter.switchToAutoAccept();
        assertTrue(presenter.getCurrentShopInfo().isAutoAccept());
    }

    /** The receipts and their printers come from the local server; a printer assigned to a receipt stays assigned. */
    @Test
    public void receiptPrinters() throws Exception {
        presenter.loadPrinterConfigs();
        recorder.await("refreshPrinters");
        List<PrinterReceiptTO> receipts = presenter.getPrinterReceipts();
        assertFalse(receipts.isEmpty());
        PrinterReceiptTO receipt = receipts.get(0);
        PrinterConfigTO printer = printer(receipt);
        assertFalse(printer.getAssigned());
        recorder.clear();
        presenter.savePrinterConfig(receipt.getReceiptId(), printer);
        recorder.await("refreshPrinters");
        assertTrue(printer(presenter.getPrinterReceipts().get(0)).getAssigned());
    }

    /** The receipts that print a barcode: one switched on stays on when the settings load again. */
    @Test
    public void barcodeReceipts() throws Exception {
        presenter.loadPrinterConfigs();
        recorder.await("refreshPrinters");
        List<BarcodeReceiptTO> barcodes = presenter.getBarcodeReceipts();
        assertFalse(barcodes.get(0).isPrint());
        barcodes.get(0).setPrint(true);
        recorder.clear();
        presenter.saveBarcodeReceipts(barcodes);
        recorder.await("refreshPrinters");
        assertTrue(presenter.getBarcodeReceipts().get(0).isPrint());
        assertFalse(presenter.getBarcodeReceipts().get(1).isPrint());
    }

    /** The first real printer of a receipt ("-1" is the "no printer" entry). */
    private static PrinterConfigTO printer(PrinterReceiptTO receipt) {
        for (PrinterConfigTO printer : receipt.getTakeoutConfigVOList()) {
            if (!"-1".equals(printer.getConfigId())) {
                return printer;
            }
        }
        throw new AssertionError("no printer for " + receipt.getReceiptName());
    }

    private static com.google.gson.JsonObject shop() {
        return store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID);
    }
}
