/*
 * Prepares per-request context for the local server before the request continues down the servlet
 * chain. For every request it first copies the client type and version code into the trace
 * context. For paths that do not match the inherited exclusion regex, it then builds an OPHeader
 * from cookies, query parameters and the URI, stores it as a request attribute, and fills the
 * shared LocalServerContext singleton. Requests whose role cookie is MasterPos overwrite that
 * singleton's device and client fields. Other requests must find a user already set there, or a
 * LocalServerException is thrown before the chain runs.
 */
package com.sankuai.sjst.api.filter;

import com.google.inject.Key;
import com.google.inject.Singleton;
import com.meituan.mtrace.Tracer;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.ls.common.util.NumberUtils;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.common.log.LogFactory;
import com.sankuai.sjst.platform.common.util.PropertiesUtils;
import com.sankuai.sjst.platform.common.util.StringUtils;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

/**
 * 利用servlet上下文环境
 */
@Singleton
public class LocalServerContextFilter extends BaseExcludeFilter {

    private static final Logger LOGGER = LogFactory.getLogger(LocalServerContextFilter.class);

    public void doFilter(ServletRequest servletRequest, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {
        String path = ((HttpServletRequest) servletRequest).getRequestURI();
        // Runs before the exclusion check, so excluded paths get trace tags too; it catches its
        // own failures, so a bad v parameter never stops the request here.
        fillOrderedClient(servletRequest);
        // mExcludePatterns is applied to the whole URI as a regular expression via String.matches;
        // a match skips header and context setup entirely.
        if (path.matches(mExcludePatterns)) {
            chain.doFilter(servletRequest, response);
        } else {

            // The attribute key is the string form of the Guice Key for OPHeader, so readers must
            // build the same key to fetch it; it is stored before the context step, which may
            // throw and keep the chain from running.
            HttpServletRequest request = (HttpServletRequest) servletRequest;
            // 初始化OPHeader
            OPHeader opHeader = initOPHeader(request);
            // 写入request
            request.setAttribute(Key.get(OPHeader.class).toString(), opHeader);
            //处理localserverContext
            setUpLocalserverContext(request);
            chain.doFilter(servletRequest, response);
        }
    }

    /**
     * Tags the trace with the s parameter as clientType and the part after the colon in v as
     * clientVersion; for v=3.2.0:320 the tag is "320". A null v, or one with no colon, throws
     * before either tag is set; that exception is caught and logged at info.
     */
    private void fillOrderedClient(ServletRequest request) {
        try {
            String[] v = request.getParameter("v").split(":");
            if (v != null) {
                Integer versionCode = NumberUtils.toInteger(v[1],0);
                Tracer.putContext("clientType", request.getParameter("s"));
                Tracer.putContext("clientVersion", String.valueOf(versionCode));
            }
        } catch (Exception e) {
            LOGGER.info("fillOrderedClient exception", e);
        }
    }

    /**
     * The role cookie chooses between two paths. Anything other than MasterPos (trimmed,
     * case-sensitive) is accepted only if the shared context already holds a user, and publishes
     * the context's existing account values with false as the flag. MasterPos overwrites the
     * singleton's fields from this request, then publishes them with true.
     */
    private void setUpLocalserverContext(HttpServletRequest request) {
        String isMasterPosParam = RequestHelper.getCookie(request, "role");
        if (StringUtils.isBlank(isMasterPosParam) || !isMasterPosParam.trim().equals("MasterPos")){
            if (LocalServerContext.getInstance().getUser() == null){
                LOGGER.error("LocalServerContext user is null.");
                throw new LocalServerException(ExceptionCode.USER_CHECK_ERROR);
            }
            PropertiesUtils.provideAccountInfoToSysProp(LocalServerContext.getInstance().getTenantId(), LocalServerContext.getInstance().getPoiId(), LocalServerContext.getInstance().getPosId(), LocalServerContext.getInstance().getOs(), false);
            return;
        }
        LocalServerContext.getInstance().setSdk(RequestHelper.getXUserAgent(request, "sdk"));
        LocalServerContext.getInstance().setModel(RequestHelper.getXUserAgent(request, "model"));
        LocalServerContext.getInstance().setChannel(RequestHelper.getXUserAgent(request, "channel"));
        // platform and os_type become null when the cookie is absent or not a plain integer.
        LocalServerContext.getInstance().setPlatform(parseCookieInteger(RequestHelper.getCookie(request, "platform")));
        LocalServerContext.getInstance().setOs(RequestHelper.getCookie(request, "os"));
        LocalServerContext.getInstance().setPosBrand(RequestHelper.getCookie(request, "pos_brand"));
        LocalServerContext.getInstance().setOsType(parseCookieInteger(RequestHelper.getCookie(request, "os_type")));
        LocalServerContext.getInstance().setUuid(RequestHelper.getCookie(request, "uuid"));
        LocalServerContext.getInstance().setRole(RequestHelper.getCookie(request, "role"));
        LocalServerContext.getInstance().setMposId(RequestHelper.getCookie(request, "mpos_id"));
        LocalServerContext.getInstance().setConfigTs(RequestHelper.getCookie(request, "config_ts"));
        LocalServerContext.getInstance().setLoginToken(RequestHelper.getCookie(request, "login_token"));
        // 获取版本号和版本名
        String[] v = request.getParameter("v").split(":");
        // Unlike in fillOrderedClient, nothing catches here: a missing v, or one without a colon,
        // throws out of the filter. For v=3.2.0:320, versionName is 3.2.0 and versionCode is 320.
        Integer versionCode = NumberUtils.toInteger(v[1],0);
        LocalServerContext.getInstance().setVersionCode(versionCode);
        LocalServerContext.getInstance().setVersionName(v[0]);
        LocalServerContext.getInstance().setSource(RequestHelper.getSource(request));
        // Runs after the setters, so getOs returns this request's os cookie; tenant, poi and pos
        // ids are not written by this method and keep whatever the context already holds.
        PropertiesUtils.provideAccountInfoToSysProp(LocalServerContext.getInstance().getTenantId(), LocalServerContext.getInstance().getPoiId(), LocalServerContext.getInstance().getPosId(), LocalServerContext.getInstance().getOs(), true);
    }

    /**
     * 将cookie值解析为整数，无法解析时返回null
     */
    private static Integer parseCookieInteger(String value) {
        // Integer.valueOf throws NumberFormatException for null as well as for text like "12a" or
        // " 12", so an absent cookie and a malformed one both give null; "7" gives 7.
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 初始化OPHeader
     */
    private OPHeader initOPHeader(HttpServletRequest request) {
        // Built only from this request, independent of LocalServerContext. deviceId is the
        // device_id cookie parsed as an integer, while uuid comes from the uuid cookie.
        OPHeader opHeader = new OPHeader();
        opHeader.setPlatform(getPlatform(request));
        opHeader.setOsType(getOsType(request));
        opHeader.setDeviceId(parseCookieInteger(getPosId(request)));
        opHeader.setTenantId(getTenantId(request));
        opHeader.setPoiId(getPoiId(request));
        opHeader.setOperator(getAccountId(request));
        opHeader.setOs(getOs(request));
        // 设置UUID
        opHeader.setUuid(getDeviceId(request));
        opHeader.setRole(getRole(request));
        // 设置版本号
        opHeader.setVersion(getVersion(request));
        opHeader.setMainPosId(getMPosId(request));
        return opHeader;
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取版本号
     */
    private String getVersion(ServletRequest request) {
        // Takes the last segment after "api/" that consists only of v and digits and ends in a
        // slash: /pos/api/v2/order/list gives "v2", while /pos/api/order/list has no such segment
        // and falls back to "v1".
        String requestURI = ((HttpServletRequest) request).getRequestURI();
        Pattern pattern = Pattern.compile("^.*api/([v0-9]+)/.*$");
        Matcher matcher = pattern.matcher(requestURI);
        return matcher.find() ? matcher.group(1) : "v1";
    }


    /**
     * 获取租户Id
     */
    private static Integer getTenantId(HttpServletRequest request) {
        String tenantIdString = request.getParameter("tenantId");
        // tenantId and poiId are query parameters, with 0 passed as the fallback value to
        // NumberUtils.toInteger.
        return NumberUtils.toInteger(tenantIdString, 0);
    }

    /**
     * 获取门店Id
     */
    private static Integer getPoiId(HttpServletRequest request) {
        String poiIdString = request.getParameter("poiId");
        return NumberUtils.toInteger(poiIdString, 0);
    }

    /**
     * 获取账号Id
     * 此处的getAccountId是获取操作人,并非用户
     */
    private static Integer getAccountId(HttpServletRequest request) {
        String accountIdString=null;
          // The operator comes from the biz_acct_id cookie, with 0 passed as the fallback.
          accountIdString = RequestHelper.getCookie(request, "biz_acct_id");

        return NumberUtils.toInteger(accountIdString, 0);
    }

    /**
     * 获取设备Id
     */
    private static String getDeviceId(HttpServletRequest request) {
        // Returns the uuid cookie, which initOPHeader stores as the header's uuid; the header's
        // deviceId comes from getPosId instead.
        return  RequestHelper.getCookie(request, "uuid");

    }

    /**
     * 获取操作系统类型
     */
    private static String getOs(HttpServletRequest request) {
        return RequestHelper.getCookie(request, "os") ;

    }

    /**
     * 获取操作系统类型id
     */
    private static Integer getOsType(HttpServletRequest request) {
        return parseCookieInteger(RequestHelper.getCookie(request, "os_type"));
    }

    /**
     * 获取操作平台
     */
    private static Integer getPlatform(HttpServletRequest request) {

        return NumberUtils.toInteger(RequestHelper.getCookie(request, "platform"));
    }

    /**
     * 获取pos设备Id
     */
    private static String getPosId(HttpServletRequest request) {
        return RequestHelper.getCookie(request, "device_id");
    }

    /**
     * 获取主posId
     */
    private static String getMPosId(HttpServletRequest request) {
        return RequestHelper.getCookie(request, "mpos_id");
    }

    /**
     * 获取请求来源
     */
    protected static String getSource(HttpServletRequest request) {
        return request.getParameter("s");
    }

    /**
     * 获取角色
     */
    private static String getRole(HttpServletRequest request) {
        // Looks up role in the full cookie map rather than through RequestHelper.getCookie, as the
        // other getters do.
        return getCookies(request).get("role");
    }

    /**
     * 获取cookie
     */
    private static Map<String, String> getCookies(HttpServletRequest request) {
        return RequestHelper.getCookiesMap(request);
    }


}
