/*
 * Maps an ApiException's error code to an ErrorType and, for many codes, posts a matching RxBus
 * event. handle mutates the exception it is given and returns nothing, so callers read
 * getErrorType, isHandle and getErrorMsg afterwards. Several codes share one branch through case
 * fall-through. There is no default branch, so a code outside the switch leaves the exception with
 * whatever type, message and flag it already had.
 */
package com.sankuai.ng.common.network.exception;

import com.sankuai.ng.common.network.event.AccountBannedEvent;
import com.sankuai.ng.common.network.event.AccountFrozenEvent;
import com.sankuai.ng.common.network.event.BusinessErrorEvent;
import com.sankuai.ng.common.network.event.BuyRequiredEvent;
import com.sankuai.ng.common.network.event.ConfigErrorEvent;
import com.sankuai.ng.common.network.event.DeviceLockedEvent;
import com.sankuai.ng.common.network.event.DiskFullEvent;
import com.sankuai.ng.common.network.event.ForceLogoutEvent;
import com.sankuai.ng.common.network.event.LoginFailedEvent;
import com.sankuai.ng.common.network.event.LoginRequiredEvent;
import com.sankuai.ng.common.network.event.MethodNotAllowedEvent;
import com.sankuai.ng.common.network.event.PermissionDeniedEvent;
import com.sankuai.ng.common.network.event.SessionInvalidEvent;
import com.sankuai.ng.common.network.event.SessionKickedEvent;
import com.sankuai.ng.common.network.event.VersionMismatchEvent;
import com.sankuai.ng.common.network.event.VersionTooOldEvent;
import com.sankuai.ng.rxbus.RxBus;

public final class ApiExceptionHandler {

    private ApiExceptionHandler() {
    }

    /**
     * Expects a non-null exception, because getErrorCode is called immediately. Example: code 608
     * leads to type DISK_FULL, the message replaced by that type's default, handled set to true,
     * and a DiskFullEvent posted.
     */
    public static void handle(ApiException e) {
        switch (e.getErrorCode()) {
            // 400: 请求参数错误
            case ErrorCodes.BAD_REQUEST:
                // 500: 服务器内部错误
            case ErrorCodes.SERVER_ERROR:
                // 601: 业务处理失败
            case ErrorCodes.BUSINESS_ERROR:
                // These three codes only get the BUSINESS type; no event is posted and the handled
                // flag is left unchanged.
                e.errorType(ErrorType.BUSINESS);
                break;

            // 401: 未授权，需要登录
            case ErrorCodes.UNAUTHORIZED:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                // The type is set before the message is read, so an empty stored message falls
                // back to the LOGIN_INVALID default text carried in the event.
                RxBus.getInstance().post(new LoginFailedEvent(e.getErrorMsg()));
                break;
                
            // 402: 权限不足
            case ErrorCodes.PERMISSION_DENIED:
                // Posts an event but, unlike most posting branches, leaves the handled flag
                // untouched.
                e.errorType(ErrorType.PERMISSION_DENIED);
                RxBus.getInstance().post(new PermissionDeniedEvent());
                break;
                
            // 405: 方法不允许
            case ErrorCodes.METHOD_NOT_ALLOWED:
                // Clears the handled flag even though an event is posted, and keeps the current
                // error type.
                e.setHandle(false);
                RxBus.getInstance().post(new MethodNotAllowedEvent());
                break;
                
            // 1021: 数据冲突
            case ErrorCodes.DATA_CONFLICT:
                // 1003: 业务失败
            case ErrorCodes.BUSINESS_FAILURE:
                // The event carries the exception itself, so listeners see its final type and
                // handled flag.
                e.setHandle(true);
                e.errorType(ErrorType.BUSINESS);
                RxBus.getInstance().post(new BusinessErrorEvent(e));
                break;
                
            // 604: 网络异常
            case ErrorCodes.NETWORK_ERROR:
                // 501: 服务未实现
            case ErrorCodes.NOT_IMPLEMENTED:
                // 605: 网络不可用
            case ErrorCodes.NETWORK_UNAVAILABLE:
                // Network-type codes get no event and keep their handled flag.
                e.errorType(ErrorType.NETWORK);
                break;
                
            // 606: 版本过旧
            case ErrorCodes.VERSION_TOO_OLD:
                e.setHandle(true);
                e.errorType(ErrorType.VERSION);
                RxBus.getInstance().post(new VersionTooOldEvent(e));
                break;

            // 607: 版本不匹配
            case ErrorCodes.VERSION_MISMATCH:
                e.setHandle(true);
                e.errorType(ErrorType.VERSION);
                RxBus.getInstance().post(new VersionMismatchEvent(e));
                break;
            
            // 608: 磁盘空间不足
            case ErrorCodes.DISK_FULL:
                e.setHandle(true);
                e.errorType(ErrorType.DISK_FULL);
                // 使用错误类型的默认提示文案
                e.errorMsg(ErrorType.DISK_FULL.getErrorMsg());
                RxBus.getInstance().post(new DiskFullEvent());
                break;
            
            // 609: 强制登出
            case ErrorCodes.FORCE_LOGOUT:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new ForceLogoutEvent());
                break;
                
            // 50200: 网关异常
            case ErrorCodes.GATEWAY_ERROR:
                // Gateway errors replace the server's message with the NETWORK default text and
                // post no event.
                e.errorType(ErrorType.NETWORK);
                // 使用错误类型的默认提示文案
                e.errorMsg(ErrorType.NETWORK.getErrorMsg());
                break;
                
            // 11107: Session失效
            case ErrorCodes.SESSION_INVALID:
                // Each session, login, account and device code from here on marks the exception
                // handled, sets LOGIN_INVALID and posts its own event.
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new SessionInvalidEvent());
                break;
            
