/*
 * Hosts the multi-step bind flow as a non-cancelable dialog whose pages are child fragments in one
 * container. newInstance packs the show type and shop data into the arguments, and on content
 * creation these are copied into the shared WaimaiBindStatusHelper singleton. The helper then
 * decides whether the first page is the close-order tips page or the login page. switchPage asks
 * the presenter for a page class, hides the current child, and reuses or adds the target under its
 * simple class name. It updates the title bar from the page when that page is a BindOperationView,
 * and refresh clears the child back stack and dismisses the dialog.
 */
package com.sankuai.erp.module.waimai.dialog;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.fragment.BindOperationView;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

public class BindWaimaiDialog extends BaseDialogFragment<BindWaimaiContracts.IBindWaimaiPresenter> implements BindWaimaiContracts.BindWaimaiView {
    public static final String ARG_SHOW_TYPE = "show_type";
    public static final String ARG_DATA = "data";
    private static final String TAG = LogTagFactory.create("BindWaimaiDialog");
    @BindView(R.id.iv_back)
    View mIvBack;
    @BindView(R.id.iv_close)
    View mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Created in onContentCreated and read by switchPage and setTabIndex, so those must not run
     * before the view has been created.
     */
    private BindWaimaiPresenter presenter;
    /**
     * Child fragment shown most recently; the next switch hides it rather than removing it, so its
     * state is kept.
     */
    private Fragment currentFragment;
    /**
     * The same object as currentFragment when that page is a BindOperationView, otherwise null; it
     * drives the title bar and the back button.
     */
    private BindOperationView currentPage;

    @Override
    public BindWaimaiContracts.IBindWaimaiPresenter getPresenter() {
        // Builds a new presenter on every call, separate from the instance held in the presenter
        // field.
        return createPresenter();
    }

    /**
     * 获取弹窗
     *
     * @param bindWaimaiBean 门店数据
     * @param type           展示类型
     * @return 绑定外卖弹窗
     */
    public static BindWaimaiDialog newInstance(WaimaiShopBeanV2 bindWaimaiBean, int type) {
        BindWaimaiDialog bindWaimaiDialog = new BindWaimaiDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_SHOW_TYPE, type);
        arguments.putParcelable(ARG_DATA, bindWaimaiBean);
        bindWaimaiDialog.setArguments(arguments);
        return bindWaimaiDialog;
    }

    public BindWaimaiContracts.IBindWaimaiPresenter createPresenter() {
        return new BindWaimaiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_dialog_bind_waimai_container;
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        // Must come before the switchPage calls below, which read presenter.
        presenter = new BindWaimaiPresenter(this);
        setCancelable(false);
        // Arguments go to the helper before the first page is chosen, so the helper check below
        // and the pages that read the helper see this dialog's type and shop data.
        readArguments();
        bindClickListeners();
        //是否显示关闭订单提示界面
        if (WaimaiBindStatusHelper.INSTANCE.isCloseOrderTip()) {
            switchPage(BindWaimaiPresenter.PAGE_CLOSE_TIPS);
        }else {
            switchPage(BindWaimaiPresenter.PAGE_LOGIN);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing show type defaults to 1.
            int type = arguments.getInt(BindWaimaiDialog.ARG_SHOW_TYPE, 1);
            WaimaiShopBeanV2 bindWaimaiBean = arguments.getParcelable(BindWaimaiDialog.ARG_DATA);
            WaimaiBindStatusHelper.INSTANCE.setType(type);
            WaimaiBindStatusHelper.INSTANCE.setUnBindShopData(bindWaimaiBean);
        }
    }

    private void bindClickListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the helper reports the close-order tip, back closes the whole dialog;
                // otherwise it asks the current page to advance, and does nothing when the page is
                // not a BindOperationView.
                if (WaimaiBindStatusHelper.INSTANCE.isCloseOrderTip()) {
                    refresh();
                } else if (currentPage != null) {
                    currentPage.goToNextStep();
                }
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the close click with fixed page and event id strings before closing.
                StatisticsUtil.click(PageCidUtil.getPageInfoKey(BindWaimaiDialog.this), "c_pxalcioh", "b_5hrubjhg");
                refresh();
            }
        });
    }

    @Override
    public void switchPage(int pageCode) {
        Class cls = presenter.getFragmentClass(pageCode);
        // An unregistered code, for example 0 or 7, only logs a warning and leaves the current
        // page showing.
        if (cls == null) {
            SdkLog.warn(TAG, "showFragment: cls is null");
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (ft == null) {
            return;
        }
        if (currentFragment != null) {
            // Hiding keeps the previous page and its state in the FragmentManager, so switching
            // back shows it again instead of rebuilding it.
            ft.hide(currentFragment);
        }
        // The simple class name serves as the tag, so each page class has at most one instance in
        // the container; switching to PAGE_LOGIN a second time finds the existing
        // WaimaiLoginFragment by its tag and shows it.
        String fragmentName = cls.getSimpleName();
        Fragment fg = fm.findFragmentByTag(fragmentName);
        if (fg != null) {
            ft.show(fg);
        } else {
            // Fragment.instantiate needs a public no-argument constructor on the page class.
            fg = Fragment.instantiate(getContext(), cls.getName());
            ft.add(R.id.bind_waimai_container, fg, fragmentName);
        }
        // Pages that are not BindOperationView leave currentPage null, and the title bar is then left
        // as it was.
        if (fg instanceof BindOperationView) {
            currentPage = (BindOperationView) fg;
        } else {
            currentPage = null;
        }
        currentFragment = fg;
        // Committed immediately so the fragment is attached before updateTitleBar reads from it,
        // and state loss is allowed so a switch after the state is saved does not throw.
        ft.commitNowAllowingStateLoss();
        updateTitleBar();
    }

    @Override
    public void setTabIndex(int tabIndex) {
        // Removes the child fragment for the given page code, if present, so a later switchPage to
        // that code creates a fresh instance; currentFragment and currentPage are left as they
        // are.
        Class fragment = presenter.getFragmentClass(tabIndex);
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (ft == null) {
            return;
        }
        Fragment fg = fm.findFragmentByTag(fragment.getSimpleName());
        if (fg != null) {
            ft.remove(fg);
        }
        ft.commitNowAllowingStateLoss();
    }

    private void updateTitleBar() {
        if (currentPage == null) {
            return;
        }
        // The title text and all three visibilities come from the current page, so each page
        // controls its own header.
        mTvTitle.setText(currentPage.getSubtitle());
        mTvTitle.setVisibility(TextUtils.isEmpty(currentPage.getSubtitle()) ? View.GONE : View.VISIBLE);
        mIvBack.setVisibility(currentPage.isSwipeEnabled() ? View.VISIBLE : View.GONE);
        mIvClose.setVisibility(currentPage.isBindEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        // 清空子页面回退栈并关闭弹窗
        getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Allowing state loss lets the dialog close even after the host has saved its state, and
        // the base class also logs and drops any exception.
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogWidth() {
        return (int) getResources().getDimension(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return (int) getResources().getDimension(R.dimen.yn576);
    }
}
