/*
 * Captures a snapshot of takeout order-receiving settings in ten int fields, covering platform,
 * order confirmation, dish preparation, appointment and kitchen notification, dish completion, and
 * shipping. toMap() writes these settings out under snake_case keys. The nested builder gathers
 * the settings along with the shared report fields, including both orderId and wmOrderId, and
 * build() copies everything into a new entity. build() then resolves an event time of -1 to the
 * server clock, and pins the module type to WAIMAI_MODULE and the report type to 1 before marking
 * the entity expanded. toString() combines the fields, a fresh toMap() result and inherited
 * getters into one line.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 外卖接单设置
 * </p>
 *
 */
public class WaiMaiOrderReceiveInfo extends CommonBusinessInfo {
    /**
     * 外卖平台类型
     */
    private int platformType;

    /**
     * 接单配置，人工配置、智能配置
     */
    private int confirmMode;

    /**
     * 自动出餐配置，自动出餐/手动出餐
     */
    private int autoDishPreparationMode;

    /**
     * 预约单时间配置 自动通知厨房配置
     */
    private int appointmentType;

    /**
     * 出餐时间配置，人工出餐、自动出餐
     */
    private int dishPreparationMode;

    /**
     * 接单时间配置
     */
    private int notifyKitchenType;

    /**
     * 自动通知制作配置
     */
    private int autoNotifyKitchenType;

    /**
     * 出餐完成配置
     */
    private int dishCompleteType;

    //以下是配送设置
    /**
     * 代表商家选择自配还是平台配送
     */
    private int shippingBusinessType;

    /**
     * 配送方式
     */
    private int shippingType;

    public int getPlatformType() {
        return platformType;
    }

    /**
     * Each setter stores its int directly. Because 0 is both the default and an ordinary value,
     * toMap() cannot distinguish a setting that was never set from one set to 0.
     */
    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getConfirmMode() {
        return confirmMode;
    }

    /**
     * No check limits the value to particular modes, so whatever int is stored here is what
     * confirm_mode reports.
     */
    public void setConfirmMode(int confirmMode) {
        this.confirmMode = confirmMode;
    }

    public int getAutoDishPreparationMode() {
        return autoDishPreparationMode;
    }

