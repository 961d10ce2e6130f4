package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.setting;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.setting.setting.VoiceBroadcastSettingDialogFragment;

/**
 * Reached by group "com.sankuai.erp.component.setting", path "voicebroadcast"; a new dialog is made
 * per request.
 */
public final class Router_Factory_voicebroadcast implements RouterFactory {
    
    @Override
    public Router create() {
        return new VoiceBroadcastSettingDialogFragment();
    }
    
}
