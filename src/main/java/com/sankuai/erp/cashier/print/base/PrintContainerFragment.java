/*
 * Shows a video entry in the print page title and two popups anchored to it. Clicking the entry
 * logs a click and drops a focusable guide popup below it. The title bar gets a copy of the global
 * top bar items, or a default set, minus the printer item. The fragment registers on the event bus
 * at the end of onViewCreated() and unregisters in releaseResources(); each
 * PrintConfigChangedEvent that passes the guard shows a non-focusable tips popup under the entry
 * and starts its bounce animation. Both popup classes log exceptions from update() and dismiss()
 * instead of throwing them.
 */
package com.sankuai.erp.cashier.print.base;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigChangedEvent;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.topbar.TopBarItemFactory;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;
import com.sankuai.erp.widget.view.topbar.TopBarManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打印设置父级Fragment
 */
public class PrintContainerFragment extends BasePrintContainerFragment {

    /**
     * videoView stays null until this runs, and onDialogClosed() checks for that.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonPageTitleLayout layout = view.findViewById(R.id.print_page_title_layout);
        // videoView is set before the click listener and the event bus registration, because both
        // read it.
        videoView = view.findViewById(R.id.ll_video);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the popup is built, so it is counted even if showing
                // the popup fails.
                StatisticsUtil.logClick(getPageInfoKey(), "c_ptvqwdiz", "b_eco_56on2nfr_mc");
                // The popup is shifted left by xn63 and up by yn10 relative to the video entry.
                int popAlign = getResources().getDimensionPixelSize(R.dimen.xn63);
                int offsetY = -getResources().getDimensionPixelSize(R.dimen.yn10);
                // A new GuidePopupWindow is created on every click and no reference is kept, so an
                // earlier guide popup is not dismissed here.
                PopupWindowCompat.showAsDropDown(new GuidePopupWindow(getContext()), videoView, -popAlign, offsetY, Gravity.CENTER_HORIZONTAL);
            }
        });
        layout.setCommonTopbarItem(new TopBarItemFactory() {
            @Override
            public List<TopBarItemTO> getItems() {
                List<TopBarItemTO> oriItemList;
                // Without a global factory a default set is used. The list is copied so that
                // removing the printer item never changes the factory's own list. remove() drops
                // only the first equal item.
                if (TopBarManager.getInstance().getFactory() == null) {
                    //默认配置
                    oriItemList = new ArrayList<>();
                    oriItemList.add(TopBarItemTO.TOPBAR_ITEM_HELPCENTER);
                    oriItemList.add(TopBarItemTO.TOPBAR_ITEM_INTERNETRESTAURANT);
                    oriItemList.add(TopBarItemTO.TOPBAR_ITEM_PERSONALCENTER);
                } else {
                    oriItemList = TopBarManager.getInstance().getFactory().getItems();
                }
                int len = oriItemList.size();
                // The copy is sized to the source list. For example, with no global factory the
                // three default items are copied and none is the printer item, so three items are
                // returned; a global list of four that contains the printer item once yields
                // three.
                List<TopBarItemTO> contentItemList = new ArrayList<>(len);
                contentItemList.addAll(oriItemList);
                //移除打印按钮
                contentItemList.remove(TopBarItemTO.TOPBAR_ITEM_PRINTER);
                return contentItemList;
            }
        });
        // registerIfAbsent() keeps a recreated view from registering twice.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // This pairs with registerIfAbsent() in onViewCreated(), so after release the subscriber
        // no longer receives PrintConfigChangedEvent.
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Delivered on the main thread. The guard skips the event when detached, when the view is not
     * usable, or before videoView is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogClosed(PrintConfigChangedEvent event) {
        if (isFragmentDetach() || isViewAttached() || videoView == null) {
            return;
        }
        // The click is logged only when the guard passes, so it counts tips that are actually
        // shown.
        StatisticsUtil.logClick(getPageInfoKey(), "c_ptvqwdiz", "b_eco_nkssizq6_mc");
        // The tips popup is shifted left by xn120 and has no vertical offset, unlike the guide
        // popup's xn63 and yn10.
        int popAlign = getResources().getDimensionPixelSize(R.dimen.xn120);
        TipsPopupWindow tipsPopupWindow = new TipsPopupWindow(getContext());
        PopupWindowCompat.showAsDropDown(tipsPopupWindow, videoView, -popAlign, 0, Gravity.CENTER_HORIZONTAL);
        // The animation starts after the popup is shown, and startTipsAnimation() posts it so the
        // content view has been laid out first.
        tipsPopupWindow.startTipsAnimation();
    }

    /**
     * This popup is not focusable, unlike GuidePopupWindow, so the page keeps key input while the
     * tips show.
     */
    private class TipsPopupWindow extends PopupWindow {