    /**
     * autoDishPreparationMode and dishPreparationMode are separate fields with separate keys, and
     * setting one does not change the other.
     */
    public void setAutoDishPreparationMode(int autoDishPreparationMode) {
        this.autoDishPreparationMode = autoDishPreparationMode;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public int getDishPreparationMode() {
        return dishPreparationMode;
    }

    public void setDishPreparationMode(int dishPreparationMode) {
        this.dishPreparationMode = dishPreparationMode;
    }

    public int getNotifyKitchenType() {
        return notifyKitchenType;
    }

    public void setNotifyKitchenType(int notifyKitchenType) {
        this.notifyKitchenType = notifyKitchenType;
    }

    public int getAutoNotifyKitchenType() {
        return autoNotifyKitchenType;
    }

    public void setAutoNotifyKitchenType(int autoNotifyKitchenType) {
        this.autoNotifyKitchenType = autoNotifyKitchenType;
    }

    public int getDishCompleteType() {
        return dishCompleteType;
    }

    public void setDishCompleteType(int dishCompleteType) {
        this.dishCompleteType = dishCompleteType;
    }

    public int getShippingBusinessType() {
        return shippingBusinessType;
    }

    /**
     * shippingBusinessType and shippingType are stored independently, and nothing here checks that
     * one is consistent with the other.
     */
    public void setShippingBusinessType(int shippingBusinessType) {
        this.shippingBusinessType = shippingBusinessType;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    /**
     * 最后一步聚合map
     *
     * @return 实体对象
     */
    @Override
    public Map<String, Object> toMap() {
        // All ten settings are written unconditionally. Any setting that was never set is reported
        // as 0.
        Map<String, Object> map = new HashMap<>();
        //外卖平台类型
        map.put("platform_type", platformType);
        //接单配置，人工配置、智能配置
        map.put("confirm_mode", confirmMode);
        //自动出餐配置,自动出餐/手动出餐
        map.put("auto_dish_preparation_mode", autoDishPreparationMode);
        //预约单时间配置 自动通知厨房配置
        map.put("appointment_type", appointmentType);
        //出餐时间配置，人工出餐、自动出餐
        map.put("dish_preparation_mode", dishPreparationMode);
        //接单时间配置
        map.put("notify_kitchen_type", notifyKitchenType);
        //自动通知制作配置
        map.put("auto_notify_kitchen_type", autoNotifyKitchenType);
        //出餐完成配置
        map.put("dish_complete_type", dishCompleteType);
        //代表商家选择自配还是平台配送
        map.put("shipping_business_type", shippingBusinessType);
        //配送方式
        map.put("shipping_type", shippingType);

        // A new HashMap holding only boxed ints is returned on every call, so a caller may modify
        // it without affecting the entity or later toMap() results.
        return map;
    }

    /**
     * Copies its fields into a new WaiMaiOrderReceiveInfo on each build(), so the builder can be
     * reused. orderId and wmOrderId are kept separately, and neither one fills in for businessId.
     */
    public static final class WaiMaiOrderReceiveInfoBuilder {
        /**
         * 外卖平台类型
         */
        private int platformType;

        /**
         * 接单配置，人工配置、智能配置
         */
        private int confirmMode;

        /**
         * 自动出餐配置,自动出餐/手动出餐
         */
        private int autoDishPreparationMode;

        /**
         * 预约单时间配置 自动通知厨房配置
         */
        private int appointmentType;

        /**
         * 出餐时间配置，人工出餐、自动出餐
         */
        private int dishPreparationMode;

        /**
         * 接单时间配置
         */
        private int notifyKitchenType;

        /**
         * 自动通知制作配置
         */
        private int autoNotifyKitchenType;

        /**
         * 出餐完成配置
         */
        private int dishCompleteType;

        //以下是配送设置
        /**
         * 代表商家选择自配还是平台配送
         */
        private int shippingBusinessType;

        /**
         * 配送方式
         */
        private int shippingType;

        //以下是通用参数
        /**
         * 数据生产业务操作标识
         */
        private String businessId;

        /**
         * 当前上传的这条数据的操作编码
         */
        private String action;

        /**
         * 订单号
         */
        private String orderId;

        /**
         * 外卖订单单号
         */
        private String wmOrderId;

        /**
         * 业务操作的事件时间，传入-1时使用当前时间
         */
        private long eventTime = -1;

        /**
         * 业务操作的耗时
         */
        private long costTime;

        /**
         * 这次操作的执行结果
         */
        private int result;

        /**
         * 操作信息说明
         */
        private String errMsg;

        /**
         * 描述说明
         */
        private String description;

        /**
         * 业务扩展信息
         */
        private Map<String, Object> context;

        /**
         * Construction goes through builder() only, since this constructor is private.
         */
        private WaiMaiOrderReceiveInfoBuilder() {
        }

        /**
         * Each call returns a fresh builder with eventTime at -1, every setting at 0 and every
         * string and the context at null.
         */
        public static WaiMaiOrderReceiveInfoBuilder builder() {
            return new WaiMaiOrderReceiveInfoBuilder();
        }

        public WaiMaiOrderReceiveInfoBuilder platformType(int platformType) {
            this.platformType = platformType;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder confirmMode(int confirmMode) {
            this.confirmMode = confirmMode;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder autoDishPreparationMode(int autoDishPreparationMode) {
            this.autoDishPreparationMode = autoDishPreparationMode;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder appointmentType(int appointmentType) {
            this.appointmentType = appointmentType;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder dishPreparationMode(int dishPreparationMode) {
            this.dishPreparationMode = dishPreparationMode;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder notifyKitchenType(int notifyKitchenType) {
            this.notifyKitchenType = notifyKitchenType;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder autoNotifyKitchenType(int autoNotifyKitchenType) {
            this.autoNotifyKitchenType = autoNotifyKitchenType;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder dishCompleteType(int dishCompleteType) {
            this.dishCompleteType = dishCompleteType;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder shippingBusinessType(int shippingBusinessType) {
            this.shippingBusinessType = shippingBusinessType;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder shippingType(int shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        /**
         * The value is stored exactly as given at build(), so null or empty here leaves the
         * entity's business id null or empty as well.
         */
        public WaiMaiOrderReceiveInfoBuilder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder action(String action) {
            this.action = action;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * The value reaches the entity through setWmOrderId, but neither this class's toMap() nor
         * its toString() includes it.
         */
        public WaiMaiOrderReceiveInfoBuilder wmOrderId(String wmOrderId) {
            this.wmOrderId = wmOrderId;
            return this;
        }

        /**
         * For example, eventTime(0) ends up as 0 on the entity, while eventTime(-1) or never
         * calling this method ends up as the server clock time read during build().
         */
        public WaiMaiOrderReceiveInfoBuilder eventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        /**
         * This is the inherited operation cost time. It is unrelated to the ten settings and does
         * not appear in toMap().
         */
        public WaiMaiOrderReceiveInfoBuilder costTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder result(int result) {
            this.result = result;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public WaiMaiOrderReceiveInfoBuilder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * The map is passed to setContext during build(), and toMap() never includes context
         * entries.
         */
        public WaiMaiOrderReceiveInfoBuilder context(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * The clock is read inside each build() call, so two builds from one builder with
         * eventTime left at -1 can carry different event times.
         */
        public WaiMaiOrderReceiveInfo build() {
            WaiMaiOrderReceiveInfo waiMaiOrderReceiveInfo = new WaiMaiOrderReceiveInfo();
            // The ten settings are copied in field order, and any setting never given to the
            // builder arrives as 0.
            waiMaiOrderReceiveInfo.setPlatformType(platformType);
            waiMaiOrderReceiveInfo.setConfirmMode(confirmMode);
            waiMaiOrderReceiveInfo.setAutoDishPreparationMode(autoDishPreparationMode);
            waiMaiOrderReceiveInfo.setAppointmentType(appointmentType);
            waiMaiOrderReceiveInfo.setDishPreparationMode(dishPreparationMode);
            waiMaiOrderReceiveInfo.setNotifyKitchenType(notifyKitchenType);
            waiMaiOrderReceiveInfo.setAutoNotifyKitchenType(autoNotifyKitchenType);
            waiMaiOrderReceiveInfo.setDishCompleteType(dishCompleteType);
            waiMaiOrderReceiveInfo.setShippingBusinessType(shippingBusinessType);
            waiMaiOrderReceiveInfo.setShippingType(shippingType);
            waiMaiOrderReceiveInfo.setBusinessId(businessId);
            // action is whatever the caller supplied, or null if it was never set, and build()
            // provides no default.
            waiMaiOrderReceiveInfo.setAction(action);
            // orderId and wmOrderId are both stored as given. An empty one is not filled from the
            // other or from businessId.
            waiMaiOrderReceiveInfo.setOrderId(orderId);
            waiMaiOrderReceiveInfo.setWmOrderId(wmOrderId);
            waiMaiOrderReceiveInfo.setEventTime(eventTime);
            waiMaiOrderReceiveInfo.setCostTime(costTime);
            // result defaults to 0 in the builder, so a record built without calling result()
            // carries 0.
            waiMaiOrderReceiveInfo.setResult(result);
            waiMaiOrderReceiveInfo.setErrMsg(errMsg);
            waiMaiOrderReceiveInfo.setDescription(description);
            waiMaiOrderReceiveInfo.setContext(context);
            // This later call decides the final eventTime and overrides the earlier setEventTime:
            // -1 becomes the server clock time, and any other value stays.
            waiMaiOrderReceiveInfo.setEventTime(eventTime == -1 ? ServerTimeClock.getInstance().getCurrentTime() : eventTime);
            // The module type and report type are set after the caller's values, so they are
            // always WAIMAI_MODULE and 1.
            waiMaiOrderReceiveInfo.setModuleType(ManageModuleEnum.WAIMAI_MODULE.getType());
            waiMaiOrderReceiveInfo.setReportType(1);

            // Unlike the print builders, which assign the expand field directly, this one goes
            // through setExpand. Both leave it true.
            waiMaiOrderReceiveInfo.setExpand(true);
            return waiMaiOrderReceiveInfo;
        }
    }

    /**
     * The label result here prints getResultCode(), not getResult(), and the output leaves out
     * wmOrderId, traceId and the report type.
     */
    @Override
    public String toString() {
        // Each call rebuilds the map through toMap() and reads the current base-class values.
        return "WaiMaiOrderReceiveInfo{" +
                "platformType=" + platformType +
                ", confirmMode=" + confirmMode +
                ", autoDishPreparationMode=" + autoDishPreparationMode +
                ", appointmentType=" + appointmentType +
                ", dishPreparationMode=" + dishPreparationMode +
                ", notifyKitchenType=" + notifyKitchenType +
                ", autoNotifyKitchenType=" + autoNotifyKitchenType +
                ", dishCompleteType=" + dishCompleteType +
                ", shippingBusinessType=" + shippingBusinessType +
                ", shippingType=" + shippingType +
                ", toMap=" + toMap() +
                ", dataId='" + getDataId() + '\'' +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", action='" + getAction() + '\'' +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                ", businessId='" + getBusinessId() + '\'' +
                ", result=" + getResultCode() +
                '}';
    }

}
