/*
 * Checks ComponentCenter's routing by group and path in a plain Application. A call to the stock
 * group's StockContextCCP route runs that component, which stores the application in StockContext.
 * An unknown group and path report code 500 to the callback and give an ErrorV4Fragment from
 * createV4Fragment.
 */
package com.sankuai.erp.componentcenter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.sankuai.erp.builder.ErrorV4Fragment;
import com.sankuai.erp.component.stock.StockContext;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentCenterTest {

    /** call() finds the route's Router_Factory by group and path and runs the component. */
    @Test
    public void callReachesTheRoutedComponent() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.stock")
                .setPath("StockContextCCP")
                .build());
        // assertSame requires the very Application instance passed to call, not merely an equal
        // one.
        assertSame(app, StockContext.getContext());
    }

    /** A call to a route with no factory tells its callback that it failed. */
    @Test
    public void missingRouteCallReportsFailure() {
        // The one-element array lets the anonymous callback write a result; it stays 0 if
        // onFailure never runs.
        final int[] code = {0};
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup("no_such_group")
                .setPath("no_such_path")
                .build(), new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(int failureCode, String type) {
                code[0] = failureCode;
            }
        });
        // Checked right after call returns, so the callback has to have run before call returns.
        assertEquals(500, code[0]);
    }

    /** A route with no factory gives the placeholder screen, not a crash. */
    @Test
    public void missingRouteGivesThePlaceholder() {
        Fragment fragment = ComponentCenter.createV4Fragment(CcpData.builder()
                .setComponentGroup("no_such_group")
                .setPath("no_such_path")
                .build());
        assertTrue(fragment instanceof ErrorV4Fragment);
    }
}
