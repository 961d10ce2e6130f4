// Stand-in for the maker's cloud (the *.example hosts): one servlet that answers the paths the app's
// client interfaces call, each on the stand-in's store.
package com.sankuai.erp.standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Injector;
import com.sankuai.sjst.platform.common.LocalServerException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

/**
 * 按 "方法 路径" 分发到各接口；返回 {code:200,data} 格式，出错时 {code,error:{code,message}}。
 * 各主机的路径前缀（bossapi、open/erp、v/1.0）先去掉，再按接口路径查找。
 */
public class CloudServlet extends HttpServlet {

    private static final String[] HOST_PREFIXES = {"/bossapi", "/open/erp", "/v/1.0"};

    /**
     * Jetty 读 multipart 时所需的请求属性（Request.MULTIPART_CONFIG_ELEMENT）
     */
    private static final String MULTIPART_CONFIG = "org.eclipse.jetty.multipartConfig";

    /**
     * 年费提醒的页面地址（PosApi 的 /api/remain/v1 给出）
     */
    static final String ANNUAL_FEE_PAGE = "/annual-fee";

    private final transient CloudStore store;
    private final transient Map<String, Handler> routes = new HashMap<>();
    private final transient List<String[]> templates = new ArrayList<>();
    private final transient Set<Handler> bossHandlers = new HashSet<>();
    private final transient Set<Handler> ngHandlers = new HashSet<>();
    private final transient Gson gson = new Gson();
    private transient ScheduledExecutorService printDispatch;

    public CloudServlet(CloudStore store) {
        this.store = store;
        AccountApi.register(this);
        PosApi.register(this);
        CrmApi.register(this);
        PayApi.register(this);
        TableApi.register(this);
        MenuApi.register(this);
        MessageApi.register(this);
        WaimaiApi.register(this);
        CrmPayApi.register(this);
        CouponApi.register(this);
        HelpCenterApi.register(this);
        BuffetApi.register(this);
        HoldApi.register(this);
        TableAdminApi.register(this);
        PrintApi.register(this);
        VipCardApi.register(this);
        BossHdApi.register(this);
        ConfigApi.register(this);
        RecoverApi.register(this);
        ContentAuditApi.register(this);
        AreaLocationApi.register(this);
    }

    /**
     * 一个接口的处理
     */
    public interface Handler {
        Object handle(Call call) throws Refused;
    }

    /**
     * 接口拒绝了请求：以 code 与 message 作答
     */
    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * 分页的结果：data 之外带 page（BossApiPageResponse 的 pageNo、pageSize、totalCount、totalPageSize）
     */
    public static class Paged {
        final JsonElement data;
        final JsonObject page;

        public Paged(JsonElement data, int pageNo, int pageSize, int totalCount) {
            this(data, CloudStore.row("pageNo", pageNo, "pageSize", pageSize, "totalCount", totalCount,
                    "totalPageSize", pageSize <= 0 ? 1 : (totalCount + pageSize - 1) / pageSize));
        }

        /**
         * page 为接口自己的分页对象
         */
        public Paged(JsonElement data, JsonObject page) {
            this.data = data;
            this.page = page;
        }
    }

    /**
     * 不带 code/data 外层的应答（如图片服务）：状态码、内容类型与内容
     */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /**
     * 一次请求
     */
    public static class Call {
        public final CloudStore store;
        public final String path;
        final HttpServletRequest request;
        final JsonElement body;
        final Map<String, String> pathParams = new HashMap<>();

        Call(CloudStore store, String path, HttpServletRequest request, JsonElement body) {
            this.store = store;
            this.path = path;
            this.request = request;
            this.body = body;
        }

        public String query(String name) {
            return request.getParameter(name);
        }

