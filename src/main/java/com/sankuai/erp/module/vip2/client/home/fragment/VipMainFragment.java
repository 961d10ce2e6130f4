/*
 * Hosts the member pages inside R.id.content and switches among them in response to messages on
 * the message bus. A VipInfoMessage carries an action code that chooses a page switch or a dialog,
 * and a VipBillMessage opens the trade flow page. Add, update and recharge dialogs each check
 * permission first. Weak references to the current and previous page let the consume and trade
 * flow pages return to the page they covered. Subscriptions are registered in onCreate and removed
 * in onDestroy, and initData chooses the home page before bindView adds it.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.bean.message.VipBillMessage;
import com.sankuai.erp.module.vip2.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.addvip.dialog.AddVipDialog;
import com.sankuai.erp.module.vip2.client.addvip.dialog.UpdateVipDialog;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.client.common.MessageSender;
import com.sankuai.erp.module.vip2.client.consume.ConsumeDetailFragment;
import com.sankuai.erp.module.vip2.client.detail.VipDetailHomeFragment;
import com.sankuai.erp.module.vip2.client.recharge.dialog.RechargeInputDialog;
import com.sankuai.erp.module.vip2.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.module.vip2.client.tradeflow.TradeFlowFragment;
import com.sankuai.erp.module.vip2.util.VipInfoFactory;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.sdk.annotation.NoProGuard;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.message.lib.MessageSubscriber;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;

/**
 * 主控制,负责窗口的弹出，关闭,切换等。
 * 当有首页、详情等页面时，负责控制，主fragment内切换显示的页面。
 */
@Route(group = "com.sankuai.erp.component.vip2", name = "Vip2MainFragment")
@NoProGuard
public class VipMainFragment extends BaseFragment implements Router {
    public static final String TAG = "Vip2_VipMainFragment";

    /**
     * Ignores a null message or one without member info; everything else goes to
     * performShowMessage.
     */
    private MessageSubscriber<VipInfoMessage> mMessage = new MessageSubscriber<VipInfoMessage>() {

        @Override
        public void onEvent(VipInfoMessage message) {
            if (message == null) {
                return;
            }
            VipInfoBean vipInfoBean = message.vipInfo;
            if (vipInfoBean == null) {
                return;
            }
            performShowMessage(vipInfoBean);
        }

        @Override
        public Class<VipInfoMessage> getEventType() {
            return VipInfoMessage.class;
        }
    };

    private MessageSubscriber<VipBillMessage> mStoreMessage = new MessageSubscriber<VipBillMessage>() {

        @Override
        public void onEvent(VipBillMessage message) {
            // The bill is converted into a VipInfoBean, and the trade flow page opens only if the
            // conversion returns non-null.
            VipInfoBean item = VipInfoFactory.fromBill(message.getBill());
            if(item != null){
                showTradeFlowPage(item);
            }
        }

        @Override
        public Class<VipBillMessage> getEventType() {
            return VipBillMessage.class;
        }
    };

    // 按动作码切换页面或弹出对应窗口
    private void performShowMessage(VipInfoBean vipInfoBean) {
        // Each action code runs one method, and any unlisted code does nothing. Code 501 passes
        // only the bill bean, while the other codes that take an argument pass the whole
        // VipInfoBean.
        switch (vipInfoBean.mAction) {
            case 1:
                showAdd(vipInfoBean);
                break;
            case 401:
                showHomePage();
                break;
            case 201:
                showStore(vipInfoBean);
                break;
            case 101:
                showUpdate(vipInfoBean);
                break;
            case 301:
                showDetailPage(vipInfoBean);
                break;
            case 501:
                showConsumeDetail(vipInfoBean.mVipBillBean);
                break;
            case 601:
                removeConsumeDetial();
                break;
            case 701:
                showTradeFlowPage(vipInfoBean);
                break;
            case 702:
                hideTradeFlowPage(vipInfoBean);
                break;
            default:
                break;
        }
    }

    /**
     * The recharge dialogs are kept as fields so that a repeated request while one is showing is
     * ignored instead of opening another.
     */
    private RechargeInputDialog mRechargeInputDialog;
    private RechargePayDialog mRechargePayDialog;

    /**
     * Uses the stricter permission check. With no card number it opens the input dialog, and with
     * a card number it opens the pay dialog loaded with that number and the customer id.
     */
    private void showStore(VipInfoBean vipInfoBean) {
        if (!PermissionChecker.canOperateMemberStrict() || getActivity() == null) {
            return;
        }
        SdkLog.info(TAG, "showStore bean " + vipInfoBean);
        String number = vipInfoBean.mCardNumber;
        if (TextUtils.isEmpty(number)) {
            if (mRechargeInputDialog != null && mRechargeInputDialog.isShowing()) {
                return;
            }
            mRechargeInputDialog = new RechargeInputDialog(getActivity());
            mRechargeInputDialog.show();
        } else {
            if (mRechargePayDialog != null && mRechargePayDialog.isShowing()) {
                return;
            }
            mRechargePayDialog = new RechargePayDialog(getActivity());
            mRechargePayDialog.setMemberInfo(number, vipInfoBean.mCustomerId);
            mRechargePayDialog.show();
        }

    }

