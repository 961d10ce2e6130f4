/*
 * Hosts the area edit form as an MVP fragment that passes its work to an AreaEditDialogHelper.
 * initView gives the helper the activity, this view, the presenter, the page key, the root view,
 * the layout and the arguments. Later calls for save results, teardown, permission ids and the
 * page cid all forward to that same helper.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class AreaEditDialogFragment extends BaseMvpEditDialogFragment implements AreaEditContract.AreaEditView {

    private boolean simpleEdit = true;
    private AreaEditDialogHelper helper = new AreaEditDialogHelper();

    public static AreaEditDialogFragment newInstance(boolean isSimpleEdit) {
        AreaEditDialogFragment fragment = new AreaEditDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSimpleEdit", isSimpleEdit);
        fragment.setArguments(args);
        return fragment;
    }

    public static AreaEditDialogFragment newInstance(Bundle bundle) {
        AreaEditDialogFragment fragment = new AreaEditDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return createAreaEditPresenter();
    }

    protected AreaEditContract.AreaEditPresenter createAreaEditPresenter() {
        return new AreaEditPresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            // Arguments without this key keep the simple-edit default of true.
            simpleEdit = getArguments().getBoolean("isSimpleEdit", true);
        }
        // The cast holds because createPresenter returns createAreaEditPresenter's result, so
        // overrides of that method must keep returning an AreaEditPresenter.
        helper.setup(getActivity(), this, (AreaEditContract.AreaEditPresenter) presenter, getPageInfoKey(), view,
                R.layout.bosshd_dialog_area_edit, getArguments());
    }

    /**
     * Reflects the arguments only after initView has run; before that it returns the initial true.
     */
    protected boolean isSimpleEdit() {
        return simpleEdit;
    }

    @Override
    public void onResult(int status) {
        helper.onResult(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.detach();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return helper.getPageIds();
    }

    @Override
    public String getPageCid() {
        return helper.getCid();
    }

}
