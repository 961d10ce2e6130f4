/*
 * Turns shift-handover detail responses into display view objects for the cashier list, the
 * summary panel, the income breakdown and the handover result text, and pulls users or bill maps
 * out of a response list. Every builder first passes its response through isValidResponse, so
 * later steps may read the rota user and data without null checks, and invalid entries are dropped
 * or yield null or an empty list. The aggregate entry is recognised by user id 0: it is moved to
 * the front of the cashier list and left out of the user collection. formatAmount treats its input
 * as hundredths.
 */
package com.sankuai.erp.component.rota.model.helper;

import android.support.annotation.Nullable;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.bean.RotaDetailResponse;
import com.sankuai.erp.component.rota.bean.RotaFinishInfoTO;
import com.sankuai.erp.component.rota.bean.RotaPayItemTOThrift;
import com.sankuai.erp.component.rota.bean.RotaUserTO;
import com.sankuai.erp.component.rota.bean.RotaVipPayTypeDetailTOThrift;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班详情数据Helper
 */
public class RotaDetailHelper2 {
    /* =================== 按需方法 ==================== */

    /**
     * 构造收银员角色视图列表, 交班汇总项 (uid 为 0) 置于首位
     *
     * @param responses 详情 domain
     * @return 视图 ViewModel
     */
    public static List<CommonVO.RotaDetailCashierViewVO> buildCashierViews(
            List<RotaDetailResponse> responses) {
        if (CollectionUtils.isEmpty(responses)) {
            return Collections.emptyList();
        }

        // One extra slot of capacity is reserved beyond the response count, although each response
        // yields at most one item.
        final List<CommonVO.RotaDetailCashierViewVO> result = new ArrayList<>(responses.size() + 1);
        CommonVO.RotaDetailCashierViewVO tmpItem;

        for (int i = 0; i < responses.size(); i++) {
            tmpItem = buildCashierView(responses.get(i));
            // Invalid responses make buildCashierView return null and are skipped, so the result
            // may hold fewer items than there are responses.
            if (tmpItem != null) {
                if (tmpItem.userId == 0) {
                    // Inserting at index 0 puts the summary entry first while the others keep
                    // input order; if several entries had user id 0, the one met last would end up
                    // first.
                    result.add(0, tmpItem);
                } else {
                    result.add(tmpItem);
                }
            }
        }

        return result;
    }

    /**
     * 构造 cashierList 子项目视图
     *
     * @param response 详情 domain
     * @return 视图 ViewModel. 如果原始数据不符合 {@link #isValidResponse} 则返回 null
     */
    @Nullable
    public static CommonVO.RotaDetailCashierViewVO buildCashierView(RotaDetailResponse response) {
        if (!isValidResponse(response)) {
            return null;
        }

        final RotaUserTO rotaUser = response.getRotaUser();

        CommonVO.RotaDetailCashierViewVO result = new CommonVO.RotaDetailCashierViewVO();
        result.userId = rotaUser.getUserId();
        // User id 0 marks the aggregate row, which gets a fixed label instead of a staff name.
        result.name = rotaUser.getUserId() == 0 ? "交班汇总" : rotaUser.getStaffName();
        // Net income is paid sum plus stored-value amount minus refund amount, e.g. 10000 + 2000 -
        // 500 gives 11500 before formatting.
        result.income = MessageFormat.format("实收 {0}", RotaDetailHelper.formatMoney(
                response.getData().getPayedSum()
                        + response.getData().getAssetAmount()
                        - response.getData().getRefundAmount()
        ));

        return result;
    }

