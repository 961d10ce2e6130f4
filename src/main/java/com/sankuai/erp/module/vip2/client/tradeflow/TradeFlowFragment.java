/*
 * Shows a member's trade-flow records in a paged table and reloads them when filters or pages
 * change. initData builds one ParameterTradeFlow from the VipInfoBean in the bundle. bindView then
 * hands that same object to the header holder and the page switcher, which change it in place, and
 * triggers the first load. The presenter loads records and calls back into showRecords, which
 * fills the table and sets the empty view and the pager. bindView relies on the presenter and
 * queryParam that initData creates.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBeanInner;
import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.component.vip.constant.TradeType;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.listener.CellClickListener;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.PageSwitchLayout;

import java.util.ArrayList;
import java.util.List;

public class TradeFlowFragment extends BaseFragment
    implements TradeFlowContract.TradeFlowView {

  /**
   * Log tag, used when the fallback poiId cannot be parsed.
   */
  public static final String TAG = "TradeFlowFragment";
  @BindView(R.id.ll_vip2_trade_flow_header)
  LinearLayout mHeaderLayout;
  @BindView(R.id.vip2_trade_flow_form)
  SmartTable<TradeRecordBeanInner> mStartTable;
  @BindView(R.id.vip2_trade_flow_empty)
  LinearLayout mEmptyLayout;
  @BindView(R.id.vip2_trade_flow_page_switcher)
  PageSwitchLayout mPageSwitchLayout;
  @BindView(R.id.vip2_trade_flow_title)
  CommonPageTitleLayout mTitleLayout;

  /**
   * 分页查询流水时作为查询参数
   */
  private ParameterTradeFlow queryParam = null;
  /**
   * Created in initData; every load, cell click and back press goes through it.
   */
  private TradeFlowContract.TradeFlowPresenter presenter = null;
  /**
   * Read from the bundle under key "data" and handed back to the presenter when the title's left
   * button is pressed.
   */
  private VipInfoBean vipInfo = null;
  /**
   * Created in bindView; showRecords dereferences it, so results can only be shown after bindView
   * has run.
   */
  private TradeFlowTable tradeTableHelper;

  /**
   * 表单单元格点击，值不为空时交给 presenter 处理
   */
  private CellClickListener<String> cellClickListener = new CellClickListener<String>() {
    @Override
    public void onClick(Column<String> column, String value, String originValue, int row, Rect rect,
        PointF pointF) {
      // A cell whose display value is the literal "--" is not forwarded; for any other cell only
      // the row index reaches the presenter.
      if (presenter != null && !TextUtils.equals(value, "--")) {
        presenter.onItemClick(row);
      }
    }
  };

  @Override
  protected int getLayoutResID() {
    return R.layout.vip2_trade_flow_fragment;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // If no VipInfoBean is stored, queryParam keeps the defaults of a fresh ParameterTradeFlow.
    vipInfo = (VipInfoBean) savedInstanceState.getSerializable("data");
    presenter = new TradeFlowPresenterImpl(this);
    queryParam = new ParameterTradeFlow();
    if (vipInfo != null) {
      // The shop id comes from the member's bill bean when present, otherwise from the logged-in
      // user's poiId string.
      if (vipInfo.mVipBillBean != null) {
        queryParam.poiId = vipInfo.mVipBillBean.poiId;
      } else {
        try {
          queryParam.poiId = Long.parseLong(UserInfoManager.getInstance().getPoiId());
        } catch (Exception e) {
          // A parse failure is only logged, leaving poiId at its default.
          SdkLog.info(TAG, e.getMessage());
        }
      }
      queryParam.customerId = vipInfo.mCustomerId;
      // The first query asks for page 1 with 10 rows, the sum-balance type and all subtypes. Start
      // and end are both set to now; the header holder widens them to the whole day through
      // setTimeRange.
      queryParam.pageNo = 1;
      queryParam.pageSize = 10;
      queryParam.type = TradeType.SUM_BALANCE.code();
      queryParam.subType = TradeSubType.ALL_TYPE.code();
      queryParam.startTime = VipTimeUtils.currentTime();
      queryParam.endTime = VipTimeUtils.currentTime();
    }
  }

  @Override
  protected void bindView() {
    // Binding is skipped while the fragment is detached, so no views or listeners are set up then.
    if (getContext() == null || !isShowing()) {
      return;
    }
    super.bindView();
    mTitleLayout.setTitleMode(11);
    mTitleLayout
        .setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
          @Override
          public boolean onLeftBtnClicked(int btnType) {
            presenter.sendVipInfo(vipInfo);
            return false;
          }
        });

    // The holder receives the same queryParam instance, so its date and type edits are what later
    // loads send.
    TradeFlowHeaderHolder headerHolder = new TradeFlowHeaderHolder(mHeaderLayout, queryParam,
        getContext());
    headerHolder.setSearchListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 需要重置为1，查询时从第一页开始
        queryParam.pageNo = 1;
        presenter.loadRecords(queryParam);
      }
    });
    headerHolder.setClearListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 清空表格数据
        showRecords(new ArrayList<TradeRecordBean>(), null);
      }
    });

    tradeTableHelper = new TradeFlowTable(mStartTable, cellClickListener);

    mPageSwitchLayout
        .setOnPageSelectedListener(new PageSwitchLayout.OnPageSelectedListener() {
          @Override
          public void onPageSelected(int pageNo) {
            // The page switcher only changes pageNo and keeps the current filters, so paging stays
            // within the last searched range.
            queryParam.pageNo = pageNo;
            presenter.loadRecords(queryParam);
          }
        });

    // Initial load with the defaults from initData.
    presenter.loadRecords(queryParam);
  }

  @Override
  public void showRecords(List<TradeRecordBean> records, ApiResponse.PageInfo pageInfo) {
    // records must not be null, because the loop dereferences it before the empty check below.
    List<TradeRecordBeanInner> recordInner = new ArrayList<>();
    for (TradeRecordBean bean : records) {
      recordInner.add(new TradeRecordBeanInner(bean));
    }
    tradeTableHelper.bindData(recordInner);
    mEmptyLayout.setVisibility(CollectionUtils.isEmpty(records) ? View.VISIBLE : View.GONE);
    // 分页插件
    mPageSwitchLayout.setVisibility(View.GONE);
    if (pageInfo == null) {
      return;
    }
    // For example, 3 total pages on page 2 shows the pager with count 3 and index 2, while a
    // single page keeps it hidden.
    if (pageInfo.getTotalPageSize() > 1) {
      mPageSwitchLayout.setVisibility(View.VISIBLE);
      mPageSwitchLayout.setPageCountAndIndex(pageInfo.getTotalPageSize(), pageInfo.getPageNo());
    } else {
      mPageSwitchLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void refreshList() {
    // Reloads with the current filters and the current pageNo, not page 1.
    presenter.loadRecords(queryParam);
  }

  @Override
  public void showToastRes(int resId) {
    // getString needs an attached fragment, so resource toasts are dropped while detached.
    if (!isShowing()) {
      return;
    }
    ToastHelper.showToastFor(this, getString(resId));
  }

  @Override
  public void showToast(String message) {
    ToastHelper.showToast(message);
  }

  @Override
  public void showLoading() {
    showLoadingDialog();
  }

  @Override
  public void hideLoading() {
    dismissLoadingDialog();
  }

  @Override
  protected String getPageName() {
    // Returns an empty name while detached, because the string lookup needs a context.
    return isShowing() ? getString(R.string.vip2_trade_flow_title) : "";
  }

  @Override
  public String getCid() {
    return "c_jfokgugb";
  }

  @Override
  public boolean isShowing() {
    // Counts as showing only with a context, an activity and an added state.
    return getContext() != null && getActivity() != null && isAdded();
  }
}
