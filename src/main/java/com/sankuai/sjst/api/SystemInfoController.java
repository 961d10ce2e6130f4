/*
 * Builds two read-only status maps for the local server. The first holds JVM and host facts read
 * from system properties, the runtime MXBean and Runtime. The second holds store and device
 * identity taken from the shared LocalServerContext singleton. Neither method takes input or
 * changes state.
 */
package com.sankuai.sjst.api;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.common.LocalServerContext;

import java.lang.management.ManagementFactory;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 本地服务的系统信息与主收银设备信息
 */
@RequestMapping(path = "/")
public class SystemInfoController {

    @RequestMapping(method = RequestMethod.GET, name = "系统信息", path = "api/v1/pos/system")
    public Map<String, Object> system() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("javaVersion", System.getProperty("java.version"));
        info.put("osName", System.getProperty("os.name"));
        // Both times are epoch milliseconds, so a caller can get uptime as serverTime minus
        // startTime.
        info.put("startTime", ManagementFactory.getRuntimeMXBean().getStartTime());
        info.put("serverTime", System.currentTimeMillis());
        // totalMemory is the heap the JVM currently holds, not its maximum; freeMemory is the
        // unused part of that amount, so used heap is totalMemory minus freeMemory.
        info.put("totalMemory", runtime.totalMemory());
        info.put("freeMemory", runtime.freeMemory());
        return info;
    }

    @RequestMapping(method = RequestMethod.GET, name = "主收银信息", path = "pos/info")
    public Map<String, Object> posInfo() {
        // The context is one shared instance, so these values reflect whatever account sync or
        // login last set.
        LocalServerContext context = LocalServerContext.getInstance();
        Map<String, Object> info = new LinkedHashMap<>();
        // Values are put as the context returns them; poiId, for example, stays null until an
        // account sync or login sets it.
        info.put("tenantId", context.getTenantId());
        info.put("poiId", context.getPoiId());
        info.put("posId", context.getPosId());
        info.put("uuid", context.getUuid());
        info.put("versionCode", context.getVersionCode());
        info.put("versionName", context.getVersionName());
        info.put("os", context.getOs());
        info.put("model", context.getModel());
        return info;
    }
}
