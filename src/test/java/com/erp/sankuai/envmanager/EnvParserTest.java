package com.erp.sankuai.envmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvParserTest {

    private static final String PROD = "https://payapi.erp.example/";

    /** An address resolves through its asset .properties by environment; a saved alias wins. */
    @Test
    public void resolvesAddressFromAssetProperties() {
        Application app = RuntimeEnvironment.getApplication();
        EnvParser parser = EnvManager.getInstance();
        parser.setContext(app).setBaseUrlType(EnvConstants.ENV_CODE_DEVELOP).setOffline(false);
        parser.loadProperties("payapi_env.properties");

        // a release package does not switch
        assertEquals(PROD, parser.resolveUrl(PROD));

        parser.setOffline(true);
        assertEquals("http://127.0.0.1:8090/", parser.resolveUrl(PROD));
        // an environment the file has no entry for keeps the address
        parser.setBaseUrlType(EnvConstants.ENV_CODE_BETA);
        assertEquals(PROD, parser.resolveUrl(PROD));
        // an address no file registers is returned as is
        assertEquals("https://other.example/", parser.resolveUrl("https://other.example/"));

        parser.put("PAY_API", "http://127.0.0.1:9000/");
        assertEquals("http://127.0.0.1:9000/", parser.resolveUrl(PROD));
        parser.clear();
        assertEquals(PROD, parser.resolveUrl(PROD));
    }
}
