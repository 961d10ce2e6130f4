/*
 * Implements the long-press menu for one category. initView reads categoryId, cid and pageInfo
 * from the arguments. Delete asks for confirmation, then calls the presenter's deleteCategory, and
 * the result returns through onCategoryDeleted. Modify hands the same three arguments to a
 * CategoryClickDialog and closes this menu. Statistics calls use the caller's cid and pageInfo
 * when present, and otherwise this page's own cid and page info key.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.util.ClickUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.dish.bean.DishHomeUpdateEvent;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

/**
 * Long-press menu for one category offering delete and modify. It declares the permission code
 * "2303" through getRequiredPermissions.
 */
public class CategoryLongDialog extends BaseMvpDialogFragment implements CategoryLongContract.CategoryLongView {
    /**
     * Stays -1 only when there are no arguments at all; the value goes both to deleteCategory and
     * to the edit dialog's arguments.
     */
    protected int categoryId = -1;
    /**
     * Both default to empty, which the getStat helpers treat as absent and replace with this
     * page's own values.
     */
    private String cid = "";
    private String pageInfo = "";
    @BindView(R2.id.layout_dialog_dish_long)
    LinearLayout mLayout;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Runs after the base initView, so arguments are read once the view is set up and before
        // either button can be clicked.
        readArguments();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without the key, getInt returns 0, not -1. openEditDialog forwards that value, and
            // CategoryClickDialog treats any value other than -1 as edit mode.
            categoryId = arguments.getInt("categoryId");
            cid = arguments.getString("cid", "");
            pageInfo = arguments.getString("pageInfo", "");
        }
        // The click is logged only when the caller supplied pageInfo.
        if (!TextUtils.isEmpty(pageInfo)) {
            // Logs against getPageInfoKey, not the caller's pageInfo, while the cid still comes
            // from getStatCid.
            StatisticsUtils.logClick(getPageInfoKey(), "b_r1i89rw0", getStatCid());
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_layout_dialog_dish_category_long;
    }

    protected CategoryLongPresenterImpl newPresenter() {
        return new CategoryLongPresenterImpl(this);
    }

    @Override
    public void onCategoryDeleted(boolean success) {
        if (success) {
            ToastUtils.showShortRes(R.string.bosshd_remind_success_cate_delete);
            EventBus.getInstance().post(new DishHomeUpdateEvent());
        }
        // The menu closes whether or not the delete succeeded.
        dismiss();
    }

    @OnClick(R2.id.tv_long_category_dialog_delete)
    void onClickDelete() {
        // Fast-click guard on top of the debounce in the generated binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The event id logged depends on whether pageInfo came in with the arguments.
        if (TextUtils.isEmpty(pageInfo)) {
            StatisticsUtils.logView(getStatPageInfo(), "b_hdlongdelete", getStatCid());
        } else {
            StatisticsUtils.logView(getStatPageInfo(), "b_7p008len", getStatCid());
        }
        CommonDialog.Builder.create(getActivity())
                .setMessage(R.string.bosshd_ensure_cate_table)
                .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View v) {
                        // A second guard on the confirm button keeps repeated taps from sending
                        // duplicate delete requests.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        StatisticsUtils.logView(dialog.getPageName(), "b_ieokvdkm", "c_nybj3cwg");
                        // With no presenter, confirming does nothing and this menu stays open,
                        // since only onCategoryDeleted dismisses it after a delete.
                        if (presenter != null) {
                            ((CategoryLongPresenterImpl) presenter).deleteCategory(categoryId);
                        }
                    }
                })
                .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View v) {
                        StatisticsUtils.logView(dialog.getPageName(), "b_izjwcgem", "c_nybj3cwg");
                    }
                })
                .setPageName("c_nybj3cwg")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismiss();
                    }
                })
                .show();
    }

    @OnClick(R2.id.tv_long_category_dialog_modify)
    void onClickModify() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(pageInfo)) {
            StatisticsUtils.logView(getStatPageInfo(), "b_hdlongedit", getStatCid());
        } else {
            StatisticsUtils.logView(getStatPageInfo(), "b_031tdbqk", getStatCid());
        }
        // The edit dialog is opened before dismissing, while this fragment's FragmentManager is
        // still in use.
        openEditDialog();
        dismiss();
    }

    /**
     * Protected so a subclass can open a different edit screen; whether the dialog appears depends
     * on the base class's showIfPermitted check.
     */
    protected void openEditDialog() {
        CategoryClickDialog categoryClickDialog = new CategoryClickDialog();
        Bundle bundle = new Bundle();
        // These keys must match what CategoryClickDialog.readArguments reads.
        bundle.putInt("categoryId", categoryId);
        bundle.putString("cid", cid);
        bundle.putString("pageInfo", pageInfo);
        categoryClickDialog.setArguments(bundle);
        // Uses this fragment's FragmentManager, which is why openEditDialog must run before
        // dismiss.
        categoryClickDialog.showIfPermitted(getFragmentManager());
    }

    /**
     * Both loading overrides only delegate to the base class.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Width and height both come from dimension resources, giving the menu a fixed size.
     */
    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn300);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.yn120);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"2303"};
    }

    /**
     * Messages from the presenter are dropped, so a failed delete shows nothing before the menu
     * closes.
     */
    @Override
    public void showMessage(String msg) {

    }

    /**
     * Fallback cid for statistics when the caller passed none.
     */
    @Override
    public String getPageCid() {
        return "c_hdcatelong";
    }

    /**
     * For example, an empty cid returns "c_hdcatelong", while a caller cid such as "c_x" is
     * returned unchanged.
     */
    private String getStatCid() {
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        } else {
            return getPageCid();
        }
    }

    /**
     * Mirrors getStatCid, falling back to the base class's page info key when pageInfo is empty.
     */
    private String getStatPageInfo() {
        if (!TextUtils.isEmpty(pageInfo)) {
            return pageInfo;
        } else {
            return getPageInfoKey();
        }
    }


}
