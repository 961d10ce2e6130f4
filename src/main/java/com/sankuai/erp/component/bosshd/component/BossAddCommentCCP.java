/*
 * Component route that adds comment entries to the shop's business settings. The body is an
 * (Integer type, String text) pair, and the text is split on half-width or full-width semicolons
 * into trimmed entries. The current settings are then fetched, entries not yet stored are appended
 * to the remark group of the matching type, and the whole model is written back. Results reach
 * resultCallback through onSuccess, handleNextError or handleError. Invalid input, a missing
 * remark group or nothing new to add ends with no callback.
 */
package com.sankuai.erp.component.bosshd.component;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.netclient.common.ResponseErrorMessages;
import com.sankuai.erp.component.bosshd.netclient.common.ServerException;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 保存备注
 */
@Route(group = HostInfo.BOSSHD_GROUP_COMPONENT, name = HostInfo.BOOSHD_PATH_COMMENT_ADD)
public class BossAddCommentCCP implements CallableComponent {
    private final static String TAG = BossAddCommentCCP.class.getSimpleName();

    @Override
    public void onCall(Context context, CcpData ccpData, final ResultCallback resultCallback, Formatter2 formatter2) {
        // A null body returns without any callback to the caller.
        if (ccpData.getBody() == null) {
            SdkLog.error(TAG, "no protocol data");
            return;
        }

        try {
            // The cast is unchecked, so a body of another type throws here and is reported as
            // onFailure(0, message) by the catch below.
            final Pair<Integer, String> parseResult = (Pair<Integer, String>) ccpData.getBody();
            // A null type or blank text also ends silently, without a callback.
            if (parseResult.first == null || TextUtils.isEmpty(parseResult.second) || parseResult.second.trim().length() == 0) {
                return;
            }
            SdkLog.info(TAG, MessageFormat.format("保存备注 type:{0} comment:{1} 成功", parseResult.first, parseResult.second));

            // Example: "a；b; ;c" becomes "a;b; ;c", which splits into ["a", "b", " ", "c"], and
            // getCommentList reduces that to ["a", "b", "c"].
            String comment = parseResult.second.replace("；", ";");
            String[] commentArr = comment.split(";");
            final List<String> commentList = getCommentList(commentArr);
            if (CollectionUtils.isEmpty(commentList)) {
                return;
            }
            final int type = parseResult.first.intValue();
            getBusinessSettingModel(type, commentList, resultCallback);
        } catch (Exception e) {
            resultCallback.onFailure(0, e.getMessage());
            SdkLog.error(TAG, "", e);
        }
    }

    /**
     * 清理前后空格
     */
    private static List<String> getCommentList(String[] commentArr) {
        List<String> commentList = new ArrayList<>();
        for (String comment : commentArr) {
            // Trimming before the emptiness test drops entries that are only whitespace.
            if (!TextUtils.isEmpty(comment.trim())) {
                commentList.add(comment.trim());
            }
        }
        return commentList;
    }

