/*
 * Offers a liveness probe and a simple timing run over the injected LocalStore. Both only issue
 * queries and report what came back.
 */
package com.sankuai.sjst.api.monitor;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 存活检测与性能测试
 */
@RequestMapping(path = "/api")
public class MonitorController {

    /**
     * 性能测试的查询次数
     */
    private static final int BENCHMARK_QUERIES = 100;

    @Inject
    LocalStore store;

    /**
     * 服务与库可用时为 true
     */
    @RequestMapping(method = RequestMethod.GET, name = "存活检测", path = "/monitor/alive")
    public Boolean alive() {
        // Nothing is caught here, so an exception from queryLong propagates to the caller instead
        // of yielding false.
        return store.queryLong("SELECT 1") == 1L;
    }

    @RequestMapping(method = RequestMethod.GET, name = "性能测试", path = "/benchmark")
    public Map<String, Object> benchmark() {
        long begin = System.nanoTime();
        for (int i = 0; i < BENCHMARK_QUERIES; i++) {
            store.queryLong("SELECT COUNT(*) FROM orders");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queryCount", BENCHMARK_QUERIES);
        // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds, truncated. For
        // example, 2,500,000 ns reports 2.
        result.put("costMillis", (System.nanoTime() - begin) / 1000000);
        return result;
    }
}
