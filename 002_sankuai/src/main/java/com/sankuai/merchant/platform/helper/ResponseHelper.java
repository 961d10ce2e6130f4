package com.sankuai.merchant.platform.helper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletResponse;

/**
 * 以 JSON 写回响应
 */
public class ResponseHelper {

    private static final Gson GSON = new Gson();

    private ResponseHelper() {
    }

    public static void sendResponse(ServletResponse response, Object object) {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json;charset=UTF-8");
        try {
            PrintWriter writer = response.getWriter();
            writer.write(GSON.toJson(object));
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
