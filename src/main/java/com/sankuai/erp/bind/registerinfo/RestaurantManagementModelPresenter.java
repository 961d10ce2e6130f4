/*
 * Registers a restaurant on the server and then runs a fixed chain of follow-up requests. A
 * successful registration stores the tenant number and poi id in static BindConstants fields and
 * saves the poi id. It then rewrites the shop's category on the server, which leads to a combined
 * request that registers the business type and queries tea mode. An agreement post runs alongside
 * this chain. Every request goes into one CompositeSubscription, so unsubscribe cancels the whole
 * flow. Loading is shown again at each step and dismissed only when tea mode finishes or
 * registration fails.
 */
package com.sankuai.erp.bind.registerinfo;

import android.text.TextUtils;

import com.sankuai.erp.bind.bean.AgreementInfo;
import com.sankuai.erp.bind.bean.BusinessType;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdReq;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdResp;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.QueryTeaModeActivatedReq;
import com.sankuai.erp.bind.bean.QueryTeaModeActivatedResp;
import com.sankuai.erp.bind.bean.RegisterErpResp;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.BossApiService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.net.SettleApiService;
import com.sankuai.erp.bind.utils.BindConstants;
import com.sankuai.erp.bind.utils.SignatureUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 门店管理
 */
public class RestaurantManagementModelPresenter implements RestaurantManagementContract.Presenter {
    private static final String TAG = "RestaurantManagementModelPresenter";
    /**
     * Every UI call is guarded by a null check, so a null view suppresses feedback instead of
     * throwing.
     */
    private RestaurantManagementContract.View2 view;
    private BossApiService bossApiService;
    private SettleApiService settleApiService;
    /**
     * Holds the registration, agreement, shop update and tea mode requests alike. After
     * unsubscribe, anything added later is cancelled at once, so the presenter cannot start new
     * requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set by setRestaurantInfo. Its category and business type are read after registration
     * succeeds, so that method must run before a registration result arrives.
     */
    private RestaurantCompositeBean compositeBean;

    /**
     * Both API services come from the ApiManager singleton and are used later without null checks,
     * unlike view.
     */
    public RestaurantManagementModelPresenter(RestaurantManagementContract.View2 view) {
        this.view = view;
        this.bossApiService = ApiManager.getInstance().getBossApi(BossApiService.class);
        this.settleApiService = ApiManager.getInstance().getSettleApi(SettleApiService.class);
    }

    @Override
    public void setRestaurantInfo(RestaurantCompositeBean compositeBean) {
        // Stored before registration starts so the success callbacks can read its category and
        // business type. compositeBean itself must be non-null because getPoiInfoReq is called on
        // it at once.
        this.compositeBean = compositeBean;

        PoiInfoReq poiInfoReq = compositeBean.getPoiInfoReq();
        registerRestaurant(poiInfoReq);
    }

