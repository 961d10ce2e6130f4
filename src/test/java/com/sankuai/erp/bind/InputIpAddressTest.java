package com.sankuai.erp.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.sankuai.erp.component.AppLocalServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A slave POS typing the master's IP address (InputIpAddressDialog / InputIpAddressFragment and
 * their presenter): the master's local server answers who it is, and the slave keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputIpAddressTest extends AppLocalServerSupport {
    /** What the presenter told the page, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    /** Job: the master at the typed address is found and its address kept for this POS. */
    @Test
    public void masterAtTheTypedAddressIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BindSdk.getInstance().init(app, false);
        DeviceBindPresenter presenter = new DeviceBindPresenter(view());
        presenter.connectByIp("127.0.0.1", false);
        idleUntil(() -> shown.containsKey("showPoiName") || shown.containsKey("showRetryOption"));
        assertNotNull("no answer: " + shown, shown.get("showPoiName"));
        // What MasterSlaveHelper.saveBindDevice keeps: this POS is now that master's slave.
        assertEquals("127.0.0.1", BindSdk.getInstance().getPreferences().getString("master_pos_ip", null));
        assertFalse(BindSdk.getInstance().getPreferences().getBoolean("is_master_pos", true));
    }

    /** Nobody at the address: retry is offered or not as asked, and without retry the address is dropped. */
    @Test
    public void nobodyAtTheAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BindSdk.getInstance().init(app, false);
        DeviceBindPresenter presenter = new DeviceBindPresenter(view());
        presenter.connectByIp("127.0.0.9", false);
        idleUntil(() -> shown.containsKey("showRetryOption"));
        assertEquals(Boolean.FALSE, shown.get("showRetryOption"));
        assertFalse(shown.containsKey("showPoiName"));
    }

    private BindAccountContract.AccountView view() {
        return (BindAccountContract.AccountView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {BindAccountContract.AccountView.class}, (proxy, method, args) -> {
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
    }
}
