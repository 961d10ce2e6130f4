/*
 * Runs VipDetailPresenter against the cloud store: the member's basic detail is loaded, then the
 * card is frozen and unfrozen, and after each step the member's status is read straight from the
 * store. A second case seeds a cancelled member and checks that freezing is refused with the
 * server's message. A single AtomicReference in the view collects every callback, so the test
 * clears it between steps.
 */
package com.sankuai.erp.module.vip2.client.detail;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Member detail (the detail page's presenter): the member's base detail, then freezing and
 * unfreezing the card from the card-management menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberDetailTest extends VipCloudTestSupport {

    /** The detail page shows the member; freezing and unfreezing change the member's state in the cloud. */
    @Test
    public void detailShowsMemberAndCardIsFrozenAndUnfrozen() throws Exception {
        JsonObject member = member("13800000011", 5000);
        DetailView view = new DetailView();
        VipDetailPresenter presenter = new VipDetailPresenter(view);
        // loadVipDetail takes no arguments, so the phone and customer id must be set first.
        presenter.setParams("13800000011", id(member));
        presenter.loadVipDetail();
        VipDetailBasicBean basic = (VipDetailBasicBean) await(view.result);
        assertEquals("13800000011", basic.mPhoneNumber);
        assertEquals(id(member), basic.mCustomerId);

        // Cleared so that the wait returns the freeze callback and not the basic bean from the
        // load.
        view.result.set(null);
        presenter.disableVip(basic.mCustomerId);
        assertEquals("disabled", await(view.result));
        // Freezing leaves status 2 in the member row; unfreezing below brings it back to 1.
        assertEquals(2, store.find(CloudStore.MEMBERS, "id", id(member)).get("status").getAsInt());

        view.result.set(null);
        presenter.enableVip(basic.mCustomerId);
        assertEquals("enabled", await(view.result));
        assertEquals(1, store.find(CloudStore.MEMBERS, "id", id(member)).get("status").getAsInt());
    }

    /** A cancelled card can be neither frozen nor unfrozen: the server's reason is shown. */
    @Test
    public void cancelledCardIsNotFrozen() throws Exception {
        JsonObject member = member("13800000012", 0);
        // Status 3 is the value DelCardTest finds after a card is closed.
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("status", 3));
        DetailView view = new DetailView();
        // Called without setParams, because disableVip takes the customer id directly.
        new VipDetailPresenter(view).disableVip(id(member));
        assertEquals("会员已注销", await(view.result));
    }

    /**
     * Every data, error and success callback writes into the one reference; success is stored as
     * the markers "disabled" and "enabled". isShowing always answers true, and the loading hooks
     * do nothing.
     */
    private static class DetailView implements VipDetailContract.View2 {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void showBasicDetail(VipDetailBasicBean bean) { result.set(bean); }
        @Override public void showAsetDetail(VipDetailAsetBean aset) { result.set(aset); }
        @Override public void showBasicError(int code, String message) { result.set(message); }
        @Override public void showAsetError(int code, String message) { result.set(message); }
        @Override public void showLevelChangeInfo(ResultGetLevelChangeInfo changeInfo) { result.set(changeInfo); }
        @Override public void showVerifyConfig(VerifyConfigBean verifyConfig) { result.set(verifyConfig); }
        @Override public void showVerifyConfigError(int code, String errorMsg) { result.set(errorMsg); }
        @Override public void showErrorMessage(String message) { result.set(message); }
        @Override public void onDisableSuccess() { result.set("disabled"); }
        @Override public void onEnableSuccess() { result.set("enabled"); }
        @Override public boolean isShowing() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