    private static void getBusinessSettingModel(final int type, final List<String> commentList, final ResultCallback resultCallback) {
        ApiClient.INSTANCE.getBossApi().getBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), "2")
                .filter(new Func1<BossApiResponse<BusinessSettingModel>, Boolean>() {
                    @Override
                    public Boolean call(BossApiResponse<BusinessSettingModel> businessSettingModelBossApiResponse) {
                        // Null responses are filtered out so the subscriber can dereference them
                        // safely, but a null response then produces no callback.
                        return businessSettingModelBossApiResponse != null;
                    }
                })
                .compose(ApiResponseSubscriber.<BossApiResponse<BusinessSettingModel>>applySchedulers())
                .subscribe(new Action1<BossApiResponse<BusinessSettingModel>>() {
                    @Override
                    public void call(BossApiResponse<BusinessSettingModel> businessSettingModelBossApiResponse) {
                        // A response that is not successful is turned into a failure message by
                        // handleNextError.
                        if (businessSettingModelBossApiResponse.isSuccess()) {
                            addCommentList(type, commentList, resultCallback, businessSettingModelBossApiResponse.getData());
                        } else {
                            handleNextError(resultCallback, businessSettingModelBossApiResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable, resultCallback);
                    }
                });
    }

    private static void addCommentList(int type, List<String> commentList
            , ResultCallback resultCallback, BusinessSettingModel businessSettingModel) {
        // Missing settings data or an empty remark list ends without a callback.
        if (businessSettingModel == null || businessSettingModel.businessSettingHdVO == null
                || CollectionUtils.isEmpty(businessSettingModel.businessSettingHdVO.operationComments)) {
            return;
        }
        BusinessRemark addBusinessRemark = null;
        // The first remark group whose type equals the requested type receives the new entries.
        for (BusinessRemark businessRemark : businessSettingModel.businessSettingHdVO.operationComments) {
            if (businessRemark.type == type) {
                addBusinessRemark = businessRemark;
                break;
            }
        }

        if (addBusinessRemark == null) {
            return;
        }
        //保存去重
        if (CollectionUtils.isEmpty(addBusinessRemark.comments)) {
            // Replaces a null or empty list so that contains and addAll below can run.
            addBusinessRemark.comments = new ArrayList<>();
        }
        // iterator.remove is used because removing through the list inside a for-each loop would
        // throw ConcurrentModificationException. Only entries already stored in the group are
        // dropped.
        for (Iterator<String> iterator = commentList.iterator(); iterator.hasNext(); ) {
            String comment = iterator.next();
            if (addBusinessRemark.comments.contains(comment)) {
                iterator.remove();
            }
        }
        // Example: stored ["a"] and new ["a"] leave an empty list, so no save request is sent and
        // no callback is made.
        if (CollectionUtils.isEmpty(commentList)) {
            SdkLog.debug(TAG, "去重后为空直接返回");
            return;
        }
        // The fetched model is changed in place and then sent back whole by saveBusinessSetting.
        addBusinessRemark.comments.addAll(commentList);
        saveBusinessSetting(resultCallback, businessSettingModel);
    }

    private static void saveBusinessSetting(final ResultCallback resultCallback, BusinessSettingModel businessSettingModel) {
        ApiClient.INSTANCE.getBossApi().putBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), businessSettingModel)
                .filter(new Func1<BossApiResponse<BusinessSettingModel>, Boolean>() {
                    @Override
                    public Boolean call(BossApiResponse<BusinessSettingModel> businessSettingModelBossApiResponse) {
                        return businessSettingModelBossApiResponse != null;
                    }
                })
                .compose(ApiResponseSubscriber.<BossApiResponse<BusinessSettingModel>>applySchedulers())
                .subscribe(new Action1<BossApiResponse<BusinessSettingModel>>() {
                    @Override
                    public void call(BossApiResponse<BusinessSettingModel> businessSettingModelBossApiResponse) {
                        // A non-empty error string counts as failure before isSuccess is even
                        // checked.
                        if (!TextUtils.isEmpty(businessSettingModelBossApiResponse.getError())) {
                            resultCallback.onFailure(businessSettingModelBossApiResponse.getCode(), businessSettingModelBossApiResponse.getError());
                            return;
                        }
                        if (businessSettingModelBossApiResponse.isSuccess()) {
                            resultCallback.onSuccess("添加成功");
                        } else {
                            handleNextError(resultCallback, businessSettingModelBossApiResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable, resultCallback);
                    }
                });
    }

    /**
     * 统一处理请求服务器返回错误
     */
    private static void handleNextError(ResultCallback resultCallback, BossApiResponse response) {
        // The computed message only fills in a missing error. If the error is still empty, the
        // response's msg is reported instead.
        String error = ResponseErrorMessages.getErrorMessage(response);
        if (response.getError() == null) {
            response.setError(error);
        }
        resultCallback.onFailure(response.getCode(), TextUtils.isEmpty(response.getError()) ? response.getMsg() : response.getError());
    }

    private static void handleError(Throwable throwable, final ResultCallback resultCallback) {
        try {
            SdkLog.error(TAG, "", throwable);
            if (throwable instanceof ServerException) {
                ServerException serverException = ((ServerException) throwable);
                // A 403 from the server is mapped to a fixed message saying the user lacks
                // permission to add comments.
                if (serverException.getCode() == 403) {
                    resultCallback.onFailure(403, "您没有权限添加备注，请联系管理员");
                    return;
                }
                SdkLog.error(TAG, serverException.getMessage());
                resultCallback.onFailure(serverException.getCode(), serverException.getMessage());
            } else {
                SdkLog.error(TAG, throwable.getMessage(), throwable);
                // Any throwable other than ServerException is reported with code -1 and a
                // network-check message.
                resultCallback.onFailure(-1, "服务器异常,请检查你的网络连接是否正常，然后重试");
            }
        } catch (Exception e) {
            // An exception raised while logging or reporting is itself reported with code -1.
            resultCallback.onFailure(-1, e.getMessage());
            SdkLog.error(TAG, "", e);
        }
    }
}
