/*
 * Collects timing entries for one request and renders each as "name --- Nms" on its own line
 * between "<-" and "->" markers. TimeInterceptor creates one for each request and logs this text.
 */
package com.sankuai.erp.common.http.interceptor;

import java.util.List;
import java.util.Vector;

import lombok.Builder;

public class TimeInfo {
    /**
     * A Vector, so each add call is synchronized on its own.
     */
    private List<TimeChain> timeChains = new Vector<>();

    public void add(TimeChain timeChain) {
        timeChains.add(timeChain);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<-\n");
        for (TimeChain timeChain : timeChains) {
            // For example, an entry with interceptor "X" and time 12 renders as "X --- 12ms".
            sb.append(timeChain.interceptor).append(" --- ").append(timeChain.time).append("ms").append("\n");
        }
        sb.append("->");
        return sb.toString();
    }

    @Builder
    static class TimeChain {
        private String interceptor;
        private long time;
    }
}
