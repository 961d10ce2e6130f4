/*
 * Display and input helpers for the vip screens. They cover masking, money and card-number
 * formatting, validation and character filtering, keyboard control, the network check and log
 * tags. Several methods map numeric card, transaction, account and coupon codes to Chinese labels.
 * formatDateTime and the money formatters reuse static format objects instead of creating new ones
 * per call.
 */
package com.sankuai.erp.component.vip.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipUtils {
    private static final String TAG = buildLogTag("VipUtil");
    /**
     * Shared by every formatDateTime call, with minute precision and the device locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Mutated by formatDateTime before each format call instead of allocating a new Date.
     */
    private static Date reusableDate = new Date();
    /**
     * Always prints two decimals; flexibleMoneyFormat drops zero decimals, so 0 formats as "0".
     */
    private static DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private static DecimalFormat flexibleMoneyFormat = new DecimalFormat("0.##");

    /**
     * 手机号脱敏，将第4至第7位替换为*
     */
    public static String maskMiddleDigits(String phone) {
        // Null and strings shorter than 7 characters come back unchanged. Example: "13812345678"
        // becomes "138****5678", and the 7-character "1234567" becomes "123****".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        char[] dataArray = phone.toCharArray();
        for (int i = 0; i < dataArray.length; i++) {
            if (i >= 3 && i <= 6) {
                dataArray[i] = '*';
            }
        }
        return new String(dataArray);
    }

    public static String formatDateTime(long time) {
        // Zero counts as "no time" and is shown as a dash rather than as the epoch.
        if (time == 0) {
            return "-";
        }
        reusableDate.setTime(time);
        return dateFormat.format(reusableDate);
    }

    public static String formatMoney(long moneyInFen, boolean isNegative) {
        String moneyString;
        //零元不加小数位
        if (moneyInFen == 0) {
            moneyString = flexibleMoneyFormat.format(moneyInFen / 100.0);
        } else {
            moneyString = moneyFormat.format(moneyInFen / 100.0);
        }
        final StringBuilder money = new StringBuilder(moneyString);
        money.insert(0, isNegative ? "-￥" : "￥");
        return money.toString();
    }

    public static String formatCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return cardNumber;
        }
        char[] cardNoArr = cardNumber.toCharArray();
        StringBuilder cardNoSpace = new StringBuilder();
        for (int i = 0; i < cardNoArr.length; i++) {
            cardNoSpace.append(cardNoArr[i]);
            // A space follows every fourth character except the last one, so "123456789" becomes
            // "1234 5678 9" and "12345678" becomes "1234 5678" with no trailing space.
            if ((i + 1) % 4 == 0 && i + 1 != cardNoArr.length) {
                cardNoSpace.append(" ");
            }
        }
        return cardNoSpace.toString();
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String emptyToDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String emailtmp = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern emailPattern = Pattern.compile(emailtmp);
        Matcher matcher = emailPattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidCertNumber(String cerNo) {
        if (TextUtils.isEmpty(cerNo)) {
            return false;
        }
        // Matches exactly 15 or exactly 18 ASCII letters or digits; any other length or character
        // fails.
        String certNumberPattern = "^[a-zA-Z0-9]{15}$|^[a-zA-Z0-9]{18}$";
        Pattern regexCertNo = Pattern.compile(certNumberPattern);
        Matcher matcher = regexCertNo.matcher(cerNo);
        return matcher.matches();
    }

    /**
     * 防止软键盘弹出
     */
    public static void disableSoftInput(EditText v) {
        // Versions 10 and below just clear the input type; newer ones keep the input type and only
        // stop the soft keyboard appearing on focus.
        if (Build.VERSION.SDK_INT <= 10) {
            v.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class
                        .getMethod("setShowSoftInputOnFocus",
                                boolean.class
                        );
                method.setAccessible(true);
                method.invoke(
                        v,
                        false
                );
            } catch (Exception e) {
                SdkLog.error(
                        TAG,
                        "hideKeybord setShowSoftInputOnFocus " + e.getMessage()
                );
            }
            // Runs independently of the first reflective call, so whichever of the two method
            // names exists gets applied and the other's absence is only logged.
            try {
                Method method = EditText.class
                        .getMethod("setSoftInputShownOnFocus",
                                boolean.class
                        );
                method.setAccessible(true);
                method.invoke(
                        v,
                        false
                );
            } catch (Exception e) {
                SdkLog.error(
                        TAG,
                        "hideKeybord setSoftInputShownOnFocus " + e.getMessage()
                );
            }
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, for example through
        // hideKeyboard.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 构建VIP模块日志Tag
     */
    public static String buildLogTag(String simpleClassName) {
        // Example: "VipUtil" becomes "VIP_LOG|VipUtil"; the TAG fields in these files are built
        // this way.
        return "VIP_LOG|" + simpleClassName;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr != null) {
            // API 21 itself takes the getAllNetworkInfo branch; only above 21 are Network objects
            // queried one by one. Returns true at the first CONNECTED network of any kind. Returns
            // false when none is connected or the ConnectivityManager is null.
            if (Build.VERSION.SDK_INT > 21) {
                //获取手机所有连接管理对象
                Network[] networks = connectMgr.getAllNetworks();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        //获取网络连接管理的对象
                        NetworkInfo info = connectMgr.getNetworkInfo(networks[i]);
                        if (info != null) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                //判断当前网络是否已经连接
                                return true;
                            }
                        }
                    }
                }
            } else {
                NetworkInfo[] netInfo = connectMgr.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 只保留字母和数字
     */
    public static String keepAlphanumeric(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // Trimmed first, so whitespace-only input returns an empty string instead of the input.
        // After that only ASCII letters and digits survive: " a-B 1 " gives "aB1".
        String newValue = input.trim();

        if (TextUtils.isEmpty(newValue)) {
            return newValue;
        }

        char[] arr = newValue.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char x : arr) {
            if (x >= '0' && x <= '9') {
                sb.append(x);
            } else if (x >= 'a' && x <= 'z') {
                sb.append(x);
            } else if (x >= 'A' && x <= 'Z') {
                sb.append(x);
            }
        }
        return sb.toString();
    }

    /**
     * 只保留数字
     */
    public static String keepDigits(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // Works like keepAlphanumeric but drops letters too: "138-1234 5678" gives "13812345678",
        // while null and empty come back unchanged.
        String newValue = input.trim();

        if (TextUtils.isEmpty(newValue)) {
            return newValue;
        }

        char[] arr = newValue.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char x : arr) {
            if (x >= '0' && x <= '9') {
                sb.append(x);
            }
        }
        return sb.toString();
    }

    /**
     * 字符串为空时返回"无"
     */
    public static String nullToNoneLabel(String value) {
        // An empty string maps to the label just as null does.
        if (TextUtils.isEmpty(value)) {
            return "无";
        }
        return value;
    }

    /**
     * 1或0：微信卡
     * 2：实体卡
     * 5：虚拟卡
     * 其他：会员卡
     */
    public static String cardTypeName(int cardType) {

        // 0 and 1 share the WeChat card label; any unlisted code, negatives included, gets the
        // generic member card label.
        if (cardType == 1 || cardType == 0) {
            return "微信卡";
        } else if (cardType == 2) {
            return "实体卡";
        } else if (cardType == 5) {
            return "虚拟卡";
        } else {
            return "会员卡";
        }
    }

    /***
     * （正常、101）、（撤销、102）、（储值、201）、（撤销储值、202）、（退款、203）、（注销、204）
     */
    public static String transactionStatusName(int type) {
        // Any code outside 101–102 and 201–204 shows as a dash.
        if (type == 101) {
            return "正常";
        } else if (type == 102) {
            return "撤销";
        } else if (type == 201) {
            return "储值";
        } else if (type == 202) {
            return "撤销储值";
        } else if (type == 203) {
            return "退款";
        } else if (type == 204) {
            return "注销";
        } else {
            return "-";
        }
    }


    /**
     * 会员状态，1：正常，2：冻结，3：注销
     */
    public static String accountStatusName(int status) {
        if (status == 1) {
            return "正常";
        } else if (status == 2) {
            return "冻结";
        } else if (status == 3) {
            return "注销";
        }
        // Codes other than 1, 2 and 3 fall through to a dash.
        return "-";
    }

    public static boolean isRechargeStatus(int status) {
        // Only 201 counts; 202, the reversal of a recharge, is grouped with refunds in
        // isRefundStatus.
        return status == 201;
    }

    public static boolean isRefundStatus(int status) {
        // 202, 203 and 204 count as refund-like; 101, 102 and 201 do not.
        return status == 202
                || status == 203
                || status == 204
                ;
    }

    /**
     * 优惠券类型,1代金券、2礼品券，其余为优惠券
     */
    public static String couponTypeName(int piType) {
        // Every code other than 1 and 2, including 0, gets the generic coupon label.
        if (piType == 1) {
            return "代金券";
        } else if (piType == 2) {
            return "礼品券";
        }
        return "优惠券";
    }

}
