/*
 * Gates the takeout features behind a server-side activation check and, when needed, leads the
 * user through activation or renewal dialogs, all as RxJava Observables. activateIfNeeded runs
 * checkIsActivate, which asks ActivateApi for a status and maps it to STATUS_INACTIVE,
 * STATUS_ACTIVE or STATUS_SERVICE_EXPIRED. That status then leads to an immediate true, to
 * showRenewSuccessDialog or to showProtocolDialog. The caller's screen is held through a
 * WeakReference to the nested WaimaiActivateView interface, which supplies the loading indicator,
 * the Context and the child FragmentManager. A cleared reference makes each step fall back to
 * inactive or false. For protocols other than ELE_POLICY_SERVICE, a server bizToken must equal a
 * double digest of a string built from the current tenant id.
 */
package com.sankuai.erp.module.waimai.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.DigestUtil;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.activate.ActivateApi;
import com.sankuai.erp.module.waimai.activate.BuyCodeDialog;
import com.sankuai.erp.module.waimai.activate.WaimaiEleProtocolDialog;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.bean.ActivateResultTO;
import com.sankuai.erp.waimai.platform.bean.CheckIsActivateResultTO;
import com.sankuai.erp.widget.activate.ActivateSuccessDialog;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;
import com.sankuai.erp.widget.activate.WidgetActivateRenewDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

/**
 * 外卖激活帮助类
 **/
public final class WaimaiActivateHelper {

    private static final String TAG = "WaimaiActivateHelper";

    /**
     * 埋点PageCode: 激活
     */
    private static final String ACTIVATE_PAGE_CODE = "c_eco_fu0xd62g";

    /**
     * 埋点BidCode: 激活
     */
    private static final String ACTIVATE_BUTTON_CODE = "b_eco_am6yfd3s_mc";

