/*
 * Runs DishSpecValidator.save directly on lists of specs, with no Android views. The validator
 * reports through its SpecView's onSelectionChanged, and the test's view copies the two arguments
 * into result and position for the assertions. Each check reads the outcome of the save call just
 * before it.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the dish's spec page checks before its specs go back to the dish: each spec named
 * and priced, names unique, member price not above the price (a missing one takes the price).
 */
public class DishSpecValidatorTest {
    /**
     * JUnit builds a new test instance for each test method, so these fields start at zero in
     * every test.
     */
    private int result;
    private int position;
    private final DishSpecValidator validator = new DishSpecValidator(new AddOrEditSpecContract.SpecView() {
        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        // The first argument is kept as the result code and the second as the position of the
        // offending spec.
        @Override public void onSelectionChanged(int from, int to) { result = from; position = to; }
    });

    @Test
    public void validSpecsPassAndTakeThePriceAsMemberPrice() {
        List<DishSkuV2> specs = new ArrayList<>(Arrays.asList(sku("大份", 3800, 3500), sku("小份", 2800, null)));
        validator.save(specs);
        assertEquals(AddOrEditSpecFragment.RESULT_OK, result);
        // The second spec had no member price, so save filled it with its price, 2800.
        assertEquals(Integer.valueOf(2800), specs.get(1).memberPrice);
    }

    @Test
    public void theFirstFaultIsReported() {
        validator.save(Arrays.asList(sku("大份", 3800, null), sku(" ", 2800, null)));
        assertEquals(AddOrEditSpecFragment.RESULT_EMPTY_NAME, result);
        // The blank-named spec is the second in the list and is reported as position 2, so
        // positions count from 1.
        assertEquals(2, position);

        validator.save(Arrays.asList(sku("大份", null, null)));
        assertEquals(AddOrEditSpecFragment.RESULT_EMPTY_PRICE, result);
        // A single spec with no price is reported at position 1.
        assertEquals(1, position);

        validator.save(Arrays.asList(sku("大份", 3800, null), sku("大份", 2800, null)));
        // Only the result code is checked for duplicate names.
        assertEquals(AddOrEditSpecFragment.RESULT_SAME_NAME, result);

        validator.save(Arrays.asList(sku("大份", 3800, 3900)));
        // A member price of 3900 above a price of 3800 is refused.
        assertEquals(AddOrEditSpecFragment.RESULT_HIGH_MEMBER_PRICE, result);
    }

    private static DishSkuV2 sku(String spec, Integer price, Integer memberPrice) {
        DishSkuV2 sku = new DishSkuV2();
        sku.spec = spec;
        sku.price = price;
        sku.memberPrice = memberPrice;
        return sku;
    }
}
