/*
 * Builds component-center requests for the stock component group and hands them to
 * ComponentCenter. getFragment turns the container path into a support-library Fragment, and
 * startStockCcp calls the context route with the application context. Both requests share the
 * group name and differ only in the path. A lazily created singleton gives callers these methods.
 */
package com.sankuai.erp.cashier.stock;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class StockHelper {
    public static String helperTag = "StockComponentHelper";

    private static String componentPackage = "com.sankuai.erp.component.stock";
    private static String containerFragment = "StockContainerFragment";
    private static String contextCcp = "StockContextCCP";

    private static StockHelper instance;

    /**
     * @return instance
     */
    public static StockHelper getInstance() {
        // Creation runs under the class lock, so concurrent first callers still get one instance,
        // and every later call returns that same object.
        synchronized (StockHelper.class) {
            if (instance == null) {
                synchronized (StockHelper.class) {
                    instance = new StockHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取库存页面
     */
    public Fragment getFragment() {
        Fragment fragment;
        CcpData result = new CcpData.CcpDataBuilder()
                .setComponentGroup(componentPackage)
                .setPath(containerFragment)
                .build();
        // Whatever ComponentCenter creates for the group and path is returned unchanged.
        fragment = ComponentCenter.createV4Fragment(result);
        return fragment;
    }

    /**
     * 调用库存组件的 StockContextCCP
     */
    public void startStockCcp(Context context) {
        CcpData result = new CcpData.CcpDataBuilder()
                .setComponentGroup(componentPackage)
                .setPath(contextCcp)
                .build();
        // context must be non-null because getApplicationContext is called on it. The call
        // receives the application context, not the caller's own context.
        ComponentCenter.call(context.getApplicationContext(), result);
    }
}
