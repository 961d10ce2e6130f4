// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

/**
 * The hooks that a host app may hang on the SDK's pages. The host here hangs none, so each hook
 * is the SDK's default, which adds nothing to what the page itself does.
 */
public final class EPassportPlugins {

    private static final EPassportPlugins INSTANCE = new EPassportPlugins();

    private final FindPasswordCallback findPasswordCallback = new FindPasswordCallback();

    private EPassportPlugins() {
    }

    public static EPassportPlugins getInstance() {
        return INSTANCE;
    }

    public FindPasswordCallback getFindPasswordCallback() {
        return findPasswordCallback;
    }

    /**
     * Told when the user asks to find the tenant id or the password of an account.
     */
    public static class FindPasswordCallback {

        public void onFindTenantId(FragmentActivity activity) {
        }

        public void onFindPassword(FragmentActivity activity) {
        }
    }
}
