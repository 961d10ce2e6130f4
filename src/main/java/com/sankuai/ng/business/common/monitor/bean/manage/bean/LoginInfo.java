/*
 * Models one login event for monitoring reports. LoginInfoBuilder gathers values in its own
 * fields, and build() copies them into a new LoginInfo, stamping the login module type, report
 * type 1, an event time and the expand flag. toMap() turns the login-specific fields into
 * snake_case keys. The shared fields go through inherited CommonBusinessInfo setters, and several
 * builder values land in base fields with other names, such as traceId in the business id. Builder
 * setters only assign fields, so they may be called in any order before build().
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The field defaults below apply only to direct construction. LoginInfoBuilder.build() overwrites
 * every one of them with its own values.
 */
public class LoginInfo extends CommonBusinessInfo {
    /**
     * 是否第一次登录
     */
    private int isFirstLogin = 0;
    /**
     * 登录设备
     */
    private int loginDevice = 0;
    /**
     * 是否联网状态下登录
     */
    private int isOnlineLogin = 0;
    /**
     * 商户号
     */
    private String loginMechartNo = "0";
    /**
     * pos号
     */
    private String loginDeviceId = "0";

    /**
     * Sent as "is_first_bind" unless it equals -1.
     */
    private int isFirstBind = 0;

    /**
     * 是否含有本地pos信息标志
     */
    private int hasPosInfoLocal = 0;

    /**
     * 请求来源
     */
    private int source = -1;

