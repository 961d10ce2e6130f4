/*
 * Checks that HeaderFooterAdapter places a header row, its data rows and a footer row in order. An
 * anonymous subclass binds each string into the row's name view. After one header, three data rows
 * and one footer are added, a forced measure and layout lays out the list. The test then counts
 * the children and reads adapter position 3.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.shoppingcart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The cart's list adapter with header and footer rows around its data rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderFooterAdapterTest {

    @Test
    public void headerDataAndFooterRowsAreAllLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(
                R.layout.v2_dish_order_fetch_dish_item, null) {
            @Override
            protected void bindItem(CommonViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_dish_fetch_name, data);
            }
        };
        list.setAdapter(adapter);
        // Attaching the list to the activity's content gives it a window before layout.
        activity.setContentView(list);
        View header = new TextView(activity);
        View footer = new TextView(activity);
        adapter.addHeaderView(header);
        adapter.appendData(Arrays.asList("noodles", "rice", "tea"));
        adapter.addFooterView(footer);
        // Exact 800×2000 specs give the list a fixed size; the test expects all five rows to fit
        // and be laid out without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);

        // 1 header + 3 data rows + 1 footer.
        assertEquals(5, list.getChildCount());
        assertNotNull(footer.getParent());
        // The header takes position 0, so noodles, rice and tea are at positions 1 to 3, and 3 is
        // the last data row.
        TextView last = list.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_dish_fetch_name);
        assertEquals("tea", last.getText().toString());
    }
}
