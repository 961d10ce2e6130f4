/*
 * A horizontal header row with one cell per HeaderModel of a TableConfig2. The constructors only
 * keep the context, and nothing is added until setup receives a config. setup then inflates a cell
 * for each header, resolves the config's colour and dimension resource ids, and gives each cell a
 * share of the row width from its model's weight. Each call to setup appends a further set of
 * cells and removes no existing children.
 */
package com.sankuai.erp.platform.ui.tableview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.platform.R;

import java.util.List;

public class TableHeader extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private List<HeaderModel> headerModels;
    private TableConfig2 config;

    public TableHeader(Context context) {
        super(context);
        this.context = context;
    }

    public TableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TableHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setup(TableConfig2 config) {
        this.config = config;
        this.headerModels = config.getHeaders();
        // Must run after config and headerModels are assigned, since addHeaderCells reads both.
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.HORIZONTAL);
        addHeaderCells();
    }

    private void addHeaderCells() {
        // A null or empty header list leaves the row with no cells.
        if (headerModels != null && headerModels.size() > 0) {
            for (HeaderModel model : headerModels) {
                // Inflated with no parent, so any layout params set on the item root in XML are
                // dropped; addView below supplies the params instead.
                View v = inflater.inflate(R.layout.platform_table_header_item, null);

                // Config colours and the text size are resource ids, resolved here. The item root
                // takes the divider colour and the title takes the header background.
                v.setBackground(new ColorDrawable(ActivityCompat.getColor(getContext(), config.getDividerColor())));

                TextView tv = v.findViewById(R.id.tvTitle);
                tv.setText(model.getTitle());
                tv.setTextColor(ActivityCompat.getColor(getContext(), config.getHeaderTextColor()));
                // getDimension already returns pixels, so the PX unit keeps the size from being
                // scaled a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(config.getHeaderTextSize()));
                tv.setBackground(new ColorDrawable(ActivityCompat.getColor(getContext(), config.getHeaderBgColor())));
                // Zero width makes the weights divide the row: weights 1 and 2 give the two cells
                // one third and two thirds of the width.
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.gravity = Gravity.CENTER_VERTICAL;
                // Replaces the weight of 1 from the constructor with the column's own weight.
                params.weight = model.getWeight();
                addView(v, params);
            }
        }
    }

}
