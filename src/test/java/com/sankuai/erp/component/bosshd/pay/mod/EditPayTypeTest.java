package com.sankuai.erp.component.bosshd.pay.mod;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.add.PayTypeAddReq;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModReq;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Editing a pay type in the back office: the edit dialog's presenter renames a custom pay type and
 * turns its quick pay on (the request's status is the quick-pay switch); the list shows it renamed,
 * quick and still open, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class EditPayTypeTest {
    /**
     * Written by the view callbacks and polled by the test thread inside the await lambda;
     * volatile makes the write visible there. Null means neither save callback has fired yet.
     */
    private volatile String result;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void customPayTypeIsRenamedAndMadeQuick() throws Exception {
        PayTypeAddReq add = new PayTypeAddReq();
        add.setPayTypeName("挂账");
        // toBlocking().first() waits for the single response and getData() unwraps it; the
        // returned bean carries the id that the edit request targets.
        PayTypeBean custom = ApiClient.INSTANCE.getBossApi().addPayType(CloudStore.POI_ID, add).toBlocking().first().getData();

        PayTypeModReq request = new PayTypeModReq();
        request.setPayTypeId(custom.getPayTypeId());
        request.setPayTypeName("月结挂账");
        request.setStatus(1);
        request.setCustom(1);
        new EditPayTypeModPresenter(new View()).savePayType(request);
        // Blocks until either callback has fired; a "failed" outcome then fails the assertion that
        // follows.
        BossHdStandIn.await(() -> result != null);
        assertEquals("saved", result);

        PayTypeBean edited = null;
        for (PayTypeBean payType : ApiClient.INSTANCE.getBossApi().getPayList(1, CloudStore.POI_ID).toBlocking().first().getData()) {
            // Keeps the last entry whose id matches the created one; with no match, edited stays
            // null and the name check below throws instead of asserting.
            edited = payType.getPayTypeId() == custom.getPayTypeId() ? payType : edited;
        }
        assertEquals("月结挂账", edited.getPayTypeName());
        assertEquals(1, edited.getQuickPay());
        assertEquals(1, edited.getStatus());
    }

    /**
     * Stub view that always reports itself alive and ignores loading, permission and toast calls;
     * only the two save outcomes are recorded, as "saved" or "failed" in result.
     */
    private class View implements PayTypeModContract.View2 {
        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showToast(int i) { }
        @Override public void onSaveSuccess() { result = "saved"; }
        @Override public void onSaveFailure() { result = "failed"; }
    }
}