            // 11108: Session被踢出
            case ErrorCodes.SESSION_KICKED:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new SessionKickedEvent());
                break;

            // 7004: 需要登录
            case ErrorCodes.LOGIN_REQUIRED:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new LoginRequiredEvent());
                break;

            // 7019: 账号被冻结
            case ErrorCodes.ACCOUNT_FROZEN:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new AccountFrozenEvent());
                break;

            // 7020: 账号被禁用
            case ErrorCodes.ACCOUNT_BANNED:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new AccountBannedEvent());
                break;

            // 7039: 设备被锁定
            case ErrorCodes.DEVICE_LOCKED:
                e.setHandle(true);
                e.errorType(ErrorType.LOGIN_INVALID);
                RxBus.getInstance().post(new DeviceLockedEvent());
                break;

            // 授权相关错误码（74400-74402）
            case ErrorCodes.NEED_BUY:
                // 12003: 试用期已过
            case ErrorCodes.TRIAL_EXPIRED:
                // 12004: 试用期限制
            case ErrorCodes.TRIAL_LIMIT:
            case ErrorCodes.NEED_RENEW:
            case ErrorCodes.NEED_UPGRADE:
                e.setHandle(true);
                // The type is set before getErrorMsg is read, so an empty stored message becomes
                // the NEED_BUY default text carried by BuyRequiredEvent.
                e.errorType(ErrorType.NEED_BUY);
                RxBus.getInstance().post(new BuyRequiredEvent(e.getErrorMsg()));
                break;
                
            // 50000: 服务器内部错误（系统错误码）
            case ErrorCodes.INTERNAL_ERROR:
                // Same treatment as the gateway code: NETWORK type, the default network message,
                // and no event.
                e.errorType(ErrorType.NETWORK);
                // 使用错误类型的默认提示文案
                e.errorMsg(ErrorType.NETWORK.getErrorMsg());
                break;

            // 5005: 配置异常
            case ErrorCodes.CONFIG_ERROR:
                // The only branch that assigns CONFIG_ERROR; the exception is marked handled
                // before ConfigErrorEvent is posted.
                e.errorType(ErrorType.CONFIG_ERROR);
                e.setHandle(true);
                RxBus.getInstance().post(new ConfigErrorEvent());
                break;
        }
    }

}
