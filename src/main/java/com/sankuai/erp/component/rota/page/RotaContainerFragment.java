/*
 * Hosts the rota pages in one child container and switches between them by tag, through broadcasts
 * or navigateTo calls. Every switch goes through showFragment, which adds or shows the target,
 * hides the previous page and records the new tag in currentFragmentTag. For the detail page,
 * showFragment first checks the Bundle against the page being left and aborts the switch when
 * arguments are missing. Hiding the container clears that tag, so showing it again returns to the
 * common page.
 */
package com.sankuai.erp.component.rota.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.StatisticsClient;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.model.RotaBroadcastManager;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.RotaSpeedMeter;
import com.sankuai.erp.component.rota.page.detail.RotaDetailFragment;
import com.sankuai.erp.component.rota.page.history.RotaHistoryFragment;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.List;

/**
 * 交接班单面容器页
 * <p>
 * 加载后立即显示常规单面{@link #showFragment(String, Bundle)}，并通过广播接收切换内部Fragment的请求
 */
@Route(group = "com.sankuai.erp.component.rota", name = "RotaContainer")
public class RotaContainerFragment extends BaseFragment implements RotaNavigator, Router {
    /** log tag */
    private static final String TAG = "RotaContainerFragment";

    /** 当前加载的Fragment的tag */
    private String currentFragmentTag;

    /** 接收切换内部Fragment请求的广播接收器 */
    private BroadcastReceiver rotaReceiver;

    /**
     * 新建一个交接班Fragment
     *
     * @return 交接班Fragment
     */
    public static RotaContainerFragment newInstance() {
        return new RotaContainerFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rota_fragment_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The speed meter start and end calls bracket the whole view setup, including the first
        // page transaction.
        RotaSpeedMeter.startContainerFragment();
        super.onViewCreated(view, savedInstanceState);
        StatisticsClient.init(getContext());
        // 打开常规单面
        showFragment(RotaConstants.ROTA_COMMON_FRAGMENT_TAG, null);
        // Must run before registerActions, because it creates the receiver that the next line
        // registers; a new receiver is built for each view and removed in onDestroyView.
        registerReceiver();
        RotaBroadcastManager.getInstance().registerActions(rotaReceiver, "change_rota_fragment");
        RotaSpeedMeter.endContainerFragment();
    }

