/*
 * Turns rota summary data into flat lists of RotaDetailListItemVO rows for a detail screen, and
 * checks whether that data is empty. Most builders take a data object plus an Android Context and
 * emit header rows (type 3) followed by label/value rows, rendering fen amounts through
 * formatMoney. Payment rows first pass through mergePayList, which adds placeholder entries for
 * change-only pay types. Then buildPayItems, fillPayItems (which also folds matching CRM pay items
 * into a row) or fillChangeItems subtract the change. Apart from the private constructor, every
 * method is static and the class has no fields.
 */
package com.sankuai.erp.component.rota.model.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaOrderStatusInfo;
import com.sankuai.erp.component.rota.bean.RotaPayInfo;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailListItemVO;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailVO;
import com.sankuai.erp.component.rota.bean.vo.RotaOrderVO;
import com.sankuai.erp.component.rota.bean.vo.RotaPayVO;
import com.sankuai.erp.component.rota.bean.vo.RotaPrivilegeVO;
import com.sankuai.erp.component.rota.bean.vo.RotaRefundVO;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 营业详情Helper
 */
public class RotaDetailHelper {
    /**
     * Private so the class is used only through its static methods.
     */
    private RotaDetailHelper() {
    }

    /**
     * Adds up getCount over the list, so null or empty gives 0 and counts 3, 5 and 2 give 10.
     * Elements must be non-null, and the int sum wraps on overflow.
     */
    public static int sumOrderCount(List<RotaOrderStatusInfo> orderVOList) {
        if (CollectionUtils.isEmpty(orderVOList)) {
            return 0;
        }
        int count = 0;
        for (RotaOrderStatusInfo statusInfo : orderVOList) {
            count += statusInfo.getCount();
        }
        return count;
    }

