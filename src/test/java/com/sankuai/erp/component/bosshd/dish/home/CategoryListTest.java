/*
 * Drives the category presenter through a recording view and checks what comes back, then mounts
 * the real home fragment in a Robolectric activity. Each test starts BossHdStandIn in setUp, calls
 * one presenter method and polls BossHdStandIn.await until the matching view field turns non-null.
 * That field is cleared first, so an answer from an earlier call can't end the wait. load reloads
 * the categories and hands them to the selection and sorting tests, and find picks one of them by
 * name, failing the test if it is absent.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategorySortBean;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategoryWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;
import com.sankuai.erp.component.bosshd.dish.modifydish.ModifyDishDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dish manager's home page: it lists the dishes and opens one to edit; its presenter lists the
 * menu's categories (dishes and combos), shows the dishes of the one chosen, and saves a new order of
 * categories and of the dishes or combos in one, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class CategoryListTest {
    /**
     * One recording view for the whole test; its fields are volatile so a write made on a callback
     * thread is seen by the test thread that polls them.
     */
    private final CategoryView view = new CategoryView();
    private CategoryPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        // Started before each test so every presenter call below has a server to answer it.
        BossHdStandIn.start();
        presenter = new CategoryPresenterImpl(view);
    }

    @Test
    public void chosenCategoryShowsItsDishes() throws Exception {
        List<CategoryWrapper> categories = load();
        CategoryWrapper drinks = find(categories, "饮品");
        // Cleared so the wait below ends only on the answer to this selection.
        view.dishes = null;
        presenter.selectCategory(drinks.dishCate.id);
        BossHdStandIn.await(() -> view.dishes != null);
        assertEquals("饮品", view.categoryName);
        assertEquals(1, view.dishes.size());
    }

    @Test
    public void categoriesAreSortedAsSaved() throws Exception {
        // Copied before reversing, because load returns the view's own list field, and reversing
        // in place would reorder that list too.
        List<CategoryWrapper> categories = new ArrayList<>(load());
        Collections.reverse(categories);
        view.categories = null;
        // The presenter answers with a reloaded category list, so the wait watches view.categories
        // rather than a save result.
        presenter.saveCategorySort(CategorySortBean.fromCategoryWrapper(categories));
        BossHdStandIn.await(() -> view.categories != null);
        List<CategoryWrapper> sorted = view.categories;
        assertEquals(categories.size(), sorted.size());
        // Compared by name at each index: with A, B, C loaded, the saved order C, B, A must come
        // back as C, B, A.
        for (int i = 0; i < sorted.size(); i++) {
            assertEquals(categories.get(i).dishCate.name, sorted.get(i).dishCate.name);
        }
    }

    /** Dishes, and a combo category's combos, come back in the order saved for them. */
    @Test
    public void dishesAndCombosAreSortedAsSaved() throws Exception {
        for (CategoryWrapper category : load()) {
            // A category with fewer than two entries can't show a changed order, so it is skipped.
            if (category.dishWrapperList.size() < 2) {
                continue;
            }
            List<IDishWrapper> order = new ArrayList<>(category.dishWrapperList);
            Collections.reverse(order);
            view.categories = null;
            // The category's type goes along with its id, so the same call covers dish and combo
            // categories.
            presenter.saveDishSort(category.dishCate.id, category.dishCate.type, order);
            BossHdStandIn.await(() -> view.categories != null);
            // Names the category whose order produced no list.
            assertTrue(category.dishCate.name + " order not saved", view.categories != null);
            // Looked up by name in the list shown after this save, then compared entry by entry
            // with the reversed order.
            List<IDishWrapper> sorted = find(view.categories, category.dishCate.name).dishWrapperList;
            for (int i = 0; i < order.size(); i++) {
                assertEquals(category.dishCate.name, order.get(i).getName(), sorted.get(i).getName());
            }
        }
        // After the loop, view.categories holds the list from the last load or save; it must
        // contain a category of type 2 with at least one combo, so the combo case was really
        // covered.
        boolean combos = false;
        for (CategoryWrapper category : view.categories) {
            combos |= category.dishCate.type == 2 && !category.dishCate.combos.isEmpty();
        }
        assertTrue("no combo category on the menu", combos);
    }

    /** The page itself (菜品管理) lists the first category's dishes, and a dish tapped there opens in the dish editor. */
    @Test
    public void pageListsTheDishesAndOpensOne() throws Exception {
        // setup takes the activity through create, start and resume, and visible attaches its
        // window so the list can be measured and laid out.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        Fragment page = DishManagerHomeFragment.newInstance();
        // commitNow attaches the page at once, so getView below is not null.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView dishes = page.getView().findViewById(R.id.dish_rv);
        // Waits until the list holds at least two rows; the last of them is taken as the dish to
        // tap.
        BossHdStandIn.await(() -> dishes.getChildCount() > 1);
        View dish = dishes.getChildAt(dishes.getChildCount() - 1);
        // A hidden or zero-height row could not take a real tap, so this proves the row was laid
        // out.
        assertTrue(dish.isShown() && dish.getHeight() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a person's tap, not a double tap
        dish.performClick();
        // The editor is expected as a child fragment of the page, so the wait polls the page's
        // child fragment manager.
        BossHdStandIn.await(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(page.getChildFragmentManager().getFragments().get(0) instanceof ModifyDishDialogFragment);
        // Tears the activity down so the page does not outlive the test.
        host.pause().stop().destroy();
    }

    /**
     * Clears, reloads and waits, then returns the view's own list rather than a copy; callers that
     * reorder it must copy it first.
     */
    private List<CategoryWrapper> load() throws InterruptedException {
        view.categories = null;
        presenter.loadData();
        BossHdStandIn.await(() -> view.categories != null);
        return view.categories;
    }

    /**
     * Linear search by name; the AssertionError carries the name, so a missing category fails the
     * test with it.
     */
    private static CategoryWrapper find(List<CategoryWrapper> categories, String name) {
        for (CategoryWrapper category : categories) {
            if (name.equals(category.dishCate.name)) {
                return category;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Records only what the tests read: showCategories keeps a copy of the list, showDishes the
     * list and its category name. isAlive answers true on every call, and the other callbacks do
     * nothing.
     */
    private static class CategoryView implements CategoryContract.CategoryView {
        volatile List<CategoryWrapper> categories;
        volatile List<IDishWrapper> dishes;
        volatile String categoryName;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showCategories(List<CategoryWrapper> list) { categories = new ArrayList<>(list); }
        @Override public void showDishes(List<IDishWrapper> list, String name) { dishes = list; categoryName = name; }
        @Override public void showError() { }
        @Override public void hideLoading() { }
    }
}
