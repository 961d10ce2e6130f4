package com.sankuai.erp.module.waimai.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.BarcodeReceiptTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The Ele.me settings page's receipt printing: its barcode receipts are saved under Ele.me's
 * business type (2) and read back with Ele.me's takeout platform (4), apart from Meituan's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EleSettingsTest extends AppLocalServerSupport {

    /** A barcode receipt switched on for Ele.me stays on when its settings load again, and only for Ele.me. */
    @Test
    public void elemeBarcodeReceipts() throws Exception {
        WaimaiCloud.point(HostManager.masterPosUrl());
        ViewRecorder<EleSettingContract.EleSettingView> recorder = new ViewRecorder<>(EleSettingContract.EleSettingView.class);
        WaimaiEleSettingPresenter presenter = new WaimaiEleSettingPresenter(recorder.view);
        presenter.loadPrinterConfigs();
        recorder.await("refreshPrinters");
        List<BarcodeReceiptTO> barcodes = presenter.getBarcodeReceipts();
        assertFalse(barcodes.get(1).isPrint());
        barcodes.get(1).setPrint(true);
        recorder.clear();
        presenter.saveBarcodeReceipts(barcodes);
        recorder.await("refreshPrinters");
        assertTrue(presenter.getBarcodeReceipts().get(1).isPrint());

        ViewRecorder<MTSettingContract.MTSettingView> meituan = new ViewRecorder<>(MTSettingContract.MTSettingView.class);
        WaimaiMTSettingPresenter mt = new WaimaiMTSettingPresenter(meituan.view);
        mt.loadPrinterConfigs();
        meituan.await("refreshPrinters");
        assertFalse(mt.getBarcodeReceipts().get(1).isPrint());
    }
}
