/*
 * Drives two presenters against the cloud store seeded through VipCloudTestSupport and reads their
 * answers back through small views. VipInfoPresenter first loads a member and then saves an edit
 * built from the loaded bean; the stored row is then checked directly. VerifyCodePresenter is run
 * twice, for a free phone and a taken one. Each view puts whichever callback fires into one
 * AtomicReference, which the test waits on.
 */
package com.sankuai.erp.module.vip2.client.addvip.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipUpdate;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.LoadView;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.MemberView;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Updating a member (the update dialog's presenter) and the phone check before a card is opened
 * by phone number (the phone input's presenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateMemberTest extends VipCloudTestSupport {

    /** The dialog loads the member, then saves a new name; the masked phone is sent empty and stays as it was. */
    @Test
    public void memberIsLoadedAndUpdated() throws Exception {
        // Seeds the member with phone 13800000151; its id feeds both the load and the update.
        JsonObject member = member("13800000151", 0);
        Member view = new Member();
        VipInfoPresenter presenter = new VipInfoPresenter(view);
        presenter.loadMemberData("13800000151", id(member));
        MemberDataBean data = (MemberDataBean) await(view.result);
        assertEquals("13800000151", data.mobile);

        // Cleared so the next wait sees only the update's callback, not the bean left over from
        // the load.
        view.result.set(null);
        ParameterVipUpdate update = new ParameterVipUpdate();
        // Starts from the loaded data, so only the fields set after this line differ from what is
        // stored.
        update.setData(data);
        update.name = "李四";
        update.mobile = "";
        update.customerId = id(member);
        presenter.updateMember("13800000151", id(member), update);
        // The update's callback is expected to carry the phone given as the first argument.
        assertEquals("13800000151", await(view.result));
        // Read back from the store, so the check covers what was saved and not only what the view
        // was told.
        JsonObject saved = store.find(CloudStore.MEMBERS, "id", id(member));
        assertEquals("李四", saved.get("customerName").getAsString());
        assertEquals("13800000151", saved.get("mobile").getAsString());
    }

    /** Opening by phone: a new phone passes the check, a member's phone is refused with the reason. */
    @Test
    public void phoneOfAMemberIsRefused() throws Exception {
        member("13800000152", 0);
        Load fresh = new Load();
        // The second argument is passed unchanged in both calls, so the phone is the only
        // difference between the two outcomes.
        new VerifyCodePresenter(fresh).sendVerifyCode("13800000153", 1);
        assertEquals("ok", await(fresh.result));
        Load taken = new Load();
        new VerifyCodePresenter(taken).sendVerifyCode("13800000152", 1);
        assertEquals("该手机号已是会员", await(taken.result));
    }

    /**
     * Every member callback writes into the same reference, so the test sees whichever fired last;
     * the two level callbacks are ignored.
     */
    private static class Member implements MemberView {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void showMemberMessage(int code, String msg) { result.set(msg); }
        @Override public void showMemberData(MemberDataBean data) { result.set(data); }
        @Override public void showMemberWarning(String message) { result.set(message); }
        @Override public void showMemberError(String message) { result.set(message); }
        @Override public void showMemberLevel(String vipId, int vipLevel) { }
        @Override public void showMemberLevels(ArrayList<VipLevelBean> vipLevelList) { }
    }

    /**
     * Success becomes the marker "ok" and failure the error text, so one equality check tells them
     * apart.
     */
    private static class Load implements LoadView {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void onComplete() { result.set("ok"); }
        @Override public void onCompleteError(String error) { result.set(error); }
    }
}
