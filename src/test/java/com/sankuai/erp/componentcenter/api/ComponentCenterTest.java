package com.sankuai.erp.componentcenter.api;

import static org.junit.Assert.assertSame;

import android.app.Application;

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
        assertSame(app, StockContext.getContext());
    }
}
