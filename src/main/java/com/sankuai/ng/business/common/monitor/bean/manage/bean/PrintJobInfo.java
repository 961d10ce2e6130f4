/*
 * Holds one print-job record with five fields: receipt type, print count, print duration, job
 * status and printer id. toMap() emits them under snake_case keys. The nested builder gathers
 * these together with the shared report fields, such as business id, action, event time, cost
 * time, result, message, description, context and net type. build() copies them into a new entity,
 * pins the module type to PRINT_JOB_SCHEDULE and the report type to 1, replaces an event time of
 * -1 with the server clock, and sets expand. Setters can change fields afterwards, and toMap()
 * reads whatever is current when called.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 小票打印
 * </p>
 *
 */
public class PrintJobInfo extends CommonBusinessInfo {

    /**
     * 打印小票类型
     */
    private int printReceiptType;

    /**
     * 打印小票的次数
     */
    private int printTimes;

    /**
     * 打印的耗时
     */
    private long printCostTime;

    /**
     * 打印任务状态
     */
    private int printJobStatus;

    /**
     * 打印机ID
     */
    private String printerId;

    public int getPrintReceiptType() {
        return printReceiptType;
    }

    /**
     * No range check is applied, so any int, including 0 and negatives, reaches toMap() unchanged
     * as print_receipt_type.
     */
    public void setPrintReceiptType(int printReceiptType) {
        this.printReceiptType = printReceiptType;
    }

    public int getPrintTimes() {
        return printTimes;
    }

    public void setPrintTimes(int printTimes) {
        this.printTimes = printTimes;
    }

    public long getPrintCostTime() {
        return printCostTime;
    }

    /**
     * This duration is separate from the inherited cost time that the builder's costTime() sets,
     * and only printCostTime appears in this class's toMap() output.
     */
    public void setPrintCostTime(long printCostTime) {
        this.printCostTime = printCostTime;
    }

    public int getPrintJobStatus() {
        return printJobStatus;
    }

    public void setPrintJobStatus(int printJobStatus) {
        this.printJobStatus = printJobStatus;
    }

    public String getPrinterId() {
        return printerId;
    }

    /**
     * A null passed here is kept, and toMap() then emits printer_id with a null value instead of
     * dropping the key.
     */
    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    /**
     * 最后一步聚合map
     *
     * @return map结构的实体数据
     */
    @Override
    public Map<String, Object> toMap() {
        // Every field is written unconditionally, with 0 for unset ints and null for an unset
        // printerId.
        Map<String, Object> map = new HashMap<>();

        // The key strings, not the Java field names, decide the reported names, so renaming a
        // field leaves the output unchanged while editing a key changes it.
        map.put("print_receipt_type", printReceiptType);
        map.put("print_times", printTimes);
        // Autoboxing stores print_cost_time as a Long and the other numeric entries as Integer,
        // following the declared field types.
        map.put("print_cost_time", printCostTime);
        map.put("print_job_status", printJobStatus);
        map.put("printer_id", printerId);

        return map;
    }

    /**
     * Same fields as PrintReceiptInfoBuilder. Only the module type differs. Each build() creates a
     * new PrintJobInfo.
     */
    public static final class PrintJobInfoBuilder {
        /**
         * Builder fields start at Java defaults, 0 for numbers and null for references, so
         * anything not set reaches the entity as 0 or null.
         */
        private int printReceiptType;
        private int printTimes;
        private long printCostTime;
        private int printJobStatus;
        private String printerId;
        private String businessId;
        private String netType;
        private String action;
        /**
         * This defaults to -1, so leaving it unset, like an explicit -1, gives server time.
         */
        private long eventTime = -1;
        private long costTime;
        private int result;
        private String errMsg;
        private String description;
        private Map<String, Object> context;

        private PrintJobInfoBuilder() {
        }

        /**
         * Each call returns an independent builder with eventTime at -1 and every other field at
         * its default.
         */
        public static PrintJobInfoBuilder builder() {
            return new PrintJobInfoBuilder();
        }

        public PrintJobInfoBuilder printReceiptType(int printReceiptType) {
            this.printReceiptType = printReceiptType;
            return this;
        }

        public PrintJobInfoBuilder netType(String netType) {
            this.netType = netType;
            return this;
        }

        public PrintJobInfoBuilder printTimes(int printTimes) {
            this.printTimes = printTimes;
            return this;
        }

        public PrintJobInfoBuilder printCostTime(long printCostTime) {
            this.printCostTime = printCostTime;
            return this;
        }

        public PrintJobInfoBuilder printJobStatus(int printJobStatus) {
            this.printJobStatus = printJobStatus;
            return this;
        }

        public PrintJobInfoBuilder printerId(String printerId) {
            this.printerId = printerId;
            return this;
        }

        public PrintJobInfoBuilder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public PrintJobInfoBuilder action(String action) {
            this.action = action;
            return this;
        }

        /**
         * For example, eventTime(0) is stored as 0, while eventTime(-1) or no call at all makes
         * build() read the server clock.
         */
        public PrintJobInfoBuilder eventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public PrintJobInfoBuilder costTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public PrintJobInfoBuilder result(int result) {
            this.result = result;
            return this;
        }

        public PrintJobInfoBuilder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public PrintJobInfoBuilder description(String description) {
            this.description = description;
            return this;
        }

        public PrintJobInfoBuilder context(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * The clock is read inside build(), so two build() calls on a builder that keeps eventTime
         * at -1 can produce records with different event times.
         */
        public PrintJobInfo build() {

            PrintJobInfo printJobInfo = new PrintJobInfo();

            printJobInfo.setPrintReceiptType(printReceiptType);
            printJobInfo.setPrintTimes(printTimes);
            printJobInfo.setPrintCostTime(printCostTime);
            printJobInfo.setPrintJobStatus(printJobStatus);
            printJobInfo.setPrinterId(printerId);
            // netType is handed to the inherited setter only, and this class's toMap() does not
            // include it.
            printJobInfo.setNetType(netType);

            // The module type is always PRINT_JOB_SCHEDULE.
            printJobInfo.setModuleType(ManageModuleEnum.PRINT_JOB_SCHEDULE.getType());
            // The report type is fixed at 1, and the builder has no method to change it.
            printJobInfo.setReportType(1);
            // Stored as given, with no fallback to an order id.
            printJobInfo.setBusinessId(businessId);
            printJobInfo.setAction(action);
            //传入-1时使用当前时间
            printJobInfo.setEventTime(eventTime == -1 ? ServerTimeClock.getInstance().getCurrentTime() : eventTime);

            printJobInfo.setCostTime(costTime);
            printJobInfo.setResult(result);
            printJobInfo.setErrMsg(errMsg);
            printJobInfo.setDescription(description);
            printJobInfo.setContext(context);

            // The builder always sets expand to true and offers no way to leave it false.
            printJobInfo.expand = true;
            return printJobInfo;
        }
    }
}