    public int getIsFirstLogin() {
        return this.isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getLoginDevice() {
        return this.loginDevice;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }

    public int getIsOnlineLogin() {
        return this.isOnlineLogin;
    }

    public void setIsOnlineLogin(int isOnlineLogin) {
        this.isOnlineLogin = isOnlineLogin;
    }

    /**
     * Reads the field loginMechartNo, which toMap() sends under the key "login_merchant_no".
     */
    public String getLoginMerchantNo() {
        return this.loginMechartNo;
    }

    public String getLoginDeviceId() {
        return this.loginDeviceId;
    }

    public int getIsFirstBind() {
        return isFirstBind;
    }

    public int getHasPosInfoLocal() {
        return hasPosInfoLocal;
    }

    public int getSource() {
        return source;
    }

    public void setIsFirstBind(int isFirstBind) {
        this.isFirstBind = isFirstBind;
    }

    public void setHasPosInfoLocal(int hasPosInfoLocal) {
        this.hasPosInfoLocal = hasPosInfoLocal;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setLoginMerchantNo(String loginMerchantNo) {
        this.loginMechartNo = loginMerchantNo;
    }

    public void setLoginDeviceId(String loginDeviceId) {
        this.loginDeviceId = loginDeviceId;
    }

    /**
     * Numeric entries equal to -1 are left out, and strings are left out when
     * CommonTextUtils.isEmpty reports them empty. With builder defaults, "login_merchant_no" and
     * "login_device_id" ("") are dropped, while "source" (0) is sent.
     */
    @Override
    public Map<String, Object> toMap() {
        // On a LoginInfo made with new and left unset, "login_merchant_no" and "login_device_id"
        // go out as "0", and "source" is dropped because it is -1.
        Map<String, Object> result = new HashMap<>();
        if (this.isFirstLogin != -1) {
            result.put("is_first_login", isFirstLogin);
        }
        if (this.loginDevice != -1) {
            result.put("login_device", loginDevice);
        }
        if (this.isOnlineLogin != -1) {
            result.put("is_online_login", isOnlineLogin);
        }
        // The string checks use CommonTextUtils.isEmpty, not a -1 test, so a merchant number of
        // "0" is still sent.
        if (!CommonTextUtils.isEmpty(this.loginMechartNo)) {
            result.put("login_merchant_no", loginMechartNo);
        }
        if (!CommonTextUtils.isEmpty(this.loginDeviceId)) {
            result.put("login_device_id", loginDeviceId);
        }
        if (this.isFirstBind != -1) {
            result.put("is_first_bind", isFirstBind);
        }
        if (this.hasPosInfoLocal != -1) {
            // The map key is "has_pos_info", not the field name.
            result.put("has_pos_info", hasPosInfoLocal);
        }
        if (this.source != -1) {
            result.put("source", source);
        }
        return result;
    }

    /**
     * Calls toMap() and buildMap() twice each, so every string conversion builds four new maps.
     */
    @Override
    public String toString() {
        // The inherited expand flag appears twice, once read directly as isExpand= and once
        // through isExpand() as expand=.
        return "LoginInfo{" +
                "isFirstLogin=" + isFirstLogin +
                ", loginDevice=" + loginDevice +
                ", isOnlineLogin=" + isOnlineLogin +
                ", loginMechartNo='" + loginMechartNo + '\'' +
                ", loginDeviceId='" + loginDeviceId + '\'' +
                ", isFirstBind=" + isFirstBind +
                ", hasPosInfoLocal=" + hasPosInfoLocal +
                ", isExpand=" + expand +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + buildMap() +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + buildMap() +
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable() +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", traceId='" + getTraceId() + '\'' +
                ", previousTraceId='" + getPreviousTraceId() + '\'' +
                ", nextTraceId='" + getNextTraceId() + '\'' +
                ", seqId='" + getSeqId() + '\'' +
                ", action='" + getAction() + '\'' +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", result=" + getResult() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                ", expand=" + isExpand() +
                ", businessId='" + getBusinessId() + '\'' +
                ", wmOrderId='" + getWmOrderId() + '\'' +
                ", result=" + getResultCode() +
                ", reportType=" + getReportType() +
                ", source=" + getSource() +
                '}';
    }

    /**
     * 登录信息构建类
     *
     */
    public final static class LoginInfoBuilder {
        /**
         * 是否第一次登陆
         */
        private int isFirstLogin = 0;
        /**
         * 登陆设备
         */
        private int loginDevice = 0;
        /**
         * 是否联网状态下登陆
         */
        private int isOnlineLogin = 0;
        /**
         * 商户号
         */
        private String loginMechartNo = "";
        /**
         * pos号
         */
        private String loginDeviceId = "";

        /**
         * build() stores this through setBusinessId, not a trace id setter.
         */
        private String traceId;

        private int isFirstBind = 0;

        private int hasPosInfoLocal = 0;
        /**
         * 唯一标识
         */
        private String uniqueKey;
        /**
         * 订单id
         */
        private String orderId;
        /**
         * 事件发生时间
         */
        private long eventTime = -1;
        /**
         * 耗时
         */
        private long costTime;
        /**
         * 结果码
         */
        private int checkAvailable;
        /**
         * 异常信息
         */
        private String dataId;
        /**
         * 描述
         */
        private String seqId;
        /**
         * 请求来源
         */
        private int source = 0;
        /**
         * 扩展字段
         */
        private Map<String, Object> context;

        /**
         * Private, so builders come only from newBuilder().
         */
        private LoginInfoBuilder() {
        }

        /**
         * Each call gives a builder holding its field defaults, so values never carry over from
         * another builder.
         */
        public static LoginInfoBuilder newBuilder() {
            return new LoginInfoBuilder();
        }

        /**
         * 是否第一次登陆
         *
         * @param isFirstLogin
         * @return 当前构建类
         */
        public LoginInfoBuilder isFirstLogin(int isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
            return this;
        }

        /**
         * 登陆设备
         *
         * @param loginDevice
         * @return 当前构建类
         */
        public LoginInfoBuilder loginDevice(int loginDevice) {
            this.loginDevice = loginDevice;
            return this;
        }

        /**
         * 联网登陆，离线登陆
         *
         * @param isOnlineLogin
         * @return 当前构建类
         */
        public LoginInfoBuilder isOnlineLogin(int isOnlineLogin) {
            this.isOnlineLogin = isOnlineLogin;
            return this;
        }

        /**
         * 商户号
         *
         * @param loginMechartNo
         * @return 当前构建类
         */
        public LoginInfoBuilder loginMerchantNo(String loginMechartNo) {
            // The name differs from the field, which keeps the spelling loginMechartNo. An empty
            // value makes toMap() leave "login_merchant_no" out.
            this.loginMechartNo = loginMechartNo;
            return this;
        }

        /**
         * pos Id
         *
         * @param loginDeviceId
         * @return 当前构建类
         */
        public LoginInfoBuilder loginDeviceId(String loginDeviceId) {
            this.loginDeviceId = loginDeviceId;
            return this;
        }

        /**
         * traceId
         *
         * @param traceId
         * @return
         */
        public LoginInfoBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * 本地是否含有pos信息标志
         *
         * @param hasPosInfoLocal
         * @return
         */
        public LoginInfoBuilder hasPosInfoLocal(int hasPosInfoLocal) {
            this.hasPosInfoLocal = hasPosInfoLocal;
            return this;
        }


        /**
         * @param uniqueKey 唯一标识
         * @return 当前构建类
         */
        public LoginInfoBuilder uniqueKey(String uniqueKey) {
            // build() writes this value through setAction.
            this.uniqueKey = uniqueKey;
            return this;
        }


        /**
         * @param eventTime 事件发生时间
         * @return 当前构建类
         */
        public LoginInfoBuilder eventTime(long eventTime) {
            // Passing -1 is treated the same as never calling this, and build() takes the server
            // clock. Any other value, including 0, is kept, so eventTime(0) reports 0.
            this.eventTime = eventTime;
            return this;
        }


        /**
         * @param costTime 耗时
         * @return 当前构建类
         */
        public LoginInfoBuilder costTime(long costTime) {
            // Copied as given, with no fallback. An unset builder reports 0.
            this.costTime = costTime;
            return this;
        }


        /**
         * @param checkAvailable 结果码
         * @return 当前构建类
         */
        public LoginInfoBuilder checkAvailable(int checkAvailable) {
            // build() stores this through setResult.
            this.checkAvailable = checkAvailable;
            return this;
        }


        /**
         * @param dataId 异常信息
         * @return 当前构建类
         */
        public LoginInfoBuilder dataId(String dataId) {
            // build() stores this through setErrMsg.
            this.dataId = dataId;
            return this;
        }


        /**
         * @param orderId 订单id
         * @return 当前构建类
         */
        public LoginInfoBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }


        /**
         * @param seqId 描述
         * @return 当前构建类
         */
        public LoginInfoBuilder seqId(String seqId) {
            // build() stores this through setDescription.
            this.seqId = seqId;
            return this;
        }


        /**
         * 请求来源
         *
         * @param source
         * @return 当前构建类
         */
        public LoginInfoBuilder source(int source) {
            // The builder default is 0, unlike LoginInfo's -1, so built objects send "source"
            // unless source(-1) is passed, which drops the key from toMap().
            this.source = source;
            return this;
        }

        /**
         * @param context 扩展字段
         * @return 当前构建类
         */
        public LoginInfoBuilder context(Map<String, Object> context) {
            // The map is handed to setContext at build time. Later changes made by the caller to
            // the same map object may show in any LoginInfo built from it.
            this.context = context;
            return this;
        }

        /**
         * Each call returns a new LoginInfo, so the builder can be reused without touching earlier
         * results.
         */
        public LoginInfo build() {
            // A fresh object per call, so changing the builder after build() does not affect
            // reports already returned.
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setIsFirstLogin(this.isFirstLogin);
            loginInfo.setLoginDevice(this.loginDevice);
            // Marks the report as belonging to the login module. The value comes from
            // ManageModuleEnum.
            loginInfo.setModuleType(ManageModuleEnum.LOGIN_MODULE.getType());
            loginInfo.setIsOnlineLogin(this.isOnlineLogin);
            loginInfo.setLoginMerchantNo(this.loginMechartNo);
            loginInfo.setLoginDeviceId(this.loginDeviceId);
            // The builder's isFirstBind field is passed as it stands.
            loginInfo.setIsFirstBind(isFirstBind);
            loginInfo.setSource(source);
            // traceId and orderId go into the business id and order id of the base class.
            loginInfo.setBusinessId(this.traceId);
            loginInfo.setOrderId(this.orderId);
            // Report type 1, the same value the other builders here stamp.
            loginInfo.setReportType(1);
            loginInfo.setHasPosInfoLocal(hasPosInfoLocal);
            // uniqueKey is recorded as the action.
            loginInfo.setAction(this.uniqueKey);
            // eventTime defaults to -1, so a builder whose eventTime was never called, or was
            // given -1, reports the server clock time.
            loginInfo.setEventTime(this.eventTime == -1L ? ServerTimeClock.getInstance().now() : this.eventTime);
            loginInfo.setCostTime(this.costTime);
            // checkAvailable, dataId and seqId become result, error message and description,
            // following the labels on those builder fields rather than their names.
            loginInfo.setResult(this.checkAvailable);
            loginInfo.setErrMsg(this.dataId);
            loginInfo.setDescription(this.seqId);
            loginInfo.setContext(this.context);
            // Sets the inherited expand flag by direct field access instead of setExpand.
            loginInfo.expand = true;
            return loginInfo;
        }

    }

}
