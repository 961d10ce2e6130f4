/*
 * Records one receipt printing event for the order printer module with five fields: receipt type,
 * which print this is, print duration, job status and printer id. toMap() writes them under
 * snake_case keys. The nested builder gathers these plus the common report fields. build() copies
 * everything into a new entity, fixes the module type to ORDER_PRINTER_MODULE and the report type
 * to 1, swaps an event time of -1 for the server clock time, and sets expand. Except for the
 * module type, the fields, keys and build steps match PrintJobInfo.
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
public class PrintReceiptInfo extends CommonBusinessInfo {

    /**
     * 打印小票类型
     */
    private int printReceiptType;

    /**
     * 打印小票的次数,第几次打印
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
     * The value is stored without validation, and toMap() copies the current value on each call,
     * so a later set changes the next map produced.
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
     * This is kept apart from the inherited cost time: the builder routes printCostTime() here and
     * costTime() to setCostTime, and only this one is in toMap().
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
     * A null here is stored as is, and toMap() then writes printer_id with a null value rather
     * than omitting it.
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
        // Every field is written unconditionally. The ints default to 0, and printerId may be
        // null, which HashMap accepts as a value.
        Map<String, Object> map = new HashMap<>();

        // Each call fills a new HashMap, so a map returned earlier does not change when a setter
        // runs afterwards.
        map.put("print_receipt_type", printReceiptType);
        map.put("print_times", printTimes);
        map.put("print_cost_time", printCostTime);
        map.put("print_job_status", printJobStatus);
        map.put("printer_id", printerId);

        return map;
    }

    /**
     * Copies its fields into a new PrintReceiptInfo on each build(), so one builder can be reused.
     */
    public static final class PrintReceiptInfoBuilder {
        /**
         * Builder fields begin at Java defaults, 0 for numbers and null for strings and context,
         * so any field left unset reaches the entity as 0 or null.
         */
        private int printReceiptType;
        private int printTimes;
        private long printCostTime;
        private int printJobStatus;
        private String printerId;
        private String businessId;
        private String action;
        /**
         * This defaults to -1, so leaving eventTime unset, like an explicit -1, triggers the
         * server clock.
         */
        private long eventTime = -1;
        private long costTime;
        private int result;
        private String netType;
        private String errMsg;
        private String description;
        private Map<String, Object> context;

        /**
         * Construction goes through builder() only, since this constructor is private.
         */
        private PrintReceiptInfoBuilder() {
        }

        public static PrintReceiptInfoBuilder builder() {
            return new PrintReceiptInfoBuilder();
        }

        public PrintReceiptInfoBuilder printReceiptType(int printReceiptType) {
            this.printReceiptType = printReceiptType;
            return this;
        }

        public PrintReceiptInfoBuilder netType(String netType) {
            this.netType = netType;
            return this;
        }

        public PrintReceiptInfoBuilder printTimes(int printTimes) {
            this.printTimes = printTimes;
            return this;
        }

        public PrintReceiptInfoBuilder printCostTime(long printCostTime) {
            this.printCostTime = printCostTime;
            return this;
        }

        public PrintReceiptInfoBuilder printJobStatus(int printJobStatus) {
            this.printJobStatus = printJobStatus;
            return this;
        }

        public PrintReceiptInfoBuilder printerId(String printerId) {
            this.printerId = printerId;
            return this;
        }

        public PrintReceiptInfoBuilder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public PrintReceiptInfoBuilder action(String action) {
            this.action = action;
            return this;
        }

        /**
         * For example, eventTime(0) stays 0 in the built record, while -1 or never calling this
         * method makes build() use the server clock instead.
         */
        public PrintReceiptInfoBuilder eventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public PrintReceiptInfoBuilder costTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public PrintReceiptInfoBuilder result(int result) {
            this.result = result;
            return this;
        }

        public PrintReceiptInfoBuilder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public PrintReceiptInfoBuilder description(String description) {
            this.description = description;
            return this;
        }

        public PrintReceiptInfoBuilder context(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * The server clock is consulted during each build(), so repeated builds with eventTime
         * left at -1 can carry different event times.
         */
        public PrintReceiptInfo build() {

            PrintReceiptInfo printReceiptInfo = new PrintReceiptInfo();

            printReceiptInfo.setPrintReceiptType(printReceiptType);
            printReceiptInfo.setPrintTimes(printTimes);
            printReceiptInfo.setPrintCostTime(printCostTime);
            printReceiptInfo.setPrintJobStatus(printJobStatus);
            // netType is passed to the inherited setter, but this class's toMap() leaves it out.
            printReceiptInfo.setNetType(netType);
            printReceiptInfo.setPrinterId(printerId);

            // The module type is always ORDER_PRINTER_MODULE. PrintJobInfo uses PRINT_JOB_SCHEDULE
            // for the same fields.
            printReceiptInfo.setModuleType(ManageModuleEnum.ORDER_PRINTER_MODULE.getType());
            // The report type is fixed at 1 with no builder method to override it.
            printReceiptInfo.setReportType(1);
            // No fallback is applied. businessId is stored as given, and this builder never sets
            // orderId.
            printReceiptInfo.setBusinessId(businessId);
            printReceiptInfo.setAction(action);
            //传入-1时使用当前时间
            printReceiptInfo.setEventTime(eventTime == -1 ? ServerTimeClock.getInstance().getCurrentTime() : eventTime);


            printReceiptInfo.setCostTime(costTime);
            printReceiptInfo.setResult(result);
            printReceiptInfo.setErrMsg(errMsg);
            printReceiptInfo.setDescription(description);
            printReceiptInfo.setContext(context);

            // expand is always set to true, with no builder option to leave it false.
            printReceiptInfo.expand = true;
            return printReceiptInfo;
        }
    }
}
