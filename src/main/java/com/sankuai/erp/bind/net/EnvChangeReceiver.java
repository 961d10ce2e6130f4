/*
 * Broadcast receiver for an environment switch action. On each switch it checks whether the
 * environment manager still maps the production URL to itself, sets the passport SDK's environment
 * to match, and then clears the device binding.
 */
package com.sankuai.erp.bind.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.erp.sankuai.envmanager.EnvManager;
import com.meituan.epassport.EPassportSDK;
import com.sankuai.erp.bind.MasterSlaveHelper;

/**
 * 环境切换广播接收器
 *
 */
public class EnvChangeReceiver extends BroadcastReceiver {

    /**
     * Each call registers a new receiver instance with the given context.
     */
    public static void registerEnvChangeReceiver(Context context) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.env.helper.change.action");
        context.registerReceiver(new EnvChangeReceiver(), filter);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String prodUrl = "https://cloud-erp.example";
        // getUrl returns the URL mapped for the current environment. An unchanged result means
        // production is active, so beta is turned off; any other result calls setEnv(1).
        if (TextUtils.equals(prodUrl, EnvManager.getInstance().getUrl(prodUrl))) {
            EPassportSDK.getInstance().setBetaEnv(false);
        } else {
            EPassportSDK.getInstance().setEnv(1);
        }
        // The binding is cleared on every switch, whichever branch ran above.
        MasterSlaveHelper.clearBind();
    }
}
