package com.sankuai.erp.bind.login;

import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.component.posruntime.UserCenter;

/**
 * Session helpers the cashier calls when it logs out, unbinds the shop or exits the app.
 * Sign-in is the plain stand-in, so these only clear the locally kept login state.
 */
public final class LoginHelper {

    private static final String TAG = "LoginHelper";

    private LoginHelper() {
    }

    /**
     * Ends the current session: the signed-in user is dropped from the runtime user center and
     * from bind's stored current user. The stored account list (for the login page) is kept.
     */
    public static void logout() {
        BindLog.info(TAG, "logout");
        UserCenter.INSTANCE.onLogout();
        BindSettings.INSTANCE.clearCurrentUser();
    }

    /**
     * Clears every stored login: the current user and the whole stored account list. Used when
     * the shop is unbound.
     */
    public static void clear() {
        BindLog.info(TAG, "clear all login data");
        BindSettings.INSTANCE.clearUser();
    }

    /**
     * Called when the app exits; the session ends the same way as logout.
     */
    public static void onAppExit() {
        BindLog.info(TAG, "app exit");
        logout();
    }
}
