/*
 * Collects log lines in a pooled large string builder, adding a newline after each line. log()
 * returns the text once and recycles the builder, so the instance should not be used after that.
 */
package com.sankuai.erp.common.http.interceptor.log;

import com.sankuai.erp.sdk.pool.PooledStringBuilder;

public class LogInfoBuilder {

    private PooledStringBuilder mRecycleStringBuilder = PooledStringBuilder.obtainLarge();

    public void append(String log) {
        mRecycleStringBuilder.getBuilder().append(log + "\n");
    }

    public String log() {
        String result = mRecycleStringBuilder.getBuilder().toString();
        mRecycleStringBuilder.recycle();
        return result;
    }


}
