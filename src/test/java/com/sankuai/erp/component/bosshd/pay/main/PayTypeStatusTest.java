/*
 * Drives PayTypePresenterImpl with a recording view whose callbacks write either to payTypes or to
 * the changed string. Each test clears the field it will wait on, makes one presenter call, waits
 * with BossHdStandIn.await, and then asserts on what was recorded. load fetches the full list
 * again through the presenter after each change, so every check reads the server's current state
 * rather than a local copy. find and load raise AssertionError instead of returning null, naming
 * what was missing.
 */
package com.sankuai.erp.component.bosshd.pay.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayTypeStatusModReq;
import com.sankuai.erp.component.bosshd.pay.bean.sort.PayTypeSortReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay types in the back office: the list, a pay type turned off and on again as the pay-type
 * page's switch does (status 2 closed, 1 open), and the order saved on the sort dialog, against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class PayTypeStatusTest {
    private final View view = new View();
    private PayTypePresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        // A new presenter for each test, tied to this test's view.
        presenter = new PayTypePresenterImpl(view);
    }

    /** A pay type switched off stays listed as closed, and is open again once switched on. */
    @Test
    public void switchOffAndOn() throws Exception {
        // Looked up by name; its id is then used for both switches.
        PayTypeBean cash = find(load(), "现金");
        // Cleared so the await below waits for this call's callback and not an earlier one.
        view.changed = null;
        // The second argument is a list position and the third says whether the switch is being
        // opened. The view records both from the callback. Here status 2 with false closes the pay
        // type.
        presenter.modifyStatus(request(cash.getPayTypeId(), 2), 0, false);
        BossHdStandIn.await(() -> view.changed != null);
        assertEquals("closed " + cash.getPayTypeId(), view.changed);
        // The closed pay type stays in the list, with status 2.
        assertEquals(2, find(load(), "现金").getStatus());

        view.changed = null;
        // Status 1 with true reopens it, which the view records as "open".
        presenter.modifyStatus(request(cash.getPayTypeId(), 1), 0, true);
        BossHdStandIn.await(() -> view.changed != null);
        assertEquals("open " + cash.getPayTypeId(), view.changed);
        assertEquals(1, find(load(), "现金").getStatus());
    }

    /** Switching a pay type that the back office does not have fails, with the server's reason. */
    @Test
    public void unknownPayTypeFails() throws Exception {
        // The failure callback reports the id, position 3 and the server's error text for this id.
        presenter.modifyStatus(request(99999, 2), 3, false);
        BossHdStandIn.await(() -> view.changed != null);
        // The error text comes from BossApiResponse.getError(); a null response would appear as
        // "null".
        assertEquals("failed 99999 at 3: 支付方式不存在", view.changed);
    }

    /** The pay types come back in the order saved on the sort dialog. */
    @Test
    public void savedOrderIsListed() throws Exception {
        // Inserting each id at index 0 reverses the loaded order; ids [1, 2, 3] become [3, 2, 1],
        // so the request asks for the reverse of the current order.
        List<Integer> order = new ArrayList<>();
        for (PayTypeBean payType : load()) {
            order.add(0, payType.getPayTypeId());
        }
        PayTypeSortReq req = new PayTypeSortReq();
        req.setPayTypeIds(order);
        presenter.sortPayTypes(req);
        // changed starts null in a fresh test instance, so this waits for the sort callback.
        BossHdStandIn.await(() -> view.changed != null);
        assertEquals("sorted", view.changed);
        List<Integer> listed = new ArrayList<>();
        for (PayTypeBean payType : load()) {
            listed.add(payType.getPayTypeId());
        }
        // The reloaded ids must come back in exactly the requested reversed order.
        assertEquals(order, listed);
    }

    /**
     * Clears payTypes first so the await waits for this load's answer. If the await ends without
     * one, the null check fails the test with a message instead of returning null.
     */
    private List<PayTypeBean> load() throws InterruptedException {
        view.payTypes = null;
        presenter.loadPayTypes();
        BossHdStandIn.await(() -> view.payTypes != null);
        if (view.payTypes == null) {
            throw new AssertionError("pay types not loaded");
        }
        return view.payTypes;
    }

    private static PayTypeBean find(List<PayTypeBean> payTypes, String name) {
        for (PayTypeBean payType : payTypes) {
            if (name.equals(payType.getPayTypeName())) {
                return payType;
            }
        }
        // The message includes the list size, e.g. "现金 not in 0 pay types" when the list came back
        // empty.
        throw new AssertionError(name + " not in " + payTypes.size() + " pay types");
    }

    /**
     * The setter is spelt setPaytypeId; status 2 closes a pay type and status 1 opens it.
     */
    private static PayTypeStatusModReq request(int payTypeId, int status) {
        PayTypeStatusModReq req = new PayTypeStatusModReq();
        req.setPaytypeId(payTypeId);
        req.setStatus(status);
        return req;
    }

    private static class View implements PayTypeContract.PayTypeView {
        volatile List<PayTypeBean> payTypes;
        volatile String changed;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showMessageRes(int resId) { }
        /**
         * Builds "open <id>" or "closed <id>" from the isOpen flag the callback receives, not from
         * the stored status.
         */
        @Override public void onStatusModSuccess(int payTypeId, int position, boolean isOpen) {
            changed = (isOpen ? "open " : "closed ") + payTypeId;
        }
        @Override public void onStatusModFailure(int payTypeId, int position, boolean isOpen, BossApiResponse<String> error) {
            changed = "failed " + payTypeId + " at " + position + ": " + (error == null ? null : error.getError());
        }
        @Override public void showPayTypes(List<PayTypeBean> list) { payTypes = list; }
        /**
         * Load errors and sort results also write to changed, so a waiting test sees any of these
         * outcomes.
         */
        @Override public void showLoadError() { changed = "load error"; }
        @Override public void onSortSuccess() { changed = "sorted"; }
        @Override public void onSortFailure() { changed = "sort failed"; }
        @Override public void showToast(String toast) { }
    }
}
