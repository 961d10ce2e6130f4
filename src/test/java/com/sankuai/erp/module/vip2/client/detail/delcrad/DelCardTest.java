/*
 * Closes a member's card twice through DelCardPresenter against the cloud store. The first close
 * must report success and leave status 3 in the member row. The second must come back as an error
 * and dismiss the dialog. The view turns showInternal into the marker "closed" and errors into
 * their text, and records dismissInternal in a flag.
 */
package com.sankuai.erp.module.vip2.client.detail.delcrad;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Card management: closing a member's card (the close-card dialog's presenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelCardTest extends VipCloudTestSupport {

    /** Closing the card cancels the member in the cloud; the dialog moves on to its result. */
    @Test
    public void closedCardCancelsMember() throws Exception {
        // The member starts with a balance of 3000, so the close is tested on a card that still
        // holds money.
        JsonObject member = member("13800000031", 3000);
        CardView view = new CardView();
        new DelCardPresenter(view).deleteCard(id(member));
        assertEquals("closed", await(view.result));
        assertEquals(3, store.find(CloudStore.MEMBERS, "id", id(member)).get("status").getAsInt());
    }

    /** A card closed twice: the second is refused with the server's reason and the dialog closes. */
    @Test
    public void closedCardIsNotClosedAgain() throws Exception {
        JsonObject member = member("13800000032", 0);
        CardView first = new CardView();
        new DelCardPresenter(first).deleteCard(id(member));
        // Waiting here makes the first close finish before the second one starts.
        await(first.result);
        CardView second = new CardView();
        new DelCardPresenter(second).deleteCard(id(member));
        Object result = await(second.result);
        assertEquals(true, second.dismissed);
        // Only the absence of the success marker is checked, so any server reason passes.
        assertEquals(false, "closed".equals(result));
    }

    private static class CardView implements DelCardContract.View2 {
        final AtomicReference<Object> result = new AtomicReference<>();
        boolean dismissed;

        /**
         * showInternal is what the presenter calls on success, so it is mapped to the marker
         * "closed".
         */
        @Override public void showInternal() { result.set("closed"); }
        @Override public void showError(String message) { result.set(message); }
        @Override public void dismissInternal() { dismissed = true; }
        @Override public boolean isShowing() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
