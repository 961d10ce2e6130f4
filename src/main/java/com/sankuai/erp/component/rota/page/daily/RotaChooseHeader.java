/*
 * A header bar that shows a selected date, an optional calculation-time label, and search and
 * print buttons, and passes their clicks to a ChooseCallback. Tapping the date area opens a
 * DailyDateSelectPopup listing today and the seven days before it. Choosing an entry rewrites the
 * date text that getSelectedDate and the search click read. setmType switches between a simple
 * mode and a full mode that also shows the time label and print button.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RotaChooseHeader extends LinearLayout implements View.OnClickListener {
    public static final int MODE_SIMPLE = 1;

    public static final int MODE_FULL = 2;

    public static final int POPUP_HEIGHT = 620;

    LinearLayout dateFilterContainer;

    TextView dateText;

    TextView calculateTimeText;

    Button searchButton;

    Button printButton;

    private ChooseCallback callback;

    private PopupWindow popupWindow;

    /**
     * Dates formatted yyyy-MM-dd, today first; resetToToday refills it and showDatePicker hands it
     * to the popup as its items.
     */
    private List<String> recentDates;

    /**
     * Starts as MODE_SIMPLE, but the constructor does not apply it, so the inflated layout decides
     * the first visibility of the time label and print button until setmType is called.
     */
    private int type = MODE_SIMPLE;

    public RotaChooseHeader(Context context) {
        this(context, null);
    }

    public RotaChooseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaChooseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setChooseCallback(ChooseCallback callback) {
        this.callback = callback;
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.rota_choose_header, this, true);
        dateFilterContainer = findViewById(R.id.rota_date_filter_container);
        dateText = findViewById(R.id.rota_date_filter_textview);

        calculateTimeText = findViewById(R.id.detail_header_calculate_time);
        searchButton = findViewById(R.id.search_choose);
        printButton = findViewById(R.id.print_choose);

        dateFilterContainer.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        // Fills the date list and shows today's date before any caller can read getSelectedDate or
        // open the picker.
        resetToToday();
    }

    /**
     * Returns the date text it has just set. An existing list is cleared in place rather than
     * replaced.
     */
    public String resetToToday() {
        final long timeBySec = DateUtil.currentTimeMillis() / 1000;
        if (null == recentDates) {
            recentDates = new ArrayList<String>();
        } else {
            recentDates.clear();
        }
        // 当前日期
        dateText.setText(DateUtil.formatTimestamp(String.valueOf(timeBySec), "yyyy-MM-dd"));
        // 前一周日期
        for (int i = 0; i <= 7; i++) {
            // i runs from 0 to 7 inclusive, giving eight entries: today plus seven earlier days.
            // Each step subtracts 86400 seconds, so i = 2 formats the moment two days back. The
            // int product peaks at 604800 and is widened to long in the subtraction.
            recentDates.add(DateUtil.formatTimestamp(String.valueOf(timeBySec - 24 * 60 * 60 * i), "yyyy-MM-dd"));
        }
        return String.valueOf(dateText.getText());
    }

    public int getmType() {
        return type;
    }

    public void setmType(int mtype) {
        this.type = mtype;
        setIsVisible(type);
    }

    /**
     * MODE_SIMPLE hides both views; any other value shows them, not only MODE_FULL.
     */
    private void setIsVisible(int mtype) {
        calculateTimeText.setVisibility(MODE_SIMPLE == mtype ? GONE : VISIBLE);
        printButton.setVisibility(MODE_SIMPLE == mtype ? GONE : VISIBLE);
    }

    public void setCalculateTime(String calculateTime) {
        calculateTimeText.setText(calculateTime);
    }

    public String getSelectedDate() {
        return String.valueOf(dateText.getText());
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        final int id = view.getId();
        // The picker opens before the callback is told, and it opens even when no callback is set.
        if (id == R.id.rota_date_filter_container) {
            showDatePicker(dateFilterContainer);
            if (null != callback) {
                callback.onDateClick();
            }
        } else if (id == R.id.search_choose) {
            if (null != callback) {
                // Passes the displayed text, which is a yyyy-MM-dd date or the placeholder prompt
                // that a null pick leaves.
                callback.onSearch(String.valueOf(dateText.getText()));
            }
        } else if (id == R.id.print_choose) {
            if (null != callback) {
                callback.onPrint();
            }
        }
    }

    private void showDatePicker(View anchor) {
        DailyDateSelectPopup.newBuilder()
                .setAnchor(anchor)
                .setItems(recentDates)
                .setItemClickListener(new DailyDateSelectPopup.OnItemClickListener2() {
                    @Override
                    public void onItemClick(String text) {
                        // A null pick puts a placeholder prompt where the date was, and
                        // getSelectedDate then returns that prompt.
                        if (text == null) {
                            dateText.setText("请选择日期");
                        } else {
                            dateText.setText(text);
                        }
                    }
                })
                .build(getContext());
    }

    private class DateOptionClickListener implements View.OnClickListener {

        private String text;

        public DateOptionClickListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            if (text == null) {
                dateText.setText("请选择日期");
            } else {
                dateText.setText(text);
            }
            popupWindow.dismiss();
        }
    }

    public interface ChooseCallback {
        void onSearch(String date);

        void onPrint();

        void onDateClick();
    }
}
