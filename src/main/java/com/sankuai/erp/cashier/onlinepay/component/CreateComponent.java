/*
 * Wraps component center requests to the online pay center group. The two fragment getters send a
 * request with only a group and a path and have the component center create a support fragment.
 * The dispatch methods send a request whose path is an action id and whose body is the given id
 * string. A lazily created shared instance is offered next to an injectable constructor.
 */
package com.sankuai.erp.cashier.onlinepay.component;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import javax.inject.Inject;

/**
 * 在线支付组件调用
 */
public class CreateComponent {
    private static CreateComponent instance;
    /**
     * 使用的组件名
     */
    public static final String COMPONENT_NAME = "CreateComponent";
    /**
     * Same string as OnlinePayUtil.GROUP_NAME, so both classes address the same component group.
     */
    public static final String GROUP_NAME = "online_paycenter";
    /**
     * 使用的组件路径
     */
    private static final String COUPON_LIST_FRAGMENT = "OrderCouponListFragment";
    private static final String ORDER_MAITON_LIST_FRAGMENT = "OrderMaitonListFragment";
    /**
     *
     * 券类型优惠
     */
    private static final String COUPON_TYPE = "coupon";
    /**
     * 优惠类型
     */
    private static final String DISCOUNT_TYPE = "discount";

    public static synchronized CreateComponent getInstance() {
            if (instance == null) {
                    instance = new CreateComponent();
            }
            return instance;
    }

    @Inject
    CreateComponent() {
    }

    /**
     * 获取订单优惠券列表fragment
     *
     * @return fragment
     */
    public Fragment getCouponListFragment() {
            return createFragment(COUPON_LIST_FRAGMENT);
    }

    /**
     * 获取OrderMaitonListFragment
     *
     * @return fragment
     */
    public Fragment getOrderMaitonListFragment() {
            return createFragment(ORDER_MAITON_LIST_FRAGMENT);
    }

    /**
     * 创建Fragment
     *
     * @param componentPath
     * @return Fragment
     */
    private Fragment createFragment(String componentPath) {
            // No body is set; the component center picks the fragment by group and path alone.
            CcpData request = new CcpData.CcpDataBuilder()
                    .setComponentGroup(GROUP_NAME)
                    .setPath(componentPath)
                    .build();
            return ComponentCenter.createV4Fragment(request);
    }

    /**
     * 触发券点击事件
     *
     * @param context Context
     * @param couponId 券id
     */
    public void dispatchCoupon(Context context , String couponId){
        // For example, dispatchCoupon(ctx, "42") sends group online_paycenter, path coupon and
        // body "42".
        dispatchComponentAction(context , COUPON_TYPE , couponId);
    }

    /**
     * 触发点击优惠
     *
     * @param context Context
     * @param discountId 优惠id
     */
    public void dispatchDiscount(Context context , String discountId){
        dispatchComponentAction(context , DISCOUNT_TYPE , discountId);

    }

    /**
     * 分发子组件动作
     *
     */
    public void dispatchComponentAction(Context context , String actionId , String data) {
        // Public, so callers can send any action id as the path, not only coupon or discount.
        CcpData request = new CcpData.CcpDataBuilder()
                .setComponentGroup(GROUP_NAME)
                .setPath(actionId)
                .setBody(data)
                .build();
        // A null callback means no result is passed back to the caller.
        ComponentCenter.call(context , request, null);

    }

}
