/*
 * Shows a compact dialog for adding a category by name alone. Both buttons call createCategory on
 * the CategoryClickPresenter from newPresenter, differing only in the isContinued flag. The
 * presenter reports back through onCategorySaved, which either clears the field for another entry
 * or closes the dialog. The cid and pageInfo arguments, read during initView, decide which
 * tracking keys are logged and are passed on to the fuller CategoryClickDialog when the user asks
 * for more fields.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd", name = "BossHdDishCatAddOpCCP")
public class CategorySimpleDialog extends BaseMvpEditDialogFragment implements CategoryEditContract.CategoryEditView {

    @BindView(R.id.et_dish_category_edit_name_title)
    InputCheckEditText mWtDishCategoryEditNameTitle;

    /**
     * Replaced by a new object on every getCategory call. Only the most recently built instance is
     * kept.
     */
    private DishCateV2 dishCate;

    /**
     * Stays "" until readArguments fills it. An empty value makes resolveCid fall back to this
     * dialog's own page cid.
     */
    private String cid = "";
    /**
     * An empty value selects the first tracking key in each button handler and makes
     * resolvePageInfoKey fall back to getPageInfoKey.
     */
    private String pageInfo = "";

    @Override
    protected Presenter createPresenter() {
        // The button handlers cast presenter to CategoryClickPresenter, so whatever newPresenter
        // returns, including an override's result, must be one.
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setContentView(R.layout.bosshd_layout_dialog_dish_category_simple);
        // Arguments are read before the buttons are wired, because the click handlers branch on
        // pageInfo.
        readArguments();
        setTitle(R.string.bosshd_dish_category_add_simple);
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                ((CategoryClickPresenter) presenter).createCategory(getActivity(), false);
                // The tracking event is logged right after createCategory returns, even when
                // validation rejected an empty name and no request was sent.
                if (TextUtils.isEmpty(pageInfo)) {
                    StatisticsUtils.logView(resolvePageInfoKey(), CategoryTrackKeys.CLICK_CATE_ADD_SIMPLE_SAVE, resolveCid());
                } else {
                    StatisticsUtils.logView(resolvePageInfoKey(), CategoryTrackKeys.CLICK_VFCQ636E, resolveCid());
                }
            }
        });
        // Passes true, so a successful save clears the field instead of closing the dialog.
        setNegativeButton(R.string.bosshd_common_save_and_continue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                ((CategoryClickPresenter) presenter).createCategory(getActivity(), true);
                if (TextUtils.isEmpty(pageInfo)) {
                    StatisticsUtils.logView(resolvePageInfoKey(), CategoryTrackKeys.CLICK_CATE_ADD_SIMPLE_NEXT, resolveCid());
                } else {
                    StatisticsUtils.logView(resolvePageInfoKey(), CategoryTrackKeys.CLICK_CATE_ADD_SAVE_ALT, resolveCid());
                }
            }
        });
    }

    /**
     * The two-argument getString used below requires API level 12, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default "" is returned when a key is absent, so cid and pageInfo are never null
            // after this.
            cid = bundle.getString("cid", "");
            pageInfo = bundle.getString("pageInfo", "");
        }
    }

    protected CategoryClickPresenter newPresenter() {
        return new CategoryClickPresenter(this);
    }

    @Override
    public void onCategoryModified(boolean success) {

    }

    @Override
    public void onCategorySaved(boolean success, boolean isContinued) {
        // Failures do nothing here, because the presenter has already shown the error as a toast
        // or dialog.
        if (success) {
            ToastUtils.showShortRes(R.string.bosshd_remind_success_cate_add);
            if (isContinued) {
                resetForm();
            } else {
                dismiss();
            }
        }
    }

    private void resetForm() {
        // Clears the name and reopens the keyboard on the field so the next category can be typed
        // at once.
        mWtDishCategoryEditNameTitle.setText("");
        KeyboardUtils.showKeyboard(mWtDishCategoryEditNameTitle);
    }

    @Override
    public void showCategory(DishCateV2 category) {

    }

    @Override
    public DishCateV2 getCategory() {
        dishCate = new DishCateV2();
        // Reads the raw field text without trimming, unlike oClickMore which uses getTrimText.
        // type is fixed at 1 for every category created here.
        dishCate.name = mWtDishCategoryEditNameTitle.getText().toString();
        dishCate.type = 1;
        return dishCate;
    }

    @OnClick(R.id.tv_dish_category_edit_name_title_more)
    public void oClickMore() {
        CategoryClickDialog dialog = new CategoryClickDialog();
        Bundle bundle = new Bundle();
        String strCategoryName = mWtDishCategoryEditNameTitle.getTrimText();
        // A name typed so far is passed on only when it is non-empty after trimming, so the fuller
        // dialog can start with it.
        if (!TextUtils.isEmpty(strCategoryName)) {
            bundle.putString("categoryName", strCategoryName);
        }
        bundle.putString("cid", cid);
        bundle.putString("pageInfo", pageInfo);
        dialog.setArguments(bundle);
        // This dialog is dismissed right after, whatever showIfPermitted does.
        dialog.showIfPermitted(getFragmentManager());
        // Unlike the button handlers, this logs with getPageInfoKey and getPageCid directly, so
        // the cid and pageInfo arguments have no effect on this event.
        StatisticsUtils.logView(getPageInfoKey(), CategoryTrackKeys.CLICK_CATE_ADD_SIMPLE_MORE, getPageCid());
        dismiss();
    }

    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCategoryDeleted(boolean isSuccess) {
    }

    @Override
    public String getPageCid() {
        return CategoryTrackKeys.PAGE_CATE_ADD_SIMPLE;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"2303"};
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.xn800);
    }

    private String resolveCid() {
        // Example: with cid "" this returns PAGE_CATE_ADD_SIMPLE, and with cid "x" it returns "x".
        return TextUtils.isEmpty(cid) ? getPageCid() : cid;
    }

    private String resolvePageInfoKey() {
        // Example: with pageInfo "" this returns getPageInfoKey(), and with any other value it
        // returns that value unchanged.
        return TextUtils.isEmpty(pageInfo) ? getPageInfoKey() : pageInfo;
    }

}