    /**
     * 构造 content 的 summary 视图
     *
     * @param response     详情 domain
     * @param cashierCount 收银员统计
     * @return 视图 ViewModel. 如果原始数据不符合 {@link #isValidResponse} 则返回 null
     */
    public static CommonVO.RotaDetailSummaryViewVO buildSummaryView(RotaDetailResponse response, int cashierCount) {
        if (!isValidResponse(response)) {
            return null;
        }

        CommonVO.RotaDetailSummaryViewVO result = new CommonVO.RotaDetailSummaryViewVO();
        // The time comes from this response's close time, while the cashier count comes from the
        // caller rather than from the response.
        result.time = DateUtil.format(response.getCloseRotaTime(), "yyyy-MM-dd HH:mm:ss");
        result.cashier = MessageFormat.format("{0}人", cashierCount);
        result.order = String.valueOf(response.getData().getCheckoutOrderSum());
        result.payed = formatAmount(response.getData().getPayedSum());
        // The vip figure is net of refunds and narrowed to int before formatting, e.g. asset 3000
        // and refund 1000 give formatAmount(2000), shown as "20".
        result.vip = formatAmount((int) (response.getData().getAssetAmount() - response.getData().getRefundAmount()));
        // Cash combines order cash and stored-value cash, e.g. 5000 and 1000 give "60"; cashDetail
        // below shows the two parts separately.
        result.cash = formatAmount((int) (response.getData().getActualCash() + response.getData().getCashAmount()));
        result.cashDetail = MessageFormat.format("(订单{0} 储值{1})",
                PriceFormatUtil.formatPrice(response.getData().getActualCash()),
                PriceFormatUtil.formatPrice((int) response.getData().getCashAmount())
        );
        // vipDetail lists the two terms whose difference is the vip figure above.
        result.vipDetail = MessageFormat.format("(储值{0} 退款{1})",
                RotaDetailHelper.formatMoney((int) response.getData().getAssetAmount()),
                RotaDetailHelper.formatMoney((int) response.getData().getRefundAmount())
        );
        return result;
    }

