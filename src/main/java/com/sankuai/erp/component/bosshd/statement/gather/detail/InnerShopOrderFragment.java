/*
 * Shows the in-store order detail statement as a table. The presenter created through newPresenter
 * hands a page of orders to showData, which builds nine columns and installs them on the inherited
 * smartTable. Each column has a formatter that turns raw codes, epoch times, amounts and pay-item
 * lists into display text. When loading fails, showDataError installs a placeholder table with no
 * formatters whose first row reads "暂无数据". Other errors are passed on to the base class's network
 * error view.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.statement.gather.bean.InnerShopOrder;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.table.TableData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 店内订单明细
 *
 */
public class InnerShopOrderFragment extends BaseDetailStatementFragment {

    /**
     * Reused by the pay-method formatter for each cell it formats; it is emptied at the start of
     * every call, so no text carries over from one row to the next.
     */
    private final StringBuilder payTypeBuilder = new StringBuilder();

    @Override
    protected PagedDetailContract.Presenter newPresenter(long from, long to) {
        // Goes through createDetailPresenter so that a subclass can supply its own presenter for
        // the same from/to range.
        return createDetailPresenter(from, to);
    }

    @Override
    protected void onContentViewCreated(View fragment) {
        super.onContentViewCreated(fragment);
        setTitle(AppUtils.getString(R.string.bosshd_inner_shop_order_detail));
    }

    protected InnerShopOrderPresenter createDetailPresenter(long from, long to) {
        return new InnerShopOrderPresenter(this, from, to);
    }
    /**
     * 展示订单明细
     *
     * @param items 订单信息列表
     */
    @Override
    public void showData(List items, int pageIndex, int pageCount, int rowCount) {
        // The base class gets the page first. The columns below are rebuilt on every call and then
        // replace the whole table.
        super.showData(items, pageIndex, pageCount, rowCount);
        Column orderNo = new Column<>("订单号", "orderNo", ViewUtils2.createDefaultFormat());
        Column type = new Column<>("类型", "type", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer value) {
                String result = "外带";
                // Only code 100 maps to dine-in; every other value, whatever it is, shows as
                // takeaway.
                if (value == 100) {
                    result = "堂食";
                }
                return result;
            }
        },ViewUtils2.createDefaultFormat());
        Column tableNoes = new Column<>("桌牌号/流水号", "tableNoes", new JoinFormatter(), ViewUtils2.createDefaultFormat());
        Column checkoutTime = new Column<>("结账时间", "checkoutTime", new ValueFormatter<Long>() {
            @Override
            public String format(Long value) {
                // dateFormat comes from the base class, and the value is read as epoch
                // milliseconds.
                return dateFormat.format(new Date(value));
            }
        },ViewUtils2.createDefaultFormat());
        Column source = new Column<>("订单来源", "source", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer value) {
                // Source codes are 1-based: 1 to 3 pick SORCE[0] to SORCE[2], while 0, negatives
                // and anything above 3 show "--".
                if (value >= 1 && value <= 3) {
                    return InnerShopOrder.SORCE[value - 1];
                }
                return "--";
            }
        },ViewUtils2.createDefaultFormat());
        Column cashier = new Column<>("收银员", "cashier", new ValueFormatter<String>() {
            @Override
            public String format(String value) {
                return TextUtils.isEmpty(value) ? "--" : value;
            }
        },ViewUtils2.createDefaultFormat());
        Column amount = new Column<>("实收金额", "amount", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer value) {
                return MoneyUtils.formatNullableCurrency(value);
            }
        },ViewUtils2.createDefaultFormat());
        // Amount is the only right-aligned column in this table.
        amount.setTextAlign(Paint.Align.RIGHT);

        Column payItems = new Column<>("支付方式", "payItems", new ValueFormatter<ArrayList<InnerShopOrder.PayItems>>() {
            @Override
            public String format(ArrayList<InnerShopOrder.PayItems> value) {
                if (CollectionUtils.isEmpty(value)) {
                    return "--";
                }
                payTypeBuilder.setLength(0);
                for (int j = 0; j < value.size(); j++) {
                    // Pay types that PayTypeEnum does not recognise are skipped, so items of types
                    // A, unknown and B give "A/B" with no empty slot. If none is recognised, the
                    // joined text is empty and "--" is shown.
                    PayTypeEnum typeEnum = PayTypeEnum.getPayType(value.get(j).payType);
                    if (typeEnum != null) {
                        if (payTypeBuilder.length() > 0) {
                            payTypeBuilder.append("/");
                        }
                        payTypeBuilder.append(typeEnum.getPayName());
                    }
                }
                String result = payTypeBuilder.toString();
                if (TextUtils.isEmpty(result)) {
                    return "--";
                }
                return result;
            }
        },ViewUtils2.createDefaultFormat());

        Column status = new Column<>("订单状态", "status", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer value) {
                int result = value / 100;
                // Valid statuses are whole hundreds from 100 to 600, mapped through value / 100 -
                // 1 onto STATUS. For example, 300 gives STATUS[2], while 250 or 700 show "--".
                if (value % 100 == 0 && value >= 100 && value <= 600) {
                    return InnerShopOrder.STATUS[result - 1];
                }
                return "--";
            }
        },ViewUtils2.createDefaultFormat());

        TableData table = new TableData<>("店内订单明细",items,orderNo,type,tableNoes, checkoutTime, source,
                cashier,amount,payItems,status);

        smartTable.setTableData(table);

    }
    @Override
    public void showDataError() {
        // On a load failure the table is rebuilt as a placeholder rather than left showing the
        // previous page.
        loadArguments();
    }
    private void loadArguments(){
        Column orderNo = new Column<>("订单号", "orderNo");
        Column type = new Column<>("类型", "type");
        Column tableNoes = new Column<>("桌牌号/流水号", "tableNoes");
        Column checkoutTime = new Column<>("结账时间", "checkoutTime");
        Column source = new Column<>("订单来源", "source");
        Column cashier = new Column<>("收银员", "cashier");
        Column amount = new Column<>("实收金额", "amount");
        Column payItems = new Column<>("支付方式", "payItems");
        Column status = new Column<>("订单状态", "status");
        // There are two rows: the first carries the no-data text in its order-number cell and the
        // second is blank. setData hands the same list to the base class.
        List<InnerShopOrder> items = new ArrayList<>();
        InnerShopOrder bean1 = new InnerShopOrder();
        InnerShopOrder bean2 = new InnerShopOrder();
        bean1.orderNo = "暂无数据";
        items.add(bean1);
        items.add(bean2);
        setData(items);
        TableData<InnerShopOrder> mTableData = new TableData<>("店内订单明细",items,orderNo,type,tableNoes, checkoutTime, source,
                cashier,amount,payItems,status);

        List<MergeRange> mergeRanges = new ArrayList<>();
        // A single merge range, built from (0, 1, 0, 9), joins cells of the two placeholder rows
        // around the no-data text.
        MergeRange range = new MergeRange(0, 1,0,9);
        mergeRanges.add(range);
        mTableData.setMergeRanges(mergeRanges);
        smartTable.setTableData(mTableData);
    }
    @Override
    public void showError(int code, String msg) {
        // The error code and message are not used; only the base class's network error view is
        // shown.
        super.showNetworkError();
    }
    /**
     * 获取页面cid码
     */
    @Override
    public String getPageCid() {
        // Fixed page identifier returned for this screen.
        return "c_3kwyietj";
    }
}
