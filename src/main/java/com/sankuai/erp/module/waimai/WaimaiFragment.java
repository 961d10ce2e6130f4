/*
 * Hosts the takeaway module page and swaps one child fragment in its container: the home page when
 * a binding exists, the binding page otherwise. The choice is re-evaluated whenever the bind
 * status helper reports a config change, an EventBus placeholder event arrives on a master POS, or
 * the page becomes visible again. onPrepareArguments must run before switchFragment, because it
 * supplies the child fragment manager and the origin flag that new children receive. Listeners
 * registered while the view is built are removed in onDestroyView, and order-handling failures
 * coming through MessageBus are shown as toasts.
 */
package com.sankuai.erp.module.waimai;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.module.waimai.bean.PlaceholderBean;
import com.sankuai.erp.module.waimai.dialog.WaiMaiElemeGuideDialog;
import com.sankuai.erp.module.waimai.fragment.WaimaiBindingFragment;
import com.sankuai.erp.module.waimai.fragment.WaimaiRegisterDialogFragment;
import com.sankuai.erp.module.waimai.home.WaimaiHomeFragment;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.BasePosFragment;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(group = "com.sankuai.erp.module.waimai", name = "WaimaiFragment")
public class WaimaiFragment extends BasePosFragment implements Router, WaimaiBindStatusHelper.ConfigChangeListener {

    private static final String TAG = "WaimaiFragment";
    /**
     * The child currently in the container; switchFragment compares its type to skip a replace
     * that would change nothing.
     */
    private Fragment currentFragment;
    private FragmentManager childFragmentManager;

    private static final String FROM_KEY = "from";
    private static final String FROM_INTERNET_RESTAURANT = "from_internet_restaurant";
    /**
     * Set only to true and never reset; it is passed to whichever child switchFragment creates.
     */
    private boolean isFromInternetRestaurant;

    /**
     * Registered in onPrepareArguments and unregistered in onDestroyView; only failed results are
     * acted on, successful ones are ignored.
     */
    private MessageSubscriber<HandleOrderResultTO> resultListener = new MessageSubscriber<HandleOrderResultTO>() {
        @Override
        public void onEvent(HandleOrderResultTO handleOrderResultTO) {
            if (!handleOrderResultTO.isSuccess()) {
                // 展示失败原因
                ToastUtils.show(handleOrderResultTO.getStatus().getMsg());
            }
        }

        @Override
        public Class<HandleOrderResultTO> getEventType() {
            return HandleOrderResultTO.class;
        }
    };

    /**
     * Example: with a binding present and the home page already shown, both type checks fail,
     * nothing is replaced, and an empty transaction is committed.
     */
    private void switchFragment() {
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (WaimaiBindStatusHelper.INSTANCE.isBindedOne()) {
            if (!(currentFragment instanceof WaimaiHomeFragment)) {
                currentFragment = WaimaiHomeFragment.newInstance(isFromInternetRestaurant);
                ft.replace(R.id.waimai_fragment_container, currentFragment);
            }
        } else {
            if (!(currentFragment instanceof WaimaiBindingFragment)) {
                currentFragment = WaimaiBindingFragment.newInstance(isFromInternetRestaurant);
                ft.replace(R.id.waimai_fragment_container, currentFragment);
            }
        }
        // Commits synchronously and tolerates saved state, because this also runs from event and
        // listener callbacks that can arrive after state has been saved.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * 加载饿了么开通引导
     */
    public void showElemeGuide(View view) {
        // showElemeGuide and showRegisterDialog guard with the same class-name key, so a tap on
        // one can suppress a tap on the other within the same interval.
        if (!ClickGuard.isAllowed(getClass().getSimpleName(), 1000)) {
            return;
        }
        // The guide dialog goes through the outer fragment manager, while the register dialog
        // below uses this fragment's child manager.
        new WaiMaiElemeGuideDialog().show(getFragmentManager(), WaiMaiElemeGuideDialog.class.getSimpleName());
        StatisticsUtil.sendEvent(PageCidUtil.getPageCid(this), "eco_994u5yvs", "b_eco_994u5yvs_mc");
    }

    /**
     * 注册美团外卖
     */
    public void showRegisterDialog(View view) {
        if (!ClickGuard.isAllowed(getClass().getSimpleName(), 1000)) {
            return;
        }
        StatisticsUtil.sendEvent(PageCidUtil.getPageCid(this), getCid(), "b_3b7bptwa");
        WaimaiRegisterDialogFragment waimaiRegisterDialogFragment = new WaimaiRegisterDialogFragment();
        waimaiRegisterDialogFragment.setCancelable(true);
        waimaiRegisterDialogFragment.show(getChildFragmentManager(), "RegisterPage");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Uses the if-absent variant, so a recreated view does not register this object twice with
        // EventBus.
        EventBusHelper.registerIfAbsent(this);
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // switchFragment dereferences childFragmentManager and reads isFromInternetRestaurant, so
        // onPrepareArguments must already have run before this point.
        initFragments();

        return v;
    }

    private void initFragments() {
        WaimaiBindStatusHelper.INSTANCE.registerConfigChangeListener(this);
        switchFragment();
    }

    @Override
    protected void onPrepareArguments(Bundle args) {
        // The manager is fetched only once and then reused by every later switchFragment call.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        MessageBus.register(resultListener);

        SdkLog.debug(TAG, "onCreateView");

        if (args != null) {
            String from = args.getString(FROM_KEY);
            // Any other value, or a missing or empty "from" argument, leaves the flag unchanged.
            if (!TextUtils.isEmpty(from) && TextUtils.equals(from, FROM_INTERNET_RESTAURANT)) {
                isFromInternetRestaurant = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        SdkLog.debug(TAG, "onDestroyView");
        // Unregistering here matters: the singleton helper would otherwise keep calling
        // onConfigChanged on a fragment whose view is gone.
        WaimaiBindStatusHelper.INSTANCE.unregisterConfigChangeListener(this);
        MessageBus.unregister(resultListener);
        EventBusHelper.unregisterIfPresent(this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is forwarded by hand to the current child so it can react as well.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
        // The binding may have changed while the page was hidden, so the right child is chosen
        // again on every show.
        if (!hidden) {
            switchFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_lauyout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SdkLog.info(TAG, "onDetach time = " + DateUtil.now());
    }

    /**
     * Delivered on the main thread because switchFragment commits a fragment transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaimaiBindStateReceive(PlaceholderBean bean) {
        // 从机不接收外卖绑定状态事件
        if (!PosPreferences.isMasterPos(getActivity())) {
            return;
        }
        // A null event is ignored, and so is every event on a non-master POS, which returns before
        // this check.
        if (bean == null) {
            return;
        }
        switchFragment();
    }

    @Override
    public void onConfigChanged() {
        // A change reported after the fragment became unavailable is only logged, so no
        // transaction runs through a detached child manager.
        if (isUnavailable()) {
            SdkLog.debug(TAG, "refreshFragment not working, because fragment is detached");
            return;
        }
        switchFragment();
    }
}
