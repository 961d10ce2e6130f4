/*
 * Hosts the dish menu and the dish search as child fragments and switches between them:
 * onSubmitRequested shows the menu and removes search, onClearRequested adds search and hides the
 * menu. The business type given to newInstance is read from the arguments in initView, passed on
 * to the menu fragment and used by getCid to choose the statistics id reported on visibility
 * changes. While resumed it listens for menu and campaign config messages and, when the config
 * center's modification time differs from the one recorded, reruns onSubmitRequested to show the
 * menu.
 */
package com.sankuai.erp.dish;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.dish.platform.BaseFragment;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DishMenuContainerFragment extends BaseFragment implements DishEventListener {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    private static final String TAG = "DishMenuContainerFragment";
    private static final String BUSINESS_TYPE_KEY = "business_type";
    /**
     * Stays 0 when no arguments are set, which matches neither TYPE_FIRST nor TYPE_SECOND, so
     * getCid then returns null.
     */
    private int businessType;
    /**
     * Cached statistics key; cleared on hide so the next show generates a new one.
     */
    private String pageInfoKey;

    private ActionRegistry messageSender;
    private MessageHandler messageHandler;

    /**
     * 配置最后更新时间
     */
    private long modifyTime = ConfigCenter.getModifyTime();
    /**
     * Source-retained marker on the business type parameter; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessType2 {
    }

    public static DishMenuContainerFragment newInstance(@BusinessType2 int businessType) {
        Bundle args = new Bundle();
        DishMenuContainerFragment fragment = new DishMenuContainerFragment();
        // Stored in the arguments bundle so the value survives fragment recreation; initView reads
        // it back.
        args.putInt(BUSINESS_TYPE_KEY, businessType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dish_v2_fragment_dish_menu_container;
    }

    @Override
    protected void initView(View view) {
        if (null != getArguments()) {
            businessType = getArguments().getInt(BUSINESS_TYPE_KEY);
        }
        // The menu is shown as soon as the view is created, so the container starts on the menu
        // rather than on search.
        onSubmitRequested();
    }

    /**
     * 在view显示和隐藏时设置CID统计
     */
    @Override
    protected void dispatchVisibilityToChildren(boolean hidden) {
        super.dispatchVisibilityToChildren(hidden);
        // On hide the disappear event uses the current key and then drops it; on show
        // getPageInfoKey creates a key when none is cached.
        if (hidden) {
            StatisticsUtil.pageDisappear(pageInfoKey, getCid());
            pageInfoKey = null;
        } else {
            StatisticsUtil.pageView(getPageInfoKey(), getCid());
        }
    }

    /**
     * 注册配置更新监听
     */
    private void registerHandler() {
        // A new registry and handler are built and registered on each resume; onPause and
        // onDestroyView unregister by this registry.
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.MENU));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.CAMPAIGN));

        messageHandler = new MessageHandler() {
            @Override
            public void onHandleMessage(final PosMessage message) {
                if ((message.getAction().getModule()) == Action.Module.CONFIG) {
                    Logger2.trace(TAG, "config_update: 菜品页面收到配置更新数据" + message.toString());
                    onConfigChanged();
                }
            }
        };

        PosMessageSender.registerHandler(messageSender, messageHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterHandler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterHandler();
    }

    @Override
    @SuppressLint("CommitTransaction")
    public void onClearRequested() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        DishMenuSearchFragment searchFragment = findChildFragment(DishMenuSearchFragment.class);
        // Reuses the search fragment already tagged with its class name, otherwise creates one.
        if (searchFragment == null) {
            searchFragment = DishMenuSearchFragment.newInstance();
        }
        // 加到界面中
        if (!searchFragment.isAdded()) {
            fragmentTransaction.add(R.id.dish_menu_search_fragment, searchFragment,
                    DishMenuSearchFragment.class.getName());
        }
        DishMenuFragment dishMenuFragment = findChildFragment(DishMenuFragment.class);
        if (null != dishMenuFragment && dishMenuFragment.isAdded() && !dishMenuFragment.isHidden()) {
            // The menu is hidden rather than removed, so it is still there for onSubmitRequested
            // to show again.
            fragmentTransaction.hide(dishMenuFragment);
        }
        // Runs the transaction synchronously, and does not throw when called after the state has
        // been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onSubmitRequested() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        DishMenuFragment dishMenuFragment = findChildFragment(DishMenuFragment.class);
        if (dishMenuFragment == null) {
            // A new menu fragment receives the current businessType; an existing one is reused as
            // is.
            dishMenuFragment = DishMenuFragment.newInstance(businessType);
        }
        if (!dishMenuFragment.isAdded()) {
            fragmentTransaction.add(R.id.dish_menu_fragment, dishMenuFragment,
                    DishMenuFragment.class.getName());
        }
        if (dishMenuFragment.isHidden()) {
            fragmentTransaction.show(dishMenuFragment);
        }
        //移除搜索的fragment
        DishMenuSearchFragment searchFragment = findChildFragment(DishMenuSearchFragment.class);
        if (null != searchFragment && searchFragment.isAdded()) {
            // Search is removed rather than hidden, so findChildFragment returns null next time
            // and onClearRequested builds a new search fragment.
            fragmentTransaction.remove(searchFragment);
        }
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    public <T extends BaseFragment> T findChildFragment(Class<T> clazz) {
        // The class name serves as the tag, matching the tags used when adding; null is returned
        // when nothing has that tag or the fragment is of another type.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clazz.getName());
        if (clazz.isInstance(fragment)) {
            //noinspection unchecked
            return (T) fragment;
        }
        return null;
    }

    /**
     * 当前菜品页面，配置项变更后，展示菜品页面展示刷新
     */
    private void onConfigChanged(){
        // Only a changed modification time triggers a refresh; repeated config messages with the
        // same time are logged and ignored.
        if (modifyTime != ConfigCenter.getModifyTime()){
            modifyTime = ConfigCenter.getModifyTime();
            Logger2.trace(TAG, "当前菜品页面:收到配置更新变化，展示菜品页面并刷新");
            onSubmitRequested();
        } else {
            Logger2.trace(TAG, "config not change...");
        }
    }

    private void unregisterHandler() {
        PosMessageSender.unregisterHandler(messageSender);
    }

    @Override
    public String getCid() {
        String cid = null;
        // TYPE_FIRST uses one fixed id; TYPE_SECOND picks one of two ids depending on whether the
        // hold-order service exists and its current order reports isPlaceOrder; any other type
        // yields null.
        if (businessType == TYPE_FIRST) {
            cid = "c_3rxvbjqf";
        } else if (businessType == TYPE_SECOND) {
            HoldOrderService holdOrderService = UseCaseRegistry.getUseCase(HoldOrderService.class);
            if (holdOrderService != null &&
                        holdOrderService.getCurrentOrder().getOrderBaseInfo().isPlaceOrder()) {
                cid = "c_lw8if1nx";
            } else {
                cid = "c_3jv021ag";
            }
        }
        return cid;
    }

    @Override
    public String getPageInfoKey() {
        // Generated once on first use and reused until a hide clears it.
        if (null == pageInfoKey) {
            pageInfoKey = com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this);
        }
        return pageInfoKey;
    }
}
