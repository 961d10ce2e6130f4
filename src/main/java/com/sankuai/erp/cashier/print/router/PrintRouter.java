package com.sankuai.erp.cashier.print.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.Logger2;

@Route(group = PrintRouter.COMPONENT_NAME, name = PrintRouter.ROUTER_CLASS_NAME)
public class PrintRouter implements CallableComponent {

    public static final String COMPONENT_NAME = "com.sankuai.erp.component.print";
    public static final String ROUTER_CLASS_NAME = "PrintRounterCCP";

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter2) {
        try {
            Object param = ccpData.getBody();
            if (param instanceof String) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = String.format("%s://%s/%s", context.getString(R.string.print_schema),
                        context.getString(R.string.print_host),
                        (String) param);
                intent.setData(Uri.parse(url));
                // Android requires the new-task flag when an activity is started from the
                // application context, which has no activity task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        } catch (Exception e) {
            Logger2.error(ROUTER_CLASS_NAME, "路由失败：" + (ccpData == null ? "null" : ccpData.getBody()));
        }
    }

}