        public int intQuery(String name, int defaultValue) {
            String value = request.getParameter(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }

        /**
         * 路径中 {name} 处的值
         */
        public String pathParam(String name) {
            return pathParams.get(name);
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /**
         * 本地服务自己的一部分（如订单存取 OrderService）：替身作为本地服务未映射路径的应答者时，取自本地服务的注入器；
         * 不在本地服务中运行时拒绝
         */
        public <T> T local(Class<T> type) throws Refused {
            Injector injector = (Injector) request.getServletContext().getAttribute(Injector.class.getName());
            if (injector == null) {
                injector = store.localServer();
            }
            if (injector == null) {
                throw new Refused(5000, "本地服务未运行");
            }
            return injector.getInstance(type);
        }

        /**
         * multipart 请求中名为 name 的部分，没有时为 null
         */
        public Part part(String name) throws Refused {
            String contentType = request.getContentType();
            if (contentType == null || !contentType.startsWith("multipart/")) {
                return null;
            }
            request.setAttribute(MULTIPART_CONFIG, new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
            try {
                return request.getPart(name);
            } catch (IOException | ServletException e) {
                throw new Refused(HttpServletResponse.SC_BAD_REQUEST, "bad multipart: " + e.getMessage());
            }
        }

        public JsonObject body() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public JsonElement bodyElement() {
            return body == null ? JsonNull.INSTANCE : body;
        }

        /**
         * 请求带的登录令牌（token / accessToken 头或 cookie，或公共参数 login_token），没有时为 null
         */
        public String token() {
            String token = request.getHeader("token");
            if (token == null) {
                token = request.getHeader("accessToken");
            }
            if (token == null && request.getCookies() != null) {
                for (Cookie cookie : request.getCookies()) {
                    if ("token".equals(cookie.getName()) || "accessToken".equals(cookie.getName())) {
                        token = cookie.getValue();
                    }
                }
            }
            if (token == null) {
                token = request.getParameter("login_token");
            }
            return token == null || token.isEmpty() ? null : token;
        }

        /**
         * 本机序列号：Sn 头、公共参数 sn，或公共参数放进的 cookie（HeaderInterceptor）
         */
        public String sn() {
            String sn = request.getHeader("Sn");
            if (sn == null || sn.isEmpty()) {
                sn = request.getParameter("sn");
            }
            if ((sn == null || sn.isEmpty()) && request.getCookies() != null) {
                for (Cookie cookie : request.getCookies()) {
                    if ("sn".equals(cookie.getName())) {
                        sn = cookie.getValue();
                    }
                }
            }
            return sn == null || sn.isEmpty() ? null : sn;
        }

        /**
         * 令牌对应的员工；没有令牌时为种子账号（单店替身）
         */
        public JsonObject staff() throws Refused {
            String token = token();
            JsonObject staff = token == null ? store.find(CloudStore.STAFFS, "id", CloudStore.STAFF_ID) : store.staffOfToken(token);
            if (staff == null) {
                throw new Refused(401, "登录已失效");
            }
            return staff;
        }
    }

    /**
     * 登记一个接口；路径中的 {name} 段匹配任意一段
     */
    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        if (path.contains("{")) {
            templates.add(new String[]{method, path});
        }
    }

    /**
     * 登记一个商家后台（BossApiResponse）的接口：出错时 error 与 msg 为文字
     */
    void bossRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        bossHandlers.add(handler);
    }

    /**
     * 登记一个 {code,message,data} 格式（ApiResponse2，code 为 0 表示成功）的接口
     */
    void ngRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        ngHandlers.add(handler);
    }

