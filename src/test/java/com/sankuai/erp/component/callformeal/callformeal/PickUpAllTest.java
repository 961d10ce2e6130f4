/*
 * Uses AppLocalServerSupport for the local server and its post and number helpers. Two snack
 * checkouts are posted, MealMainPresenter.pickUpAll runs against a recording view, and a database
 * query confirms that both orders now carry a pickup time. The framework must be built with a
 * config before the presenter runs, here from a minimal env JSON and the POS config preferences.
 * The success toast is checked by its string resource id after the view has received
 * onAllPickedUp.
 */
package com.sankuai.erp.component.callformeal.callformeal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The call-for-meal page's "all picked up" button: every number waiting within the settings' time
 * range (three hours by default) is marked picked up on the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickUpAllTest extends AppLocalServerSupport {

    /** Two waiting numbers are picked up at once. */
    @Test
    public void allWaitingNumbersArePickedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        post("/api/v1/pos/order/snackCheckout", checkout("all1"));
        post("/api/v1/pos/order/snackCheckout", checkout("all2"));

        ViewRecorder<MealMainContract.View2> main = new ViewRecorder<>(MealMainContract.View2.class);
        new MealMainPresenter(main.view).pickUpAll();
        main.await("onAllPickedUp");
        // showToast receives a resource id, boxed as Integer to compare with the recorded
        // argument.
        assertEquals(Integer.valueOf(R.string.callformeal_main_pick_up_all_success), main.arg("showToast"));

        // Counts only this test's two orders whose pickup_time is set, so other rows cannot change
        // the result.
        assertEquals(2, number("SELECT COUNT(*) FROM orders WHERE order_id IN (?, ?) AND pickup_time IS NOT NULL", "all1", "all2"));
    }

    /**
     * Minimal checkout body under the given order id: one dish at 1000 and one cash payment of
     * 1000.
     */
    private static String checkout(String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"amount\":1000,\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\","
                + "\"price\":1000,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"cash\",\"payed\":1000}]}";
    }
}