    /**
     * 判断object 的List、Long、Integer类型field 是否全为空或0
     */
    public static boolean isAllFieldsEmpty(Object object) {
        // A null object is reported as empty, which isMarketingEmpty relies on when a section is
        // absent.
        if (object == null) {
            return true;
        }
        try {
            // Only fields declared on the runtime class are read, not inherited ones, and a field
            // of any other type, such as String, never makes the object non-empty. Primitive int
            // and long fields come back boxed from Field.get, so the Integer and Long checks cover
            // them too.
            for (Field field : object.getClass().getDeclaredFields()) {
                field.setAccessible(true);

                // The field is read again for each check; a non-empty List returns false at once,
                // while an empty or null one falls through to the next field.
                if (field.get(object) instanceof List && !CollectionUtils.isEmpty((List<?>) field.get(object))) {
                    return false;
                }

                if (field.get(object) instanceof Long && (((Long) field.get(object)) != 0L)) {
                    return false;
                }

                if (field.get(object) instanceof Integer && (((Integer) field.get(object)) != 0)) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            // On an access failure the error is logged and the loop stops, so the method falls
            // through to true even if later fields hold values.
            RotaLogBuilder.create()
                    .setTag(object.toString()).setMethodName("isCrmEmpty")
                    .putParam("Object", object)
                    .setException(e).logView();
        }
        return true;
    }

    /**
     * 售卖金额相关，转换为"￥1.01"的形式
     *
     * @param valueFen 此处是按照分来传入的金额
     */
    public static String formatMoney(long valueFen) {
        // Zero is special-cased to "0"; other values go through formatNumber, e.g. 101 fen gives
        // "￥1.01" and -250 gives "￥-2.5".
        return String.format(Locale.CHINA, "\uffe5%s", valueFen == 0 ? "0" : formatNumber(valueFen));
    }

    private static String formatNumber(long value) {
        // NumberFormat.getInstance uses the default locale, so the decimal separator follows the
        // device locale even though the outer String.format uses Locale.CHINA.
        NumberFormat format = NumberFormat.getInstance();
        // At most two decimals, trailing zeros dropped and no grouping: 150000 fen becomes "1500"
        // and 150 becomes "1.5".
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format.format(value / 100.0);
    }

    /**
     * 构建Rota详情的项目，此处的项目用于展示数量和原价
     */
    public static List<RotaDetailListItemVO> buildSummaryItems(RotaDetailVO rotaDetailVO, Context context) {
        List<RotaDetailListItemVO> dataList = new ArrayList<>();
        if (rotaDetailVO == null) {
            return dataList;
        }

        // Section headers use an empty label, the title as value and type 3. They are added even
        // when the matching VO below is null, so a header can appear with no rows under it.
        dataList.add(new RotaDetailListItemVO("",
                context.getString(R.string.rota_detail_item_pay_detail),
                3));

        //订单内容
        RotaOrderVO rotaOrderVO = rotaDetailVO.getRotaOrderVO();
        if (rotaOrderVO != null) {
            // Order counts are shown as plain numbers while the sums below go through formatMoney
            // as fen.
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_checkout_order),
                    String.valueOf(rotaOrderVO.getCheckoutOrderSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_uncheckout_order),
                    String.valueOf(rotaOrderVO.getUnCheckoutOrderSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_order_amount_sum),
                    formatMoney(rotaOrderVO.getAmountSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_order_privilege_sum),
                    formatMoney(rotaOrderVO.getPrivilegeSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_order_oddment_sum),
                    formatMoney(rotaOrderVO.getOddmentSum())));
            //抹零
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_order_auto_oddment_sum),
                    formatMoney(rotaOrderVO.getAutoOddmentSum())));
            //应收
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_order_receivable_sum),
                    formatMoney(rotaOrderVO.getReceivableSum())));
            //实收
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_order_payed_sum),
                    formatMoney(rotaOrderVO.getPayedSum())));
        }

        dataList.add(new RotaDetailListItemVO("",
                context.getString(R.string.rota_detail_item_preferential_details),
                3));

        //优惠
        RotaPrivilegeVO rotaPrivilegeVO = rotaDetailVO.getRotaPrivilegeVO();
        if (rotaPrivilegeVO != null) {
            // The store discount row adds the order-level and dish-level privilege sums, e.g. 300
            // + 200 fen shows "￥5".
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_storeDiscount),
                    formatMoney(rotaPrivilegeVO.getOrderPriceSum() + rotaPrivilegeVO.getDishPriceSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_privilege_crm),
                    formatMoney(rotaPrivilegeVO.getCrmPriceSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_privilege_free),
                    formatMoney(rotaPrivilegeVO.getFreePriceSum())));
        }

        dataList.add(new RotaDetailListItemVO("",
                context.getString(R.string.rota_detail_item_refunds_details),
                3));

        //退款
        RotaRefundVO rotaRefundVO = rotaDetailVO.getRotaRefundVO();
        if (rotaRefundVO != null) {
            // Refund counts print raw, while refund prices are formatted as money.
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_refund_order_num),
                    String.valueOf(rotaRefundVO.getRefundOrderSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_refund_order_price),
                    formatMoney(rotaRefundVO.getRefundOrderPriceSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_refund_dish_num),
                    String.valueOf(rotaRefundVO.getRefundDishSum())));
            dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_refund_dish_price),
                    formatMoney(rotaRefundVO.getRefundDishPriceSum())));
        }

        return dataList;
    }

    public static List<RotaDetailListItemVO> buildPayItems(RotaDetailVO rotaDetailVO, Context context) {
        List<RotaDetailListItemVO> dataList = new ArrayList<>();
        if (rotaDetailVO == null) {
            return dataList;
        }

        // The pay-method header is always the first row, so a result holding only this row means
        // there were no pay or change entries.
        dataList.add(new RotaDetailListItemVO("", context.getString(R.string.rota_detail_item_pay_method), 3));

        // mergePayList appends placeholder entries for pay ids found only in the change list, so
        // those change amounts still get a row.
        List<RotaPayVO> payVOList = mergePayList(rotaDetailVO);
        if (CollectionUtils.isEmpty(payVOList)) {
            return dataList;
        }

        for (RotaPayVO payVO : payVOList) {
            int payType = payVO.getId();
            // payed is a numeric string in fen; Integer.parseInt throws NumberFormatException if
            // it is not a whole number within int range.
            RotaDetailListItemVO rotaDetailListItemVO = new RotaDetailListItemVO(payVO.getName(), formatMoney(Integer.parseInt(payVO.getPayed())), 1);
            boolean isHasChange = false;
            if (!CollectionUtils.isEmpty(rotaDetailVO.getRotaChangeVOList())) {
                // Only the first change entry with the same id is applied because of the break.
                for (RotaPayVO changeVO : rotaDetailVO.getRotaChangeVOList()) {
                    if (payType == changeVO.getId()) {
                        // With a change entry the main row shows the net amount, and a type 5 row
                        // follows it with the gross and the change filled into the two joined
                        // format strings. For example, payed 5000 and change 1000 give "￥40" on
                        // the row and "￥50" and "￥10" in the detail row.
                        rotaDetailListItemVO.setValueInfo(formatMoney(Integer.parseInt(payVO.getPayed()) - Integer.parseInt(changeVO.getPayed())));
                        dataList.add(rotaDetailListItemVO);
                        dataList.add(new RotaDetailListItemVO("", String.format(context.getString(R.string.rota_pay_method_income)
                                        + context.getString(R.string.rota_pay_method_charge),
                                formatMoney(Integer.parseInt(payVO.getPayed())),
                                formatMoney(Integer.parseInt(changeVO.getPayed()))),
                                5));
                        isHasChange = true;
                        break;
                    }
                }
            }
            // isHasChange keeps the row from being added a second time when the change branch
            // already added it.
            if (!isHasChange) {
                dataList.add(rotaDetailListItemVO);
            }
        }
        return dataList;
    }

    /**
     * 改变支付列表，合成有找零和不是找零的列表
     *
     * @param rotaDetailVO 详情数据
     * @return 支付列表
     */
    private static List<RotaPayVO> mergePayList(RotaDetailVO rotaDetailVO) {
        // The result is a new list, so adding placeholders never changes the list held by
        // rotaDetailVO.
        List<RotaPayVO> returnList = new ArrayList<>();
        //添加支付列表
        if (!CollectionUtils.isEmpty(rotaDetailVO.getRotaPayVOList())) {
            returnList.addAll(rotaDetailVO.getRotaPayVOList());
        }
        //判断添加找零后没有收支的支付
        if (!CollectionUtils.isEmpty(rotaDetailVO.getRotaChangeVOList())) {
            // The SparseArray keyed by pay id only tests whether a pay type already has a row;
            // with duplicate ids the later entry overwrites the earlier, which does not change
            // that test.
            SparseArray<RotaPayVO> haveChange = new SparseArray<>();
            // This reads the payment rows already copied into returnList, which is empty when
            // there is no payment list.
            for (RotaPayVO rotaPayVO : returnList) {
                haveChange.put(rotaPayVO.getId(), rotaPayVO);
            }
            for (RotaPayVO changeVO : rotaDetailVO.getRotaChangeVOList()) {
                RotaPayVO rotaPayVO = haveChange.get(changeVO.getId(), null);
                if (rotaPayVO == null) {
                    //没有收支的支付方式,给初始值，用于计算找零
                    returnList.add(RotaPayVO.newInstance(changeVO.getId(), new RotaPayInfo.RotaPayItem(), false));
                }
            }
        }

        return returnList;
    }

    public static List<RotaDetailListItemVO> buildCrmItems(RotaCrmInfo rotaCrmInfo, Context context) {
        List<RotaDetailListItemVO> dataList = new ArrayList<>();
        // Null CRM info gives an empty list without even the header, unlike buildCrmPayItems.
        if (rotaCrmInfo == null) {
            return dataList;
        }

        dataList.add(new RotaDetailListItemVO("", context.getString(R.string.rota_detail_item_pay_crm_detail), 3));
        // Member counts print as plain numbers; the asset and grant amounts are fen values
        // formatted as money.
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_new_member_count),
                String.valueOf(rotaCrmInfo.getNewMemberCount())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_member_del_count),
                String.valueOf(rotaCrmInfo.getMemberDelCount())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_new_member_income),
                formatMoney(rotaCrmInfo.getNewMemberAssetAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_new_member_give_away),
                formatMoney(rotaCrmInfo.getNewMemberGrantAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_old_member_income),
                formatMoney(rotaCrmInfo.getOldMemberAssetAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_old_member_give_away),
                formatMoney(rotaCrmInfo.getOldMemberGrantAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_member_income),
                formatMoney(rotaCrmInfo.getMemberAssetAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_member_give_away),
                formatMoney(rotaCrmInfo.getMemberGrantAmt())));

        // The refund section always follows the income section whenever rotaCrmInfo is non-null,
        // since its header and rows are unconditional.
        dataList.add(new RotaDetailListItemVO("",
                context.getString(R.string.rota_detail_item_crm_refunds_details),
                3));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_refunds_details),
                formatMoney(rotaCrmInfo.getMemberAssetRefundAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_refunds),
                formatMoney(rotaCrmInfo.getMemberRefundAmt())));
        dataList.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_pay_crm_quit),
                formatMoney(rotaCrmInfo.getMemberDelRefundAmt())));

        return dataList;
    }

    public static List<RotaDetailListItemVO> buildCrmPayItems(List<RotaCrmInfo.PayItem> payItemList, Context context) {
        List<RotaDetailListItemVO> dataList = new ArrayList<>();
        // The header is added before the null check, so a null list still returns one header row.
        dataList.add(new RotaDetailListItemVO("", context.getString(R.string.rota_detail_item_pay_crm_method), 3));

        if (payItemList == null) {
            return dataList;
        }

        for (int i = 0; i < payItemList.size(); i++) {
            // Names here come from PayTypeEnum, whereas buildPayDetailItems looks names up through
            // the ConfigCenter pay config service.
            dataList.add(new RotaDetailListItemVO(PayTypeEnum.getPayType(payItemList.get(i).getPayType()).getPayName(),
                    formatMoney(payItemList.get(i).getTotalAmount())));
        }

        return dataList;
    }

    /**
     * 支付项和CRM合并支付的情况
     *
     * @param rotaDetailVO 数据
     * @return 列表
     */
    public static List<RotaDetailListItemVO> buildPayDetailItems(RotaDetailVO rotaDetailVO, RotaCrmInfo rotaCrmInfo, Context context) {
        // No header row is added here: callers get only pay rows, or an empty list when both
        // inputs are null.
        List<RotaDetailListItemVO> dataList = new ArrayList<>();
        //详情数据和CRM数据都有
        if (rotaDetailVO != null && rotaCrmInfo != null) {
            // CRM items are copied into a new list so the removal below does not touch the list
            // held by rotaCrmInfo.
            List<RotaCrmInfo.PayItem> payItemList = new ArrayList<>();
            if (rotaCrmInfo.getCrmPayItemList() != null) {
                payItemList.addAll(rotaCrmInfo.getCrmPayItemList());
            }

            List<RotaCrmInfo.PayItem> crmPayItemList = new ArrayList<>();
            // fillPayItems writes one row per merged pay entry into dataList and collects into
            // crmPayItemList every CRM item whose pay type matched one of those rows.
            fillPayItems(rotaDetailVO, dataList, payItemList, crmPayItemList);

            if (!CollectionUtils.isEmpty(crmPayItemList) && !crmPayItemList.isEmpty()) {
                // removeAll drops the matched items by equals, leaving only CRM pay types with no
                // pay row. These are appended after the pay rows, so no CRM amount is shown twice.
                payItemList.removeAll(crmPayItemList);
            }
            for (int i = 0; i < payItemList.size(); i++) {
                //构建CRM数据
                dataList.add(new RotaDetailListItemVO(ConfigCenter.getPayConfigService().getPayName(payItemList.get(i).getPayType()),
                        formatMoney(payItemList.get(i).getTotalAmount())));
            }
        } else if (rotaCrmInfo != null) {
            //只有CRM数据
            if (CollectionUtils.isEmpty(rotaCrmInfo.getCrmPayItemList())) {
                return dataList;
            }

            for (int i = 0; i < rotaCrmInfo.getCrmPayItemList().size(); i++) {
                dataList.add(new RotaDetailListItemVO(ConfigCenter.getPayConfigService().getPayName(rotaCrmInfo.getCrmPayItemList().get(i).getPayType()),
                        formatMoney(rotaCrmInfo.getCrmPayItemList().get(i).getTotalAmount())));
            }
        } else if (rotaDetailVO != null){
            //只有详情数据
            fillChangeItems(rotaDetailVO, dataList);
        }
        return dataList;
    }

    /**
     * 填充支付列表，同时返回CRM数据中已经在支付列表显示的数据
     *
     * @param rotaDetailVO  详情页数据
     * @param dataList      填充支付列表，显示支付设置的数据
     * @param payList       CRM支付列表数据
     * @param crmPayItemArr 返回CRM支付列表中已经在支付列表中显示的数据
     */
    private static void fillPayItems(RotaDetailVO rotaDetailVO,
                                     List<RotaDetailListItemVO> dataList,
                                     List<RotaCrmInfo.PayItem> payList,
                                     List<RotaCrmInfo.PayItem> crmPayItemArr) {

        // Uses the same merged list as buildPayItems, so change-only pay types get a row here too.
        List<RotaPayVO> payVOList = mergePayList(rotaDetailVO);

        for (RotaPayVO payVO : payVOList) {
            RotaDetailListItemVO rotaDetailListItemVO = new RotaDetailListItemVO(payVO.getName(),
                    formatMoney(Integer.parseInt(payVO.getPayed())),
                    1);

            // allAmount starts at the pay row's own amount in fen and is held as a long before CRM
            // totals are added.
            long allAmount = Integer.parseInt(payVO.getPayed());
            int payType = payVO.getId();
            if (!CollectionUtils.isEmpty(payList)) {
                for (int i = 0; i < payList.size(); i++) {
                    // Every CRM item with this pay type is marked as shown. If several share the
                    // type, each one's amount is added to allAmount.
                    if (payList.get(i).getPayType() == payType) {
                        crmPayItemArr.add(payList.get(i));//已经使用的储值支付的支付方式，后续不再显示
                        allAmount += payList.get(i).getTotalAmount();
                        rotaDetailListItemVO.setValueInfo(formatMoney(allAmount));//有储值支付就把储值支付和支付方式显示的支付设置金额相加显示
                    }
                }
            }
            //判断是否存在找零
            if (!CollectionUtils.isEmpty(rotaDetailVO.getRotaChangeVOList())) {
                // When a change entry matches, the value shows the combined amount less change,
                // with the gross and the change kept in separate fields. For example, payed 3000
                // plus a CRM item of 2000 and change 500 give value "￥45", true "￥50" and out
                // "￥5".
                for (RotaPayVO changeVO : rotaDetailVO.getRotaChangeVOList()) {
                    if (payType == changeVO.getId()) {
                        rotaDetailListItemVO.setValueInfo(formatMoney(allAmount - Integer.parseInt(changeVO.getPayed())));
                        rotaDetailListItemVO.setValueTrueInfo(formatMoney(allAmount));
                        rotaDetailListItemVO.setValueOutInfo(formatMoney(Integer.parseInt(changeVO.getPayed())));
                        break;
                    }
                }
            }
            // The row is added whether or not any CRM item or change entry matched.
            dataList.add(rotaDetailListItemVO);
        }
    }

    /**
     * 直接显示找零
     */
    private static void fillChangeItems(RotaDetailVO rotaDetailVO, List<RotaDetailListItemVO> dataList) {
        // Same steps as fillPayItems but without CRM amounts; a row keeps its plain payed value
        // when no change entry matches.
        List<RotaPayVO> payVOList = mergePayList(rotaDetailVO);
        for (RotaPayVO payVO : payVOList) {
            RotaDetailListItemVO rotaDetailListItemVO = new RotaDetailListItemVO(payVO.getName(),
                    formatMoney(Integer.parseInt(payVO.getPayed())),
                    1);

            long allAmount = Integer.parseInt(payVO.getPayed());
            int payType = payVO.getId();

            if (!CollectionUtils.isEmpty(rotaDetailVO.getRotaChangeVOList())) {
                // Only the first change entry for the pay id is applied because of the break.
                for (RotaPayVO changeVO : rotaDetailVO.getRotaChangeVOList()) {
                    if (payType == changeVO.getId()) {
                        rotaDetailListItemVO.setValueInfo(formatMoney(allAmount - Integer.parseInt(changeVO.getPayed())));
                        // The true value here is payed, e.g. payed 5000 with change
                        // 1000 gives "￥50".
                        rotaDetailListItemVO.setValueTrueInfo(formatMoney(allAmount));
                        rotaDetailListItemVO.setValueOutInfo(formatMoney(Integer.parseInt(changeVO.getPayed())));
                        break;
                    }
                }
            }
            dataList.add(rotaDetailListItemVO);
        }
    }

    /**
     * Sections are added in the order takeout, group purchase, then preferential pay. A null info
     * object drops its whole section, header included, so three null arguments give an empty list.
     */
    @NonNull
    public static List<RotaDetailListItemVO> buildMarketingItems(RotaGroupPurchaseInfo groupPurchaseInfo, RotaPreferentialPayInfo preferentialPayInfo, RotaWaiMaiInfo waiMaiInfo, Context context) {
        List<RotaDetailListItemVO> data = new ArrayList<>();
        //外卖
        if (waiMaiInfo != null) {
            data.add(new RotaDetailListItemVO("", context.getString(R.string.rota_takeout_title), 3));
            //已完成订单
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_takeout_complete_order_num),
                    String.valueOf(waiMaiInfo.getCompleteOrderCount())));
            //未完成订单
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_takeout_incomplete_order_num),
                    String.valueOf(waiMaiInfo.getIncompleteOrderCount())));
            //已完成订单总金额
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_takeout_order_price),
                    formatMoney(waiMaiInfo.getCompleteSumAmount())));
            //已完成订单总预收金额
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_takeout_order_pre_income),
                    formatMoney(waiMaiInfo.getCompleteReceivable())));
        }
        //团购
        if (groupPurchaseInfo != null) {
            data.add(new RotaDetailListItemVO("", context.getString(R.string.rota_groupPurchase_title), 3));
            //团购
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_group_purchase_sum),
                    String.valueOf(groupPurchaseInfo.getGroupPurchaseCount())));
            //团购返金额
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_group_purchase_price),
                    formatMoney(groupPurchaseInfo.getGroupPurchaseCountPayed())));
        }
        //免密支付预览
        if (preferentialPayInfo != null) {
            data.add(new RotaDetailListItemVO("", context.getString(R.string.rota_preferentialPay_title), 3));
            //免密笔数
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_preferential_pay_sum),
                    String.valueOf(preferentialPayInfo.getPreferentialPayCount())));
            //免密金额
            data.add(new RotaDetailListItemVO(context.getString(R.string.rota_detail_item_preferential_pay_price),
                    formatMoney(preferentialPayInfo.getPreferentialPayPayed())));
        }

        return data;
    }

    public static boolean isMarketingEmpty(RotaWaiMaiInfo waiMaiInfo, RotaPreferentialPayInfo preferentialPayInfo, RotaGroupPurchaseInfo groupPurchaseInfo) {
        // Null arguments count as empty, so this is true only when every present object has no
        // non-empty List and no non-zero Long or Integer field.
        return isAllFieldsEmpty(waiMaiInfo)
                && isAllFieldsEmpty(preferentialPayInfo)
                && isAllFieldsEmpty(groupPurchaseInfo);
    }

    public static boolean isCacheEmpty(RotaCacheBO rotaCrmInfo) {
        if (rotaCrmInfo == null) {
            return true;
        }

        // A non-null cache object must return non-null order and refund info, or this throws
        // NullPointerException. Only the checked-out count, the unchecked-out count and the refund
        // order price decide emptiness; other values such as refund counts are not read.
        return rotaCrmInfo.getRotaOrderInfo().getCheckoutOrderSum() == 0
                && rotaCrmInfo.getRotaRefundInfo().getRefundOrderPriceSum() == 0
                && rotaCrmInfo.getRotaOrderInfo().getUnCheckoutOrderSum() == 0;
    }
}
