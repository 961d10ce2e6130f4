/*
 * Checks that a view holder bound first to a gift group with selections, then rebound to a group
 * whose selection map is null, shows a selected count of 0 rather than the earlier group's count.
 */
package com.sankuai.erp.shoppingcart.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CartDishItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The gift groups of a campaign dish: each group's "已选" count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DishCampaignGroupAdapterTest {

    @Test
    public void recycledHolderShowsNothingSelectedForGroupWithoutSelections() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        SparseIntArray chosen = new SparseIntArray();
        // Key 5 with quantity 2 gives the first group a nonzero selection, so a stale count would
        // show on the rebind.
        chosen.put(5, 2);
        DishCampaignGroupAdapter adapter = new DishCampaignGroupAdapter(activity,
                Arrays.asList(group("first", chosen), group("second", null)), new SparseIntArray(), null);
        // The holder is created directly, with view type 0, so the same holder object takes both
        // binds, as a recycled row would.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        TextView instruction = holder.itemView.findViewById(R.id.v2_dish_campaign_instruction_tv);
        // The 3 comes from count in group(); the 0 must come from the second group's null map.
        assertEquals("赠菜最多3个，已选 0 个", instruction.getText().toString());
    }

    /** A group of up to 3 gifts with no SKUs; the presenter leaves the map null when none is chosen. */
    private static CartDishItem group(String label, SparseIntArray selected) {
        CartDishItem item = new CartDishItem();
        item.label = label;
        // The gift limit that appears in the instruction text.
        item.count = 3;
        item.dishSkus = new ArrayList<>();
        item.skuQuantities = selected;
        return item;
    }
}
