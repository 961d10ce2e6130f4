/*
 * Static helpers that turn an HttpServletRequest into typed values: JSON or Thrift
 * compact-protocol bodies, numeric parameters, cookies, entries of the X-User-Agent header and the
 * source parameter. The body readers consume the request stream, so at most one of them can be
 * used per request.
 */
package com.sankuai.merchant.platform.helper;

import com.google.gson.Gson;
import com.sankuai.merchant.platform.constants.BizInfo;
import com.sankuai.sjst.ls.common.util.NumberUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;

/**
 * 请求解析：body、cookie、X-User-Agent
 */
public class RequestHelper {

    /**
     * 客户端设备信息头，形如 "sdk=22;model=P1;channel=pos"
     */
    public static final String X_USER_AGENT = "X-User-Agent";

    /**
     * Gson is thread-safe, so one instance serves all calls.
     */
    private static final Gson GSON = new Gson();

    private RequestHelper() {
    }

    /**
     * 将 JSON 请求体解析为指定类型，请求体为空时返回 null
     */
    public static <T> T getRequestBody(HttpServletRequest request, Class<T> clazz) throws IOException {
        // The encoding must be set before getReader, or the container decodes the body with its
        // default charset.
        request.setCharacterEncoding("UTF-8");
        try (Reader reader = request.getReader()) {
            return GSON.fromJson(reader, clazz);
        }
    }

    /**
     * 将 JSON 请求体解析为泛型类型（如列表）
     */
    public static <T> T getRequestBody(HttpServletRequest request, Type type) throws IOException {
        request.setCharacterEncoding("UTF-8");
        try (Reader reader = request.getReader()) {
            return GSON.fromJson(reader, type);
        }
    }

    /**
     * 将 compact 协议的 Thrift 请求体解析为指定结构，请求体为空时为空结构
     */
    public static <T extends TBase<?, ?>> T getThriftBody(HttpServletRequest request, Class<T> clazz) throws IOException {
        // The body is buffered whole because the deserializer takes a byte array, and it is read
        // in 4 KB chunks until read returns -1.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = request.getInputStream()) {
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                body.write(buffer, 0, n);
            }
        }
        try {
            // The struct class needs an accessible no-argument constructor. Reflection failures
            // and malformed bytes both surface as an IOException that wraps the cause.
            T struct = clazz.getDeclaredConstructor().newInstance();
            if (body.size() > 0) {
                new TDeserializer(new TCompactProtocol.Factory()).deserialize(struct, body.toByteArray());
            }
            return struct;
        } catch (TException | ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    /**
     * 整数参数，缺失或无法解析时为 null
     */
    public static Integer getInteger(HttpServletRequest request, String name) {
        return NumberUtils.toInteger(request.getParameter(name));
    }

    /**
     * 长整数参数，缺失或无法解析时取默认值
     */
    public static long getLong(HttpServletRequest request, String name, long defaultValue) {
        String value = request.getParameter(name);
        if (value == null) {
            return defaultValue;
        }
        // " 42 " gives 42. "4.2", "abc" or an out-of-range value such as 9223372036854775808 makes
        // parseLong throw, so the default is returned.
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getCookie(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return null;
        }
        for (Cookie cookie : cookies) {
            // The first cookie with a matching name wins, and name must not be null.
            if (name.equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return null;
    }

    public static Map<String, String> getCookiesMap(HttpServletRequest request) {
        Map<String, String> map = new HashMap<>();
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // A later cookie with the same name overwrites an earlier one.
                map.put(cookie.getName(), cookie.getValue());
            }
        }
        return map;
    }

    /**
     * 读取 X-User-Agent 头中的一项
     */
    public static String getXUserAgent(HttpServletRequest request, String key) {
        String agent = request.getHeader(X_USER_AGENT);
        if (agent == null) {
            return null;
        }
        // For the header "sdk=22; model=P1" and key "model", the item " model=P1" splits at its
        // first '=' into "model" and "P1" after trimming, so "P1" is returned. Items with no '='
        // or an empty key are skipped.
        for (String item : agent.split(";")) {
            int index = item.indexOf('=');
            if (index > 0 && key.equals(item.substring(0, index).trim())) {
                return item.substring(index + 1).trim();
            }
        }
        return null;
    }

    /**
     * 请求来源，如 androidpos、androidwaiter
     */
    public static String getSource(HttpServletRequest request) {
        return request.getParameter(BizInfo.PARAM_SOURCE_KEY);
    }
}
