/*
 * Checks that the dish-group adapter binds a row from a group list given after it was built. The
 * adapter starts with one group and is then handed two through setDishGroups. Position 1 is bound,
 * and its view must hold exactly one child.
 */
package com.sankuai.erp.component.order.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishTOThrift;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The order detail's dish rows, one per dish group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class DishTableAdapterTest {

    /** A refund refresh (status 500) hands the adapter more groups than it was built with: the new last combo row binds. */
    @Test
    public void longerGroupListBindsItsLastCombo() {
        DishTableAdapter adapter = new DishTableAdapter(combos(1));
        adapter.setDishGroups(combos(2));
        // The parent view needs a context, and a set-up Robolectric activity supplies one.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        RecyclerViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Position 1 lies past the end of the one-group list the adapter was built with, and it is
        // the last group of the two-group list.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(1, ((ViewGroup) holder.itemView).getChildCount());
    }

    private static List<OrderDetailDishGroupTOThrift> combos(int count) {
        List<OrderDetailDishGroupTOThrift> groups = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each group is given type 2 and exactly one empty dish, which is why a bound row is
            // expected to show a single child.
            OrderDetailDishGroupTOThrift group = new OrderDetailDishGroupTOThrift().setGroupType(2);
            group.addToDishList(new OrderDetailDishTOThrift());
            groups.add(group);
        }
        return groups;
    }
}
