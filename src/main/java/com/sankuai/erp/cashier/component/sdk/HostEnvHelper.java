/*
 * Maps the built-in service hosts to business keys and rewrites request URLs onto the hosts of the
 * selected environment. HOST_TO_BIZ_KEY stays fixed, while BIZ_KEY_TO_HOST starts with the same
 * defaults and is overwritten by applyHosts when a debug environment is chosen. replaceHost
 * therefore recognises a default host, looks up its key and swaps in that key's current origin.
 * init always registers the settle and second platform hosts with ApiManager; debug builds also
 * load environment property files and wire EnvConfig, whose applyConfig re-applies hosts and
 * re-registers those URLs.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.ConfigHelper;
import com.sankuai.erp.cashier.component.jetty.JettyAliveUtil;
import com.sankuai.erp.cashier.util.AssetUtils;
import com.sankuai.erp.cashier.util.DebugConfigWriter;
import com.sankuai.erp.component.dualscreenmc.DualScreenMessageCenter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.envconfig.ConfigureActivity;
import com.sankuai.erp.platform.component.envconfig.EnvConfig;
import com.sankuai.erp.platform.component.envconfig.EnvEntity;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.erp.sankuai.envmanager.EnvManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HostEnvHelper {

    /**
     * Default host string to BizKeyEnum name; never changed after static init, and used by
     * replaceHost to recognise a URL.
     */
    private static final Map<String, String> HOST_TO_BIZ_KEY = new HashMap<>();

    /**
     * BizKeyEnum name to current host; shared mutable state, overwritten by applyHosts and read by
     * replaceHost, refreshNetworkTokens and ConfigHelper.
     */
    private static final Map<String, String> BIZ_KEY_TO_HOST = new HashMap<>();

    private static final HashSet<String> WHITELIST = new HashSet<>();

    static {
        HOST_TO_BIZ_KEY.put("https://cloud-erp.example", BizKeyEnum.CLOUD_API.name());
        HOST_TO_BIZ_KEY.put("https://platformapi-erp.example", BizKeyEnum.PLATFORM_API.name());
        HOST_TO_BIZ_KEY.put("https://waimai-erp.example/v/1.0", BizKeyEnum.WAIMAI_H5.name());
        HOST_TO_BIZ_KEY.put("https://vip.example/open/erp", BizKeyEnum.CRM_API.name());
        HOST_TO_BIZ_KEY.put("https://diancan.example", BizKeyEnum.BUFFET_API.name());
        HOST_TO_BIZ_KEY.put("https://wmapi-erp.example", BizKeyEnum.WAIMAI_NATIVE.name());
        HOST_TO_BIZ_KEY.put("https://cloud-erp.example/bossapi/", BizKeyEnum.BOSS_API.name());
        HOST_TO_BIZ_KEY.put("https://settleapi-sjst.example", BizKeyEnum.SETTLE_API.name());
        HOST_TO_BIZ_KEY.put("https://payapi-erp.example/", BizKeyEnum.PAY_API.name());
        HOST_TO_BIZ_KEY.put("https://admin-erp.example/", BizKeyEnum.BOSS_H5_API.name());
        HOST_TO_BIZ_KEY.put("https://platformapi-sjst.example", BizKeyEnum.PLATFORM_2_API.name());
        HOST_TO_BIZ_KEY.put("https://campaignweb-erp.example/", BizKeyEnum.CAMPAIGN_DOMAIN_API.name());

        BIZ_KEY_TO_HOST.put(BizKeyEnum.CLOUD_API.name(), "https://cloud-erp.example");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.PLATFORM_API.name(), "https://platformapi-erp.example");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.WAIMAI_H5.name(), "https://waimai-erp.example/v/1.0");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.CRM_API.name(), "https://vip.example/open/erp");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.BUFFET_API.name(), "https://diancan.example");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.WAIMAI_NATIVE.name(), "https://wmapi-erp.example");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.BOSS_API.name(), "https://cloud-erp.example/bossapi/");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.SETTLE_API.name(), "https://settleapi-sjst.example");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.PAY_API.name(), "https://payapi-erp.example/");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.BOSS_H5_API.name(), "https://admin-erp.example/");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.PLATFORM_2_API.name(), "https://platformapi-sjst.example");
        BIZ_KEY_TO_HOST.put(BizKeyEnum.CAMPAIGN_DOMAIN_API.name(), "https://campaignweb-erp.example/");
    }

    /**
     * 初始化环境配置
     *
     * @param appContext 上下文
     */
    public static void init(Context appContext) {
        // Runs before the debug check, so release builds also register the default hosts.
        refreshNetworkTokens();

        //正式环境下不需以下逻辑
        if (!PosApplication.getEnv().isDebugEnv()) {
            return;
        }

        // EnvParser reads the properties from the assets of its context, so it is given one first.
        EnvManager.getInstance().init(appContext);
        EnvManager.getInstance().registerProperties("cashier_env.properties");
        // 自检时拉取新手引导步骤（CrossEndGuide）的管家端地址
        EnvManager.getInstance().registerProperties("cashier_guide_env.properties");
        EnvManager.getInstance().registerProperties("cashier_h5_env.properties");
        // 续费提醒页面的域名（LauncherPresenter）
        EnvManager.getInstance().registerProperties("cashier_renew_env.properties");

        //配置环境选择
        EnvConfig.init(appContext, new EnvConfig.EnvProvider() {
            @Override
            public boolean applyConfig(Context context, EnvEntity envEntity) {
                // Order matters: the Jetty server is closed before hosts change and refreshed only
                // after the new hosts, registered URLs, POS id reset, cleared binding and written
                // debug properties are in place.
                JettyAliveUtil.closeJetty();
                applyHosts(envEntity);
                refreshNetworkTokens();
                UserCenter.INSTANCE.updatePOSId(BaseApplication.getInstance(), 0);
                MasterSlaveHelper.clearBind();
                DebugConfigWriter.writeDebugProperties();
                JettyAliveUtil.refreshJetty();
                return true;
            }

            @Override
            public List<EnvEntity> getEntities() {
                // The selectable environments come from the env.json asset, parsed as a list of
                // EnvEntity.
                String host = AssetUtils.readAssetFile(appContext, "env.json");
                List<EnvEntity> list = (List<EnvEntity>) JsonUtils.fromJson(host, new TypeToken<List<EnvEntity>>() {
                }.getType());
                return list;
            }

            @Override
            public String getDeviceId() {
                return "POS";
            }
        });
        // The previously selected environment is applied at startup; a malformed stored entity is
        // logged and the default hosts stay.
        try {
            EnvEntity currentEntity = EnvConfig.getCurrentEntity();
            if (currentEntity != null) {
                applyHosts(currentEntity);
            }
        } catch (JsonSyntaxException e) {
            Logger2.exception(e);
        }
    }

    public static String replaceHost(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String hostName = extractHost(url);
        // A string without a host, such as a relative path, is returned unchanged.
        if (hostName == null) {
            return url;
        }
        // Among default hosts on the url's host, the longest one whose path the url starts with is
        // taken; a host without a path comes before one whose path does not match.
        String matchedHost = null;
        // Scores start at -2, so a default host whose string does not contain the URL's host never
        // wins. For a URL on the cloud host with path /bossapi/order, the plain cloud host scores
        // 0 and the bossapi entry scores 9, so BOSS_API is used; with path /other they score 0 and
        // -1, so CLOUD_API is used. Equal scores keep the first one in HashMap order.
        int matchedLength = -2;
        for (String host : HOST_TO_BIZ_KEY.keySet()) {
            int length = host.contains(hostName) ? pathMatchLength(url, host) : -2;
            if (length > matchedLength) {
                matchedHost = host;
                matchedLength = length;
            }
        }
        // The containment test is a substring check on the whole default string, so a URL host
        // that appears inside a default host also counts as matching it.
        if (matchedHost != null) {
            String bizKey = HOST_TO_BIZ_KEY.get(matchedHost);
            String correctHost = BIZ_KEY_TO_HOST.get(bizKey);
            // After applyHosts a key missing from the environment maps to null, and then the URL
            // is left unchanged.
            if (TextUtils.isEmpty(correctHost)) {
                return url;
            }
            // Scheme, host and port are swapped as a whole, so a host on another port or scheme
            // is reached; the path of url stays.
            return url.replace(extractOrigin(url), extractOrigin(correctHost));
        }

        return url;
    }

    private static int pathMatchLength(String url, String host) {
        // A default host with no path scores 0, so it beats a path that does not match (-1) but
        // loses to any matching path.
        String hostPath = Uri.parse(host).getPath();
        if (TextUtils.isEmpty(hostPath)) {
            return 0;
        }
        String path = Uri.parse(url).getPath();
        // Prefix test on the decoded path; e.g. path /v/1.0/x against /v/1.0 scores 6.
        return path != null && path.startsWith(hostPath) ? hostPath.length() : -1;
    }

    /**
     * 跳转切换环境配置页面
     *
     * @param context 上下文
     */
    public static void startEnvConfigActivity(Context context) {
        // Only debug builds with a non-null context open the picker; NEW_TASK lets a non-activity
        // context start it.
        if (!PosApplication.getEnv().isDebugEnv() || context == null) {
            return;
        }
        Logger2.trace("\u542f\u52a8\u5207\u6362\u73af\u5883\u9875\u9762");
        Intent intent = new Intent(context, ConfigureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void applyHosts(@Nullable EnvEntity envEntity) {
        if (envEntity == null) {
            return;
        }

        // Every BizKeyEnum key is overwritten, so a key absent from the environment's hosts
        // becomes null instead of keeping its default; getHosts must not return null.
        Map hosts = envEntity.getHosts();
        for (BizKeyEnum bizKeyEnum : BizKeyEnum.values()) {
            ((Map) BIZ_KEY_TO_HOST).put(bizKeyEnum.name(), hosts.get(bizKeyEnum.name()));
        }

        // The updated map goes to ConfigHelper, and the code host is recomputed by passing the
        // buffet default through replaceHost, so it follows the new BUFFET_API value.
        ConfigHelper.replaceConfig(BIZ_KEY_TO_HOST);
        DualScreenMessageCenter.INSTANCE.updateCodeHostUrl(replaceHost("https://diancan.example"));
    }

    /**
     * 重新注册中台域名
     */
    private static void refreshNetworkTokens() {
        // Reads the current map, so after applyHosts the newly selected hosts are the ones
        // registered.
        ApiManager.getInstance().registerUrl(BIZ_KEY_TO_HOST.get(BizKeyEnum.SETTLE_API.name()));
        ApiManager.getInstance().registerUrl(BIZ_KEY_TO_HOST.get(BizKeyEnum.PLATFORM_2_API.name()));
    }

    private static String extractHost(String hostStr) {
        if (TextUtils.isEmpty(hostStr)) {
            return "";
        }
        Uri uri = Uri.parse(hostStr);
        // getHost may return null for a string without an authority, which replaceHost treats as
        // no match.
        return uri == null ? "" : uri.getHost();
    }

    /**
     * scheme://host[:port] of the string, or "" for empty input.
     */
    private static String extractOrigin(String hostStr) {
        if (TextUtils.isEmpty(hostStr)) {
            return "";
        }
        Uri uri = Uri.parse(hostStr);
        // getEncodedAuthority keeps any port, so an origin on port 8080 ends in :8080; the path
        // and query are dropped.
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    /**
     * Only exact strings held in WHITELIST match; the URL is not normalised first.
     */
    public static boolean isWhitelisted(String url) {
        return WHITELIST.contains(url);
    }

    /**
     * host环境枚举类
     */
    public enum BizKeyEnum {
        CLOUD_API,
        PLATFORM_API,
        WAIMAI_H5,
        CRM_API,
        BUFFET_API,
        WAIMAI_NATIVE,
        BOSS_API,
        SETTLE_API,
        PAY_API,
        BOSS_H5_API,
        PLATFORM_2_API,
        CAMPAIGN_DOMAIN_API;

        BizKeyEnum() {
        }
    }
}