    private void showAdd(VipInfoBean vipInfoBean) {
        if (!PermissionChecker.canOperateMember() || getActivity() == null) {
            return;
        }
        SdkLog.info(TAG, "showAdd bean " + vipInfoBean);
        // A new add dialog is created on every call, with the phone filled in only when one is
        // given.
        AddVipDialog addVipDialog = new AddVipDialog(getActivity());
        String phoneNumber = vipInfoBean.mPhoneNumber;
        if (!TextUtils.isEmpty(phoneNumber)) {
            addVipDialog.fillPhone(phoneNumber);
        }
        addVipDialog.show();
    }

    private UpdateVipDialog mUpateVipDialog;

    private void showUpdate(VipInfoBean vipInfoBean) {
        if (!PermissionChecker.canOperateMember() || getActivity() == null) {
            return;
        }
        SdkLog.info(TAG, "showUpdate bean " + vipInfoBean);
        String cardNumber = vipInfoBean.mCardNumber;
        // Each call creates a new update dialog and replaces the stored reference.
        mUpateVipDialog = new UpdateVipDialog(getActivity());
        mUpateVipDialog.bindCardInfo(cardNumber, vipInfoBean);
        mUpateVipDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers stay registered for the fragment's whole life and are removed together
        // in onDestroy.
        MessageBus.register(mMessage);
        MessageBus.register(mStoreMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(mMessage);
        MessageBus.unregister(mStoreMessage);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_main_fragment;
    }

    private FragmentManager mFragmentManager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The child manager keeps the pages nested inside this fragment's own layout.
        mFragmentManager = getChildFragmentManager();
        initHomeFragment();
    }

