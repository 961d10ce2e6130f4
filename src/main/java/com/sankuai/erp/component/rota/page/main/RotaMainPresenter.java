/*
 * Drives the handover home page. loadOverview fetches the overview from RotaModel, caches the user
 * list and count, and pushes a summary to the view. queryUnCheckOrder combines that cached count
 * with a server count to choose between a confirmation dialog and beginRota. Navigation to the
 * detail or history page goes out as a broadcast bundle, not through the view. The callbacks
 * consult isReady() before touching the view; init must run before queryUnCheckOrder, whose toast
 * path reads the stored context.
 */
package com.sankuai.erp.component.rota.page.main;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.bean.RotaOverviewTO;
import com.sankuai.erp.component.rota.bean.RotaUserTO;
import com.sankuai.erp.component.rota.model.RotaBroadcastManager;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.RotaModel;
import com.sankuai.erp.component.rota.model.RotaSpeedMeter;
import com.sankuai.erp.component.rota.model.helper.RotaOverviewHelper;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.util.List;

/**
 * 交班拉取显示数据的Presenter
 */

public class RotaMainPresenter implements RotaMainContract.RotaMainPresenterContract {

    private static final String TAG = "RotaMainPresenter";

    RotaMainPresenter(RotaMainContract.RotaMainViewContract view) {
        this.view = view;
        dataModel = RotaModel.getInstance();
    }

    private RotaMainContract.RotaMainViewContract view;
    private RotaModel dataModel;
    /**
     * Set from each overview that arrives while the view is usable; beginRota sends the ids of
     * these users as the cashier list. Null until then.
     */
    private List<RotaUserTO> rotaUsers;
    private Context context;
    /**
     * Copied from getRotaUserCount() of the last overview; it is 0 until one arrives, which makes
     * queryUnCheckOrder stop at its toast.
     */
    private int unCheckoutCount;