        @SuppressLint("InflateParams")
        TipsPopupWindow(Context context) {
            super(context);
            // Both sizes wrap the inflated content, so the popup is only as large as the tips
            // layout.
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touches outside the popup are reported to it; with a background drawable set, such a
            // touch dismisses the popup.
            setOutsideTouchable(true);
            // 允许弹窗超出屏幕边界
            setClippingEnabled(false);
            // 无背景
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The layout is inflated with a null root, so the root's own layout_ attributes are
            // dropped and the WRAP_CONTENT sizes above apply.
            setContentView(LayoutInflater.from(context).inflate(R.layout.print_guide_tips_pop, null, false));
        }

        /**
         * The animation is posted so it starts after the content is laid out. It runs 330 ms × 5
         * passes = 1650 ms: 0→yn10, back, repeated, ending at yn10.
         */
        void startTipsAnimation() {
            final View content = getContentView().findViewById(R.id.tv_content);
            content.post(new Runnable() {
                @Override
                public void run() {
                    // 上下往返移动的提示动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(content,
                            "y",
                            0,
                            getResources().getDimensionPixelSize(R.dimen.yn10));
                    // One pass takes 330 ms; with REVERSE each odd pass moves from 0 to yn10 and
                    // each even pass moves back.
                    animator.setDuration(330);
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.setRepeatCount(4);
                    animator.start();
                }
            });
        }

        /**
         * Exceptions from update() and dismiss() are logged, not thrown.
         */
        @Override
        public void update() {
            // The try/catch only wraps super.update(), so a failing update leaves the popup where
            // it was.
            try {
                super.update();
            } catch (Exception e) {
                Logger2.error("PrintContainerFragment", e.getMessage(), e);
            }
        }

        @Override
        public void update(int x, int y, int width, int height, boolean force) {
            try {
                super.update(x, y, width, height, force);
            } catch (Exception e) {
                Logger2.error("PrintContainerFragment", e.getMessage(), e);
            }
        }

        @Override
        public void dismiss() {
            try {
                super.dismiss();
            } catch (Exception e) {
                Logger2.error("PrintContainerFragment", e.getMessage(), e);
            }
        }
    }

    /**
     * Built like TipsPopupWindow but focusable and with the print_guide_pop layout; it has no
     * animation and is shown from the video entry's click listener.
     */
    private class GuidePopupWindow extends PopupWindow {

        @SuppressLint("InflateParams")
        GuidePopupWindow(Context context) {
            super(context);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            // Being focusable, the popup takes key input while open, so the back key closes it and
            // the page beneath gets no key events until then.
            setFocusable(true);
            // 允许弹窗超出屏幕边界
            setClippingEnabled(false);
            // 无背景
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // As in TipsPopupWindow, a null root drops the layout root's layout_ attributes, which
            // is why InflateParams is suppressed.
            setContentView(LayoutInflater.from(context).inflate(R.layout.print_guide_pop, null, false));
        }

        @Override
        public void update() {
            try {
                super.update();
            } catch (Exception e) {
                Logger2.error("PrintContainerFragment", e.getMessage(), e);
            }
        }

        @Override
        public void update(int x, int y, int width, int height, boolean force) {
            try {
                super.update(x, y, width, height, force);
            } catch (Exception e) {
                Logger2.error("PrintContainerFragment", e.getMessage(), e);
            }
        }

        @Override
        public void dismiss() {
            // The try/catch only wraps super.dismiss(), so a failing dismiss is logged and the
            // caller is not told.
            try {
                super.dismiss();
            } catch (Exception e) {
                Logger2.error("PrintContainerFragment", e.getMessage(), e);
            }
        }
    }

    /**
     * Package-private; assigned in onViewCreated().
     */
    View videoView;
}
