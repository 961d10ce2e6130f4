/*
 * Carries an order total and a received amount as strings of whole fen, and turns them into the
 * DeviceVO that a dual screen shows. convert parses both strings with convertToInt, compares them,
 * picks one of three status codes and formats the matching amount in yuan with convertToString, so
 * 1234 fen becomes "12.34". A null input yields DeviceVO's default.
 */
package com.sankuai.erp.dualscreen.entity;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DeviceTO {
    private static final int SHOW_TOTAL_STATUS = 11;//显示总金额的状态码
    private static final int SHOW_CHANGE_AMOUNT_STATUS = 12;//触发多收零头的状态码
    private static final int SHOW_RECEIVE_AMOUNT_STATUS = 13;//触发少收待补的状态码
    private String totalAmount;
    private String realAmount; //实收金额

    /**
     * @param totalAmount 总金额
     * @param realAmount  实收金额
     */
    public DeviceTO(String totalAmount, String realAmount) {
        this.totalAmount = totalAmount;
        this.realAmount = realAmount;
    }

    /**
     * Stores the ints as decimal strings so convert can parse them back.
     */
    public DeviceTO(int totalAmount, int realAmount) {
        this.totalAmount = String.valueOf(totalAmount);
        this.realAmount = String.valueOf(realAmount);
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public static DeviceVO convert(DeviceTO device) throws NumberFormatException {
        DeviceVO deviceVO = DeviceVO.createDefaultVO();
        if (device != null) {
            int total = convertToInt(device.getTotalAmount());
            int real = convertToInt(device.getRealAmount());
            // Every non-null device gets one of the three codes. A received amount that is zero or
            // equal to the total shows the total, overpayment shows the change, and underpayment
            // shows the received sum. Example: with total 1000, real 1500 gives code 12 and
            // "5.00", while real 800 gives code 13 and "8.00".
            int changeAmount = real - total;
            if (real == 0 || real == total) {
                deviceVO.setCodes(SHOW_TOTAL_STATUS);
                deviceVO.setAmount(convertToString(total));
            } else if (changeAmount > 0) {
                deviceVO.setCodes(SHOW_CHANGE_AMOUNT_STATUS);
                deviceVO.setAmount(convertToString(changeAmount));
            } else if (changeAmount < 0) {
                deviceVO.setCodes(SHOW_RECEIVE_AMOUNT_STATUS);
                deviceVO.setAmount(convertToString(real));
            }
        }
        return deviceVO;
    }

    //单位:元 比例:100,结构:0.00
    public static String convertToString(int fen) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format((fen / 100.0));
    }

    /**
     * 字符串金额转int，空串为0
     *
     * @param doubleAmount 字符串形式的金额
     * @return int 金额
     */

    private static int convertToInt(String doubleAmount) throws NumberFormatException {
        // TextUtils.isEmpty covers null as well as the empty string. A value with a decimal point,
        // such as "12.50", makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(doubleAmount)) {
            return 0;
        }
        return Integer.parseInt(doubleAmount);
    }

    @Override
    public String toString() {
        return "DeviceTO{" +
                ", totalAmount=" + totalAmount +
                ", realAmount=" + realAmount +
                '}';
    }
}
