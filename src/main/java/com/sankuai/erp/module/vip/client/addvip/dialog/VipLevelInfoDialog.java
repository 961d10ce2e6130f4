/*
 * Shows the available VIP levels in a list, or an error text when none can be shown. show() starts
 * the loading state and asks a presenter, which holds this dialog as its VipLevelView, for the
 * levels. The result arrives at showLevels or showLevelsError. Each of these swaps which of the
 * list and the error text is visible and ends the loading state.
 */
package com.sankuai.erp.module.vip.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog;
import com.sankuai.erp.module.vip.client.addvip.adapter.VipLevelList;
import com.sankuai.erp.module.vip.client.addvip.presenter.VipLevelPresenter;
import com.sankuai.erp.module.vip.client.addvip.viewinterface.VipLevelView;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip.util.ToastUtils;

import java.util.List;

public class VipLevelInfoDialog extends BaseDialog implements VipLevelView {

    @BindView(R.id.vip_levelinfo)
    protected VipLevelList mLevelList;

    @BindView(R.id.vip_level_error)
    protected TextView mLevelError;

    private VipLevelPresenter presenter;

    public VipLevelInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_level_dialog;
    }

    @Override
    protected void initViews(View view) {
        presenter = new VipLevelPresenter(this);
    }

    @Override
    public void showLevels(List<VipLevelBean> levelList) {
        if (levelList.size() > 0) {
            // The list gets its data first and is then refreshed, before it is made visible.
            mLevelList.setupRecyclerList(levelList);
            mLevelList.refreshList();
            mLevelError.setVisibility(View.GONE);
            mLevelList.setVisibility(View.VISIBLE);
        } else {
            showLevelsError("请到示例管家设置会员方案");
        }
        dismissLoading(true);
    }

    @Override
    public void showLevelsError(String error) {
        // Hides the list and shows the error both in the error text view and as a toast.
        mLevelError.setText(error);
        mLevelList.setVisibility(View.GONE);
        mLevelError.setVisibility(View.VISIBLE);
        ToastUtils.showToastFor(this, error);
        dismissLoading(false);
    }

    @Override
    public void show() {
        // Loading starts before the request, so a presenter that answers at once still has its
        // loading state closed by showLevels or showLevelsError.
        showLoading();
        presenter.loadLevels();
    }
}
