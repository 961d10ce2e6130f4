package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.netframework.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostSettingTest extends CloudStandInTestSupport {

    /**
     * The app's cloud client (ApiManager, base https://backend.example) reaches the stand-in once
     * the host setting names it: bind_cloud_env.properties maps that base to the CLOUD_API key,
     * whose value the chosen environment saves (as HostEnvHelper does with env.json's entity).
     */
    @Test
    public void cloudClientReachesTheStandInThroughTheHostSetting() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // A build that may switch environments (offline), as ConfigHelper fills it in a debug build.
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("CLOUD_API", base);

        ApiResponse<List<PoiInfo>> pois = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class)
                .getPois().toBlocking().first();

        assertEquals(CloudStore.POI_ID, pois.getData().get(0).getPoiId());
    }
}
