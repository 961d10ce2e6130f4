/*
 * Spinner item for a whole hour of the day, stored as seconds since midnight and labelled HH:mm.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.component.bosshd.shop.business.view.SpinnerPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BusinessHourOption implements SpinnerPopup.SpinnerItem {
    private long seconds;

    public BusinessHourOption(long seconds) {
        this.seconds = seconds;
    }

    public long getSeconds() {
        return seconds;
    }

    @Override
    public String getLabel() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        // Only whole hours are kept, so 5400 seconds gives 01:00; minutes are always zero and the
        // date set here does not affect the label.
        calendar.set(1970, 1, 1, (int) TimeUnit.SECONDS.toHours(this.seconds), 0, 0);
        return df.format(new Date(calendar.getTimeInMillis()));
    }

    public static List<BusinessHourOption> allHours() {
        List<BusinessHourOption> options = new LinkedList<>();
        // 24 options at hourly steps from 0 to 82800 seconds.
        for (int i = 0; i < 24; i++) {
            options.add(new BusinessHourOption(i * 60 * 60));
        }
        return options;
    }
}
