/*
 * Hosts two mutually exclusive children in one container: the message fragment when the business
 * config supports DC, and a not-supported fragment otherwise, with the tab title shown only
 * alongside the message fragment. onCreateView registers for config-update messages, recovers
 * children the child manager already holds by tag, and makes the first choice. After that,
 * switchFragment repeats the choice whenever the fragment becomes visible again or a config update
 * arrives while it is visible, and onDestroyView unregisters the handler. A guide label, shown
 * only for brands that SnackBrandChecker does not support, opens a popup and logs click and view
 * events.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * 简单场景Fragment
 */
public class BuffetFragment extends BaseFragment {

    /**
     * Set in onCreateView before the config handler is registered, which switchFragment relies on;
     * the field outlives the view, so later view creations reuse it.
     */
    FragmentManager childFragmentManager;
    /**
     * Null until the child is first created or recovered by tag; switchFragment uses null to
     * choose between adding a new child and showing the existing one.
     */
    BuffetMsgFragment msgFragment;
    BuffetNonsupportFragment nonsupportFragment;
    /**
     * Visible only while the message child is chosen; it may be null if the layout lacks the view,
     * hence the null checks before each use.
     */
    View tabTitleView;
    private ActionRegistry messageSender;
    /**
     * Tags let the child manager find restored children after recreation, so the add calls and the
     * findFragmentByTag calls must use the same strings.
     */
    private static final String TAG_MSG = "buffet_msg_fragment";
    private static final String TAG_NONSUPPORT = "buffet_nonsupport_fragment";

    /**
     * Fires on config updates; it does nothing while hidden because onHiddenChanged re-runs the
     * choice when the fragment is shown again, which picks up the latest config.
     */
    private MessageHandler messageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage message) {
            if (isHidden()) {
                return;
            }
            switchFragment();
        }
    };

    /**
     * Re-reads isSupportDC, hides the other child if it exists, and shows the chosen one, creating
     * and adding it with its tag when the field is null; commitNowAllowingStateLoss applies this
     * at once even after state was saved. For example, if DC support turns off while the message
     * child is showing and nonsupportFragment is still null, one transaction hides msgFragment and
     * adds a new not-supported child.
     */
    private void switchFragment() {
        final FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (ConfigCenter.getBusinessConfigService().isSupportDC()) {
            if (null != tabTitleView) {
                tabTitleView.setVisibility(View.VISIBLE);
            }
            if (null == msgFragment) {
                msgFragment = BuffetMsgFragment.newInstance();
                //hide nonsupportFragment if need
                if (null != nonsupportFragment) {
                    ft.hide(nonsupportFragment);
                }
                ft.add(R.id.fragment_container, msgFragment, TAG_MSG).commitNowAllowingStateLoss();
            } else {
                //hide nonsupportFragment if need
                if (null != nonsupportFragment) {
                    ft.hide(nonsupportFragment);
                }
                ft.show(msgFragment).commitNowAllowingStateLoss();
            }
        } else {
            if (null != tabTitleView) {
                tabTitleView.setVisibility(View.GONE);
            }
            if (null == nonsupportFragment) {
                nonsupportFragment = new BuffetNonsupportFragment();
                //hide msgFragment if need
                if (null != msgFragment) {
                    ft.hide(msgFragment);
                }
                ft.add(R.id.fragment_container, nonsupportFragment, TAG_NONSUPPORT).commitNowAllowingStateLoss();
            } else {
                //hide msgFragment if need
                if (null != msgFragment) {
                    ft.hide(msgFragment);
                }
                ft.show(nonsupportFragment).commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Only becoming visible triggers a re-check; hiding needs nothing because config messages are
     * ignored while hidden.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switchFragment();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up on superView because getView does not yet return this view while
        // onCreateView is running.
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == childFragmentManager) {
            childFragmentManager = getChildFragmentManager();
        }
        //配置更新消息监听
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE));
        PosMessageSender.registerHandler(messageSender, messageListener);
        tabTitleView = superView.findViewById(R.id.tab_title);

        // Children restored by the child manager are picked up again instead of being recreated.
        if (null == msgFragment) {
            msgFragment = (BuffetMsgFragment) childFragmentManager.findFragmentByTag(TAG_MSG);
        }
        if (null == nonsupportFragment) {
            nonsupportFragment = (BuffetNonsupportFragment) childFragmentManager.findFragmentByTag(TAG_NONSUPPORT);
        }

        // Unlike switchFragment, this path checks isAdded, because a child recovered by tag is
        // already in the container and adding it a second time would throw.
        if (ConfigCenter.getBusinessConfigService().isSupportDC()) {
            if (null == msgFragment) {
                msgFragment = BuffetMsgFragment.newInstance();
            }

            // The first choice mirrors switchFragment: the other child is hidden, and the child is
            // added only if it is not added yet.
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            if (null != nonsupportFragment) {
                ft.hide(nonsupportFragment);
            }
            if (msgFragment.isAdded()) {
                ft.show(msgFragment).commitNowAllowingStateLoss();
            } else {
                ft.add(R.id.fragment_container, msgFragment, TAG_MSG).commitNowAllowingStateLoss();
            }

            if (null != tabTitleView) {
                tabTitleView.setVisibility(View.VISIBLE);
            }
        } else {
            // Mirror of the branch above for the not-supported child, with the tab title hidden
            // instead of shown.
            if (null == nonsupportFragment) {
                nonsupportFragment = new BuffetNonsupportFragment();
            }
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            if (null != msgFragment) {
                ft.hide(msgFragment);
            }
            if (nonsupportFragment.isAdded()) {
                ft.show(nonsupportFragment).commitNowAllowingStateLoss();
            } else {
                ft.add(R.id.fragment_container, nonsupportFragment, TAG_NONSUPPORT).commitNowAllowingStateLoss();
            }
            if (null != tabTitleView) {
                tabTitleView.setVisibility(View.GONE);
            }
        }

        // The guide label is optional in the layout; nothing is wired up when it is absent.
        final View guideView = superView.findViewById(R.id.tv_buffet_guide);
        if (guideView != null) {
            guideView.setVisibility(SnackBrandChecker.isSupportedBrand() ? View.GONE : View.VISIBLE);
            //弹出气泡
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup drops below the guide label, shifted left by half the label's
                    // width and up by the yn10 dimension; for example, a 120px-wide label gives an
                    // x offset of -60.
                    int diffY = (-getResources().getDimensionPixelSize(R.dimen.yn10));
                    PopupWindowCompat.showAsDropDown(new GuidePopupWindow(getContext()), guideView, guideView.getWidth() / (-2), diffY, Gravity.CENTER_HORIZONTAL);
                    //打点
                    String cid = com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(BuffetFragment.this);
                    StatisticsUtil.logClick(cid, "c_eco_1c841u7s", "b_eco_a32uv4kx_mc");
                    StatisticsUtil.logView(cid, "c_eco_1c841u7s", "b_eco_a32uv4kx_mv");
                }
            });
        }
        return superView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so the handler stops receiving config updates
        // once the view is gone.
        PosMessageSender.unregisterHandler(messageSender);
    }

    /**
     * Wraps the guide layout in a content-sized popup with a transparent background; being
     * focusable and outside-touchable lets a tap elsewhere close it, and disabling clipping lets
     * it extend past the screen edges.
     */
    private class GuidePopupWindow extends PopupWindow {
        GuidePopupWindow(Context ctx) {
            super(ctx);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setClippingEnabled(false);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(LayoutInflater.from(ctx).inflate(R.layout.buffet_guide_pop, null, false));
        }
    }

}
