/*
 * Holds string constants for login: an activity name and two key strings.
 */
package com.sankuai.erp.bind;

public class LoginConstants {
    public static final String LOGIN_ACTIVITY_NAME = "LoginActivity";
    public static final String HIDE_PASSWORD_KEY = "EPASSPORT_HIDE_PASSWORD";

    public static final String POI_BIND_TIME_KEY = "LOGIN_POI_BIND_TIME";
}
