/*
 * Hosts the table edit form as an MVP fragment that delegates to a TableEditDialogBase, here a
 * TableEditDialog. initView gives it the activity, this view, the presenter, the page key, the
 * root view and the arguments, and then may show a first-use guide. Presenter callbacks for
 * completion, area lists and save results all forward to that object, as do teardown, permission
 * ids and the cid.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.List;

/**
 * 桌台编辑
 */
public class TableEditDialogFragment extends BaseMvpEditDialogFragment
        implements TableEditContract.TableEditView {
    /**
     * Typed as the base class, so showGuideIfNeeded checks for the concrete TableEditDialog before
     * it calls initGuideView.
     */
    private TableEditDialogBase dialog = new TableEditDialog();

    private boolean isSimpleEdit = true;

    /**
     * newInstance(Bundle) and newInstance2(Bundle) behave the same; the caller chooses the keys.
     */
    public static TableEditDialogFragment newInstance(Bundle bundle) {
        TableEditDialogFragment fragment = new TableEditDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs the four values under the keys areaList, areaId, isAddBatch and isSimpleEdit; initView
     * reads back the last one.
     */
    public static TableEditDialogFragment newInstance(String areaList, int areaId,
                                                      boolean isAddBatch, boolean isSimpleEdit) {
        Bundle bundle = new Bundle();
        bundle.putString("areaList", areaList);
        bundle.putInt("areaId", areaId);
        bundle.putBoolean("isAddBatch", isAddBatch);
        bundle.putBoolean("isSimpleEdit", isSimpleEdit);
        TableEditDialogFragment fragment = new TableEditDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TableEditDialogFragment newInstance2(Bundle bundle) {
        TableEditDialogFragment fragment = new TableEditDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected Presenter createPresenter() {
        return createTableEditPresenter();
    }

    protected TableEditContract.TableEditPresenter createTableEditPresenter() {
        return new TableEditPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            // A missing key keeps the default true, and missing arguments keep the field's initial
            // true.
            isSimpleEdit = getArguments().getBoolean("isSimpleEdit", true);
        }

        // The cast holds because createPresenter returns createTableEditPresenter's result, so
        // overrides of that method must keep returning a TableEditPresenter.
        dialog.setup(getActivity(), this, (TableEditContract.TableEditPresenter) presenter, getPageInfoKey(), view,
                getArguments());

        // Called last, after setup; while the guide shows, back does not cancel the dialog.
        showGuideIfNeeded(view);
    }

    /**
     * 开关打开且引导未展示过时显示引导
     *
     * @param view
     */
    private void showGuideIfNeeded(final View view) {
        // The guide appears only when the feature toggle is on, guide state 1 is active and the
        // delegate is a TableEditDialog; it is tied to the positive button.
        if (!FeatureToggle.getInstance().isEnabled()) {
            return;
        }
        if (!GuideInstance.INSTANCE.getGuideState(1).isActive()) {
            return;
        }
        if (dialog instanceof TableEditDialog) {
            ((TableEditDialog) dialog).initGuideView(this, view, positiveButton);
        }
    }

    protected boolean isSimpleEdit() {
        return isSimpleEdit;
    }

    @Override
    public void onComplete() {
        dialog.resetForm();
    }

    @Override
    public void showAreas(List<TableAreaVO> areas, boolean showHelper) {
        dialog.showAreas(areas, showHelper);
    }

    @Override
    public void onResult(int status) {
        dialog.onSaveResult(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog.detach();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return dialog.getPageIds();
    }

    @Override
    public String getPageCid() {
        return dialog.getCid();
    }
}