    private void initHomeFragment() {
        SdkLog.info(TAG, "initHomeFragment ");
        //按CRM版本选择首页：直接实例化或通过组件中心创建
        if (UserInfoManager.getInstance().isCrmVersionOne()) {
            mHomeFragment = new VipHomeFragment();
        } else {
            mHomeFragment = ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder()
                    .setComponentGroup("com.sankuai.erp.component.vip")
                    .setPath("VipMainFragment").build());
        }
        // The page history starts with home as the current page and no previous page.
        mWRLastFragment = new WeakReference<>(null);
        mWRCurrentFragment = new WeakReference<>(mHomeFragment);
    }

    @Override
    protected void bindView() {
        super.bindView();
        // A synchronous commit makes the home page exist before any message tries to hide or show
        // it.
        mFragmentManager.beginTransaction().add(R.id.content, mHomeFragment).commitNowAllowingStateLoss();
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        SdkLog.info(TAG, "onPageShow ");
    }

    /**
     * Weak references, so a page that has been removed and collected reads back as null and not as
     * a stale page.
     */
    private WeakReference<Fragment> mWRCurrentFragment;
    private WeakReference<Fragment> mWRLastFragment;

    private Fragment mHomeFragment;

    private BaseFragment mDetailFragment;

    /**
     * Removes any earlier detail page, then hides home and adds a new detail page that carries the
     * member info under "data", in one synchronous transaction.
     */
    private void showDetailPage(VipInfoBean vipInfoBean) {
        SdkLog.info(TAG, "showDetailPage " + vipInfoBean);
        if (mDetailFragment != null && mDetailFragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(mDetailFragment).commitNowAllowingStateLoss();
        }
        mDetailFragment = new VipDetailHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", vipInfoBean);
        mDetailFragment.setArguments(bundle);
        mFragmentManager.beginTransaction().hide(mHomeFragment).add(R.id.content, mDetailFragment).commitNowAllowingStateLoss();

        /**新增与切换*/
        mWRLastFragment = new WeakReference<>(getValidCurrentFragment());
        updateWRLastFragment();
        // The page that was current becomes the previous page, and the detail page becomes
        // current.
        generateWRCurrentFragment(mDetailFragment);
    }

    private void showHomePage() {
        SdkLog.info(TAG, "showHomePage ");
        // Removes the detail page and shows home again; home becomes current and the page it
        // replaces becomes the previous page.
        mFragmentManager.beginTransaction().remove(mDetailFragment).show(mHomeFragment).commitNowAllowingStateLoss();

        /**移除与切换*/
        updateWRLastFragment();
        generateWRCurrentFragment(mHomeFragment);

    }

    //消费页面
    private void showConsumeDetail(VIPBillBean item) {
        SdkLog.info(TAG, "showConsumeDetail ");
        String TAG_CONSUME_DETAIL = "ConsumeDetailFragment";
        Fragment consumeDetailFragment = mFragmentManager.findFragmentByTag(TAG_CONSUME_DETAIL);
        if (consumeDetailFragment != null) {
            mFragmentManager.beginTransaction().remove(consumeDetailFragment).commit();
        }
        mConsumeDetialFragment = new ConsumeDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("vipbillbean",item);
        mConsumeDetialFragment.setArguments(bundle);
        mFragmentManager.beginTransaction().add(R.id.content, mConsumeDetialFragment, TAG_CONSUME_DETAIL).commit();

        /**新增与切换*/
        updateWRLastFragment();
        generateWRCurrentFragment(mConsumeDetialFragment);
    }

    private void removeConsumeDetial() {
        SdkLog.info(TAG, "removeConsumeDetail ");
        String TAG_CONSUME_DETAIL = "ConsumeDetailFragment";
        Fragment consumeDetailFragment = mFragmentManager.findFragmentByTag(TAG_CONSUME_DETAIL);
        if (consumeDetailFragment != null) {
            mFragmentManager.beginTransaction().remove(consumeDetailFragment).commit();
        }
        mConsumeDetialFragment = null;

        // Going back restores the previous page as current and then clears the previous reference,
        // so only one step of history is kept.
        generateWRCurrentFragment(getValidLastFragment());
        if (mWRLastFragment != null) {
            mWRLastFragment.clear();
        }
    }
    private Fragment mTradeFlowfragment;
    private void showTradeFlowPage(VipInfoBean vipInfoBean) {
        SdkLog.info(TAG, "showTradeFlowPage ");
        String TAG_TRADE_FLOW = "TradeFlowFragment";
        // This is checked before the field is overwritten. When the trade flow page is already
        // current, the previous page is kept, so closing the new one returns to the page that
        // opened the first one; for example, detail then trade flow then trade flow again still
        // returns to detail.
        boolean replacesCurrent = mTradeFlowfragment != null && mTradeFlowfragment == getValidCurrentFragment();
        mTradeFlowfragment = mFragmentManager.findFragmentByTag(TAG_TRADE_FLOW);
        if (mTradeFlowfragment != null) {
            mFragmentManager.beginTransaction().remove(mTradeFlowfragment).commit();
        }
        mTradeFlowfragment = new TradeFlowFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",vipInfoBean);
        mTradeFlowfragment.setArguments(bundle);
        mFragmentManager.beginTransaction().add(R.id.content, mTradeFlowfragment, TAG_TRADE_FLOW).commit();

        /**新增与切换*/
        if (!replacesCurrent) {
            updateWRLastFragment();
        }
        generateWRCurrentFragment(mTradeFlowfragment);
    }

    private void hideTradeFlowPage(VipInfoBean vipInfoBean) {
        SdkLog.info(TAG, "hideTradeFlowPage ");
        String TAG_TRADE_FLOW = "TradeFlowFragment";
        // Removes the trade flow page and returns to the previous page. A detail page gets
        // onPageShow again, and a home page gets a customer message with the bill's member number
        // and customer id when a bill is present. Unlike removeConsumeDetial, the previous
        // reference is left in place.
        Fragment tradeFlowFragment = mFragmentManager.findFragmentByTag(TAG_TRADE_FLOW);
        if (tradeFlowFragment != null) {
            mFragmentManager.beginTransaction().remove(tradeFlowFragment).commit();
        }
        mTradeFlowfragment = null;
        Fragment parentFragment = getValidLastFragment();

        if(parentFragment instanceof VipDetailHomeFragment){
            ((VipDetailHomeFragment) parentFragment).onPageShow();
        }else if(parentFragment instanceof VipHomeFragment) {
            if(vipInfoBean != null && vipInfoBean.mVipBillBean!=null){
                MessageSender.sendCustomerMessage(vipInfoBean.mVipBillBean.memberNo,vipInfoBean.mVipBillBean.customerId);
            }
        }
        generateWRCurrentFragment(parentFragment);
    }


    private Fragment mConsumeDetialFragment;
    /**
     * Returns null when no reference exists or the page has been collected; getValidLastFragment
     * works the same way.
     */
    private Fragment getValidCurrentFragment() {
        return (mWRCurrentFragment == null) ? null : mWRCurrentFragment.get();
    }

    private Fragment getValidLastFragment() {
        return (mWRLastFragment == null) ? null : mWRLastFragment.get();
    }

    /**
     * Copies the current page into the previous slot, or clears the previous slot when the current
     * page is gone.
     */
    private void updateWRLastFragment() {
        Fragment validCurrent = getValidCurrentFragment();
        if (validCurrent != null) {
            mWRLastFragment = new WeakReference<>(validCurrent);
        } else {
            mWRLastFragment.clear();
        }
    }


    private void generateWRCurrentFragment(Fragment fragment) {
        // The argument may be null, which leaves no current page.
        mWRCurrentFragment = new WeakReference<>(fragment);
    }
}
