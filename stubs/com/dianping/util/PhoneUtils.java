// Stand-in for the maker's util library (com.dianping.util), written from its callers: mainland
// mobile numbers (11 digits, starting with 1) are recognised, spaced and masked.
package com.dianping.util;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** e.g. 13812345678 -> 138 1234 5678 */
    public static String formatPhoneNumber(String phone) {
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** e.g. 13812345678 -> 138****5678 */
    public static String maskPhoneNumber(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
