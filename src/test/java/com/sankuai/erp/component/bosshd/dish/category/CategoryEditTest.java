/*
 * Tests the category presenter against a recording view. The view returns whatever category the
 * test sets and stores each callback as a short string such as "saved true". Each step sets the
 * view's category or clears the result, calls the presenter, waits for the result, and then checks
 * the listing through find(). A plain Activity is supplied to presenter calls that take one.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Dish categories in the back office: added, renamed and deleted through the category dialog's
 * presenter, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class CategoryEditTest {
    /**
     * Shared by the presenter and the test: the test writes category, and the presenter's
     * callbacks write result.
     */
    private final View view = new View();
    private CategoryClickPresenter presenter;
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        // The presenter is bound to this view for the whole test, and the same view instance is
        // reused across steps.
        presenter = new CategoryClickPresenter(view);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** A category is added, renamed, then deleted; the menu shows each step. */
    @Test
    public void addRenameDelete() throws Exception {
        view.category = new DishCateV2();
        view.category.name = "凉菜";
        presenter.createCategory(activity, false);
        BossHdStandIn.await(() -> view.result != null);
        assertEquals("saved true", view.result);
        DishCateV2 added = find("凉菜");
        assertNotNull(added);

        // The result is cleared before each step, so the wait is satisfied only by this step's
        // callback, not by the previous one.
        view.result = null;
        view.category = added;
        // Renames the very object that was read back, keeping its id, before asking for the
        // modify.
        added.name = "冷盘";
        presenter.modifyCategory(activity);
        BossHdStandIn.await(() -> view.result != null);
        assertEquals("modified true", view.result);
        assertNotNull(find("冷盘"));

        view.result = null;
        presenter.deleteCategory(added.id);
        BossHdStandIn.await(() -> view.result != null);
        assertEquals("deleted true", view.result);
        assertNull(find("冷盘"));
    }

    /** A blank name is refused before any request; a category that still holds dishes stays. */
    @Test
    public void blankNameAndFullCategoryAreRefused() throws Exception {
        view.category = new DishCateV2();
        view.category.name = "";
        presenter.createCategory(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is only a toast, and result stays null because no callback is made.
        assertEquals("请填写分类名称", ShadowToast.getTextOfLatestToast());
        assertNull(view.result);

        // 热菜 still holds dishes, so the delete reports failure and shows the 分类下还有菜品 toast.
        presenter.deleteCategory(find("热菜").id);
        BossHdStandIn.await(() -> view.result != null);
        assertEquals("deleted false", view.result);
        assertEquals("分类下还有菜品", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("热菜"));
    }

    private static DishCateV2 find(String name) {
        // Returns the first category from this blocking listing whose name is equal, or null if
        // none matches.
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getAllAssortLibs(1, false, false)
                .toBlocking().first().getData()) {
            if (name.equals(cate.name)) {
                return cate;
            }
        }
        return null;
    }

    private static class View implements CategoryEditContract.CategoryEditView {
        /**
         * Both fields are volatile, so a write made on another thread is seen by the test thread's
         * checks.
         */
        volatile DishCateV2 category;
        volatile String result;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showMessage(String message) { }
        /**
         * Each callback writes a distinct prefix with the success flag, so one string tells which
         * step finished and whether it succeeded.
         */
        @Override public void onCategoryDeleted(boolean isSuccess) { result = "deleted " + isSuccess; }
        @Override public void showCategory(DishCateV2 category) { }
        @Override public DishCateV2 getCategory() { return category; }
        @Override public void onCategoryModified(boolean isSuccess) { result = "modified " + isSuccess; }
        @Override public void onCategorySaved(boolean isSuccess, boolean isContinued) { result = "saved " + isSuccess; }
    }
}
