/*
 * Runs table create, batch create, update, delete and area-list requests for a view, each through
 * the repository. Every method first calls view.showLoading, then builds a request and registers
 * the returned subscription, so a later detach cancels it. Success is reported back through the
 * view, mostly as a numeric result code, and failures as a title message or, for add, batch add
 * and update with code 21910, a dialog. The view and the subscription composite are the only
 * shared state, and detach is meant to be the last call.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.content.Context;

import com.sankuai.erp.component.bosshd.common.DialogUtils;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.TableRepository;
import com.sankuai.erp.component.bosshd.table.bean.AllTableAreaResp;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateResp;
import com.sankuai.erp.component.bosshd.table.bean.TableBatchAddReq;
import com.sankuai.erp.component.bosshd.table.bean.TableBatchAddResp;
import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 桌台新建、编辑与删除
 */
public class TableEditPresenter implements TableEditContract.TableEditPresenter {

    /**
     * Requests started here are tracked so that detach can cancel them.
     */
    private TableRepository api = new TableRepository();
    /**
     * Set once by the constructor; every success and failure callback below reports through this
     * reference.
     */
    public TableEditContract.TableEditView view;
    /**
     * Stays null until the first request, so detach before any request does nothing.
     */
    private CompositeSubscription subscriptions;

    public TableEditPresenter(TableEditContract.TableEditView view) {
        this.view = view;
    }

    /**
     * The composite is created lazily on first use. A null subscription is ignored.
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
    public void addTable(final Context context, final boolean callComplete, int areaId, String tableName, int seatCount) {
        view.showLoading();
        // Built from the area, name, seat count and the current user id; unlike updateTable, no
        // table id is passed.
        TableAddOrUpdateReq req = new TableAddOrUpdateReq(new TableAddOrUpdateReq.TableAddOrUpdateVo(areaId, tableName, seatCount, UserInfoManager.getInstance().getUserId()));
        addSubscription(api.addTable(req, new ApiResponseSubscriber<BossApiResponse<TableAddOrUpdateResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<TableAddOrUpdateResp> resp) {
                // When the toggle is on and guide state 1 still needs showing, it is marked shown
                // after a successful add.
                if (FeatureToggle.getInstance().isEnabled() && GuideInstance.INSTANCE.getGuideState(1).isActive()) {
                    GuideInstance.INSTANCE.appendStorageState(1);
                }
                // callComplete picks the view callback for a successful add: true calls
                // onComplete, false reports result code 0 the same way batch add does.
                if (callComplete) {
                    view.onComplete();
                } else {
                    view.onResult(0);
                }
            }

            @Override
            protected void onFailure(BossApiResponse resp) {
                // Code 21910 is shown as a modal dialog, which is why this method takes a context.
                // All other errors go to the title.
                if (resp.getCode() == 21910) {
                    DialogUtils.showDialog(context, null, resp.getError());
                } else {
                    view.showTitle(resp.getError());
                }
            }
        }));
    }

    @Override
    public void addBatchTables(final Context context, int areaId, int seatCount, int tableCount) {
        view.showLoading();
        // The value object takes the table count before the seat count, the reverse of this
        // method's parameter order, so the arguments are swapped on purpose here. The trailing 1
        // is passed as is.
        TableBatchAddReq req = new TableBatchAddReq(new TableBatchAddReq.TableBatchAddVo(areaId, tableCount, seatCount, UserInfoManager.getInstance().getUserId(), 1));
        addSubscription(api.batchAddTable(req, new ApiResponseSubscriber<BossApiResponse<TableBatchAddResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<TableBatchAddResp> resp) {
                view.onResult(0);
            }

            @Override
            protected void onFailure(BossApiResponse resp) {
                // Same split as addTable: code 21910 goes to a dialog on the given context, and
                // every other code goes to the title.
                if (resp.getCode() == 21910) {
                    DialogUtils.showDialog(context, null, resp.getError());
                } else {
                    view.showTitle(resp.getError());
                }
            }
        }));
    }

    @Override
    public void updateTable(final Context context, int areaId, int tableId, String tableName, int seatCount) {
        view.showLoading();
        // The table id comes first here, so this constructor targets an existing table, while
        // addTable's call omits it.
        TableAddOrUpdateReq req = new TableAddOrUpdateReq(new TableAddOrUpdateReq.TableAddOrUpdateVo(tableId, areaId, tableName, seatCount, UserInfoManager.getInstance().getUserId()));
        addSubscription(api.updateTable(req, new ApiResponseSubscriber<BossApiResponse<TableAddOrUpdateResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<TableAddOrUpdateResp> resp) {
                // Result codes from this presenter: add and batch add report 0, update 1, delete
                // 2.
                view.onResult(1);
            }

            @Override
            protected void onFailure(BossApiResponse resp) {
                if (resp.getCode() == 21910) {
                    DialogUtils.showDialog(context, null, resp.getError());
                } else {
                    view.showTitle(resp.getError());
                }
            }
        }));
    }

    @Override
    public void loadAreas(final boolean displayDropDownAtAfter) {
        view.showLoading();
        // No context is taken here, so unlike the add and update calls there is no dialog path.
        // Every failure is shown as a title.
        addSubscription(api.getAllTableAreas(new ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<AllTableAreaResp> resp) {
                // The flag is passed through unchanged, so the view decides whether to open the
                // area drop-down once the list arrives.
                view.showAreas(resp.getData().tableAreas, displayDropDownAtAfter);
            }

            @Override
            protected void onFailure(BossApiResponse resp) {
                view.showTitle(resp.getError());
            }
        }));
    }

    @Override
    public void deleteTable(int tableId) {
        view.showLoading();
        // Like loadAreas, this has no context and so does not special-case code 21910. On success
        // it reports result code 2.
        addSubscription(api.deleteTable(tableId, new ApiResponseSubscriber<BossApiResponse<BooleanResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<BooleanResp> response) {
                view.onResult(2);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                view.showTitle(response.getError());
            }
        }));
    }

    @Override
    public void detach() {
        // The composite is unsubscribed but never reset. In RxJava 1 a subscription added to an
        // already unsubscribed composite is unsubscribed at once, so requests started after detach
        // are cancelled straight away.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
