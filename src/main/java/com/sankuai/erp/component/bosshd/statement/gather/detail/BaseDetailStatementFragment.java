/*
 * Base for paged detail reports over one time range. The range arrives as two long arguments in
 * onCreate and feeds both the subtitle and the presenter that a subclass builds in newPresenter.
 * Page requests go to that presenter as loadPage(index, PAGE_SIZE), and results return through
 * showData, which records the page shown, toggles the page switcher and passes the rows to
 * setData. DeliveryOrderFragment, for one, overrides showData to build its columns after calling
 * super. Retry reloads the last page shown, while onPageSelected asks for the page just picked.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.widget.PageSwitchLayout;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.gather.BaseStatementFragment;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.List;

public abstract class BaseDetailStatementFragment<T extends PagedDetailContract.Presenter, V> extends BaseStatementFragment implements
        PageSwitchLayout.OnPageSelectedListener, PagedDetailContract.View2<V> {
    /**
     * Rows requested per page; every loadPage call here passes it.
     */
    protected static final int PAGE_SIZE = 10;

    private PageSwitchLayout pageSwitcher;

    protected SmartTable<V> smartTable;

    /**
     * One-based index of the page last shown. It changes only in showData, so a failed page switch
     * leaves it on the previous page and retry reloads that page.
     */
    private int pageIndex = 1;

    private long beginTime;
    private long endTime;

    protected final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 格式化数值
     */
    protected final ValueFormatter<Long> numberFormatter = new ValueFormatter<Long>() {
        @Override
        public String format(Long number) {
            return MoneyUtils.formatNullableCurrency(number.intValue());
        }
    };

    /**
     * Returns a fresh presenter on each call, built from whatever beginTime and endTime hold at
     * that moment.
     */
    protected Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The subtitle is set once from the times loaded in onCreate; a later setTimeRange does
        // not refresh it.
        setSubTitle(getString(R.string.bosshd_static_time_interval_prefix, TimeUtils.formatHour(beginTime), TimeUtils.formatHour(endTime)));
        setPrinterVisibility(View.GONE);
    }

    /**
     * When arguments exist they overwrite both times, and a missing key reads as 0 per
     * Bundle.getLong. With no arguments, values from setTimeRange or the default 0 stay.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (null != args) {
            beginTime = args.getLong("key_inital_begintime");
            endTime = args.getLong("key_inital_endtime");
        }
    }

    /**
     * 查看明细开始时间
     */
    protected long getBeginTime() {
        return beginTime;
    }

    /**
     * 查看明细结束时间
     */
    protected long getEndTime() {
        return endTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores both times without reloading. Arguments read in onCreate overwrite them, so to take
     * effect it must come after onCreate and before the subtitle and presenter are built.
     */
    public void setTimeRange(long beginTime, long endTime) {
        setBeginTime(beginTime);
        setEndTime(endTime);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_statement_incom_detail;
    }

    protected T createPresenter() {
        return newPresenter(beginTime, endTime);
    }

    protected abstract T newPresenter(long beginTime, long endTime);

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        smartTable = view.findViewById(R.id.smart_table);

        // Styling is skipped when the layout has no table view.
        if (null != smartTable) {
            ViewUtils2.styleTable(smartTable);
        }

        pageSwitcher = view.findViewById(R.id.page_switcher);
        pageSwitcher.setOnPageSelectedListener(this);

        // The first load uses pageIndex, which is 1 on a fresh fragment, and is skipped when no
        // presenter exists.
        if (null != presenter) {
            ((PagedDetailContract.Presenter) presenter).loadPage(pageIndex, PAGE_SIZE);
        }

        updateBottomLayout(true);
    }

    @Override
    public void showData(List<V> tableData, int index, int pageSize, int page) {
        pageIndex = index;

        // The switcher shows only when the page count is above 1. For example, page=3 and index=2
        // show three pages at position 2, while page=1 hides the switcher.
        if (page > 1) {
            pageSwitcher.setVisibility(View.VISIBLE);
            pageSwitcher.setPageCountAndIndex(page, index);
        } else {
            pageSwitcher.setVisibility(View.GONE);
        }

        setData(tableData);
    }

    @Override
    public void showError(int code, String message) {
        // Any failure shows the error state; code and message are ignored.
        stateView.showError();
    }

    @Override
    public void onPageSelected(int page) {
        // Requests the picked page but leaves pageIndex alone until showData confirms it.
        if (null != presenter) {
            ((PagedDetailContract.Presenter) presenter).loadPage(page, PAGE_SIZE);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        if (null != presenter) {
            ((PagedDetailContract.Presenter) presenter).loadPage(pageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onHelperClick() {
        super.onHelperClick();
        AppUtils.openWebView(getContext(), "https://help.example/FAQ/FAQDetail/3289");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Releases the table when the fragment leaves its host.
        if (null != smartTable) {
            smartTable.release();
        }
    }

}
