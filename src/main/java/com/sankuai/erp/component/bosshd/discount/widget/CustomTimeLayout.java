/*
 * Vertical compound view that inflates three tappable rows, for a date period, a time period and
 * weekdays, each holding a text view. It forwards taps on the rows to a PeriodDelegate. Taps made
 * before setDelegate is called, or after it is called with null, are ignored.
 */
package com.sankuai.erp.component.bosshd.discount.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;

public class CustomTimeLayout extends LinearLayout implements View.OnClickListener {

    private View dateLayout;
    private TextView datePeriodView;

    private View timeLayout;
    private TextView timePeriodView;

    private View weekdayLayout;
    private TextView weekdayView;

    private PeriodDelegate delegate;

    public CustomTimeLayout(Context context) {
        this(context, null);
    }

    public CustomTimeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated into this view itself, so bindViews can only find the rows after
        // this call.
        View.inflate(context, R.layout.bosshd_custom_time_layout, this);

        bindViews();
    }

    private void bindViews() {
        dateLayout = findViewById(R.id.layout_date_period);
        datePeriodView = findViewById(R.id.tv_date_period);

        timeLayout = findViewById(R.id.layout_time_period);
        timePeriodView = findViewById(R.id.tv_time_period);

        weekdayLayout = findViewById(R.id.layout_weekday_period);
        weekdayView = findViewById(R.id.tv_date_weekday);

        // The row containers take the clicks, not the text views, so a tap anywhere on a row
        // counts.
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        weekdayLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (delegate == null) {
            return;
        }
        // Dispatch is by view id, so a row only reaches the delegate if its id in the layout
        // matches one of these three.
        if (view.getId() == R.id.layout_date_period) {
            delegate.onDatePeriodClick();
        } else if (view.getId() == R.id.layout_time_period) {
            delegate.onTimePeriodClick();
        } else if (view.getId() == R.id.layout_weekday_period) {
            delegate.onWeekdayPeriodClick();
        }
    }

    /**
     * Can be swapped or cleared at any time, because onClick reads the field on each tap.
     */
    public void setDelegate(PeriodDelegate delegate) {
        this.delegate = delegate;
    }

    public interface PeriodDelegate {
        void onDatePeriodClick();

        void onTimePeriodClick();

        void onWeekdayPeriodClick();
    }
}
