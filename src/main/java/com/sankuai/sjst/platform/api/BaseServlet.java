/*
 * Base class for the LAN servlets, giving subclasses one helper that passes a result object to
 * ResponseHelper to write it as JSON.
 */
package com.sankuai.sjst.platform.api;

import com.sankuai.merchant.platform.helper.ResponseHelper;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletResponse;

/**
 * 局域网接口 Servlet 基类
 */
public abstract class BaseServlet extends HttpServlet {

    /**
     * 以 JSON 写回结果
     */
    protected void sendJsonObject(HttpServletResponse resp, Object object) {
        ResponseHelper.sendResponse(resp, object);
    }
}
