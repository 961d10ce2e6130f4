/*
 * A dialog fragment that edits the shop's details in a form and saves them through the presenter.
 * The ShopInfo arrives as a Parcelable argument, is read in onCreate, and is handed to an inner
 * adapter that builds one form item per index through ShopFormItemFactory. The items receive the
 * same ShopInfo instance that the Save button later passes to saveShopInfo. Save first validates
 * every item, and the presenter then drives the loading dialog and calls onSaveSuccess to dismiss
 * or onSaveFailed to show a toast.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import butterknife.BindView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.LoadingDialog;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.LinearListView;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;
import com.sankuai.erp.component.bosshd.shop.info.form.FormItem;
import com.sankuai.erp.component.bosshd.shop.info.form.ShopFormItemFactory;

import java.util.ArrayList;

public class EditShopInfoFragment extends BaseMvpEditDialogFragment implements EditShopInfoContract.EditShopInfoView {
    public static final String EXTRA_SHOP_INFO = "shop_info_data";
    /**
     * Pixel height given to every form row, resolved once when the class is initialised.
     */
    private static final int ITEM_HEIGHT = DimenUtils.getDimensionPixelSize(R.dimen.yn60);

    private ShopInfo shopInfo;
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog2;

    @BindView(R.id.bosshd_edit_shop_container_scroller_layout)
    ScrollView mScrollView;

    @BindView(R.id.bosshd_edit_shop_content_layout)
    LinearListView mContentView;

    private EditShopInfoFormAdapter formAdapter;

    @Override
    protected Presenter createPresenter() {
        // Delegates to createEditPresenter, whose return type keeps the cast in the Save handler
        // valid.
        return createEditPresenter();
    }

    /**
     * The ShopInfo travels in the arguments bundle, so it is restored along with the fragment.
     */
    public static EditShopInfoFragment newInstance(ShopInfo shopInfo) {
        EditShopInfoFragment editShopInfoFragment = new EditShopInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SHOP_INFO, shopInfo);
        editShopInfoFragment.setArguments(bundle);
        return editShopInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments shopInfo stays null, and the adapter is given null.
        if (getArguments() != null) {
            shopInfo = getArguments().getParcelable(EXTRA_SHOP_INFO);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化View
        setContentView(R.layout.bosshd_edit_shop_info_content_layout);
        setTitle(R.string.bosshd_shop_edit_shop_info);
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StatisticsUtils.logView(PageCidUtil.generatePageInfoKey(EditShopInfoFragment.class), "b_7wf0wa5x", "c_apoujlfw");
                // validate stops at the first failing item, and saveShopInfo runs only when all
                // items pass.
                if (formAdapter.validate()) {
                    ((EditShopInfoContract.EditShopInfoPresenterApi) presenter).saveShopInfo(getActivity(), shopInfo);
                }
            }
        });


        // setShopInfo builds the items and calls notifyDataSetChanged so the attached
        // LinearListView draws them.
        formAdapter = new EditShopInfoFormAdapter();
        mContentView.setAdapter(formAdapter);
        formAdapter.setShopInfo(shopInfo);
    }

    protected EditShopInfoContract.EditShopInfoPresenterApi createEditPresenter() {
        return new EditShopInfoPresenterImpl(this);
    }

    @Override
    public void onSaveSuccess(ShopInfo shopInfo) {
        dismiss();
    }

    @Override
    public void showLoading() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog();
        }
        // Shown on the child fragment manager, so the loading dialog is owned by this dialog
        // fragment.
        loadingDialog2.showDialog(getChildFragmentManager());
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    public void onSaveFailed() {
        ToastUtils.showShortRes(R.string.bosshd_common_put_fail_toast);
    }


    /**
     * Holds the fixed list of form items and turns each one into a row view.
     */
    private class EditShopInfoFormAdapter extends BaseAdapter {

        private ShopInfo shopInfo;
        /**
         * With 7 items, indexes 0 through 6 are passed to ShopFormItemFactory.create.
         */
        private static final int FORM_ITEM_COUNT = 7;

        public void setShopInfo(ShopInfo shopInfo) {
            this.shopInfo = shopInfo;
            // Each call replaces the list with a fresh one, so every item is rebuilt from the
            // given ShopInfo.
            formItems = new ArrayList<>();
            for (int i = 0; i < FORM_ITEM_COUNT; i++) {
                formItems.add(ShopFormItemFactory.create(i, this.shopInfo, EditShopInfoFragment.this));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setShopInfo the list is null and the adapter reports zero rows.
            return formItems != null ? formItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return formItems == null ? null : formItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call inflates a fresh row. The row is sized to
            // parent width and ITEM_HEIGHT before the item binds its content into it.
            ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bosshd_form_item_layout, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ITEM_HEIGHT));
            ((FormItem) getItem(position)).bind(view);
            return view;
        }

        private ArrayList<FormItem> formItems;

        public boolean validate() {
            // Returns false at the first item whose validate fails, and an empty list passes.
            for (FormItem formItem : formItems) {
                if (!formItem.validate()) {
                    return false;
                }
            }
            return true;
        }
    }
}
