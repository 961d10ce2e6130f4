package com.sankuai.ng.retrofit2.raw;

import com.sankuai.ng.retrofit2.Request;

import java.io.IOException;

/**
 * 原始Call接口
 */
public interface RawCall2 {
    /**
     * 返回原始请求
     */
    Request request();

    /**
     * 执行请求
     */
    RawResponse2 execute() throws IOException;

    /**
     * 取消请求
     */
    void cancel();

    /**
     * 是否已执行
     */
    boolean isExecuted();

    /**
     * 是否已取消
     */
    boolean isCanceled();

    /**
     * 原始Call工厂接口
     */
    interface Factory2 {
        /**
         * 创建新的Call
         */
        RawCall2 newCall(Request request);
    }
}
