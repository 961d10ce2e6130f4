/*
 * Presenter for the help center. loadData shows a loading state, asks the cloud API for problems
 * with tag 1, and hides the loading state on the main thread after either success or error. Each
 * subscription goes into one CompositeSubscription, so a single unsubscribe call cancels all of
 * them.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HelpCenterPresenter implements HelpCenterContract.PresenterContract {

    private HelpCenterContract.ViewContract view;
    private HelpCenterModel model;
    /**
     * rx订阅管理
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private HelpCenterApi api;

    public HelpCenterPresenter(HelpCenterContract.ViewContract view) {
        this.view = view;
        model = HelpCenterModel.getInstance();
        api = ApiManager.getInstance().getCloudErpApi(HelpCenterApi.class);
    }

    @Override
    public void loadData() {
        view.showLoading6();
        // The subscription is added as soon as it is created, so unsubscribe can also cancel a
        // request that is still in flight.
        subscriptions.add(api.getProblemByTag(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<ProblemResult>>() {
                    @Override
                    public void call(ApiResponse<ProblemResult> response) {
                        // Each link in the chain is checked for null. If any link is missing, no
                        // categories are shown, but the loading state is still hidden.
                        if (response != null && response.getData() != null && response.getData().getHotProblemsResult() != null) {
                            showCategories(response.getData().getHotProblemsResult());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                    }

                }));
    }

    private void showCategories(List<ProblemResult.CategoryTO> topCategoryList) {
    }

    @Override
    public boolean isViewActive() {
        return view == null ? true : view.isActive();
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // After this call the composite stays unsubscribed, so RxJava cancels any subscription
            // added to it later as soon as it is added.
            subscriptions.unsubscribe();
        }
    }
}