    /**
     * 检测是否激活且服务未过期
     *
     * @param type    美团和饿了吗对应的厂商
     * @param viewRef 页面引用
     * @return 激活状态
     */
    public static Observable<Integer> checkIsActivate(WaimaiProtocolEnum type, final WeakReference<WaimaiActivateView> viewRef) {
        // These checks run when checkIsActivate is called, not on subscribe. A cleared reference
        // yields STATUS_INACTIVE at once; otherwise the loading indicator is shown right away,
        // before any subscriber exists.
        if (viewRef.get() == null) {
            return Observable.just(STATUS_INACTIVE);
        }
        viewRef.get().showLoading("数据加载中，请稍候...");
        // The request starts only when the Observable is subscribed, and each subscription sends a
        // new request with type.getType().
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) {
                ActivateApi.getInstance().checkIsActivate(new ApiCallback<CheckIsActivateResultTO>() {

                    @Override
                    protected void onSuccess(CheckIsActivateResultTO obj) {
                        // The view is read again from the reference because the page may be gone
                        // when the response arrives; in that case hideLoading is skipped.
                        WaimaiActivateView activateView = viewRef.get();
                        if (activateView != null) {
                            activateView.hideLoading();
                        }
                        // Activation counts only when the result exists, is not frozen and has
                        // status equal to STATUS_ACTIVE. Any other result falls through to
                        // STATUS_INACTIVE.
                        if (obj != null && !obj.freeze && obj.status == STATUS_ACTIVE) {
                            // ELE_POLICY_SERVICE skips the token check. The serviceExpired flag
                            // alone then chooses between STATUS_SERVICE_EXPIRED and STATUS_ACTIVE.
                            if (type == WaimaiProtocolEnum.ELE_POLICY_SERVICE) {
                                emitter.onNext(obj.serviceExpired ? STATUS_SERVICE_EXPIRED : STATUS_ACTIVE);
                                emitter.onComplete();
                                return;
                            } else if (!TextUtils.isEmpty(obj.bizToken)) {
                                String sign = "";
                                try {
                                    // The expected token is the digest of "2_" plus the current
                                    // tenant id, which is then concatenated with itself and
                                    // digested again. If digesting throws, sign stays empty, the
                                    // comparison below fails, and the result is STATUS_INACTIVE.
                                    sign = DigestUtil.digest("2_" + UserCenter.INSTANCE.getCurrentTenantId());
                                    sign = DigestUtil.digest(sign + sign);
                                } catch (Exception e) {
                                    SdkLog.error(TAG, e.getMessage(), e);
                                }
                                if (obj.bizToken.equals(sign)) {
                                    emitter.onNext(obj.serviceExpired ? STATUS_SERVICE_EXPIRED : STATUS_ACTIVE);
                                    emitter.onComplete();
                                    return;
                                }
                                // On a mismatch both values are logged, and control reaches
                                // STATUS_INACTIVE.
                                SdkLog.error(TAG, "checkIsActivate bizToken error, server: " + obj.bizToken + ", client: " + sign);
                            }
                        }
                        emitter.onNext(STATUS_INACTIVE);
                        emitter.onComplete();
                    }

                    @Override
                    protected void onError(ApiException error) {
                        WaimaiActivateView activateView = viewRef.get();
                        if (activateView != null) {
                            activateView.hideLoading();
                        }
                        // A failed request reaches the subscriber as an error rather than as a
                        // status, so the activateIfNeeded chain also ends with that error.
                        emitter.onError(error);
                        emitter.onComplete();
                    }

                }, type.getType());
            }
        });
    }

    /**
     * 检测流程
     * 后台判断是否激活，已激活直接返回true，服务过期弹续费窗口，未激活弹激活码窗口
     *
     * @param viewRef 页面引用
     */
    public static Observable<Boolean> activateIfNeeded(WaimaiProtocolEnum type, final WeakReference<WaimaiActivateView> viewRef) {
        return checkIsActivate(type, viewRef)
                .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Integer integer) {
                        // The boxed Integer is unboxed to compare with the int constants.
                        // STATUS_ACTIVE maps to just(true) with no dialog, and
                        // STATUS_SERVICE_EXPIRED maps to the renewal dialog. Every other value,
                        // including STATUS_INACTIVE, maps to the activation dialog.
                        if (STATUS_ACTIVE == integer) {
                            //已激活
                            return Observable.just(true);
                        } else if (STATUS_SERVICE_EXPIRED == integer) {
                            //续费弹窗
                            return showRenewSuccessDialog(viewRef, type);
                        }
                        //未激活 展示激活窗口
                        return showProtocolDialog(viewRef, type);
                    }
                });
    }

    /**
     * 状态：未激活
     */
    public static final int STATUS_INACTIVE = 1;

    /**
     * 状态：已激活
     */
    public static final int STATUS_ACTIVE = 2;

    /**
     * 状态：已激活，但服务过期需要续费
     */
    public static final int STATUS_SERVICE_EXPIRED = 3;

    /**
     * 激活弹窗
     *
     * @param viewRef 页面引用
     * @return 是否激活成功
     */
    public static Observable<Boolean> showProtocolDialog(final WeakReference<WaimaiActivateView> viewRef, final WaimaiProtocolEnum protocol) {
        // All the work happens inside subscribe, so the dialog is built and shown only on
        // subscription. The success callback emits true and the dismiss listener emits false. The
        // first of the two to fire decides the result, because RxJava's create emitter ignores
        // signals after onComplete.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                // A cleared reference ends the flow with false before any view is inflated.
                if (viewRef.get() == null) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                final Context context = viewRef.get().getContext();
                final FragmentManager childFragmentManager = viewRef.get().getChildFragmentManager();
                // The inflated tips view holds the agreement checkbox, the buy link and the policy
                // link wired below. It reaches the dialog through setCustomTips.
                final View view = View.inflate(context, R.layout.waimai_mt_activate_tips, null);
                final CheckBox box = (CheckBox) view.findViewById(R.id.confirm_protocol);
                // The anonymous subclass supplies both the activation request and the rule for
                // enabling the confirm button. box is captured from the tips view so both can read
                // its state.
                final WidgetActivateDialog widgetDialog = new WidgetActivateDialog(viewRef.get().getContext()) {
                    @Override
                    public void activate(String _token, final WidgetActivateDialog.ActivateCallback callback) {
                        // The token entered in the dialog is sent with the protocol's type. An
                        // error passes the server's message to the dialog's callback.
                        ActivateApi.getInstance().activate(protocol.getType(), _token, new ApiCallback<ActivateResultTO>() {
                            @Override
                            protected void onError(ApiException error) {
                                callback.onError(error.getErrorMsg());
                            }

                            @Override
                            protected void onSuccess(ActivateResultTO activateResultTO) {
                                super.onSuccess(activateResultTO);
                                // Success first needs a non-null result with success set.
                                // ELE_POLICY_SERVICE accepts that alone; other protocols also need
                                // a non-empty bizToken equal to the expected digest.
                                if (activateResultTO != null && activateResultTO.success) {
                                    if (protocol == WaimaiProtocolEnum.ELE_POLICY_SERVICE) {
                                        callback.onResult(true);
                                    } else if (TextUtils.isEmpty(activateResultTO.bizToken)) {
                                        callback.onResult(false);
                                    } else {
                                        String sign = "";
                                        try {
                                            // Here the input starts from "true_" plus the tenant
                                            // id, rather than the "2_" prefix used in
                                            // checkIsActivate, and is digested twice the same way.
                                            // A digest exception leaves sign empty, so the result
                                            // is false.
                                            sign = DigestUtil.digest("true_" + UserCenter.INSTANCE.getCurrentTenantId());
                                            sign = DigestUtil.digest(sign + sign);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        callback.onResult(activateResultTO.bizToken.equals(sign));
                                    }
                                } else {
                                    callback.onResult(false);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean isActivateEnabled() {
                        // The protocol layout is hidden for MT_POLICY_SERVICE further down, so
                        // that protocol's confirm button is always enabled. Every other protocol
                        // needs the agreement box checked.
                        if (protocol == WaimaiProtocolEnum.MT_POLICY_SERVICE) {
                            return true;
                        }
                        return box.isChecked();
                    }
                };

                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 协议勾选状态改变，更新确定按钮状态
                        widgetDialog.updateButtonState();
                    }
                });
                widgetDialog.setSuccessTips("立即去绑定外卖账号接单吧");
                widgetDialog.setSuccessCallback(new ActivateSuccessDialog.SuccessCallback() {
                    @Override
                    public void onFinished() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

                // A dismissal emits false. If the success callback has already completed the
                // emitter, this false is dropped.
                widgetDialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
                // The buy link opens BuyCodeDialog through showBuyDialog with the Context captured
                // above.
                view.findViewById(R.id.ll_buy_click_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyDialog(context, protocol);
                    }
                });
                // The protocol layout and its policy link appear only for protocols other than
                // MT_POLICY_SERVICE, which matches the isActivateEnabled rule above.
                if (protocol == WaimaiProtocolEnum.MT_POLICY_SERVICE) {
                    view.findViewById(R.id.protocol_layout).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.protocol_layout).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_policy_click).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPolicyDialog(childFragmentManager, protocol);
                        }
                    });
                }

                widgetDialog.setCustomTips(view);
                widgetDialog.show();
                // The view event is reported only after show, with the page and button codes
                // defined at the top.
                StatisticsUtil.reportView((String) null, ACTIVATE_PAGE_CODE, ACTIVATE_BUTTON_CODE);
            }
        });
    }

    /**
     * 续费窗口
     *
     * @param viewRef 页面引用
     * @return 是否续费成功
     */
    public static Observable<Boolean> showRenewSuccessDialog(final WeakReference<WaimaiActivateView> viewRef, final WaimaiProtocolEnum protocol) {
        // Works like showProtocolDialog but with WidgetActivateRenewDialog and ActivateApi.renew.
        // It adds a success title and a per-protocol success message. The same token rule decides
        // the result, and the same success/dismiss pair completes the emitter.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                if (viewRef.get() == null) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                final Context context = viewRef.get().getContext();
                final FragmentManager childFragmentManager = viewRef.get().getChildFragmentManager();
                final View view = View.inflate(context, R.layout.waimai_mt_activate_tips, null);
                final CheckBox box = (CheckBox) view.findViewById(R.id.confirm_protocol);
                final WidgetActivateRenewDialog renewDialog = new WidgetActivateRenewDialog(viewRef.get().getContext()) {
                    @Override
                    public void activate(String _token, final WidgetActivateRenewDialog.ActivateCallback callback) {
                        // A renewal result passes the same checks as activation: the success flag,
                        // then no token check for ELE_POLICY_SERVICE, and otherwise a non-empty
                        // bizToken that matches the "true_" tenant digest.
                        ActivateApi.getInstance().renew(protocol.getType(), _token, new ApiCallback<ActivateResultTO>() {
                            @Override
                            protected void onError(ApiException error) {
                                callback.onError(error.getErrorMsg());
                            }

                            @Override
                            protected void onSuccess(ActivateResultTO activateResultTO) {
                                super.onSuccess(activateResultTO);
                                if (activateResultTO != null && activateResultTO.success) {
                                    if (protocol == WaimaiProtocolEnum.ELE_POLICY_SERVICE) {
                                        callback.onResult(true);
                                    } else if (TextUtils.isEmpty(activateResultTO.bizToken)) {
                                        callback.onResult(false);
                                    } else {
                                        String sign = "";
                                        try {
                                            sign = DigestUtil.digest("true_" + UserCenter.INSTANCE.getCurrentTenantId());
                                            sign = DigestUtil.digest(sign + sign);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        callback.onResult(activateResultTO.bizToken.equals(sign));
                                    }
                                } else {
                                    callback.onResult(false);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean isActivateEnabled() {
                        if (protocol == WaimaiProtocolEnum.MT_POLICY_SERVICE) {
                            return true;
                        }
                        return box.isChecked();
                    }
                };

                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 协议勾选状态改变，更新确定按钮状态
                        renewDialog.updateButtonState();
                    }
                });
                renewDialog.setSuccessTitle("续费成功");
                // Only MT_POLICY_SERVICE gets the first message; every other protocol gets the
                // second.
                if (protocol == WaimaiProtocolEnum.MT_POLICY_SERVICE) {
                    renewDialog.setSuccessTips("美团外卖接单功能续费成功");
                } else {
                    renewDialog.setSuccessTips("饿了么外卖接单功能续费成功");
                }
                renewDialog.setSuccessCallback(new ActivateSuccessDialog.SuccessCallback() {
                    @Override
                    public void onFinished() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

                renewDialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
                view.findViewById(R.id.ll_buy_click_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyDialog(context, protocol);
                    }
                });
                if (protocol == WaimaiProtocolEnum.MT_POLICY_SERVICE) {
                    view.findViewById(R.id.protocol_layout).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.protocol_layout).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_policy_click).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPolicyDialog(childFragmentManager, protocol);
                        }
                    });
                }

                renewDialog.setCustomTips(view);
                renewDialog.show();
                // Renewal reports the same page and button codes as activation.
                StatisticsUtil.reportView((String) null, ACTIVATE_PAGE_CODE, ACTIVATE_BUTTON_CODE);
            }
        });
    }

    /**
     * 展示售卖信息窗口
     *
     * @param context 上下文
     */
    public static void showBuyDialog(Context context, WaimaiProtocolEnum protocol) {
        // A null context does nothing, so neither the dialog nor the click report happens.
        if (context != null) {
            new BuyCodeDialog(context, protocol).show();
            StatisticsUtil.reportClick(null, ACTIVATE_PAGE_CODE, ACTIVATE_BUTTON_CODE);

        }
    }

    /**
     * 展示协议窗口
     */
    private static void showPolicyDialog(FragmentManager fragmentManager, WaimaiProtocolEnum protocol) {
        // A null FragmentManager skips the policy dialog without any error.
        if (fragmentManager != null) {
            WaimaiEleProtocolDialog.newInstance(protocol).showNow(fragmentManager, "POLICY");
        }
    }

    /**
     * Private constructor; the class is used only through its static members.
     */
    private WaimaiActivateHelper() {

    }

    /**
     * 该抽象接口提供了 弹出激活窗必需的功能，由弹激活窗的类实现。
     */
    public interface WaimaiActivateView {
        /**
         * Called with a message when checkIsActivate is invoked; hideLoading follows when the
         * request returns.
         */
        void showLoading(String text);

        void hideLoading();

        /**
         * Supplies the FragmentManager that the policy dialog is shown on.
         */
        FragmentManager getChildFragmentManager();

        /**
         * Context used to inflate the tips view and to build the activation, renewal and buy
         * dialogs.
         */
        Context getContext();
    }
}
