/*
 * Each of addArea, updateArea and deleteArea shows loading, sends one request through
 * TableRepository, and on success calls view.onResult with 0, 1 or 2; on failure it shows the
 * response's error text as the title. Every returned Subscription goes into a
 * CompositeSubscription created on first use, so detach can unsubscribe requests still pending.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.TableRepository;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateResp;
import com.sankuai.erp.sdk.config.UserInfoManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AreaEditPresenterImpl implements AreaEditContract.AreaEditPresenter {
    private AreaEditContract.AreaEditView view;
    private TableRepository tableApi = new TableRepository();
    /**
     * Null until the first request; detach before any request does nothing.
     */
    private CompositeSubscription subscriptions;

    public AreaEditPresenterImpl(AreaEditContract.AreaEditView view) {
        this.view = view;
    }

    /**
     * Creates the composite lazily and ignores a null subscription.
     */
    private void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void addArea(@NonNull String areaName) {
        view.showLoading();
        // An add request carries only the name and the current user id, with no area id.
        TableAreaAddOrUpdateReq req = new TableAreaAddOrUpdateReq(new TableAreaAddOrUpdateReq.Req(areaName, UserInfoManager.getInstance().getUserId()));
        Subscription subscriber = tableApi.addTableArea(req, new ApiResponseSubscriber<BossApiResponse<TableAreaAddOrUpdateResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<TableAreaAddOrUpdateResp> response) {
                // 0 is the code the dialog's onResult treats as an add.
                AreaEditPresenterImpl.this.view.onResult(0);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                AreaEditPresenterImpl.this.view.showTitle(response.getError());
            }
        });
        addSubscription(subscriber);
    }

    @Override
    public void updateArea(int areaId, @NonNull String areaName) {
        view.showLoading();
        // An update sends the area id along with the new name and the user id.
        TableAreaAddOrUpdateReq req = new TableAreaAddOrUpdateReq(new TableAreaAddOrUpdateReq.Req(areaId, areaName, UserInfoManager.getInstance().getUserId()));
        Subscription subscriber = tableApi.updateTableArea(req, new ApiResponseSubscriber<BossApiResponse<TableAreaAddOrUpdateResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<TableAreaAddOrUpdateResp> response) {
                AreaEditPresenterImpl.this.view.onResult(1);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                AreaEditPresenterImpl.this.view.showTitle(response.getError());
            }
        });
        addSubscription(subscriber);
    }

    @Override
    public void deleteArea(int areaId) {
        view.showLoading();
        // A delete needs only the area id.
        Subscription subscriber = tableApi.deleteTableArea(areaId, new ApiResponseSubscriber<BossApiResponse<BooleanResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<BooleanResp> response) {
                AreaEditPresenterImpl.this.view.onResult(2);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                AreaEditPresenterImpl.this.view.showTitle(response.getError());
            }
        });
        addSubscription(subscriber);
    }

    @Override
    public void detach() {
        if (subscriptions != null) {
            // With RxJava 1's CompositeSubscription, any subscription added after this is
            // unsubscribed at once, so requests made after detach are cancelled immediately.
            subscriptions.unsubscribe();
        }
    }
}
