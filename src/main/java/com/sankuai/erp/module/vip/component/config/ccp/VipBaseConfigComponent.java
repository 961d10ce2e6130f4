/*
 * Component-center entry, routed by the module's group and config name, that stores the caller's
 * context in ClientContext and then runs the module initializer. Any exception from either step is
 * logged under a tag built from the component name rather than thrown. The caller therefore does
 * not learn of the failure through an exception.
 */
package com.sankuai.erp.module.vip.component.config.ccp;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip.client.ClientContext;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.util.VipInitializer;
import com.sankuai.erp.platform.component.log.Logger2;

@Route(
        group = "com.sankuai.erp.component.vip",
        name = "VipBaseConfigCCP")

public class VipBaseConfigComponent implements CallableComponent {
    /**
     * Must stay equal to the route name above; it is also the source of the log tag.
     */
    private static final String COMPONENT_NAME = "VipBaseConfigCCP";
    private static final String LOG_TAG = VipUtils.buildLogTag(COMPONENT_NAME);

    @Override
    public void onCall(Context context, CcpData vpData, ResultCallback vResultCallback, Formatter2 vFormatter) {
        try {
            // The context is stored before init, so it stays set even when init throws.
            ClientContext.setContext(context);
            VipInitializer.init();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "VipBaseConfigCCP onCall error", e);
        }
    }
}