    /**
     * 创建切换Fragment请求的广播接收器，只处理特定action
     */
    private void registerReceiver() {
        rotaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Requests arriving while the container is detached or not visible are dropped,
                // not queued, so a switch sent while it is hidden is lost.
                if (isFragmentDetach() || !isVisible() || getContext() == null || intent == null
                        || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case "change_rota_fragment":
                        String fragmentName = intent.getStringExtra(RotaConstants.EXTRA_FRAGMENT_TAG);
                        if (TextUtils.isEmpty(fragmentName)) {
                            return;
                        }
                        // All intent extras are passed on as the page arguments, so the sender
                        // puts the freeze time, cashier ids or operate id in the same intent as
                        // the tag.
                        showFragment(fragmentName, intent.getExtras());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 移除广播
        RotaBroadcastManager.getInstance().unregisterReceiver(rotaReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding also hides the child page and clears the current tag, so showing again never
        // short-circuits and always lands on the common page, even if detail or history was open
        // before.
        if (hidden) {
            hideCurrentFragment();
        } else {
            showFragment(RotaConstants.ROTA_COMMON_FRAGMENT_TAG, null);
        }
    }

    @Override
    public void navigateTo(String fragmentTag, Bundle args) {
        if (TextUtils.isEmpty(fragmentTag)) {
            return;
        }
        showFragment(fragmentTag, args);
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ToastUtils.show(msg);
    }

    /**
     * Returns true only when the detail page is current and its onBackClicked ran; false leaves
     * back handling to the caller. Any exception is swallowed and reported as false, including the
     * null dereference that occurs when no fragment carries that tag.
     */
    public boolean handleBack() {
        try {
            if (TextUtils.equals(currentFragmentTag, "RotaDetailFragment")) {
                ((RotaDetailFragment) getChildFragmentManager().findFragmentByTag(currentFragmentTag)).onBackClicked();
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前展示详情面时，把回调交给详情Fragment的确认框；否则直接执行回调
     *
     * @param callback 取消交接班的回调
     */
    public void setDetailCallback(RotaDetailFragment.CancelCallback callback) {
        // Off the detail page the callback runs at once; on it, the detail page's back
        // confirmation receives the callback and decides when it runs.
        if (!TextUtils.equals(currentFragmentTag, "RotaDetailFragment")) {
            callback.onCancelConfirmed();
            return;
        }
        ((RotaDetailFragment) getChildFragmentManager().findFragmentByTag(currentFragmentTag)).showBackConfirm(callback);
    }

    /**
     * 展示对应tag的Fragment
     *
     * @param fragmentTag 目标tag
     */
    private void showFragment(String fragmentTag, Bundle args) {
        // Asking for the page already shown does nothing, so new arguments for the current page
        // are ignored; for example, a second detail request while detail is open keeps the old
        // freeze time.
        if (TextUtils.equals(currentFragmentTag, fragmentTag)) {
            // 已经存在，不需要重新开启
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 尝试获取需要加载的
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // 先获取即将隐藏的
        Fragment lastFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
        if (fragment == null) {
            // Only the detail and history tags have their own classes; any other tag, known or
            // not, gets a new scroll page stored under that tag.
            if (TextUtils.equals("RotaDetailFragment", fragmentTag)) {
                fragment = RotaDetailFragment.newInstance();
            } else if (TextUtils.equals("RotaHistoryFragment", fragmentTag)) {
                fragment = RotaHistoryFragment.newInstance();
            } else {
                fragment = RotaScrollFragment.newInstance();
            }
            // add
            transaction.add(R.id.rota_container, fragment, fragmentTag);
        } else {
            // show
            transaction.show(fragment);
        }
        // 检查并传入参数
        if (checkFragmentArgs(args, fragment)) {
            // The check runs while currentFragmentTag still names the page being left, since that
            // page decides which arguments are needed. On failure the transaction is never
            // committed, so the add or show above is dropped and the current page and tag stay as
            // they were.
            return;
        }
        if (lastFragment != null) {
            // hide
            transaction.hide(lastFragment);
        }
        currentFragmentTag = fragmentTag;
        // commit
        transaction.commitAllowingStateLoss();
        RotaSpeedMeter.showContainerFragment();
    }

    /**
     * 检查当前展示的面容中所需要的参数，封装
     *
     * @param bundle   原始参数
     * @param fragment 当前展示的Fragment
     * @return true 如果有异常
     */
    private boolean checkFragmentArgs(Bundle bundle, Fragment fragment) {
        // 检查入参，解析放入指定对象中
        if (fragment instanceof RotaDetailFragment) {
            // Only the detail page needs arguments, and for it a null Bundle fails at once,
            // whichever page is being left.
            if (bundle == null) {
                showToast(getContext().getResources().getString(R.string.rota_exception_detail_args));
                Logger2.error(TAG, "showFragment -> fragment instanceof RotaDetailFragment -> args == null");
                return true;
            }
            if (TextUtils.equals(RotaConstants.ROTA_COMMON_FRAGMENT_TAG, currentFragmentTag)) {
                // getLong yields 0 when the key is absent, so a missing freeze time and an
                // explicit 0 both fail the check below; the cashier id extra is parsed as a JSON
                // array of integers.
                long freezeTime = bundle.getLong(RotaConstants.EXTRA_FREEZE_TIME);
                String cashierId = bundle.getString(RotaConstants.EXTRA_CASHIER_ID);
                List<Integer> cashierIds = GsonUtils.fromJsonList(new Gson(), cashierId, Integer.class);
                if (0 == freezeTime) {
                    showToast(getContext().getResources().getString(R.string.rota_exception_detail_args));
                    RotaLogBuilder.create().setTag(TAG).setMethodName("showFragment")
                            .putParam("freezeTime", freezeTime).putParam("fragment", currentFragmentTag).setResult("freezeTime等于0").logView();
                    return true;
                }
                RotaDetailFragment detailFragment = (RotaDetailFragment) fragment;
                detailFragment.setFreezeArgs(freezeTime, cashierIds);
            } else if (TextUtils.equals("RotaHistoryFragment", currentFragmentTag)) {
                // Coming from the history page, the only requirement is a non-empty operate id,
                // which is handed to the detail page.
                String operateId = bundle.getString(RotaConstants.EXTRA_OPERATE_ID);
                if (TextUtils.isEmpty(operateId)) {
                    showToast(getContext().getResources().getString(R.string.rota_exception_detail_args));
                    RotaLogBuilder.create().setTag(TAG).setMethodName("showFragment")
                            .putParam("operateId", null).putParam("fragment", currentFragmentTag).setResult("operateId等于null").logView();
                    return true;
                }
                RotaDetailFragment detailFragment = (RotaDetailFragment) fragment;
                detailFragment.setHistoryArgs(operateId);
            } else {
                // Reaching detail from any other page, such as a scroll page registered under an
                // unknown tag, is treated as an error and the switch is cancelled.
                showToast(getContext().getResources().getString(R.string.rota_exception_detail_args));
                RotaLogBuilder.create().setTag(TAG).setMethodName("showFragment")
                        .putParam("fragment", currentFragmentTag).setResult("fragment异常").logView();
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏当前Fragment
     */
    private void hideCurrentFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment lastFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        currentFragmentTag = null;
        transaction.commitAllowingStateLoss();
    }
}
