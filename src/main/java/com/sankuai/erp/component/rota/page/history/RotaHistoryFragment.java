/*
 * Hosts the shift-handover history page. It builds the title bar and list, hands list taps to the
 * presenter, and shows whatever list the presenter pushes back through showHistory. initView gives
 * the presenter a context and wires the list callback before the first load, and the page reloads
 * each time it becomes visible again. Back, print and detail taps pass through a click guard and
 * are logged and tracked. Each then becomes either a fragment-switch broadcast or a presenter
 * call. releaseViews clears the page id and detaches the presenter from this view.
 */
package com.sankuai.erp.component.rota.page.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.model.RotaBroadcastManager;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.page.BaseRotaFragment;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.text.MessageFormat;
import java.util.List;

public class RotaHistoryFragment extends BaseRotaFragment implements RotaHistoryListView.ItemCallBack, RotaHistoryContract.HistoryView {

    public static final String TAG = "RotaHistoryFragment";
    /**
     * Page key for click tracking. It is set in initView and cleared in releaseViews, so tracking
     * calls made outside that span pass null.
     */
    public String pageId;

    TextView rotaNumView;
    RotaHistoryListView listView;
    CommonPageTitleLayout titleLayout;

    /* 绑定presenter */
    private RotaHistoryContract.HistoryPresenter presenter = new RotaHistoryPresenter(this, getActivity());

    public static RotaHistoryFragment newInstance() {
        return new RotaHistoryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rota_history;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onHiddenChanged")
                .putParam("hidden", hidden)
                .setResult("隐藏显示Fragment")
                .logView();

        // Only the change to shown reloads, and initView already loads on first creation, so
        // hiding the page never sends a request.
        if (!hidden) {
            initData();
        }
    }

    @Override
    protected void initView(View view) {
        /* 初始化控件 */
        rotaNumView = view.findViewById(R.id.rota_history_rota_num);
        listView = view.findViewById(R.id.rota_history_list);
        titleLayout = view.findViewById(R.id.rota_history_title);

        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int i) {
                onBackClicked();
                return false;
            }
        });

        /* 初始化 */
        presenter.init(getContext());
        /* 初始化埋点的page */
        pageId = com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this);

        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onInitFragment")
                .setResult("初始化Fragment")
                .logView();

        // The list holds this fragment as its callback, so print and detail taps on rows arrive in
        // onPrintClicked and onShowDetailClicked.
        listView.setItemCallBack(this);
        // The first load runs only after presenter.init above has replaced the context given when
        // the presenter was built; the presenter reads its toast strings from that context.
        presenter.loadHistory();
    }

    @Override
    protected void initData() {
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onRefreshFragment")
                .setResult("刷新Fragment")
                .logView();

        presenter.loadHistory();
    }

    @Override
    protected void releaseViews() {
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onDestroyFragment")
                .setResult("销毁Fragment")
                .logView();

        // After release the presenter has no view, so its pending callbacks skip all UI work, and
        // any tracking call from this page now passes a null page id.
        pageId = null;
        presenter.release();
    }

    /* 点击”返回“ */
    public void onBackClicked() {
        // Back, print and detail all pass the same key ROTA_CLICK and interval 1500 to ClickGuard.
        // A refused tap returns before any logging, tracking or action.
        if (!ClickGuard.canClick("ROTA_CLICK", 1500)) {
            return;
        }
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onCLickBack")
                .setResult("点击\"返回\"")
                .logView();

        // The page switch is a broadcast on the change_rota_fragment channel carrying the target
        // fragment tag, rather than a fragment transaction made here.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_ROTA_FRAGMENT_TAG", "RotaCommonFragment");
        RotaBroadcastManager.getInstance().sendBundle("change_rota_fragment", bundle);

        // 埋点
        StatisticsUtil.trackClick(pageId, "c_amuirfej", "b_h6q8emhn");
    }

    /* 刷新UI */
    @Override
    public void showHistory(List<CommonVO.RotaHistoryListViewVO> vos) {
        // A null list is logged as is and counted as 0, and the list view itself turns null into
        // an empty list. MessageFormat formats the count with the default locale's number format,
        // so 3 gives 共3次交班 and 1200 gives 共1,200次交班 in a locale that groups thousands.
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("refreshHistory")
                .putParam("RotaHistoryListView.VOs", vos)
                .setResult("刷新RotaHistoryListView")
                .logView();

        /* 更新交班记录次数 */
        rotaNumView.setText(MessageFormat.format("共{0}次交班", vos != null ? vos.size() : 0));
        /* 更新交班历史列表 */
        listView.setItems(vos);
    }

    /* 打印 */
    @Override
    public void onPrintClicked(String operatorId) {
        if (!ClickGuard.canClick("ROTA_CLICK", 1500)) {
            return;
        }
        // 埋点
        StatisticsUtil.trackClick(pageId, "c_amuirfej", "b_84cf3v71");

        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onClickPrint")
                .putParam("operatorId", operatorId)
                .setResult("点击\"打印\"")
                .logView();
        // The row's operatorId is handed on as the operate id for the print-info request.
        presenter.printRota(operatorId);
    }

    /* 显示交班单 */
    @Override
    public void onShowDetailClicked(String operatorId) {
        if (!ClickGuard.canClick("ROTA_CLICK", 1500)) {
            return;
        }
        // 埋点
        StatisticsUtil.trackClick(pageId, "c_amuirfej", "b_lyeobf9d");

        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onClickShowDetail")
                .putParam("operatorId", operatorId)
                .setResult("点击\"查看详情\"")
                .logView();
        // Nothing comes back to this view; the presenter broadcasts a switch to the detail page
        // carrying this id.
        presenter.showRotaDetail(operatorId);
    }

    @Override
    public String getCid() {
        // The same page id is passed to every trackClick call in this class.
        return "c_amuirfej";
    }
}
