/*
 * Guide step that is active only when the brand is not a supported snack brand, the device is not
 * bound, and the "guide_pre_login" value in the "guide_file" preferences lacks bit 128. It keeps
 * its progress in its own SharedPreferences rather than in the delegate's stored bits.
 */
package com.sankuai.erp.cashier.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;
import com.sankuai.erp.widget.guidestate.GuideStateUtil;

public class PreLoginState extends GuideState {

    private final static String TAG = "PreLoginState";
    private final SharedPreferences sharedPreferences;

    PreLoginState(GuideStateDelegate delegate) {
        super(delegate);
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences("guide_file", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isActive() {
        if (SnackBrandChecker.isSupportedBrand()) {
            return false;
        }
        if (!MasterSlaveHelper.isBound()) {
            // A missing key reads as 0, so on first run bit 128 is absent and the step is active.
            return !GuideStateUtil.containBit(
                    sharedPreferences.getInt("guide_pre_login", 0),
                    128);
        }
        return false;
    }

    @Override
    public boolean isComplete() {
        // Writes 128 as the whole value, replacing whatever was stored under this key rather than
        // adding the bit to it.
        sharedPreferences.edit().putInt("guide_pre_login", 128).apply();
        return true;
    }
}
