/*
 * Integer error codes that ApiExceptionHandler.handle matches in its switch. They mix HTTP
 * statuses such as 400 and 500 with service codes such as 601, 7004, 11107 and 74400. Each value
 * is a compile-time constant, which lets it serve as a case label, and two constants with the same
 * value would make that switch fail to compile. The codes are grouped by concern rather than by
 * number. A new code has no effect until a case for it is added to handle; until then, exceptions
 * carrying it pass through unchanged.
 */
package com.sankuai.ng.common.network.exception;

/**
 * 错误码常量
 */
public final class ErrorCodes {
    
    /**
     * The private constructor keeps the class a holder of static constants only.
     */
    private ErrorCodes() {
        // 防止实例化
    }
    
    // ========== HTTP标准错误码 ==========
    
    /** 请求参数错误 */
    public static final int BAD_REQUEST = 400;
    
    /** 未授权，需要登录 */
    public static final int UNAUTHORIZED = 401;
    
    /** 权限不足 */
    public static final int PERMISSION_DENIED = 402;
    
    /** 方法不允许 */
    public static final int METHOD_NOT_ALLOWED = 405;
    
    // ========== HTTP服务器错误码 ==========
    
    /** 服务器内部错误 */
    public static final int SERVER_ERROR = 500;
    
    /** 服务未实现 */
    public static final int NOT_IMPLEMENTED = 501;
    
    // ========== 业务错误码 ==========
    
    /** 业务处理失败 */
    public static final int BUSINESS_ERROR = 601;
    
    /** 网络异常 */
    public static final int NETWORK_ERROR = 604;
    
    /** 网关异常 */
    public static final int GATEWAY_ERROR = 50200;
    
    /** 网络不可用 */
    public static final int NETWORK_UNAVAILABLE = 605;
    
    /** 配置异常 */
    public static final int CONFIG_ERROR = 5005;
    
    // ========== 登录和认证错误码 ==========
    
    /** Session失效 */
    public static final int SESSION_INVALID = 11107;
    
    /** Session被踢出 */
    public static final int SESSION_KICKED = 11108;
    
    /** 需要登录 */
    public static final int LOGIN_REQUIRED = 7004;
    
    /** 账号被冻结 */
    public static final int ACCOUNT_FROZEN = 7019;
    
    /** 账号被禁用 */
    public static final int ACCOUNT_BANNED = 7020;
    
    /** 设备被锁定 */
    public static final int DEVICE_LOCKED = 7039;
    
    // ========== 版本相关错误码 ==========
    
    /** 版本过旧 */
    public static final int VERSION_TOO_OLD = 606;
    
    /** 版本不匹配 */
    public static final int VERSION_MISMATCH = 607;
    
    // ========== 系统相关错误码 ==========
    
    /** 磁盘空间不足 */
    public static final int DISK_FULL = 608;
    
    /** 强制登出 */
    public static final int FORCE_LOGOUT = 609;
    
    /** 服务器内部错误（系统错误码） */
    public static final int INTERNAL_ERROR = 50000;
    
    // ========== 授权相关错误码（74400-74402范围）==========
    /** 需要购买 */
    public static final int NEED_BUY = 74400;
    
    /** 需要续费 */
    public static final int NEED_RENEW = 74401;
    
    /** 需要升级 */
    public static final int NEED_UPGRADE = 74402;
    
    // ========== 业务错误码（1021和1003）==========
    /** 数据冲突 */
    public static final int DATA_CONFLICT = 1021;
    
    /** 业务失败 */
    public static final int BUSINESS_FAILURE = 1003;
    
    // ========== Trial相关错误码 ==========
    
    /** 试用期已过 */
    public static final int TRIAL_EXPIRED = 12003;
    
    /** 试用期限制 */
    public static final int TRIAL_LIMIT = 12004;
}