    // 初始化&刷新首页overview
    @Override
    public void loadOverview(final long freezeTime, final String type) {
        // Paired with endMainLoad on every exit of both callbacks below.
        RotaSpeedMeter.startMainLoad();
        // 获取交班明细数据
        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_loading));

        dataModel.getRotaOverviewAsync(freezeTime, new ErpCallback<RotaOverviewTO>() {
            @Override
            public void onSuccess(RotaOverviewTO data) {
                handleOverview(data);
            }

            // On failure the loading indicator is removed only while the view is still usable; the
            // summary keeps what it showed before.
            @Override
            public void onError(ApiException e) {
                // 当前view可用
                if (!isReady()) {
                    // 取消loading指示器
                    view.dismissLoading();
                    // 展示toast
                    view.showToast("");
                }
                RotaSpeedMeter.endMainLoad();
            }

            // Stops early when the view is gone, when the data is null or when no summary can be
            // built. The cached fields are updated before the summary step, so a null summary
            // still refreshes them.
            public void handleOverview(RotaOverviewTO overviewTO) {
                // 当前view不可用了
                if (isReady()) {
                    RotaSpeedMeter.endMainLoad();
                    return;
                }
                view.dismissLoading();
                if (null == overviewTO) {
                    RotaSpeedMeter.endMainLoad();
                    return;
                }
                // 初始化各用户列表

                rotaUsers = overviewTO.getRotaUsersWithCheckoutOrder();
                unCheckoutCount = overviewTO.getRotaUserCount();
                // 首页总览pipe，根据RotaOverviewTO和用户操作构造出总览数据VO（可供View显示）
                CommonVO.RotaMainSummaryViewVO newSummaryViewVO = RotaOverviewHelper.buildMainSummaryView(overviewTO);
                if (null == newSummaryViewVO) {
                    RotaSpeedMeter.endMainLoad();
                    return;
                }

                // 视图上展示总览
                view.showSummary(newSummaryViewVO);
                //处理部分写单的情况，需要给收银员或账务弹通知
                notifyLackOrderIfNeeded();

                RotaSpeedMeter.endMainLoad();
            }

        });
    }

    @Override
    public void queryUnCheckOrder(final long freezeTime) {
        // The zero check uses only the cached count and sends no request.
        RotaSpeedMeter.startUnCheckQuery();
        // 1. 查询当前用户是否有未交班订单
        if (unCheckoutCount <= 0) {
            view.showToast(context.getResources().getString(R.string.rota_main_no_checkout_order));
            return;
        }

        // 2. 查询到结果前的loading indication
        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_loading));

        dataModel.loadUnCheckoutOrderCount2(new ErpCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                handleUnCheckCount(data);
            }

            // A failed count query does not block the handover: after logging, it goes straight on
            // to beginRota.
            @Override
            public void onError(ApiException e) {
                if (!isReady()) {
                    view.dismissLoading();
                }

                RotaLogBuilder.create().setTag(TAG)
                        .setMethodName("queryUnCheckOrder")
                        .putParam("rotaUsers", rotaUsers)
                        .putParam("freezeTime", freezeTime)
                        .setException(e).logPrint();

                // 3.2 继续交班
                beginRota(freezeTime);
                RotaSpeedMeter.endUnCheckQuery();
            }

            // Example: 3 opens the confirmation dialog and beginRota waits for the user; 0 or null
            // calls beginRota at once. When the view is gone, nothing further happens.
            public void handleUnCheckCount(Integer orderSize) {
                RotaLogBuilder.create().setTag(TAG)
                        .setMethodName("queryUnCheckOrder")
                        .putParam("rotaUsers", rotaUsers)
                        .putParam("freezeTime", freezeTime)
                        .setResult(orderSize).logPrint();
                // 当前view实例不可用
                if (isReady()) {
                    RotaSpeedMeter.endUnCheckQuery();
                    return;
                }
                view.dismissLoading();
                if (orderSize != null && orderSize > 0) {
                    // 3. 拉取数据成功，判读当前用户是否有未交班订单
                    // 3.1 弹出取消交班按钮
                    view.showUnCheckoutOrderDialog(orderSize);
                    RotaSpeedMeter.endUnCheckQuery();
                } else {
                    // 3.2 继续交班
                    beginRota(freezeTime);
                }
            }
        });
    }

    /**
     * Does not touch the view, so it still runs after release. The bundle carries the freeze time,
     * the target fragment tag and the JSON of the ids collected from rotaUsers.
     */
    @Override
    public void beginRota(long freezeTime) {
        // 切换到交班详情页
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("beginRota")
                .putParam("freezeTime", freezeTime)
                .putParam("rotaUsers", rotaUsers)
                .setResult("跳转到RotaDetailFragment").logPrint();

        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_ROTA_FREEZE_TIME", freezeTime);
        bundle.putString("BUNDLE_ROTA_FRAGMENT_TAG", "RotaDetailFragment");
        bundle.putString("BUNDLE_ROTA_CASHIER_ID", GsonUtils.toJson(RotaOverviewHelper.collectUserIds(rotaUsers)));
        RotaBroadcastManager.getInstance().sendBundle("change_rota_fragment", bundle);
    }

    /**
     * Same broadcast, with only the history fragment tag.
     */
    @Override
    public void queryHistory() {
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("queryHistory")
                .setResult("跳转到RotaHistoryFragment").logPrint();

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_ROTA_FRAGMENT_TAG", "RotaHistoryFragment");
        RotaBroadcastManager.getInstance().sendBundle("change_rota_fragment", bundle);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * True means the view is unusable (released or inactive), and callers skip their view calls.
     */
    @Override
    public boolean isReady() {
        return null == view || view.isViewInactive();
    }

    @Override
    public void release() {
        view = null;
    }


    /**
     * Only the entry whose userId equals the logged-in user is checked. If its creation time is
     * older than eight hours before now, the notice appears: created 9 hours ago shows it, 7 hours
     * ago does not.
     */
    private void notifyLackOrderIfNeeded() {
        if (CollectionUtils.isEmpty(rotaUsers) || isReady()) {
            return;
        }
        //查找keyUser，才给走后续的写单耗时计算，不继续关注列表中别人的情况。
        RotaUserTO keyUser = null;
        long memberId = UserCenter.INSTANCE.getUserId();
        for (RotaUserTO shift : rotaUsers) {
            if (shift != null && shift.userId == memberId) {
                keyUser = shift;
                break;
            }
        }

        //且只有keyUser对于用户，且写单时间大于8小时才算写单耗时较长
        if (keyUser != null && keyUser.getCreateRotaTime() < DateUtil.offsetHoursFromNow(-8)) {
            view.showNotifyLackOrderDialog();
        }
    }


}
