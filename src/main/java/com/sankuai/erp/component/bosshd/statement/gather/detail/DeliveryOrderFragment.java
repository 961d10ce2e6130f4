/*
 * Shows delivery orders as a paged six-column table. The base class fetches pages through a
 * DeliveryOrderPresenter built with the time range, and each showData call rebuilds the columns
 * and table for the rows received. A data error replaces the table with a two-row placeholder that
 * holds a no-data label.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.graphics.Paint;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.statement.gather.bean.DeliveryOrderBean;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.table.TableData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryOrderFragment extends BaseDetailStatementFragment<PagedDetailContract.Presenter, DeliveryOrderBean>
        implements PagedDetailContract.View2<DeliveryOrderBean> {

    @Override
    protected PagedDetailContract.Presenter newPresenter(long beginTime, long endTime) {
        return createOrderPresenter(beginTime, endTime);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getString(R.string.bosshd_delivery_order_detail));
    }

    /**
     * Override point for supplying a different presenter; newPresenter delegates here with the
     * base class's time range.
     */
    protected DeliveryOrderPresenter createOrderPresenter(long beginTime, long endTime) {
        return new DeliveryOrderPresenter(this, beginTime, endTime);
    }


    @Override
    public void showData(List<DeliveryOrderBean> tableData, int index, int pageSize, int page) {
        // The base call updates the page switcher, pageIndex and setData. The rest rebuilds every
        // column on each page because the table data is replaced as a whole.
        super.showData(tableData, index, pageSize, page);

        // Each column's second argument names the DeliveryOrderBean field it reads, so it must
        // match that field's name.
        Column<String> orderNo = new Column<>("订单号", "orderNo", ViewUtils2.createDefaultFormat());
        // Times are epoch milliseconds, rendered with the shared yyyy-MM-dd HH:mm:ss format.
        Column<Long> orderTime = new Column<>("下单时间", "orderTime", new ValueFormatter<Long>() {
            @Override
            public String format(Long time) {
                return dateFormat.format(new Date(time));
            }
        }, ViewUtils2.createDefaultFormat());

        Column<Long> payTime = new Column<>("支付时间", "payTime", new ValueFormatter<Long>() {
            @Override
            public String format(Long time) {
                return dateFormat.format(new Date(time));
            }
        }, ViewUtils2.createDefaultFormat());

        // Source code 3 gets its own label; any other value, such as 1 or 4, falls to the generic
        // takeout label.
        Column<Integer> source = new Column<>("订单来源", "source", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer sourceInt) {
                return sourceInt == 3 ? "示例外送" : "其他外卖";
            }
        }, ViewUtils2.createDefaultFormat());

        // Amounts are ints passed straight to formatNullableCurrency, and they are right-aligned
        // like the income column.
        Column<Integer> payed = new Column<>("顾客支付金额", "payed", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer number) {
                return MoneyUtils.formatNullableCurrency(number);
            }
        }, ViewUtils2.createDefaultFormat());
        payed.setTextAlign(Paint.Align.RIGHT);

        Column<Integer> income = new Column<>("预计收入", "amount", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer number) {
                return MoneyUtils.formatNullableCurrency(number);
            }
        }, ViewUtils2.createDefaultFormat());
        income.setTextAlign(Paint.Align.RIGHT);

        TableData<DeliveryOrderBean> tableData1 = new TableData<>("外卖订单明细", tableData, orderNo, orderTime, payTime, source, payed, income);
        smartTable.setTableData(tableData1);
    }

    @Override
    public void showDataError() {
        showEmptyTable();
    }

    /**
     * Columns here carry no formatters because only the label cell has content. The first bean
     * holds the label in orderNo, the second stays blank, and the merge range joins the
     * placeholder cells into one block. setData receives the same list, so the host's data matches
     * what is shown.
     */
    private void showEmptyTable() {
        Column<String> orderNo = new Column<>("订单号", "orderNo");
        Column<Long> orderTime = new Column<>("下单时间", "orderTime");
        Column<Long> payTime = new Column<>("支付时间", "payTime");
        Column<Integer> source = new Column<>("订单来源", "source");
        Column<Integer> payed = new Column<>("顾客支付金额", "payed");
        Column<Integer> income = new Column<>("预计收入", "amount");
        List<DeliveryOrderBean> beans = new ArrayList<>();
        DeliveryOrderBean orderBean0 = new DeliveryOrderBean();
        DeliveryOrderBean orderBean1 = new DeliveryOrderBean();
        orderBean0.orderNo = "暂无数据";
        beans.add(orderBean0);
        beans.add(orderBean1);
        TableData<DeliveryOrderBean> tableData1 = new TableData<>("外卖订单明细", beans, orderNo, orderTime, payTime, source, payed, income);
        List<MergeRange> mergeRanges = new ArrayList<>();
        mergeRanges.add(new MergeRange(0, 1, 0, 6));
        tableData1.setMergeRanges(mergeRanges);
        setData(beans);
        smartTable.setTableData(tableData1);
    }

    @Override
    public String getPageCid() {
        return "c_cnl08usl";
    }

}
