/*
 * Sends a one-time analytics event describing how the app was installed, using a JSON record
 * stored in the installation_sp preferences file under pos_to. The record is parsed with Gson into
 * InstallationTO and its fields are logged. The whole file is then cleared, so later calls stop at
 * the empty check.
 */
package com.sankuai.erp.cashier.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.bean.to.InstallationTO;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.AnalyticsUtils;

import java.util.HashMap;

public class InstallReporter {
    public static void reportInstallation() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("installation_sp", Context.MODE_PRIVATE);
        String jsonStr = preferences.getString("pos_to", "");
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        InstallationTO to = null;
        try {
            Gson gson = new Gson();
            to = gson.fromJson(jsonStr, InstallationTO.class);
        } catch (Exception e) {
        }

        // A parse failure leaves to null, so nothing is logged and the file is kept, and each
        // later call retries the parse.
        if (to != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("ins_uuid", to.getUuid());
            data.put("channel", to.getChannel());
            data.put("from_local", to.isFromLocal());
            data.put("plan_no", to.getPlanNo());
            data.put("model", to.getModel());
            AnalyticsUtils.logEvent("WelComeActivity", "INSTALL_FROM_VERSION2.0", "view", data);
            preferences.edit().clear().apply();
        }
    }
}
