/*
 * Routed component whose call only initializes StockContext with the given context; it ignores the
 * data and formatter and never invokes the result callback.
 */
package com.sankuai.erp.component.stock;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

@Route(group = "com.sankuai.erp.component.stock", name = "StockContextCCP")
public class StockContextCCP implements CallableComponent {

    @Override
    public void onCall(Context context, CcpData document, ResultCallback callback, Formatter2 formatter) {
        StockContext.init(context);
    }
}
