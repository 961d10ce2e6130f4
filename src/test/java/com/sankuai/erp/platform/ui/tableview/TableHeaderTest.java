package com.sankuai.erp.platform.ui.tableview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.sankuai.erp.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The header row of a table, styled from its config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableHeaderTest {

    /** A header text size set through the config builder is the size of the header titles. */
    @Test
    public void titlesTakeTheConfiguredTextSize() {
        Context context = RuntimeEnvironment.getApplication();
        TableHeader header = new TableHeader(context);
        header.setup(new TableConfig2.Builder()
                .setHeaderTextSize(R.dimen.keyboard_text_size)
                .setHeaders(Collections.singletonList(new HeaderModel("菜品", 1)))
                .build());
        TextView title = header.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals(context.getResources().getDimension(R.dimen.keyboard_text_size), title.getTextSize(), 0.01f);
    }
}
