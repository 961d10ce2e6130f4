/*
 * Uses a dynamic proxy as the presenter's view: the handler stores the answer of the callbacks the
 * tests read in one shared AtomicReference, and next waits for it, takes it and clears it, so each
 * answer is consumed once. The unit test loads the units, saves a new dish with a unit not yet
 * offered, and loads the units again; the takeout test loads the takeout categories and checks
 * their names.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnit;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dish dialog's choosers (its presenter, as the unit row and the takeout category row call
 * it): units the menu uses, and the takeout categories, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class DishUnitsTest {
    /**
     * Holds the latest answer from any recorded callback; next empties it.
     */
    private final AtomicReference<Object> shown = new AtomicReference<>();
    private DishEditContract.DishEditView view;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        // The handler serves every view method: isAlive answers true, the listed callbacks store
        // their answer, and the rest are ignored.
        view = (DishEditContract.DishEditView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DishEditContract.DishEditView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isAlive": return true;
                        case "showDishDetails": case "showUnits": case "showWaiMaiCategories":
                            // A null argument is stored as the method name plus ': null', because
                            // a null in the reference means no answer has arrived yet.
                            shown.set(args[0] == null ? method.getName() + ": null" : args[0]);
                            break;
                        // For onSaveResult the stored value is the boxed success flag.
                        case "onSaveResult": shown.set(args[0]); break;
                        // A load failure stores the method name, so next returns it instead of
                        // waiting on.
                        case "onWaiMaiCategoryLoadFailed": shown.set(method.getName()); break;
                        default: break;
                    }
                    // A boolean method gets false, since returning null from the handler for a
                    // primitive boolean would throw on unboxing; other methods get null.
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
    }

    /** The unit chooser offers the menu's units; a unit a saved dish brings in is offered next time. */
    @Test
    public void unitsOfTheMenuAreOffered() throws Exception {
        // 碗 must be offered and 扎 not, before the save below adds 扎.
        assertTrue(units().contains("碗"));
        assertFalse(units().contains("扎"));

        DishModifyPresenterImpl2 presenter = new DishModifyPresenterImpl2(view);
        DishCateV2 hot = null;
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            hot = "热菜".equals(cate.name) ? cate : hot;
        }
        presenter.init(-1, "鲜榨橙汁", 1800, hot.id, hot.name, false, 1);
        // Consumes the showDishDetails answer from init, so the next call reads the save result
        // instead.
        next();
        presenter.getDishDetails().dishSpu.unit = "扎";
        presenter.saveDish(new DishEditStatusBean());
        // The save must report success as Boolean.TRUE before the units are loaded again.
        assertEquals(Boolean.TRUE, next());
        assertTrue(units().contains("扎"));
    }

    /** The takeout category chooser lists the menu's dish categories, not the combo category. */
    @Test
    public void takeoutCategoriesAreTheMenusDishCategories() throws Exception {
        new DishModifyPresenterImpl2(view).loadWaimaiCates();
        @SuppressWarnings("unchecked")
        List<String> names = (List<String>) next();
        assertTrue(names.contains("热菜"));
        assertFalse(names.contains("套餐"));
    }

    /**
     * Each call uses a new presenter and reads the unit names from the next answer.
     */
    private List<String> units() throws InterruptedException {
        new DishModifyPresenterImpl2(view).loadDishUnits();
        List<String> names = new ArrayList<>();
        for (DishUnit unit : ((DishUnitResponseV2) next()).dishUnits) {
            names.add(unit.name);
        }
        return names;
    }

    /**
     * Polls until an answer arrives, then takes and clears it; if await returns with none, fails
     * with no answer.
     */
    private Object next() throws InterruptedException {
        BossHdStandIn.await(() -> shown.get() != null);
        Object value = shown.getAndSet(null);
        if (value == null) {
            throw new AssertionError("no answer");
        }
        return value;
    }
}