    /**
     * 收入细节列表 <br/>
     * - 订单收款 <br/>
     * - => 各付款方式 <br/>
     * - 会员储值 <br/>
     * - => 各充值方式 <br/>
     *
     * @param response 详情 domain
     * @return items
     */
    public static List<CommonVO.RotaDetailIncomeViewVO> buildIncomeViews(RotaDetailResponse response) {
        if (!isValidResponse(response)) {
            return Collections.emptyList();
        }

        // Both maps are keyed by pay type id; the charge map supplies the change handed out for
        // each pay type.
        final Map<Integer, RotaPayItemTOThrift> incomes = response.getData().getInComePayItemMap();
        final Map<Integer, RotaPayItemTOThrift> withdrawal = response.getData().getChargePayItemMap();
        final List<CommonVO.RotaDetailIncomeViewVO> result = new ArrayList<>();

        // header
        CommonVO.RotaDetailIncomeViewVO header;

        // 订单收款
        header = new CommonVO.RotaDetailIncomeViewVO();
        // Type 0 marks a section header and type 1 a row beneath it; headers repeat their label in
        // both name and value.
        header.type = 0;
        header.name = "订单收款";
        header.value = "订单收款";
        // The order header is added even when no income rows follow it.
        result.add(header);

        // 付款
        if (!CollectionUtils.isEmpty(incomes)) {
            for (Map.Entry<Integer, RotaPayItemTOThrift> entry : incomes.entrySet()) {
                CommonVO.RotaDetailIncomeViewVO item = new CommonVO.RotaDetailIncomeViewVO();

                // 订单收款(包括零钱支付实收在内)
                int itemRec;

                // For the cash pay type, the amount received is taken from actualCash rather than
                // from the map entry's payed value.
                if (ObjectUtils.equalsNullSafe(PayTypeEnum.CASHIER.getTypeId(), entry.getKey())) {
                    itemRec = response.getData().getActualCash();
                } else {
                    itemRec = entry.getValue().getPayed();
                }

                // 付款方式 对应的 找零
                int change = 0;
                // Change is looked up under the same pay type key; if there is no entry, it stays
                // 0.
                if (!CollectionUtils.isEmpty(response.getData().getChargePayItemMap())) {
                    RotaPayItemTOThrift chargeValue = response.getData().getChargePayItemMap().get(entry.getKey());
                    if (chargeValue != null) {
                        change = chargeValue.getPayed();
                    }
                }

                // cell
                item.type = 1;
                item.name = ConfigCenter.getPayConfigService().getPayName(entry.getKey());
                // The shown value is received plus change, e.g. 10000 and 300 give
                // formatPrice(10300), with a detail built from 10000 and -300; with no change the
                // detail stays empty.
                item.value = PriceFormatUtil.formatPrice(itemRec + change);
                if (change != 0) {
                    item.detail = MessageFormat.format("原收入{0}，找零{1}",
                            PriceFormatUtil.formatPrice(itemRec),
                            PriceFormatUtil.formatPrice(-change)
                    );
                } else {
                    item.detail = "";
                }

                result.add(item);
            }
        }

        // 付款
        if (!CollectionUtils.isEmpty(withdrawal)) {
            // This loop covers pay types that appear in the charge map, so a type with change but
            // no income entry still gets a row.
            for (Map.Entry<Integer, RotaPayItemTOThrift> entry : withdrawal.entrySet()) {
                CommonVO.RotaDetailIncomeViewVO item = new CommonVO.RotaDetailIncomeViewVO();

                // 订单收款(包括零钱支付实收在内)
                int itemRec;

                if (ObjectUtils.equalsNullSafe(PayTypeEnum.CASHIER.getTypeId(), entry.getKey())) {
                    itemRec = response.getData().getActualCash();
                } else {
                    // A non-cash type has no received amount here, so its detail shows 0 as the
                    // original income.
                    itemRec = 0;
                }

                // cell
                item.type = 1;
                item.name = ConfigCenter.getPayConfigService().getPayName(entry.getKey());
                // Here the row value is the charge amount alone.
                item.value = PriceFormatUtil.formatPrice(entry.getValue().getPayed());
                item.detail = MessageFormat.format("原收入{0}，找零{1}",
                        PriceFormatUtil.formatPrice((int) itemRec),
                        PriceFormatUtil.formatPrice(-entry.getValue().getPayed())
                );


                // Pay types also in the income map were already shown with their change merged in,
                // so adding them here would list them twice.
                if (incomes.containsKey(entry.getKey())) {
                    // 与收入重复
                    continue;
                }

                result.add(item);
            }
        }

        // 会员储值
        addVipDepositItems(response, result);

        // The rows come in this order: order header, income rows, charge-only rows, then the
        // stored-value header and its rows.
        return result;
    }

    /**
     * Appends the stored-value section: one row per pay type with deposits minus refunds, then one
     * row for each refund whose pay type had no deposit. Example: deposits of 3000 and 2000 under
     * type 1 with a refund of 1000 under type 1 give one row from 4000, while a refund of 800
     * under type 2 gives a separate row from -800. The rows come from a HashMap, so their order
     * does not follow the input lists.
     */
    private static void addVipDepositItems(RotaDetailResponse response, List<CommonVO.RotaDetailIncomeViewVO> items) {
        // 计算每种充值方式的总金额(储值 - 退款 = 总金额)
        Map<Integer, Integer> payTypeWithAmountMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(response.getData().getVipInComeList())) {
            for (RotaVipPayTypeDetailTOThrift vipInCome : response.getData().getVipInComeList()) {
                Integer payTypeAmount = payTypeWithAmountMap.get(vipInCome.getPayType());
                if (payTypeAmount == null) {
                    payTypeAmount = 0;
                }
                if (0L != vipInCome.getTotalAmount()) {
                    payTypeAmount += (int) vipInCome.getTotalAmount();
                }
                payTypeWithAmountMap.put(vipInCome.getPayType(), payTypeAmount);
            }
        }
        // Refunds are subtracted only for pay types that already have deposits; the others are
        // handled by the last loop of this method.
        if (!CollectionUtils.isEmpty(response.getData().getVipRefundList())) {
            for (RotaVipPayTypeDetailTOThrift vipRefund : response.getData().getVipRefundList()) {
                Integer payTypeAmount = payTypeWithAmountMap.get(vipRefund.getPayType());
                if (payTypeAmount == null) {
                    Integer.valueOf(0);
                } else {
                    if (0L != vipRefund.getTotalAmount()) {
                        payTypeAmount -= (int) vipRefund.getTotalAmount();
                    }
                    payTypeWithAmountMap.put(vipRefund.getPayType(), payTypeAmount);
                }
            }
        }

