/*
 * A dialog that lists member levels, with a radio group to switch between chain and single-store
 * levels. initViews creates the presenter and shows the radio group only when the online config
 * has a chain setting with a nonzero chainId. show() posts the first load, for chain levels. Each
 * radio change clears the list and reloads for the chosen type. Results come back through
 * showLevels or showError, and an empty result is shown as an error.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.levelinfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.constant.VipTypeEnum;
import com.sankuai.erp.component.vip.util.OnlineConfigHelper;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.util.ToastHelper;

import java.util.List;

public class VipLevelInfoDialog extends BaseVip2Dialog implements RadioGroup.OnCheckedChangeListener, LevelInfoContract.View2 {

    @BindView(R.id.vip_levelinfo)
    protected VipLevelList mLevelList;
    @BindView(R.id.vip_level_error)
    protected TextView mLevelError;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    private LevelInfoPresenterImpl presenter;

    public VipLevelInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_level_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new LevelInfoPresenterImpl(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The null check comes first so reading chainId cannot throw; a missing setting or a
        // chainId of 0 hides the switch.
        mRadioGroup.setVisibility(OnlineConfigHelper.getInstance().getChainSetting() != null && OnlineConfigHelper.getInstance().getChainSetting().chainId != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLevels(List<VipLevelBean> levels) {
        // An empty list goes to showError with the card tip text, so it also produces a toast.
        if (levels.size() > 0) {
            mLevelList.setupRecyclerList(levels);
            mLevelList.refresh();
            mLevelError.setVisibility(View.GONE);
            mLevelList.setVisibility(View.VISIBLE);
        } else {
            showError(getContext().getString(R.string.vip2_vipcard_tip));
        }
    }

    @Override
    public void showError(String error) {
        mLevelError.setText(error);
        mLevelList.setVisibility(View.GONE);
        mLevelError.setVisibility(View.VISIBLE);
        // The error is shown both inline and as a toast.
        ToastHelper.showToastFor(this, error);
        // Refreshing after the list is hidden lets it redraw with whatever data it still holds.
        mLevelList.refresh();

    }

    @Override
    public void showLoading() {
        super.showSmallLoading();
    }

    @Override
    public void hideLoading() {
        super.hideSmallLoading();
    }

    @Override
    public void show() {
        super.show();
        // Posting defers the first load until the radio group's message queue runs it, after
        // show() has returned.
        mRadioGroup.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadLevels(VipTypeEnum.CHAIN.getType());
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The old card type's data is cleared before the new request, so it cannot mix with the
        // reply.
        mLevelList.getDataList().clear();
        if (i == R.id.chain_memmevel) {
            //显示连锁
            presenter.loadLevels(VipTypeEnum.CHAIN.getType());
        } else {
            //显示单店
            presenter.loadLevels(VipTypeEnum.NORMAL.getType());
        }
    }

    /**
     * Always true; the dialog can be closed in every state.
     */
    public boolean isCloseable() {
        return true;
    }

    @Override
    protected String getPageTitle() {
        return "c_0htdf6hi";
    }
}
