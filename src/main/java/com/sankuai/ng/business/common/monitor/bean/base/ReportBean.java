/*
 * The contract for reportable records: checkAvailable gates reporting and toMap supplies the
 * reported fields.
 */
package com.sankuai.ng.business.common.monitor.bean.base;

import java.util.Map;

public abstract class ReportBean {

    public abstract boolean checkAvailable();

    public abstract Map<String, Object> toMap();
}
