package com.sankuai.ng.common.network.interceptor;

import com.dianping.nvnetwork.NVInterceptor;

/**
 * NV 长连接通道上的请求拦截器（目前没有 NV 通道，请求都走 OkHttp）。
 */
public class NvInterceptor implements NVInterceptor {
}
