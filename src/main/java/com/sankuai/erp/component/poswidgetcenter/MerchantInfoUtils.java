/*
 * Static formatters for header text: the current time, the date with its weekday, and a
 * store-and-user line read from UserCenter.
 */
package com.sankuai.erp.component.poswidgetcenter;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.text.MessageFormat;
import java.util.Date;

import lombok.Data;

@NoProGuard
@Data
public class MerchantInfoUtils {

    private MerchantInfoUtils() {
        throw new UnsupportedOperationException();
    }

    public static String getTime() {
        // Uses a 24-hour clock, for example 14:05.
        return DateUtils.formatMillis(DateUtils.nowMillis(), "HH:mm");
    }

    public static String getFormatDate() {
        long now = DateUtils.nowMillis();
        String shortDate = DateUtils.formatMillis(now, "yyyy年MM月dd日");
        Date date = new Date(now);
        // EEEE gives the full weekday name, which is joined after the date with a full-width
        // comma.
        String day = DateUtils.createFormatter("EEEE").format(date);
        return MessageFormat.format("{0}，{1}", shortDate, day);
    }

    public static String getFormatPoi(){
        // The tenant id goes through String.valueOf because MessageFormat would format a raw
        // number with grouping, turning 12345 into 12,345.
        return MessageFormat.format("{0}  {1}/{2}", UserCenter.INSTANCE.getCurrentPoiName(), UserCenter.INSTANCE.getUserName(), String.valueOf(UserCenter.INSTANCE.getCurrentTenantId()));
    }

}