    /**
     * 与路径匹配的模板，没有时为 null；匹配时把各段的值填入 params
     */
    private String[] template(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        for (String[] template : templates) {
            String[] pattern = template[1].split("/");
            if (!template[0].equals(method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean matched = true;
            for (int i = 0; i < parts.length && matched; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    matched = pattern[i].equals(parts[i]);
                }
            }
            if (matched) {
                params.putAll(values);
                return template;
            }
        }
        return null;
    }

    /**
     * 在本地服务中应答时，本地服务即共用数据的那个（云端的报表取它的订单），其打印队列由这里的打印配置下发（PrintApi）
     */
    @Override
    public void init() {
        Injector injector = (Injector) getServletContext().getAttribute(Injector.class.getName());
        if (injector != null) {
            store.attachLocalServer(injector);
            printDispatch = PrintApi.startDispatch(store, injector);
        }
    }

    @Override
    public void destroy() {
        if (printDispatch != null) {
            printDispatch.shutdownNow();
        }
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        for (String prefix : HOST_PREFIXES) {
            if (path.startsWith(prefix + "/")) {
                path = path.substring(prefix.length());
            }
        }
        if (ANNUAL_FEE_PAGE.equals(path)) {
            // 年费提醒弹框里打开的页面
            resp.setContentType("text/html;charset=UTF-8");
            resp.getOutputStream().write(("<html><body><h3>年费未缴</h3><p>门店 " + CloudStore.POI_ID
                    + " 的年费尚未缴纳，请联系服务商续费。</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> pathParams = new HashMap<>();
        Handler handler = routes.get(req.getMethod() + " " + path);
        if (handler == null) {
            String[] template = template(req.getMethod(), path, pathParams);
            handler = template == null ? null : routes.get(template[0] + " " + template[1]);
        }
        JsonObject answer = new JsonObject();
        if (handler == null) {
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
            answer.addProperty("code", 404);
            answer.add("error", error(404, "no such path: " + req.getMethod() + " " + path));
        } else {
            try {
                Call call = new Call(store, path, req, readBody(req));
                call.pathParams.putAll(pathParams);
                Object data = handler.handle(call);
                if (data instanceof Raw) {
                    resp.setStatus(((Raw) data).status);
                    resp.setContentType(((Raw) data).contentType);
                    resp.getOutputStream().write(((Raw) data).body);
                    return;
                }
                if (data instanceof TBase) {
                    // 本地服务的 Thrift 接口：compact 协议的结构，不包 code/data
                    resp.setContentType("application/x-thrift");
                    resp.getOutputStream().write(new TSerializer(new TCompactProtocol.Factory()).serialize((TBase<?, ?>) data));
                    return;
                }
                answer.addProperty("code", ngHandlers.contains(handler) ? 0 : 200);
                if (ngHandlers.contains(handler)) {
                    answer.addProperty("message", "");
                }
                if (data instanceof Paged) {
                    answer.add("page", ((Paged) data).page);
                    data = ((Paged) data).data;
                }
                answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (LocalServerException e) {
                // 本地服务的订单存取拒绝了（订单不存在、版本不对...）
                answer.addProperty("code", e.getExceptionCode().getCode());
                answer.add("error", error(e.getExceptionCode().getCode(), e.getExceptionCode().getMsg()));
            } catch (TException | RuntimeException e) {
                // 缺少或写错的参数、请求体
                resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                answer.addProperty("code", HttpServletResponse.SC_BAD_REQUEST);
                answer.add("error", error(HttpServletResponse.SC_BAD_REQUEST, "bad request: " + e));
            } catch (Refused refused) {
                answer.addProperty("code", refused.code);
                if (ngHandlers.contains(handler)) {
                    answer.addProperty("message", refused.getMessage());
                } else if (bossHandlers.contains(handler)) {
                    answer.addProperty("error", refused.getMessage());
                    answer.addProperty("msg", refused.getMessage());
                } else {
                    answer.add("error", error(refused.code, refused.getMessage()));
                }
            }
        }
        resp.setContentType("application/json;charset=UTF-8");
        resp.getOutputStream().write(gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static JsonElement readBody(HttpServletRequest req) throws IOException {
        req.setCharacterEncoding("UTF-8");
        String contentType = req.getContentType();
        if (req.getContentLength() == 0 || "GET".equals(req.getMethod())
                || (contentType != null && (contentType.startsWith("application/x-www-form-urlencoded")
                || contentType.startsWith("multipart/")))) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try (Reader reader = req.getReader()) {
            for (int n = reader.read(buffer); n > 0; n = reader.read(buffer)) {
                text.append(buffer, 0, n);
            }
        }
        if (text.toString().trim().isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(text.toString());
        } catch (RuntimeException e) {
            // 表单等非 JSON 的请求体，由各接口从参数中读取
            return null;
        }
    }
}
