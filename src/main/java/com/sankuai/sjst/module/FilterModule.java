/*
 * Registers the servlet filters and binds the operation header per request in Guice. Every path
 * passes one exception filter: the Thrift-returning endpoints get the Thrift variant and all other
 * paths get the plain one. Paths under /api then pass speed tracing, authentication, store
 * context, app version, linked-upgrade and config-version checks. The public paths skip every one
 * of these checks except tracing, and the config-version check also lets through the config and
 * push-message paths.
 */
package com.sankuai.sjst.module;

import com.google.inject.servlet.RequestScoped;
import com.google.inject.servlet.ServletModule;
import com.sankuai.sjst.api.filter.ApiSpeedTraceFilter;
import com.sankuai.sjst.api.filter.AppVersionFilter;
import com.sankuai.sjst.api.filter.ConfigVersionFilter;
import com.sankuai.sjst.api.filter.LinkedUpgradeFilter;
import com.sankuai.sjst.api.filter.LocalServerAuthFilter;
import com.sankuai.sjst.api.filter.LocalServerContextFilter;
import com.sankuai.sjst.api.filter.LocalServerExceptionFilter;
import com.sankuai.sjst.api.filter.LocalServerExceptionThriftFilter;
import com.sankuai.sjst.link.LinkedUpgradeManage;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import java.util.Collections;
import java.util.Map;

/**
 * 过滤器注册。按注册顺序执行，异常过滤器在最外层。
 * 只有 "/api" 下的路径经过业务过滤器；各过滤器的 excludePatterns 是它放过的路径（正则）。
 */
public class FilterModule extends ServletModule {

    /**
     * 返回 Thrift 结构的接口，异常由 LocalServerExceptionThriftFilter 转换
     */
    static final String THRIFT_PATHS = "/api/v4/pos/order/dinnerCheckout|/api/v1/pos/rota/(freeze|shift|overview|history/detail)/v2"
            + "|/api/v1/pos/order/listThrift|/api/v2/pos/order/(detail|info)Thrift|/api/v2/dinner/dish/orderingThrift";

    /**
     * 不需要门店上下文的接口：监控、性能测试、系统信息、离线登录、联动版本
     */
    static final String PUBLIC_PATHS = "/api/monitor/alive|/api/benchmark|/api/v1/pos/system|/api/v1/pos/user/login"
            + "|/api/v1/linkedVersion/check|/api/v1/linkedVersionConfig|/api/v[12]/standardWaiterVersion";

    @Override
    protected void configureServlets() {
        // Lets Guice fill the static @Inject members of LinkedUpgradeManage from this injector.
        requestStaticInjection(LinkedUpgradeManage.class);
        // Each HTTP request gets its own OPHeader instance.
        bind(OPHeader.class).in(RequestScoped.class);

        // The exclusion keeps the Thrift paths out of the plain exception filter; they are wrapped
        // by the Thrift exception filter registered below instead, so each path has exactly one.
        filter("/*").through(LocalServerExceptionFilter.class, excludePatterns(THRIFT_PATHS));
        // The regex is an alternation of full paths, e.g. /api/v1/pos/rota/shift/v2 or
        // /api/v2/pos/order/detailThrift.
        filterRegex(THRIFT_PATHS).through(LocalServerExceptionThriftFilter.class);
        filter("/api/*").through(ApiSpeedTraceFilter.class);
        // Authentication runs before the context filter, so a request that fails login never
        // reaches the store-context setup.
        filter("/api/*").through(LocalServerAuthFilter.class, excludePatterns(PUBLIC_PATHS));
        filter("/api/*").through(LocalServerContextFilter.class, excludePatterns(PUBLIC_PATHS));
        filter("/api/*").through(AppVersionFilter.class, excludePatterns(PUBLIC_PATHS));
        filter("/api/*").through(LinkedUpgradeFilter.class, excludePatterns(PUBLIC_PATHS));
        // 配置的拉取、同步与更新通知不比对配置版本：收银端正是来取新配置的
        filter("/api/*").through(ConfigVersionFilter.class,
                excludePatterns(PUBLIC_PATHS + "|/api/v1/pos/config/.*|/api/v1/push/msg"));
    }

    /**
     * Wraps the patterns as the single init parameter named excludePatterns; the map returned by
     * singletonMap cannot be modified.
     */
    private static Map<String, String> excludePatterns(String patterns) {
        return Collections.singletonMap("excludePatterns", patterns);
    }
}
