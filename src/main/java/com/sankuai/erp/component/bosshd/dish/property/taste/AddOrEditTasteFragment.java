/*
 * Lets the user add or edit a dish's taste attributes. TasteMethodAdapter lists the attributes,
 * and a TasteTagAdapter in a RecyclerView edits the values of the selected one. The base class
 * drives the screen through hooks: convertItem works on clones, bindItem hands the selected
 * attribute to the tag adapter, and saving goes to TastePresenter. The presenter answers through
 * onSelectionChanged with one of the RESULT codes. A validation failure shows a toast and keeps
 * the screen open, while a save or an empty-list result notifies the change and dismisses.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.diff.DividerItemDecoration2;
import com.sankuai.erp.component.bosshd.dish.property.BasePropertyFragment;
import com.sankuai.erp.component.bosshd.dish.property.taste.tag.TasteTagAdapter;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.List;

/**
 * 添加口味做法
 */
public class AddOrEditTasteFragment extends BasePropertyFragment implements TasteContract.TasteView {
    /**
     * These result codes are sent by TastePresenter to onSelectionChanged, and each one selects
     * either a toast or a dismiss path.
     */
    public static final int RESULT_SAVED = 1;

    public static final int RESULT_EMPTY_NAME = 2;

    public static final int RESULT_EMPTY_PRICE = 3;

    public static final int RESULT_SAME_NAME = 4;

    public static final int RESULT_SAME_TAG = 5;

    public static final int RESULT_EMPTY_LIST = 6;

    private TasteTagAdapter tagAdapter;

    private RecyclerView recyclerView;

    @Override
    protected Object createHeaderItem() {
        return initLeftList();
    }

    @Override
    protected Object convertItem(Object item) {
        return copyAttr((DishAttrV2) item);
    }

    @Override
    protected void bindItem(Object item, int position) {
        // Passes the attribute at this position to the tag adapter so that its values are shown
        // for editing.
        updateItemAt((DishAttrV2) item, position);
    }

    @Override
    protected Presenter createPresenter() {
        return initView();
    }

    /**
     * This presenter factory can be overridden by a subclass, and the presenter it returns reports
     * back to this fragment as its view.
     */
    protected TastePresenter initView() {
        return new TastePresenter(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.bosshd_dish_taste_title;
    }

    @Override
    protected void setupExtra() {
        mFormVs.setLayoutResource(R.layout.bosshd_layout_base_recyclerview);
        // The inflated layout's root is cast directly to RecyclerView, so the layout resource must
        // have one as its root.
        recyclerView = (RecyclerView) mFormVs.inflate();

        // The same divider drawable is drawn above the first row and between rows, but not after
        // the last row.
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(getContext(),
                1);
        itemDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.bosshd_bg_item_property_header_divider));
        itemDecoration.setFirstDivider(ContextCompat.getDrawable(getContext(), R.drawable.bosshd_bg_item_property_header_divider));
        itemDecoration.setShowLastDivider(false);
        recyclerView.addItemDecoration(itemDecoration);
        tagAdapter = new TasteTagAdapter(getContext());
        tagAdapter.setCalculateListener(new TasteTagAdapter.TasteTagListener() {
            @Override
            public void onValueRemoved() {
                // After a value row is removed, focus is cleared and the soft keyboard is hidden.
                recyclerView.clearFocus();
                KeyboardUtils.hideKeyboard(getContext(), recyclerView.getWindowToken());
            }

            @Override
            public void onValueAdded() {
                // Scrolls to index itemCount - 1 so that the newly added value is visible; for
                // example, with 4 rows it scrolls to index 3.
                recyclerView.smoothScrollToPosition(tagAdapter.getItemCount() - 1);
            }

            // Refreshes the attribute list so that the title TasteMethodAdapter reads from the
            // name follows the edit. The cast depends on setupAdapter having created a
            // TasteMethodAdapter.
            @Override
            public void onNameChanged() {
                ((TasteMethodAdapter) adapter).notifySelectedChanged();
            }
        });
        recyclerView.setAdapter(tagAdapter);
    }

    @Override
    protected void setupAdapter() {
        adapter = new TasteMethodAdapter();
    }

    protected void updateItemAt(DishAttrV2 attr, int position) {
        tagAdapter.bind(attr, position);
    }

    protected DishAttrV2 initLeftList() {
        return new DishAttrV2();
    }

    @Override
    protected boolean needsHeader(List list) {
        // Returns true only when the list has no entries.
        return list.size() < 1;
    }

    protected DishAttrV2 copyAttr(DishAttrV2 attr) {
        return attr.clone();
    }

    @Override
    public void onSelectionChanged(int result, int position) {
        // The position is TastePresenter's 1-based entry index, so a second attribute with no name
        // shows 2 in the formatted toast. Duplicate-name and duplicate-tag results carry 0 and use
        // unformatted toasts.
        switch (result) {
            case RESULT_EMPTY_NAME:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_taste_save_toast_failed_empty_name), position);
                break;
            case RESULT_EMPTY_PRICE:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_taste_save_toast_failed_empty_price), position);
                break;
            case RESULT_SAME_NAME:
                ToastUtils.showShort(getString(R.string.bosshd_dish_taste_save_toast_failed_same_name));
                break;
            case RESULT_SAME_TAG:
                ToastUtils.showShort(getString(R.string.bosshd_dish_taste_save_toast_failed_same_tag));
                break;
            // Both a null list and a null entry inside the list arrive here, and the screen
            // notifies and closes without the save path.
            case RESULT_EMPTY_LIST:
                notifyModify(2);
                dismiss();
                break;
            case RESULT_SAVED:
                notifyModify(5);
                StatisticsUtils.logView(getPageInfoKey(), "b_hddishtastesave", "c_hddishtaste");
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onAdd() {
        super.onAdd();
        // Logs the add event under a page key generated from this fragment, using this screen's
        // page cid.
        StatisticsUtils.logView(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this), "b_hddishtasteadd", getPageCid());
    }

    @Override
    public String getPageCid() {
        return "c_hddishtaste";
    }
}
