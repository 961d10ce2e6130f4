/*
 * Drives the menu pane's newcomer guide from start to close. The test saves GuideInstance's
 * delegate, builds the framework from a one-dish menu config and resets the order to snack. It
 * then runs GuideHelper.shouldShow, sets the guide storage state and opens DishMenuFragment in a
 * plain FragmentActivity. The guide layer is found by walking the window's view tree. The
 * highlighted view is tapped through that layer, and the prompt's button, found by its text, is
 * clicked. restore closes the page and puts the saved delegate back so later tests see the guide
 * system as it was.
 */
package com.sankuai.erp.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.widget.guide.core.GuideLayout;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The menu pane's newcomer guide (DishMenuFragment's GuideManager on the widget guide system): on a
 * snack shop whose guide has just begun (the state the self-check leaves, GuideHelper), the menu
 * lays its guide over the page: first "准备" is highlighted, tapping it turns to the add-dish
 * prompt, whose 添加菜品 closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class NewcomerGuideTest {
    /**
     * A minimal menu config: one category holding one dish with one SKU, parsed into EnvDataTO for
     * the framework builder.
     */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    /**
     * Kept in a field so restore can close the page even when the test fails part way.
     */
    private ActivityController<FragmentActivity> controller;
    /**
     * The guide system's delegate as it was before the test, written back in restore.
     */
    private Object startDelegate;

    /** The page is closed and the guide system gets back the delegate it had (guide off). */
    @After
    public void restore() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Set through reflection, since the field is located by its type rather than by name.
        delegateField().set(GuideInstance.INSTANCE, startDelegate);
    }

    /** Job: the guide shows over the menu, its highlight turns the page, 添加菜品 closes it. */
    @Test
    public void guideLeadsToAddingDishes() throws Exception {
        startDelegate = delegateField().get(GuideInstance.INSTANCE);
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // What the self-check does for a snack shop that has not been guided yet.
        new GuideHelper().shouldShow();
        GuideInstance.INSTANCE.setStorageState(4096);

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DishMenuFragment.newInstance(1)).commitNow();
        // Runs the main-looper tasks posted while the fragment was added, so the guide is laid
        // over the page before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();

        // The guide layer sits in the window's view tree, so the search starts at the decor view,
        // not the fragment.
        GuideLayout guide = guideOver(activity);
        assertNotNull("no guide over the menu", guide);
        View ready = activity.findViewById(R.id.dish_guide_ready);
        assertEquals(View.VISIBLE, ready.getVisibility());
        // The touch goes to the guide layer, which covers the page, so the layer decides what the
        // tap on the highlight does.
        tap(guide, ready);
        shadowOf(Looper.getMainLooper()).idle();

        GuideLayout prompt = guideOver(activity);
        assertNotNull("no add-dish prompt", prompt);
        // The prompt's button is found by its visible text; Button is a TextView, so find matches
        // it.
        View addDishes = find(prompt, "添加菜品");
        assertNotNull("no 添加菜品 on the prompt", addDishes);
        addDishes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(guideOver(activity));
    }

    /**
     * The first declared field whose type's simple name is GuideStateDelegate; it throws if
     * GuideInstance has none.
     */
    private static Field delegateField() throws Exception {
        for (Field field : GuideInstance.class.getDeclaredFields()) {
            if (field.getType().getSimpleName().equals("GuideStateDelegate")) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalStateException("GuideInstance has no delegate field");
    }

    private static GuideLayout guideOver(FragmentActivity activity) {
        return findGuide(activity.getWindow().getDecorView());
    }

    /**
     * A depth-first search that returns the first GuideLayout found, the view itself included, or
     * null.
     */
    private static GuideLayout findGuide(View view) {
        if (view instanceof GuideLayout) {
            return (GuideLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GuideLayout found = findGuide(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches a TextView whose text equals the given text exactly; contentEquals also works for
     * styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger put down and lifted on the middle of target, as the guide layer gets it. */
    private static void tap(View layer, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        // Coordinates are relative to the layer. Example: target at (300, 200) in the window,
        // layer at (0, 50), target 100 by 40, gives x = 300 - 0 + 50 = 350 and y = 200 - 50 + 20 =
        // 170.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares the down time and comes 50 ms later at the same point, so the pair
        // reads as one tap.
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
