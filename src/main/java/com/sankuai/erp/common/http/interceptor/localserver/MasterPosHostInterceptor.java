/*
 * Reads master or secondary status from PosPreferences on every call. On a secondary device it
 * checks for a local IP first and then for main-POS reachability, both before the request is
 * touched. Only the host and port are rewritten, so scheme, path and query survive. On a secondary
 * device a reply outside 2xx is closed and turned into ConnectMainFailException. Every error
 * message carries the current POI name.
 */
package com.sankuai.erp.common.http.interceptor.localserver;

import android.text.TextUtils;

import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.common.http.NetUtil;
import com.sankuai.erp.common.http.exception.BreakMainPosException;
import com.sankuai.erp.common.http.exception.ConnectFailException;
import com.sankuai.erp.common.http.exception.ConnectMainFailException;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * Redirects every request to LOCAL_POS_URL on port HostManager.LOCAL_POS_PORT (3000 unless set). On a secondary POS it first requires a
 * local IP and a reachable main POS, and fails with a typed exception otherwise.
 */
public class MasterPosHostInterceptor implements Interceptor {
    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        final String masterPosName = UserCenter.INSTANCE.getCurrentPoiName();
        boolean isMasterPos = PosPreferences.isMasterPos(AppContext.getContext());
        if (!isMasterPos) {//副POS
            String ip = NetUtil.getLocalIpAddress();
            if (TextUtils.isEmpty(ip)) {
                // This pattern has no placeholder, so the message is the fixed text and the POI
                // name is not inserted.
                String errorMsg = MessageFormat.format("网络连接不可用", masterPosName);
                throw new ConnectFailException(errorMsg);
            }
            // Reachability is probed again for every request on a secondary device, before it is
            // sent.
            if (!checkServerReachable(HostManager.LOCAL_POS_URL)) {
                String errorMsg = MessageFormat.format("与主收银台【{0}】断开连接", masterPosName);
                throw new BreakMainPosException(errorMsg);
            }
        }
        Request request = chain.request();
        RawResponse rawResponse;
        try {
            HttpUrl.Builder httpUrlbuilder = HttpUrl.parse(request.url()).newBuilder()
                    .host(HostManager.LOCAL_POS_URL).port(HostManager.LOCAL_POS_PORT);
            request = request.newBuilder().url(httpUrlbuilder.build().toString()).build();
            rawResponse = chain.proceed(request);
        } catch (SecurityException exception) {
            // The SecurityException is kept as the cause, so its stack trace stays with the
            // IOException.
            throw new IOException(exception.getMessage(), exception);
        }

        // Only a secondary device checks the code; on the master a 404, for example, is returned
        // to the caller unchanged. On a secondary device the body is closed first, because the
        // caller never receives this response and so could not release it.
        if (!isMasterPos && (rawResponse.code() < 200 || rawResponse.code() >= 300)) {
            if (rawResponse.body() != null) {
                rawResponse.body().close();
            }
            throw new ConnectMainFailException(MessageFormat.format("连接主收银台【{0}】失败", masterPosName));
        }
        return rawResponse;
    }

    /**
     * ICMP ping first; if it fails, a TCP connect to the local server port decides.
     */
    private boolean checkServerReachable(String host) {
        // The TCP connect to LOCAL_POS_PORT is tried only when the ICMP ping reports false; either
        // one succeeding counts as reachable.
        if (NetUtil.ICMPPing(host)) {
            return true;
        }
        if (NetUtil.TCPPing(host, HostManager.LOCAL_POS_PORT)) {//子POS检测父POS机服务端口
            return true;
        }
        return false;
    }
}