        CommonVO.RotaDetailIncomeViewVO header;

        // header
        header = new CommonVO.RotaDetailIncomeViewVO();
        header.type = 0;
        header.name = "会员储值";
        header.value = "会员储值";
        // The header is appended even when there are no deposit or refund rows.
        items.add(header);

        // cell
        if (!CollectionUtils.isEmpty(payTypeWithAmountMap)) {
            for (Map.Entry<Integer, Integer> entry : payTypeWithAmountMap.entrySet()) {
                CommonVO.RotaDetailIncomeViewVO cell = new CommonVO.RotaDetailIncomeViewVO();
                cell.type = 1;
                cell.name = ConfigCenter.getPayConfigService().getPayName(entry.getKey());
                cell.value = PriceFormatUtil.formatPrice(entry.getValue());
                items.add(cell);
            }
        }

        // Each such refund entry becomes its own row, so two refunds of one undeposited type give
        // two rows.
        if (!CollectionUtils.isEmpty(response.getData().getVipRefundList())) {
            for (RotaVipPayTypeDetailTOThrift vipRefund : response.getData().getVipRefundList()) {
                if (payTypeWithAmountMap.containsKey(vipRefund.getPayType())) {
                    // 早已添加
                    continue;
                }
                CommonVO.RotaDetailIncomeViewVO cell = new CommonVO.RotaDetailIncomeViewVO();
                cell.type = 1;
                cell.name = ConfigCenter.getPayConfigService().getPayName(vipRefund.getPayType());
                // The refund total is negated so it shows as an outflow, and
                // RotaDetailHelper.formatMoney formats it.
                cell.value = RotaDetailHelper.formatMoney(-vipRefund.getTotalAmount());
                items.add(cell);
            }
        }
    }

    /**
     * 查找指定 UID 的 response. 在 response 为空或者 response 不正确的情况下将跳过该 item
     *
     * @param responses     详情 domain 集合
     * @param transactionId 目标 UID
     * @return 匹配不到或者已有 response 不符合要求的情况下将返回 null
     */
    @Nullable
    public static RotaDetailResponse findResponseByUserId(
            List<RotaDetailResponse> responses,
            int transactionId) {
        if (CollectionUtils.isEmpty(responses)) {
            return null;
        }

        RotaDetailResponse response;
        for (int i = 0; i < responses.size(); i++) {
            response = responses.get(i);

            if (!isValidResponse(response)) {
                continue;
            }

            // Returns the first valid response whose rota user id equals the given id; invalid
            // entries are passed over and do not end the search.
            if (transactionId == response.getRotaUser().getUserId()) {
                return response;
            }
        }

        return null;
    }

    /**
     * 获取指定 UID 的 bill. 在 response 为空或者 response 不正确的情况下将返回空 Map
     *
     * @param responses     详情 domain 集合
     * @param transactionId 目标 UID
     * @return 匹配不到或者已有 response 不符合要求的情况下将返回空 Map
     */
    public static Map<Integer, List<Long>> findUserBillDetailMap(
            List<RotaDetailResponse> responses,
            int transactionId) {
        final RotaDetailResponse target = findResponseByUserId(responses, transactionId);

        // A null target, data or map each fall back to an empty map, so callers need no null
        // checks.
        if (target == null
                || target.getData() == null
                || target.getData().getUserBillDetailMap() == null) {
            return Collections.emptyMap();
        }

        return target.getData().getUserBillDetailMap();
    }

    /**
     * 构造交班指标
     * <br/>
     * - 交班时间 : <code>time</code>
     * - 交班人 : <code>name(loginName) 多个以空格间隔</code>
     * - 操作账号 : 有操作人时显示
     *
     * @param rotaFinish 交班指标(交班后的数据)
     * @return 文本内容
     */
    public static String buildFinishInfoText(RotaFinishInfoTO rotaFinish) {
        StringBuilder result = new StringBuilder();

        // A null result still yields a fixed success message.
        if (rotaFinish == null) {
            return "交班成功";
        }

        result.append(MessageFormat.format("交班时间: {0}",
                DateUtil.format(rotaFinish.getCloseRotaTime(), "yyyy-MM-dd HH:mm:ss")));
        // Lines are joined with CRLF, and the text ends with one after its last line.
        result.append("\r\n");

        // 交班人
        result.append("交班人:");
        if (!CollectionUtils.isEmpty(rotaFinish.getCashiers())) {
            for (int cashierI = 0; cashierI < rotaFinish.getCashiers().size(); cashierI++) {
                final RotaUserTO cashier = rotaFinish.getCashiers().get(cashierI);
                // Each cashier adds a leading space, then the staff name with the login name in
                // parentheses, e.g. two cashiers give "交班人: A(a) B(b)".
                result.append(" ");
                result.append(cashier.getStaffName());
                result.append(MessageFormat.format("({0})", cashier.getLoginName()));
            }
        }
        result.append("\r\n");

        // 操作账号
        if (rotaFinish.getOperator() != null) {
            // The operator line is written only when an operator is set.
            final RotaUserTO operator = rotaFinish.getOperator();
            result.append(MessageFormat.format(
                    "操作账号: {0}({1})",
                    operator.getStaffName(), operator.getLoginName()));
            result.append("\r\n");
        }

        return result.toString();
    }

    /**
     * 汇总 items 指定的 cashiers . uid 不为 0 (非合计 item)
     *
     * @param responses 详情 domain
     * @return uid != 0 的 rotaUser
     */
    public static List<RotaUserTO> collectNonZeroRotaUsers(List<RotaDetailResponse> responses) {
        if (CollectionUtils.isEmpty(responses)) {
            return Collections.emptyList();
        }

        final List<RotaUserTO> result = new ArrayList<>();
        RotaDetailResponse tmpItem;
        for (int i = 0; i < responses.size(); i++) {
            tmpItem = responses.get(i);
            if (!isValidResponse(tmpItem)) {
                continue;
            }

            // User id 0 is the aggregate entry and is left out; the other users keep input order.
            if (tmpItem.getRotaUser().getUserId() != 0) {
                result.add(tmpItem.getRotaUser());
            }
        }
        return result;
    }

    /* =================== 工具方法 ==================== */

    /**
     * item response 满足数据需求
     *
     * @param response 详情 domain
     * @return true 表示可以向 UI 输出
     */
    private static boolean isValidResponse(RotaDetailResponse response) {
        // Every public builder calls this before it reads getRotaUser and getData, which lets them
        // dereference both without further checks.
        return response != null
                && response.getRotaUser() != null
                && response.getData() != null;
    }

    private static String formatAmount(int amount) {
        final DecimalFormat format;

        // 整元时不显示小数部分
        if (amount % 100 == 0) {
            // Whole amounts drop the fraction: 12300 gives "123" and 1234500 gives "12,345", while
            // 12345 takes the other branch and gives "123.45".
            format = new DecimalFormat("###,##0");
        } else {
            format = new DecimalFormat("###,##0.00");
        }

        // The division by 100.0 is done in floating point so the fractional part is kept.
        return format.format(amount / 100.0);
    }

}
