/*
 * Maps each page code of the bind flow to the Fragment class that shows it, filling a SparseArray
 * once in the constructor; BindWaimaiDialog asks getFragmentClass for a code and gets null for any
 * code that is not registered.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.sankuai.erp.module.waimai.fragment.BindWaimaiSuccessFragment;
import com.sankuai.erp.module.waimai.fragment.CloseWaimaiOrderTipsFragment;
import com.sankuai.erp.module.waimai.fragment.UnbindWaimaiFragment;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolFragment;
import com.sankuai.erp.module.waimai.fragment.WaimaiShopListFragment;
import com.sankuai.erp.module.waimai.login.WaimaiLoginFragment;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;

public class BindWaimaiPresenter extends BasePresenter<BindWaimaiContracts.BindWaimaiView> implements BindWaimaiContracts.IBindWaimaiPresenter {
    /**
     * 绑定页面
     */
    public static final int PAGE_LOGIN = 1;
    /**
     * 协议页面
     */
    public static final int PAGE_PROTOCOL = 2;
    /**
     * 绑定门店列表展示
     */
    public static final int PAGE_SHOP_LIST = 3;
    /**
     * 绑定成功页面
     */
    public static final int PAGE_SUCCESS = 4;
    //关闭订单提示对话框
    public static final int PAGE_CLOSE_TIPS = 5;
    //解绑页面
    public static final int PAGE_UNBIND = 6;


    /**
     * Keyed by the PAGE_ constants; for example, code 5 maps to CloseWaimaiOrderTipsFragment and
     * code 7 maps to nothing.
     */
    private SparseArray<Class<? extends Fragment>> fragmentClasses = new SparseArray<>();

    public BindWaimaiPresenter(@NonNull BindWaimaiContracts.BindWaimaiView view) {
        super(view);
        // Registration runs in the constructor, so lookups work as soon as the presenter exists.
        updateButtons();
    }

    // 注册各页面对应的 Fragment
    private void updateButtons() {
        // Putting the same code twice would keep only the last class for that code.
        fragmentClasses.put(PAGE_LOGIN, WaimaiLoginFragment.class);
        fragmentClasses.put(PAGE_PROTOCOL, WaimaiProtocolFragment.class);
        fragmentClasses.put(PAGE_SHOP_LIST, WaimaiShopListFragment.class);
        fragmentClasses.put(PAGE_SUCCESS, BindWaimaiSuccessFragment.class);
        fragmentClasses.put(PAGE_CLOSE_TIPS, CloseWaimaiOrderTipsFragment.class);
        fragmentClasses.put(PAGE_UNBIND, UnbindWaimaiFragment.class);
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(int pageCode) {
        // SparseArray.get returns null for a missing key, and switchPage then logs a warning and
        // stops.
        return fragmentClasses.get(pageCode);
    }
}
