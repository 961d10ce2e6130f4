/*
 * Drives the buffet order detail screen. It loads an order through the injected model, converts
 * the result for the view, and handles the accept and refuse buttons in the footer. Loading shows
 * a progress state, then passes the converted detail and the order status to the view. fillExtras
 * parses the order detail JSON into dish groups, order number, price text, campaign info and
 * comment on the detail object, and keeps the message that accept and refuse use later. Each
 * asynchronous callback first checks whether the view is gone and does nothing if so.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.buffet.R;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.MessageDispatchAdapter;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.bean.DcAcceptMode;
import com.sankuai.erp.module.buffet.bean.DishesBean;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.dispatcher.socket.BuffetSocketSender;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailCallback;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcMessageConverter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailOrderBean;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable.OrderDishGroupVO;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable.OrderDishVO;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.CampaignInfoBuilder;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.module.buffet.platform.ApiCallback;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DcDetailOrderPresenter extends DcMessageConverter implements DcDetailOrderContract.Presenter {

    private static final String TAG = "DcDetailOrderPresenter";

    private DcDetailOrderContract.View2 view;

    @Inject
    BuffetDetailModel model;

    /**
     * Set only by fillExtras, before the detail JSON is parsed. acceptOrder and refuseOrder
     * read it, so they rely on a detail having been converted first.
     */
    private BuffetMessageTO message;

    public DcDetailOrderPresenter(DcDetailOrderContract.View2 view) {
        this.view = view;

        // Fills the injected model field inside the constructor, so the model is set before any
        // load can run; without it loadOrderDetail would call a null model.
        DaggerDcDetailOrderComponent.builder()
                .appComponent(BuffetComponentHolder.getComponent())
                .orderModule(new DcDetailOrderModule(this.view))
                .build()
                .inject(this);
    }

    @Override
    public void loadOrderDetail(long orderId) {
        view.showLoading();
        model.loadDetail(orderId, new BuffetDetailCallback<BuffetMessageTO>() {
            @Override
            public void onSuccess(BuffetMessageTO result) {
                // Results can arrive after the fragment is gone, so the callback stops here
                // instead of updating a detached view.
                if (isViewDetached()) {
                    return;
                }

                view.dismissLoading();

                // convert comes from DcMessageConverter. The footer is then set from the raw
                // result's status, not from the converted object.
                DcNewDetailVO vo = convert(result);
                view.showOrderDetail(vo);
                int status = result.getStatus();
                view.updateFooterButtons(status);
            }

            @Override
            public void onError(int code) {
                if (isViewDetached()) {
                    return;
                }

                view.dismissLoading();
                view.showMessage(getString(R.string.buffet_detail_failure_msg));
            }
        });
    }

    /**
     * 判断fragment是否销毁
     * @return fragment是否销毁
     */
    private boolean isViewDetached() {
        // A null view also counts as detached, so the callbacks never dereference it.
        return view == null || view.isFragmentDetach();
    }

    @Override
    public void acceptOrder(long orderId) {
        // The dispatch callbacks only log, so the accept button stays disabled whatever the
        // dispatch outcome.
        dispatchMessage();
        view.updateFooterButtons(DcDetailStatus.ACCEPT_ORDER_DISABLE.getType());
    }

    @Override
    public void refuseOrder(long orderId) {
        // Disabling the refuse button before the request stops a second tap from sending another
        // refusal while the first is pending; onError enables it again.
        view.updateFooterButtons(DcDetailStatus.REFUSE_ORDER_DISABLE.getType());
        model.confirmMessage(orderId, DcDetailStatus.DENIED.getType(), new BuffetDetailCallback() {
            @Override
            public void onSuccess(Object result) {
                if (isViewDetached()) {
                    return;
                }

                view.showMessage(getString(R.string.buffet_refuse_order_confirm));
                // The socket instruction needs the stored message's id, type and table, so it is
                // sent only after a detail has been converted. The reload and the event below run
                // either way.
                if (message != null) {
                    BuffetMNSInstruction instruction = new BuffetMNSInstruction();
                    instruction.setMessageId(String.valueOf(message.getId()));
                    instruction.setType(message.getType());
                    instruction.setTableId(message.getTableId());
                    BuffetSocketSender.sendRefuseOrder(JsonHelper.toJson(instruction));
                }
                // Reloading fetches the new status, whose footer state replaces the disabled one
                // set before the request.
                loadOrderDetail(orderId);
                // Posted only when something is subscribed; the pay detail fragment's onRefresh
                // reloads when the event names the order it shows.
                EventBusHelper.postIfSubscribed(new BuffetMessageResultEvent(orderId, BuffetMessageTypeEnum.PAY_LAST.status));
            }

            @Override
            public void onError(int code) {
                if (isViewDetached()) {
                    return;
                }

                Logger2.trace("messageId: " + orderId + " :拒单确认失败");
                view.showMessage(getString(R.string.buffet_refuse_order_failure));
                // On failure the footer goes back to the enabled refuse state, so the user can try
                // again.
                view.updateFooterButtons(DcDetailStatus.REFUSE_ORDER_ENABLE.getType());
            }
        });
    }

    /**
     * 复制当前消息，以手动接单模式重新分发
     */
    private void dispatchMessage() {
        // With no converted message there is nothing to redispatch, so accept sends nothing.
        if (this.message == null) {
            return;
        }
        // Serialising and parsing back builds a separate object, so forcing manual mode below
        // leaves the stored message unchanged for later accept or refuse calls.
        BuffetMessageTO message = JsonHelper.fromJson(JsonHelper.toJson(this.message), BuffetMessageTO.class);
        // The copy is dispatched in manual receive mode, whatever mode the stored message carried.
        message.dcOrderReceiveMode = DcAcceptMode.MANUAL.getReceiveMode();
        MessageDispatchAdapter.getInstance().dispatchMessage(message, new ApiCallback<BuffetMessageResultEvent>() {
            @Override
            public void onSuccess(BuffetMessageResultEvent result) {
                Logger2.trace(TAG, "dispatchMessage msg success");
            }

            @Override
            public void onError(ApiException e) {
                Logger2.error(TAG, "dispatchMessage msg failed", e);
            }
        });
    }

    @Override
    public void fillExtras(BuffetMessageTO message, String orderDetail, DcNewDetailVO detailVO) {
        // Stored before parsing, so it is kept even when the JSON below fails to parse.
        this.message = message;
        // Any exception in this block is logged with the raw JSON and swallowed. Fields already
        // set on detailVO before the failure stay set.
        try {
            DcDetailOrderBean orderBean = JsonHelper.fromJson(orderDetail, DcDetailOrderBean.class);
            if (!CollectionUtils.isEmpty(orderBean.getDishes())) {
                List<OrderDishGroupVO> dishList = buildDishGroups(orderBean.getDishes());
                detailVO.setDishes(dishList);

            }
            DcDetailOrderBean.OrderBaseBean base = orderBean.getOrderBase();
            if (base != null) {
                // Falls back to the base id when no order number is given. For example, id 1024
                // with an empty orderNo shows "1024".
                if (TextUtils.isEmpty(base.getOrderNo())) {
                    detailVO.setOrderNo(String.valueOf(base.getId()));
                } else {
                    detailVO.setOrderNo(base.getOrderNo());
                }
                detailVO.setOrderTips(base.getTips());
            }
            // Exception tips come from the message, not from the order JSON, and are set only when
            // non-empty.
            if (!TextUtils.isEmpty(message.getTips())) {
                detailVO.setExceptionTips(message.getTips());
            }

            // The price text that follows reads, for 3 dishes, "共3项", three spaces, then
            // the formatted receivable and "元".

            //填充支付项目
            if (base != null) {
                detailVO.setPrice(MessageFormat.format("共{0}项   {1}元", orderBean.getDishesSize(),
                        PriceFormatUtil.formatPrice(Integer.valueOf(base.getReceivable()))));
            }

            //填充优惠信息
            CampaignInfoBuilder builder = new CampaignInfoBuilder();
            // Campaigns are passed on even when base is missing; CampaignInfoBuilder decides what
            // to show for them.
            builder.fillCampaignInfo(detailVO, orderBean.getCampaigns());
            //订单备注
            if (base != null) {
                detailVO.setOrderComment(base.getComment());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "fromJson: " + orderDetail + "  error....", e);
        }
    }


    /**
     * Builds one group per dish entry, in input order, with the group type equal to the entry's
     * kind. Kinds 1 to 3 list each sku. Kind 4 becomes a single combo row with its extras folded
     * into text. Any other kind gives a group whose dish list is never set.
     */
    private List<OrderDishGroupVO> buildDishGroups(List<DishesBean> dishes) {
        List<OrderDishGroupVO> groupList = new ArrayList<>();
        for (DishesBean dishMap : dishes) {
            OrderDishGroupVO groupVO = new OrderDishGroupVO();
            groupVO.setGroupType(dishMap.getKind());

            switch (dishMap.getKind()) {
                case 1:
                case 2:
                case 3:
                    groupVO.setDishList(buildDishes(dishMap));
                    break;
                case 4:
                    groupVO.setDishList(buildComboDishes(dishMap));
                    break;
                default:
                    break;
            }
            groupList.add(groupVO);
        }


        return groupList;
    }

    /**
     * Turns each sku of the entry into a row with status 2 and type 1, whose total is actual price
     * times count. For example, actual price 12 and count 3 give a total of 36. Every row takes
     * the entry's spu name as its combo group name.
     */
    private List<OrderDishVO> buildDishes(DishesBean bean) {
        List<OrderDishVO> dishes = new ArrayList<>();

        for (DishesBean.SkuesBean skuesBean : bean.getSkues()) {
            OrderDishVO dishVO = new OrderDishVO();
            dishVO.setCount(String.valueOf(skuesBean.getCount()));
            dishVO.setActualPrice(String.valueOf(skuesBean.getActualPrice()));
            dishVO.setTotalPrice(String.valueOf(skuesBean.getActualPrice() * skuesBean.getCount()));
            dishVO.setName(skuesBean.getSkuName());
            dishVO.setPrice(String.valueOf(skuesBean.getPrice()));
            dishVO.setStatus(2);
            dishVO.setComboGroupName(bean.getSpuName());
            dishVO.setType(1);
            // Kind 1 rows get relation type 1, kind 2 rows get relation type 3, and kind 3 rows
            // get no relation type.
            if (bean.getKind() == 1) {
                dishVO.setRelationType(1);
            } else if (bean.getKind() == 2) {
                dishVO.setRelationType(3);
            }

            dishes.add(dishVO);
        }

        //再放入主套餐
        if (bean.getKind() == 2 || bean.getKind() == 3) {
            OrderDishVO orderDishVO = new OrderDishVO();
            orderDishVO.setName(bean.getSpuName());
            orderDishVO.setCount(String.valueOf(bean.getComboCount()));
            orderDishVO.setType(1);
            orderDishVO.setRelationType(1);
            orderDishVO.setPrice(String.valueOf(bean.getComboPrice()));
            orderDishVO.setActualPrice(String.valueOf(bean.getComboActualPrice()));
            orderDishVO.setTotalPrice(String.valueOf(bean.getComboActualPrice() * bean.getComboCount()));
            orderDishVO.setStatus(2);
            dishes.add(orderDishVO);
        }

        return dishes;
    }

    /**
     * Collapses a kind 4 entry into one combo row whose nonStaple text lists the extras. Extras
     * are gathered only when the entry has more than one sku; otherwise nonStaple is an empty
     * string.
     */
    private List<OrderDishVO> buildComboDishes(DishesBean bean) {
        List<OrderDishVO> dishes = new ArrayList<>();
        OrderDishVO dishVO = new OrderDishVO();
        StringBuilder dishList = new StringBuilder();
        StringBuilder comboFormula = new StringBuilder();
        if (bean.getSkues() != null && bean.getSkues().size() > 1) {
            dishList.append("加料：");

            for (DishesBean.SkuesBean skuesChild : bean.getSkues()) {
                //给菜品拼接配置项
                if (skuesChild.getSpuId() != bean.getSpuId()) {
                    dishList.append(skuesChild.getSkuName()).append("x").append(skuesChild.getCount())
                            .append(" ￥")
                            .append(PriceFormatUtil.formatPrice(skuesChild.getActualPrice() * skuesChild.getCount()))
                            .append("，");
                } else {
                    //给套餐拼接配置项
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    // Skus of the combo's own spu carry their options as a JSON object of strings.
                    // Each key and value is appended as key, full-width colon, value, with no
                    // separator between pairs.
                    Map<String, String> attrMap = JsonHelper.fromJson(skuesChild.getAttrs(), type);
                    for (String key : attrMap.keySet()) {
                        comboFormula
                                .append(key)
                                .append("：")
                                .append(attrMap.get(key));
                    }
                }
            }
            //去掉末尾的分隔符
            dishList.deleteCharAt(dishList.toString().length() - 1);
        }

        //拼接套餐配置详情
        if (!TextUtils.isEmpty(comboFormula.toString())) {
            // Options go on a new line below the add-on text.
            dishList.append("\n").append(comboFormula.toString());
        }

        dishVO.setNonStaple(dishList.toString());
        dishVO.setName(bean.getSpuName());
        dishVO.setCount(String.valueOf(bean.getComboCount()));
        dishVO.setType(1);
        dishVO.setRelationType(1);
        dishVO.setPrice(String.valueOf(bean.getComboPrice()));
        dishVO.setActualPrice(String.valueOf(bean.getComboActualPrice()));
        // The total is the combo's actual price times the combo count, the same as the combo row
        // in buildDishes.
        dishVO.setTotalPrice(String.valueOf(bean.getComboActualPrice() * bean.getComboCount()));
        dishVO.setStatus(2);
        dishes.add(dishVO);

        return dishes;
    }
}
