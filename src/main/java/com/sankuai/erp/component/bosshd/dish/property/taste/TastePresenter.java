/*
 * Validates the taste attributes before saving and reports the outcome to its view through
 * onSelectionChanged, stopping at the first problem it finds. Entries are checked in list order,
 * and the value checks run before the duplicate-name test, so an entry with a repeated name and no
 * values reports the value problem. Only when every entry passes are blank values stripped from
 * the list in place and RESULT_SAVED sent.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrValueV2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TastePresenter implements TasteContract.TastePresenterApi {

    private TasteContract.TasteView view;

    TastePresenter(TasteContract.TasteView view) {
        this.view = view;
    }

    @Override
    public void save(List<DishAttrV2> list) {
        if (list == null) {
            view.onSelectionChanged(AddOrEditTasteFragment.RESULT_EMPTY_LIST, 0);
            return;
        }

        // This is the 1-based position of the entry being checked and is used in the error
        // results, so the third entry reports 3.
        int index = 0;
        // Holds the names of entries already accepted, so a name is compared against every earlier
        // entry in the list.
        Set<String> nameSet = new HashSet<>();
        for (DishAttrV2 attr : list) {
            index++;
            if (attr == null) {
                view.onSelectionChanged(AddOrEditTasteFragment.RESULT_EMPTY_LIST, index);
                return;
            }

            String name = attr.name;
            if (TextUtils.isEmpty(name)) {
                view.onSelectionChanged(AddOrEditTasteFragment.RESULT_EMPTY_NAME, index);
                return;
            }

            List<DishAttrValueV2> values = attr.values;
            if (values == null || values.isEmpty()) {
                view.onSelectionChanged(AddOrEditTasteFragment.RESULT_EMPTY_PRICE, index);
                return;
            }

            // Remains true unless some value is non-null and non-empty, so an entry whose values
            // are all blank counts as having no price.
            boolean priceNotSet = true;
            // A new set is created for each entry, so the same value text may appear in two
            // different attributes; blank values are skipped and never clash.
            Set<String> tagSet = new HashSet<>();
            for (DishAttrValueV2 value : values) {
                if (value != null && !TextUtils.isEmpty(value.value)) {
                    priceNotSet = false;
                    for (String tag : tagSet) {
                        if (TextUtils.equals(tag, value.value)) {
                            view.onSelectionChanged(AddOrEditTasteFragment.RESULT_SAME_TAG, 0);
                            return;
                        }
                    }
                    tagSet.add(value.value);
                }
            }

            if (priceNotSet) {
                view.onSelectionChanged(AddOrEditTasteFragment.RESULT_EMPTY_PRICE, index);
                return;
            }

            for (String name2 : nameSet) {
                if (TextUtils.equals(name2, name)) {
                    view.onSelectionChanged(AddOrEditTasteFragment.RESULT_SAME_NAME, 0);
                    return;
                }
            }
            nameSet.add(name);
        }
        // This step is reached only after every entry passes, and removeEmptyValues relies on each
        // values list having already been checked as non-null.
        removeEmptyValues(list);
        view.onSelectionChanged(AddOrEditTasteFragment.RESULT_SAVED, 0);
    }

    /**
     * Drops null and empty values through the iterator, which allows removal during traversal
     * without a ConcurrentModificationException.
     */
    private void removeEmptyValues(List<DishAttrV2> list) {
        for (DishAttrV2 temp : list) {
            Iterator<DishAttrValueV2> iterator = temp.values.iterator();
            while (iterator.hasNext()) {
                DishAttrValueV2 v = iterator.next();
                if (v == null || TextUtils.isEmpty(v.value)) {
                    iterator.remove();
                }
            }
        }
    }
}
