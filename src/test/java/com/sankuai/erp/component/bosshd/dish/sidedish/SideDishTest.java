/*
 * One Views object serves as the list, edit and select view, so every model here reports into its
 * volatile fields. The test creates a side dish with SideDishSaveModel, changes it with
 * SideDishEditModel, then deletes it. After each step it reloads the whole list through find to
 * see the server's state. Each step waits with BossHdStandIn.await on the field its callback sets,
 * because the models answer asynchronously while the test thread polls.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Side dishes in the back office: one added from the side-dish picker, repriced and deleted on
 * its edit dialog, each step seen in the side-dish list, against the cloud
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class SideDishTest {
    /**
     * Shared by all the models in the test; its fields hold the latest callback values.
     */
    private final Views views = new Views();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void addRepriceDelete() throws Exception {
        SideDishV2TO egg = new SideDishV2TO();
        egg.name = "加蛋";
        egg.price = 200;
        // The save model answers through onSideDishSelected, so the new side dish appears in
        // views.selected, carrying the id the assertion below requires.
        new SideDishSaveModel(views).saveSideDish(activity, egg);
        BossHdStandIn.await(() -> views.selected != null);
        assertNotNull(views.selected.id);
        assertEquals(Integer.valueOf(200), find("加蛋").price);

        // The listed copy is changed and sent back, so it carries the server id that the delete
        // below needs.
        SideDishV2TO changed = find("加蛋");
        changed.price = 300;
        new SideDishEditModel(views).saveSideDish(activity, changed);
        BossHdStandIn.await(() -> views.saved != null);
        assertEquals(Integer.valueOf(300), find("加蛋").price);

        // Deletion goes by id only; the later find returning null shows the list no longer holds
        // the name.
        new SideDishEditModel(views).deleteSideDish2(changed.id);
        BossHdStandIn.await(() -> views.deleted);
        assertNull(find("加蛋"));
    }

    /**
     * Returns the first listed side dish with exactly this name, or null when none matches.
     */
    private SideDishV2TO find(String name) throws InterruptedException {
        // Clearing the list first makes the await wait for this load's answer rather than
        // returning on an earlier list.
        views.list = null;
        new SideDishListModel(views).loadSideDishes();
        BossHdStandIn.await(() -> views.list != null);
        for (SideDishV2TO sideDish : views.list) {
            if (name.equals(sideDish.name)) {
                return sideDish;
            }
        }
        return null;
    }

    /**
     * The fields are volatile because callbacks may set them on another thread while await polls
     * them.
     */
    private static class Views implements SideDishContracts.SideDishListView, SideDishContracts.SideDishEditView,
            SideDishContracts.SideDishSelectView {
        volatile List<SideDishV2TO> list;
        volatile SideDishV2TO selected;
        volatile SideDishV2TO saved;
        volatile boolean deleted;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void onSideDishesLoaded(List<SideDishV2TO> sideDishes) { list = sideDishes; }
        /**
         * Ignored here; the delete step is observed through onSideDishDeleted instead.
         */
        @Override public void onDeleteResult(Boolean isSuccess) { }
        @Override public void onSideDishSaved(SideDishV2TO sideDish) { saved = sideDish; }
        @Override public void onSideDishDeleted() { deleted = true; }
        @Override public void onSideDishSelected(SideDishV2TO sideDish) { selected = sideDish; }
    }
}
