/*
 * Dialog that shows all side dishes as selectable tags and returns the checked ones to its caller.
 * Setup asks the list presenter for the dishes. onSideDishesLoaded refills the shared list and
 * marks each dish found in selectedSideDishes as selected. Before a reload starts, whether after
 * adding a dish or after returning from the manager dialog, collectSelected snapshots the current
 * checks so they survive the refresh. Confirm gathers every dish whose isSelected flag is set and
 * passes them to the callback given to setSelectCallback, which must be set before confirm is
 * pressed.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.TagFlowLayout;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择菜品备注，可新增备注或进入备注管理
 * 列表刷新后，已选择的备注保持选中
 */

public class SelectSideDishDialogFragment extends BaseMvpEditDialogFragment implements
        SideDishContracts.SideDishListView {
    @BindView(R.id.bosshd_sidedish_list)
    TagFlowLayout sidedishFlowLayout;
    @BindView(R.id.bosshd_dish_scroll_container)
    BottomDetectScrollView mDishContainer;
    private SideDishSelectAdapter sideDishAdapter;
    /**
     * Backing list shared with the adapter. It is refilled in place rather than replaced, so the
     * adapter keeps reading the same object.
     */
    private List<SideDishV2TO> sideDishes = new ArrayList<>();
    /**
     * Dishes to keep checked across reloads. They are matched with contains, so the item type's
     * equals decides which loaded dish counts as the same one.
     */
    private List<SideDishV2TO> selectedSideDishes = new ArrayList<>();
    /**
     * Called by the add dialog with the new dish. The current checks are snapshotted, the new dish
     * is appended so it comes back checked, and then the list reloads.
     */
    private SideDishCallback selectListener = new SideDishCallback() {
        @Override
        public void onSideDishSelected(SideDishV2TO sideDish) {
            collectSelected();
            selectedSideDishes.add(sideDish);
            ((SideDishContracts.SideDishListPresenter) presenter).loadSideDishes();
        }
    };
    private SideDishListCallback selectCallback = null;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    protected SideDishContracts.SideDishListPresenter newPresenter() {
        return new SideDishListModel(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.bosshd_select_sidedish_title);
        setContentView(R.layout.bosshd_dialog_sidedish_manager);
        sidedishFlowLayout.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtils.logView(getPageInfoKey(),"b_hdselectsidedishadd","c_hdselectsidedish");
                new AddSideDishDialogFragment().setListener(selectListener).show(getFragmentManager(), null);
            }
        });
        mDishContainer.setOnBottomReachedListener(new BottomDetectScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(boolean bottomReached) {
                setBottomLineVisible(!bottomReached);
            }
        });
        setPositiveButton(R.string.bosshd_common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StatisticsUtils.logView(getPageInfoKey(),"b_hdselectsidedishsave","c_hdselectsidedish");
                // This local list shadows the field. It is built from the isSelected flags, not
                // from selectedSideDishes.
                List<SideDishV2TO> selectedSideDishes = new ArrayList<>();
                for (SideDishV2TO sideDish : sideDishes) {
                    if (sideDish.isSelected) {
                        selectedSideDishes.add(sideDish);
                    }
                }
                selectCallback.onSideDishesLoaded(selectedSideDishes);
                dismiss();
            }
        });
        setCornerImage(R.drawable.bosshd_dialog_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        });
        // The corner back icon takes the place of the close icon. It only dismisses and does not
        // call the select callback.
        setCornerVisible(true);
        setCloseVisible(false);
        // Manage link on the right of the title bar. It opens the manager dialog, whose back
        // button hands its whole list back here.
        TextView managerView = new TextView(getContext());
        managerView.setTextAppearance(getContext(), R.style.bosshd_dish_blue_text);
        managerView.setText(R.string.bosshd_sidedish_manager_text);
        managerView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        managerView.setTextColor(getResources().getColor(R.color.widgetLinkColor));
        managerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtils.logView(getPageInfoKey(),"b_hdselectsidedishmanager","c_hdselectsidedish");
                new SideDishManagerDialogFragment().setSelectCallback(new SideDishListCallback() {
                    @Override
                    public void onSideDishesLoaded(List<SideDishV2TO> sideDishes) {
                        // Snapshot the current checks before the manager's list replaces the shown
                        // one, so they are applied again to the new objects.
                        collectSelected();
                        SelectSideDishDialogFragment.this.onSideDishesLoaded(sideDishes);
                    }
                }).show(getFragmentManager(), null);

            }
        });
        setRightView(managerView);
        loadSideDishes();
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.yn576);
    }

    @Override
    public String getPageCid() {
        return "c_hdselectsidedish";
    }

    private void loadSideDishes() {
        ((SideDishContracts.SideDishListPresenter) presenter).loadSideDishes();
    }

    private void checkScrollable() {
        // Posted so the bottom check runs after the new tags are laid out. Checking at once would
        // measure the old content.
        mDishContainer.post(new Runnable() {
            @Override
            public void run() {
                boolean isBottomReached = mDishContainer.isBottomReached();
                setBottomLineVisible(!isBottomReached);
            }
        });
    }

    @Override
    public void onSideDishesLoaded(@NonNull List<SideDishV2TO> sideDishes) {
        // The adapter is created on the first load and bound to the field list. Later loads only
        // notify it.
        if (sideDishAdapter == null) {
            sideDishAdapter = new SideDishSelectAdapter(getContext(), this.sideDishes);
            sidedishFlowLayout.setAdapter(sideDishAdapter);
        }
        if (!this.sideDishes.isEmpty()) {
            this.sideDishes.clear();
        }
        this.sideDishes.addAll(sideDishes);
        // Flags are only set to true here. A flag that is already true on a loaded object is left
        // as it is.
        if (selectedSideDishes != null) {
            for (SideDishV2TO sideDishV2TO : this.sideDishes) {
                if (selectedSideDishes.contains(sideDishV2TO)) {
                    sideDishV2TO.isSelected = true;
                }
            }
        }
        sideDishAdapter.notifyDataChanged();
        checkScrollable();
    }

    public SelectSideDishDialogFragment setSelectCallback(SideDishListCallback selectCallback) {
        this.selectCallback = selectCallback;
        return this;
    }

    /**
     * Seeds the selections before the dialog is shown. Duplicates are not filtered here.
     */
    public SelectSideDishDialogFragment addSelectedSideDishes(List<SideDishV2TO> selectedSideDishes) {
        if (this.selectedSideDishes == null) {
            this.selectedSideDishes = new ArrayList<>();
        }
        this.selectedSideDishes.addAll(selectedSideDishes);
        return this;
    }

    /**
     * Rebuilds selectedSideDishes from the current flags, so a dish the user unchecked is dropped.
     * For example, with three listed dishes where the first and third are checked, the list ends
     * up holding exactly those two.
     */
    private void collectSelected() {
        if (selectedSideDishes == null) {
            selectedSideDishes = new ArrayList<>();
        }
        selectedSideDishes.clear();
        if (!sideDishes.isEmpty()) {
            for (SideDishV2TO sideDish : sideDishes) {
                if (sideDish.isSelected) {
                    if (!selectedSideDishes.contains(sideDish))
                        selectedSideDishes.add(sideDish);
                }
            }
        }

    }

    /**
     * Left empty, so deletion results have no effect in this dialog.
     */
    @Override
    public void onDeleteResult(Boolean result) {

    }
}
