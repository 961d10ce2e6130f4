/*
 * Runs ChangeCardPresenter against the cloud store. A successful move is checked by looking up the
 * new number in the member table. A refused move is checked by the view being shown again and by
 * the member's stored number staying the same. The view records the success or the toast text in
 * one reference and keeps a flag for showInternal.
 */
package com.sankuai.erp.module.vip2.client.detail.changecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Card management: changing a member's card number (the change-card dialog's presenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChangeCardTest extends VipCloudTestSupport {

    /** The member moves to the new card number. */
    @Test
    public void memberMovesToNewCard() throws Exception {
        JsonObject member = member("13800000021", 0);
        CardView view = new CardView();
        // The arguments are the current card number, the new one and the customer id; the current
        // number here is the phone, as the assertion in the other case shows.
        new ChangeCardPresenter(view).changeCard("13800000021", "NEWCARD021", id(member));
        assertEquals("changed NEWCARD021", await(view.result));
        // The lookup is by the new number, so a row that still held the old number would fail it.
        assertNotNull(store.find(CloudStore.MEMBERS, "number", "NEWCARD021"));
    }

    /** A card number that another member holds is refused; the dialog stays open with the reason. */
    @Test
    public void cardOfAnotherMemberIsRefused() throws Exception {
        JsonObject member = member("13800000022", 0);
        member("13800000023", 0);
        CardView view = new CardView();
        // The new number is the second member's phone, which that member holds as its card number,
        // so the presenter is asked for a number already in use.
        new ChangeCardPresenter(view).changeCard("13800000022", "13800000023", id(member));
        Object result = await(view.result);
        assertEquals(true, view.reopened);
        // The member keeps its phone as its card number, showing that the refused change wrote
        // nothing.
        assertEquals("13800000022", store.find(CloudStore.MEMBERS, "id", id(member)).get("number").getAsString());
        assertNotNull(result);
    }

    private static class CardView implements ChangeCardContract.View2 {
        final AtomicReference<Object> result = new AtomicReference<>();
        boolean reopened;

        /**
         * A success result is stored as "changed " plus the new number, so the assertion also
         * checks which number was reported.
         */
        @Override public void onChangeSucceeded(String newMemberNo) { result.set("changed " + newMemberNo); }
        @Override public void showToast(String message) { result.set(message); }
        @Override public void showInternal() { reopened = true; }
        @Override public boolean isShowing() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
