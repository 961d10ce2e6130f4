/*
 * Serves as the component-center entry that opens the binding flow. When another module calls this
 * route, it launches EntranceActivity from the given context with transition animation turned off.
 * The call data, callback and formatter are not read, and the callback is never invoked.
 */
package com.sankuai.erp.bind;

import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

/**
 * 外部拉起绑定，绑定模块的路口。
 */
@Route(group = "group_component_binding", name = "com_sankuai_erp_binding_path_entrance")
public class BindEntranceComponent implements CallableComponent {

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter2) {
        Intent intent2EntranceActivity = new Intent();
        intent2EntranceActivity.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent2EntranceActivity.setClass(context, EntranceActivity.class);
        context.startActivity(intent2EntranceActivity);
    }
}
