/*
 * Dialog for managing side dishes. The plus tag opens an add dialog, and tapping a tag opens the
 * edit dialog for that dish. Every add, save or delete reloads the list through editListener, and
 * each loaded list refills the one list that the adapter holds. When a select callback is set
 * before setup, a back icon replaces the close icon and hands the current full list to that
 * callback before dismissing.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowLayout;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.TagFlowLayout;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品备注管理，加号新增备注，点击备注进入编辑
 * 新增、编辑后重新加载列表
 */

public class SideDishManagerDialogFragment extends BaseMvpEditDialogFragment implements
        TagFlowLayout.OnTagClickListener,
        SideDishContracts.SideDishListView {

    @BindView(R.id.bosshd_sidedish_list)
    TagFlowLayout sidedishFlowLayout;
    @BindView(R.id.bosshd_dish_scroll_container)
    BottomDetectScrollView mDishContainer;
    private SideDishManagerAdapter adapter;
    /**
     * Held by the adapter from the first load onward, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private ArrayList<SideDishV2TO> sideDishes = new ArrayList<>();
    /**
     * Shared by the add and edit dialogs. Whatever they report, including null after a delete,
     * only triggers a reload.
     */
    private SideDishCallback editListener = new SideDishCallback() {
        @Override
        public void onSideDishSelected(SideDishV2TO sideDish) {
            ((SideDishContracts.SideDishListPresenter) presenter).loadSideDishes();
        }
    };
    /**
     * Must be set before initView runs, because the back icon is added only if this is non-null at
     * setup.
     */
    private SideDishListCallback selectCallback = null;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.bosshd_sidedish_manager_title);
        setContentView(R.layout.bosshd_dialog_sidedish_manager);
        sidedishFlowLayout.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtils.logView(getPageInfoKey(),"b_hdsidedishmanageradd","c_hdsidedishmanager");
                new AddSideDishDialogFragment().setListener(editListener).show(getFragmentManager(), null);
            }
        });
        mDishContainer.setOnBottomReachedListener(new BottomDetectScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(boolean bottomReached) {
                setBottomLineVisible(!bottomReached);
            }
        });
        sidedishFlowLayout.setOnTagClickListener(this);
        if (selectCallback != null) {
            setCornerImage(R.drawable.bosshd_dialog_back, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The field list itself is passed, not a copy.
                    selectCallback.onSideDishesLoaded(sideDishes);
                    dismiss();
                }
            });
            setCornerVisible(true);
            setCloseVisible(false);
        }
        loadSideDishes();
    }

    @Override
    public String getPageCid() {
        return "c_hdsidedishmanager";
    }

    /**
     * Overridable factory that createPresenter delegates to.
     */
    protected SideDishContracts.SideDishListPresenter newPresenter() {
        return new SideDishListModel(this);
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.yn576);
    }

    private void loadSideDishes() {
        ((SideDishContracts.SideDishListPresenter) presenter).loadSideDishes();
    }

    @Override
    public void onSideDishesLoaded(@NonNull List<SideDishV2TO> sideDishes) {
        if (adapter == null) {
            adapter = new SideDishManagerAdapter(getContext(), this.sideDishes);
            sidedishFlowLayout.setAdapter(adapter);
        }
        if (!this.sideDishes.isEmpty()) {
            this.sideDishes.clear();
        }
        this.sideDishes.addAll(sideDishes);
        adapter.notifyDataChanged();
        checkScrollable();
    }

    private void checkScrollable() {
        // Posted so the check runs after the refreshed tags are laid out.
        mDishContainer.post(new Runnable() {
            @Override
            public void run() {
                boolean isBottomReached = mDishContainer.isBottomReached();
                setBottomLineVisible(!isBottomReached);
            }
        });
    }

    public SideDishManagerDialogFragment setSelectCallback(SideDishListCallback selectCallback) {
        this.selectCallback = selectCallback;
        return this;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // A position beyond the loaded dishes is ignored and reported as not handled.
        if (position >= sideDishes.size()) {
            return false;
        }
        // The edit dialog is shown as a child fragment and works on the list's own object.
        new EditSideDishDialogFragment().setSideDish(sideDishes.get(position)).setCallback(editListener).show(getChildFragmentManager(), null);
        return true;
    }

    /**
     * Left empty, since this view does not use deletion results.
     */
    @Override
    public void onDeleteResult(Boolean result) {

    }
}
