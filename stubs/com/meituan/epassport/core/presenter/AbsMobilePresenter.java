// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.presenter;

import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.core.error.EpassportErrorHandler;
import com.meituan.epassport.libcore.network.ApiServiceProvider;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.NetworkTransformers;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Mobile sign-in (SMS code) for a BasisView: shows loading, signs in on the account server, reports.
 */
public class AbsMobilePresenter {

    private final BasisView<BizApiResponse<User>> view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public AbsMobilePresenter(BasisView<BizApiResponse<User>> view) {
        this.view = view;
    }

    public void execute(MobileLoginInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", String.valueOf(info.getMobile()));
        params.put("sms_code", String.valueOf(info.getSmsCode()));
        params.put("inter_code", String.valueOf(info.getInterCode()));
        params.put("part_type", String.valueOf(info.getPartType()));
        params.put("waimai", String.valueOf(info.isWaiMaiLogin()));
        if (info.getPartKey() != null) {
            params.put("part_key", info.getPartKey());
        }
        view.showLoading();
        subscriptions.add(ApiServiceProvider.get().mobileLogin(params)
                .compose(NetworkTransformers.<User>handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BizApiResponse<User>>() {
                    @Override
                    public void call(BizApiResponse<User> response) {
                        view.dismissLoading();
                        view.onPostSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.dismissLoading();
                        view.onPostFailure(EpassportErrorHandler.getInstance().parseException(throwable));
                    }
                }));
    }

    /**
     * Drops the request in flight; the presenter can execute again.
     */
    public void unSubscribe() {
        subscriptions.clear();
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
