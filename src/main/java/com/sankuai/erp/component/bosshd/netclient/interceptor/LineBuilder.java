/*
 * Collects strings into one text, each followed by a newline, and returns the accumulated text
 * from build.
 */
package com.sankuai.erp.component.bosshd.netclient.interceptor;

class LineBuilder {

    private StringBuilder buffer = new StringBuilder();

    public void appendLine(String content) {
        buffer.append(content + "\n");
    }

    public String build() {
        return buffer.toString();
    }
}
