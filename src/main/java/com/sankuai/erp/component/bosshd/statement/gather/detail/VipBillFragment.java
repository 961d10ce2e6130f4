/*
 * Shows member stored-value bill records in a table fed by VipBillPresenter. When a page arrives,
 * showData rebuilds the columns and sets a new TableData on smartTable. The columns include fixed
 * labels for transaction type codes, a combined mobile and member number column, a formatted time
 * and right-aligned amounts. With no data, showDataError instead shows a placeholder table whose
 * two rows are merged into one no-data cell. The fragment also sets its title, opens a help page
 * from the helper button and reports a fixed page id.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.graphics.Paint;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.statement.gather.bean.VipBillVO;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.StringFormatter;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员储值明细
 */
public class VipBillFragment extends BaseDetailStatementFragment {
    /**
     * Shared by every row of the phone column and cleared before each row.
     */
    private final StringBuilder phoneBuilder = new StringBuilder();

    @Override
    protected PagedDetailContract.Presenter newPresenter(long startTimestamp, long endTimestamp) {
        // Goes through newVipBillPresenter, so overriding that method changes the presenter this
        // screen uses.
        return newVipBillPresenter(startTimestamp, endTimestamp);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getString(R.string.bosshd_vip_bill_detail));
    }

    protected VipBillPresenter newVipBillPresenter(long startTimestamp, long endTimestamp) {
        return new VipBillPresenter(this, startTimestamp, endTimestamp);
    }

    @Override
    public void showData(List data, int pageIndex, int pageSize, int totalPageCount) {
        // The superclass runs first. The columns are then created anew on every call, so nothing
        // from the previous page's columns is reused.
        super.showData(data, pageIndex, pageSize, totalPageCount);
        Column<String> id = new Column<>("订单号", "id", ViewUtils2.createDefaultFormat());
        // Codes 101, 102 and 201 to 204 map to fixed labels, for example 201 to "充值". Any other
        // code shows "--".
        Column<Integer> subType = new Column<>("交易类型", "subType", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer s) {
                switch (s) {
                    case 101:
                        return "消费";
                    case 102:
                        return "消费退款";
                    case 201:
                        return "充值";
                    case 202:
                        return "充值退款";
                    case 203:
                        return "储值全额退款";
                    case 204:
                        return "会员注销退款";
                    default:
                        return "--";
                }
            }
        }, ViewUtils2.createDefaultFormat());
        // Has no field name because fillData builds each cell itself from two VipBillVO fields.
        Column<String> phoneColumn = new Column<String>("手机号/卡号", "", new StringFormatter(), ViewUtils2.createDefaultFormat()) {
            @Override
            public void fillData(List<?> data) {
                // Clearing first keeps cells from an earlier fill from piling up on top of this
                // page's rows.
                getDatas().clear();
                // For an empty page the column stays empty.
                if (AppUtils.isEmpty(data)) return;
                for (Object o : data) {
                    VipBillVO vo = (VipBillVO) o;
                    boolean hasMobile = false; // 是否有绑定的手机号
                    phoneBuilder.setLength(0);
                    if (!StringFormatter.isEmpty(vo.mobile)) {
                        phoneBuilder.append(vo.mobile);
                        hasMobile = true;
                    }
                    if (!StringFormatter.isEmpty(vo.memberNo)) {
                        // A newline goes in only when a mobile number came first. Mobile "A" with
                        // member number "B" gives "A\nB", only "B" gives "B", and neither gives
                        // the formatted empty string.
                        phoneBuilder.append(hasMobile ? "\n" : "").append(vo.memberNo);
                    }
                    getDatas().add(StringFormatter.formatText(phoneBuilder.toString()));
                }
            }
        };
        Column<Long> payTime = new Column<>("储值时间", "payTime", new ValueFormatter<Long>() {
            @Override
            public String format(Long s) {
                // Formats the millisecond value with the dateFormat from the superclass.
                return dateFormat.format(s);
            }
        }, ViewUtils2.createDefaultFormat());
        // numberFormatter also comes from the superclass; the three amount columns share it and
        // are all right-aligned.
        Column<Long> assetAmt = new Column<>("储值金额", "assetAmt", numberFormatter, ViewUtils2.createDefaultFormat());
        assetAmt.setTextAlign(Paint.Align.RIGHT);
        Column<Long> depositAssetAmt = new Column<>("储值实收", "depositAssetAmt", numberFormatter, ViewUtils2.createDefaultFormat());
        depositAssetAmt.setTextAlign(Paint.Align.RIGHT);
        Column<Long> grantAssetAmt = new Column<>("储值赠送", "grantAssetAmt", numberFormatter, ViewUtils2.createDefaultFormat());
        grantAssetAmt.setTextAlign(Paint.Align.RIGHT);
        Column<String> payType = new Column<>("支付方式", "payTypeName", new StringFormatter(), ViewUtils2.createDefaultFormat());
        Column<String> operatorStr = new Column<>("操作人", "operatorName", new StringFormatter(), ViewUtils2.createDefaultFormat());
        TableData<List> tableData = new TableData<>("会员储值明细", data, id, subType, phoneColumn, payTime, assetAmt, depositAssetAmt, grantAssetAmt, payType, operatorStr);
        smartTable.setTableData(tableData);
    }

    @Override
    public void showDataError() {
        loadArguments();
    }

    /**
     * Builds a placeholder table with the same nine headers as showData, but without custom
     * formatters.
     */
    private void loadArguments() {
        Column id = new Column<>("订单号", "id");
        Column storageType = new Column<>("交易类型", "subType");
        Column phone = new Column<>("手机号/卡号", "id");
        Column storageTime = new Column<>("储值时间", "payTime");
        Column totalMoney = new Column<>("储值金额", "assetAmt");
        Column pay = new Column<>("储值实收", "depositAssetAmt");
        Column gift = new Column<>("储值赠送", "grantAssetAmt");
        Column payMethod = new Column<>("支付方式", "payTypeName");
        Column operator = new Column<>("操作人", "operatorName");
        List data = new ArrayList();
        // The second row is left blank so the merge below has two rows to span.
        VipBillVO two = new VipBillVO();
        VipBillVO one = new VipBillVO();
        one.id = "暂无数据";
        data.add(one);
        data.add(two);
        // setData comes from the superclass and receives the placeholder rows.
        setData(data);
        TableData<List> tableData = new TableData<>("会员储值明细", data, id, storageType, phone, storageTime, totalMoney, pay, gift, payMethod, operator);
        List<MergeRange> ranges = new ArrayList<>();
        // The bounds 0 to 1 and 0 to 8 match the two rows and nine columns, so the single "暂无数据"
        // cell spans the whole table body.
        ranges.add(new MergeRange(0, 1, 0, 8));
        tableData.setMergeRanges(ranges);
        smartTable.setTableData(tableData);
    }


    @Override
    protected void onHelperClick() {
        super.onHelperClick();
        // Runs after the superclass handling, then opens the help page in a web view.
        AppUtils.openWebView(getContext(), "https://help.example/FAQ/FAQDetail/3290");
    }

    @Override
    public String getPageCid() {
        // Fixed page id string reported for this screen.
        return "c_o3d2yktf";
    }
}
