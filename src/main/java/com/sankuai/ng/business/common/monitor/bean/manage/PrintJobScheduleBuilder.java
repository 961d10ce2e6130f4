/*
 * Builds a print-job-schedule CommonBusinessInfo from chained setters. build() writes title to
 * businessId, remark to action, count to result, extra to errMsg and source to description. Extra
 * context accumulates in a map owned by the builder. Instances come only from create().
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.HashMap;
import java.util.Map;

public final class PrintJobScheduleBuilder {
    private String title;
    private String remark;
    private int count;
    private String extra;
    private String source;
    /**
     * Begins empty, so a record built without addParams carries an empty map as context rather
     * than null.
     */
    private Map<String, Object> params = new HashMap<>();

    private PrintJobScheduleBuilder() {}

    public static PrintJobScheduleBuilder create() {
        return new PrintJobScheduleBuilder();
    }

    public PrintJobScheduleBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PrintJobScheduleBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PrintJobScheduleBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public PrintJobScheduleBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PrintJobScheduleBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Adds entries into the builder's map; duplicate keys take the newest value, and a null
     * argument makes putAll throw NullPointerException.
     */
    public PrintJobScheduleBuilder addParams(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.PRINT_JOB_SCHEDULE.getType());
        info.setBusinessId(title);
        info.setAction(remark);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
