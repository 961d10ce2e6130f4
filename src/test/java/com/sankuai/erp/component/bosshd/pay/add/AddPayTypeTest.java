/*
 * Tests AddPayTypePresenterImpl directly with a recording view, and tests AddPayTypeDialog through
 * a real FragmentActivity. The presenter reports success or failure through the view, which the
 * test turns into the strings "added" and "failed" and waits for. Results are then checked against
 * the server: find fetches the pay-type list with a blocking getPayList call and searches it by
 * name. The dialog test types a long name, checks the cut text and the toast, and then saves with
 * the positive button.
 */
package com.sankuai.erp.component.bosshd.pay.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.add.PayTypeAddReq;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a pay type in the back office: the add dialog's presenter saves a custom pay type, which
 * the pay-type list then shows as custom and open; a name already taken is not added; the dialog
 * keeps names to six characters, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class AddPayTypeTest {
    /**
     * View here is the nested recording class below, not android.view.View.
     */
    private final View view = new View();
    private AddPayTypePresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        // Built after BossHdStandIn.start(), so start has run before the presenter makes any
        // request.
        presenter = new AddPayTypePresenterImpl(view);
    }

    @Test
    public void addedPayTypeIsListed() throws Exception {
        presenter.addPayType2(request("签单"));
        BossHdStandIn.await(() -> view.result != null);
        assertEquals("added", view.result);
        PayTypeBean added = find("签单");
        // A custom value of 1 marks the added pay type as custom, and status 1 is open, the same
        // value the pay-type switch uses.
        assertEquals(1, added.getCustom());
        assertEquals(1, added.getStatus());
    }

    @Test
    public void takenNameIsNotAdded() throws Exception {
        // This name is already in the shop's pay-type list, so the presenter reports failure.
        presenter.addPayType2(request("现金"));
        BossHdStandIn.await(() -> view.result != null);
        assertEquals("failed", view.result);
    }

    /** A name typed on the add dialog is cut to six characters (a toast says so), then saved. */
    @Test
    public void dialogCutsTheNameToSixAndSavesIt() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog is given the pay-type list as fetched from the server at this moment.
        AddPayTypeDialog dialog = AddPayTypeDialog.newInstance(
                ApiClient.INSTANCE.getBossApi().getPayList(1, CloudStore.POI_ID).toBlocking().first().getData());
        dialog.show(page.get().getSupportFragmentManager(), "add");
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = dialog.getDialog().findViewById(R.id.et_add_pay_type_name);
        // The text is seven characters long; the field keeps the first six, and the toast is the
        // name error string formatted with 6.
        name.setText("会员储值卡支付");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员储值卡支", name.getText().toString());
        // ShadowToast gives the most recent toast's text, so this checks the message raised by the
        // cut.
        assertEquals(page.get().getString(R.string.bosshd_add_pay_name_error, 6), ShadowToast.getTextOfLatestToast());

        // Saving takes the field's text, so the name saved is the six-character one.
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        // Polls the server list until the cut name appears; anyMatch stops at the first hit.
        BossHdStandIn.await(() -> ApiClient.INSTANCE.getBossApi().getPayList(1, CloudStore.POI_ID).toBlocking().first().getData()
                .stream().anyMatch(payType -> "会员储值卡支".equals(payType.getPayTypeName())));
        assertEquals(1, find("会员储值卡支").getCustom());
        page.pause().stop().destroy();
    }

    private static PayTypeAddReq request(String name) {
        PayTypeAddReq req = new PayTypeAddReq();
        req.setPayTypeName(name);
        return req;
    }

    /**
     * Throws instead of returning null, so callers can use the result directly and a missing name
     * fails with its label.
     */
    private static PayTypeBean find(String name) {
        for (PayTypeBean payType : ApiClient.INSTANCE.getBossApi().getPayList(1, CloudStore.POI_ID).toBlocking().first().getData()) {
            if (name.equals(payType.getPayTypeName())) {
                return payType;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static class View implements AddPayTypeContract.AddPayTypeView {
        /**
         * Volatile because the presenter may call back on another thread while await polls.
         */
        volatile String result;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void onAddSucceeded() { result = "added"; }
        @Override public void onAddFailed() { result = "failed"; }
        @Override public void showToast(int resId) { }
    }
}
