package com.meituan.mtrace;

import java.util.regex.Pattern;

/**
 * Stand-in for the maker's tracing SDK (mtrace): format checks.
 */
public class Validate {

    private static final Pattern UUID = Pattern.compile(
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    private Validate() {
    }

    public static boolean isUuidStr(String value) {
        return value != null && UUID.matcher(value).matches();
    }
}