    /**
     * Also callable on its own, but then compositeBean may be unset, and a successful result would
     * fail when it reads the category.
     */
    @Override
    public void registerRestaurant(PoiInfoReq poiInfoReq) {
        if (view != null) {
            view.showLoading();
        }

        subscriptions.add(settleApiService.registerErp(poiInfoReq)
                .compose(RxTransformers.<RegisterErpResp>unwrapAndSchedule())
                .subscribe(new Action1<RegisterErpResp>() {
                    @Override
                    public void call(RegisterErpResp registerErpResp) {
                        onRegisterResult(registerErpResp);
                    }

                    // The whole success path sits inside the view check. With a null view, a
                    // successful registration neither stores the ids nor starts the follow-up
                    // requests.
                    private void onRegisterResult(RegisterErpResp registerResp) {
                        if (view != null) {
                            // A null response counts as failure: loading is dismissed and a retry
                            // toast is shown.
                            if (registerResp != null) {
                                // These static fields are read later by queryTeaMode, so they are
                                // set before updateBusinessType starts the chain that leads there.
                                BindConstants.currentEnvHost = registerResp.getTenantNo();
                                BindConstants.currentEnvName = registerResp.getPoiId();
                                // Persists the same poi id that was just stored in currentEnvName,
                                // so later sessions can read it through AppConfigUtil.
                                AppConfigUtil.savePoiId(String.valueOf(BindConstants.currentEnvName));

                                // Loading stays visible here. It is dismissed when queryTeaMode
                                // finishes, whichever way it ends.
                                updateBusinessType(compositeBean.getCategory().name, compositeBean.getCategory().category, registerResp.poiId);

                                // Read through getPoiId here, while updateBusinessType above is
                                // given the poiId field directly.
                                String poiId = registerResp.getPoiId();
                                AgreementInfo agreementInfo = new AgreementInfo();
                                // Sent with partner code 1 and an empty AgreementInfo. It runs
                                // alongside the business type update, and its result does not
                                // change what the view shows.
                                postAgreement(poiId, 1, agreementInfo);
                            } else {
                                view.dismissLoading();
                                ToastUtils.show("门店注册失败，请重试");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRegisterError(throwable);
                    }

                    // Failures here end the flow: only registration failure and the tea mode
                    // callbacks dismiss loading.
                    private void onRegisterError(Throwable throwable) {
                        BindLog.notice(TAG, "门店注册异常，", throwable);
                        if (view != null) {
                            view.dismissLoading();
                        }
                        String errorMsg = getErrorMessage(throwable, "门店注册失败，请重试");
                        ToastUtils.show(errorMsg);
                    }
                }));
    }

    /**
     * Adds the request to subscriptions so unsubscribe cancels it like the others. Nothing in the
     * flow waits on its outcome.
     */
    private void postAgreement(String poiId, int partnerCode, AgreementInfo agreementInfo) {
        subscriptions.add(settleApiService.postAgreementToServer(poiId, partnerCode, agreementInfo)
                .compose(RxTransformers.<Boolean>unwrapAndSchedule())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onAgreementResult(aBoolean);
                    }

                    private void onAgreementResult(Boolean success) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onAgreementError(throwable);
                    }

                    private void onAgreementError(Throwable throwable) {

                    }
                }));
    }

    /**
     * 查询茶饮模式
     */
    @Override
    public void queryTeaMode(final int businessType) {
        // As a public method it can also be called directly, but it always reads the static
        // BindConstants values set by a successful registration.
        if (view != null) {
            view.showLoading();
        }

        // This request is made together with the tea mode query, but the Func2 below keeps only
        // the tea mode response.
        Observable<ApiResponse<Boolean>> registerPoiBusinessTypeListener = bossApiService.registerPoiBusinessType(new BusinessType(businessType));
        // Signs "4" with currentEnvHost and sends currentEnvName, so both must already be set by a
        // successful registration.
        Observable<ApiResponse<QueryTeaModeActivatedResp>> queryTeaModeActiveListener = bossApiService.queryTeaModeActivated(BindConstants.currentEnvName, new QueryTeaModeActivatedReq(SignatureUtil.sign(String.valueOf(4), BindConstants.currentEnvHost)));
        // zip emits only after both requests emit, and an error from either one fails the whole
        // result. For example, if the business type registration fails, the tea mode answer is
        // dropped and onQueryTeaModeError offers activation.
        subscriptions.add(Observable.zip(registerPoiBusinessTypeListener, queryTeaModeActiveListener,
                new Func2<ApiResponse<Boolean>, ApiResponse<QueryTeaModeActivatedResp>, ApiResponse<QueryTeaModeActivatedResp>>() {
                    @Override
                    public ApiResponse<QueryTeaModeActivatedResp> call(ApiResponse<Boolean> registerBusinessTypeResp, ApiResponse<QueryTeaModeActivatedResp> queryTeaModeActiveResp) {
                        // 只取茶饮模式查询结果
                        return queryTeaModeActiveResp;
                    }
                })
                .compose(RxTransformers.<QueryTeaModeActivatedResp>unwrapAndSchedule())
                .subscribe(new Action1<QueryTeaModeActivatedResp>() {
                    @Override
                    public void call(QueryTeaModeActivatedResp queryTeaModeActivatedResp) {
                        onQueryTeaModeResult(queryTeaModeActivatedResp);
                    }

                    // Worked case: a response whose bizToken is an empty string makes
                    // showActivation true without calling verifyDefault, since the || chain stops
                    // at the first true term.
                    private void onQueryTeaModeResult(QueryTeaModeActivatedResp queryTeaModeActivatedResp) {
                        if (view != null) {
                            view.dismissLoading();
                            // Activation is offered when the response or its bizToken is missing,
                            // or the token fails verification against currentEnvHost. Only a
                            // verified token hides it.
                            boolean showActivation = queryTeaModeActivatedResp == null ||
                                    TextUtils.isEmpty(queryTeaModeActivatedResp.getBizToken()) ||
                                    !SignatureUtil.verifyDefault(BindConstants.currentEnvHost, queryTeaModeActivatedResp.getBizToken());
                            view.showTeaModeActivation(showActivation);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onQueryTeaModeError(throwable);
                    }

                    // Errors are only logged, with no toast, so the user sees only the activation
                    // option.
                    private void onQueryTeaModeError(Throwable throwable) {
                        if (view != null) {
                            view.dismissLoading();
                            // Any failure also offers activation.
                            view.showTeaModeActivation(true);
                        }
                        BindLog.notice(TAG, "经营模式/查询茶饮模式失败", throwable);
                    }

                }));
    }

    /**
     * Reads the shop record for poiId, replaces its category name and code with the given values,
     * and writes it back. Tea mode is queried afterwards whether or not this succeeds.
     */
    @Override
    public void updateBusinessType(final String businessTypeName, final int businessType, final String poiId) {
        if (view != null) {
            view.showLoading();
        }

        // The update request starts only after getShopInfo emits. An error in the fetch skips
        // flatMap and goes straight to onUpdateShopError.
        subscriptions.add(bossApiService.getShopInfo(poiId)
                .flatMap(new Func1<ApiResponse<PoiInfoHdResp>, Observable<ApiResponse<PoiInfoHdResp>>>() {
                    @Override
                    public Observable<ApiResponse<PoiInfoHdResp>> call(ApiResponse<PoiInfoHdResp> apiResponse) {
                        // 更新到服务端
                        return updateShop(apiResponse);
                    }

                    // Returning Observable.error instead of throwing keeps the failure inside the
                    // stream, so it still reaches the error callback.
                    private Observable<ApiResponse<PoiInfoHdResp>> updateShop(ApiResponse<PoiInfoHdResp> apiResponse) {
                        // A missing response or missing data becomes an error, which ends in
                        // onUpdateShopError.
                        if (apiResponse == null || apiResponse.getData() == null) {
                            return Observable.error(new Throwable("门店信息获取失败"));
                        }

                        // Points at the same poiInfoHdVO object that was fetched rather than a
                        // copy, so every field other than the category is sent back as it was
                        // read.
                        PoiInfoHdReq poiInfoHdResp = new PoiInfoHdReq();
                        poiInfoHdResp.poiInfoHdVO = apiResponse.getData().poiInfoHdVO;
                        // Requires poiInfoHdVO and its category to be non-null in the fetched
                        // record.
                        poiInfoHdResp.poiInfoHdVO.category.name = businessTypeName;
                        poiInfoHdResp.poiInfoHdVO.category.category = businessType;

                        // This response replaces the fetched one in the stream, so the success
                        // callback gets the result of the update, not of the fetch.
                        return bossApiService.updateShopInfo(poiId, poiInfoHdResp);
                    }
                })
                .compose(RxTransformers.<PoiInfoHdResp>unwrapAndSchedule())
                .subscribe(new Action1<PoiInfoHdResp>() {
                    @Override
                    public void call(PoiInfoHdResp poiInfoHdResp) {
                        onUpdateShopResult(poiInfoHdResp);
                    }

                    // Success only logs and moves on. The returned record is not shown or stored.
                    private void onUpdateShopResult(PoiInfoHdResp updateShopResp) {
                        BindLog.warn(TAG, "更新经营类型成功");
                        if (view != null) {
                            // Uses compositeBean's business type, not the businessType argument,
                            // so compositeBean must be set.
                            queryTeaMode(compositeBean.getBusinessType());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUpdateShopError(throwable);
                    }

                    // With a null view the chain stops here, and loading, if it was ever shown, is
                    // never dismissed.
                    private void onUpdateShopError(Throwable throwable) {
                        BindLog.notice(TAG, "更新经营类型失败：" + throwable);
                        if (view != null) {
                            // Tea mode is queried whether the update succeeded or failed, so the
                            // flow always reaches the step that dismisses loading.
                            queryTeaMode(compositeBean.getBusinessType());
                        }
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // Cancels every pending request in the chain, so their callbacks no longer reach the view.
        // The presenter cannot issue requests afterwards.
        this.subscriptions.unsubscribe();
    }

    /**
     * Worked case: a registration error whose mapped message is empty produces the default text
     * passed in by onRegisterError.
     */
    private String getErrorMessage(Throwable throwable, String defaultError) {
        // Uses the message from ExceptionCenter when it is non-empty, otherwise defaultError.
        ApiException exception = ExceptionCenter.handleException(throwable);
        if (!TextUtils.isEmpty(exception.getErrorMsg())) {
            return exception.getErrorMsg();
        }
        return defaultError;
    }
}
