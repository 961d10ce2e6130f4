/*
 * Registers a routed component for the rota group, builds the rota fragment through
 * ComponentCenter, and answers routed calls. createRotaFragment is static, so it needs no
 * instance. onCall reads the route key from the call body and, for "GO_ROTA", posts a
 * LauncherEvent and then starts MainActivity.
 */
package com.sankuai.erp.cashier.rota;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

@Route(group = RotaComponent.COMPONENT_NAME, name = RotaComponent.ACTION_SHOW_ROTA_FRAGMENT)
public class RotaComponent implements CallableComponent {

    public static final String COMPONENT_TAG = "RotaComponentHelper";
    /**
     * Holds the same string as RotaConstants.COMPONENT_NAME, so the route group and the fragment's
     * component group match; change both together.
     */
    public static final String COMPONENT_NAME = "com.sankuai.erp.component.rota";
    public static final String ACTION_SHOW_ROTA_FRAGMENT = "showRotaFragment";

    /**
     * Builds CcpData with group RotaConstants.COMPONENT_NAME and path "RotaContainer", then asks
     * ComponentCenter for a support-library Fragment for it.
     */
    public static Fragment createRotaFragment() {
        return ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder()
                .setComponentGroup(RotaConstants.COMPONENT_NAME)
                .setPath(RotaConstants.CONTAINER_NAME)
                .build());
    }

    @Override
    public void onCall(Context context, CcpData routeCcpData, ResultCallback resultCallback, Formatter2 formatter) {
        // The route key is the body's toString(), so a null body throws NullPointerException here.
        // Any key other than "GO_ROTA" goes to default and does nothing.
        String route = routeCcpData.getBody().toString();
        switch (route) {
            case "GO_ROTA":
                // 先通知首页切换页面, 再回到主界面
                EventBusHelper.getBus().post(new LauncherEvent(6, false));
                // The intent carries no extras; the page to show is carried only by the
                // LauncherEvent posted just before.
                Intent intent1 = new Intent(context, MainActivity.class);
                context.startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the group and container path that createRotaFragment passes to ComponentCenter.
     */
    public static class RotaConstants {
        public static final String COMPONENT_NAME = "com.sankuai.erp.component.rota";
        public static final String CONTAINER_NAME = "RotaContainer";
        public static final String BASE_CONFIG_CCP_NAME = "RotaBaseConfigCCP";
    }
}
