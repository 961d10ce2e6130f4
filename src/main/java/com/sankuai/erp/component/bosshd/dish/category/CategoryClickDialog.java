/*
 * A dialog for adding or editing a dish category. The arguments choose the mode: a category id
 * means edit mode, and no id means add mode. In either mode the dialog edits the name and a list
 * of side dishes shown as removable tiles in a flow layout. A presenter does the create, query,
 * modify and delete calls. It reads the form through getCategory and reports back through
 * showCategory and the onCategory* callbacks. Each callback shows a toast on success and posts a
 * DishHomeUpdateEvent. The dialog then either dismisses or, after a save-and-continue, clears
 * itself for another entry.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishHomeUpdateEvent;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.dish.sidedish.SelectSideDishDialogFragment;
import com.sankuai.erp.component.bosshd.dish.sidedish.SideDishListCallback;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;

import java.util.List;

public class CategoryClickDialog extends BaseMvpEditDialogFragment implements CategoryEditContract.CategoryEditView {
    /**
     * Stays -1 when the arguments hold no category id, and -1 is the sentinel that selects add
     * mode in readArguments.
     */
    private int categoryId = -1;
    private boolean isEditMode = true;
    private String categoryName = "";
    /**
     * Taken from the "cid" argument; when it is empty, getStatCid falls back to the mode's page
     * cid.
     */
    private String categoryCid = "";
    /**
     * Taken from the "pageInfo" argument; when it is empty, getStatPageInfo falls back to
     * getPageInfoKey.
     */
    private String categoryPageInfo = "";
    @BindView(R2.id.bosshd_dish_scroll_container)
    BottomDetectScrollView mDishContainer;
    @BindView(R2.id.tv_dish_category_edit_name_title)
    TextView mTvDishCategoryEditNameTitle;
    @BindView(R2.id.et_dish_category_edit_name_title)
    InputCheckEditText mEtDishCategoryEditNameTitle;
    @BindView(R2.id.tv_dish_category_add_dish_title)
    TextView mTvDishCategoryAddDishTitle;
    @BindView(R2.id.tv_dish_category_add_dish_description)
    TextView mTvDishCategoryAddDishDescription;
    @BindView(R2.id.flowlayout_dish_category_add_dish)
    FlowLayout mLayoutDishCategoryAddDish;

    /**
     * The category being built or edited. showCategory replaces it with the queried one, and
     * resetForm replaces it with a fresh one. showSideDishSelector and getCategory create it if it
     * is still null.
     */
    private DishCateV2 dishCate;
    /**
     * The trailing "add" tile. It is created once and re-added after each clear of the flow
     * layout, so the same instance is reused.
     */
    View addDishView;

    @Override
    protected Presenter createPresenter() {
        // Goes through the protected newPresenter so that a subclass can supply a different
        // presenter.
        return newPresenter();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Must run before the mode branch, because isEditMode starts as true and only
        // readArguments sets its real value.
        readArguments();
        setContentView(R.layout.bosshd_layout_dialog_dish_category);
        if (isEditMode) {
            initEditMode();
        } else {
            initAddMode();

        }
        initScrollListener();
    }

    protected CategoryClickPresenter newPresenter() {
        return new CategoryClickPresenter(this);
    }

    private void initScrollListener() {
        // Adds the "add" tile to the flow layout before the scroll listener is attached.
        initAddDishButton();

        mDishContainer.setOnBottomReachedListener(new BottomDetectScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(boolean isBottom) {
                // The bottom divider shows only while the content is not scrolled to the bottom.
                setBottomLineVisible(!isBottom);
            }
        });
    }

    /**
     * The two-argument Bundle.getString with a default value needs API level 12, which is why this
     * method is marked with that target.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt("categoryId", -1);
            categoryName = arguments.getString("categoryName", "");
            categoryCid = arguments.getString("cid", "");
            categoryPageInfo = arguments.getString("pageInfo", "");
        }
        // For example, a categoryId of 12 gives edit mode, while a missing or null Bundle leaves
        // -1 and gives add mode.
        isEditMode = categoryId != -1;
    }

    private void initAddMode() {
        dishCate = new DishCateV2();
        setTitle(R.string.bosshd_dish_category_add);
        // In add mode the positive button is plain save and the negative button is
        // save-and-continue. The boolean passed to createCategory marks which one was pressed, and
        // onCategorySaved's withNewCate flag chooses between dismissing and resetting the form.
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((CategoryClickPresenter) presenter).createCategory(getActivity(), false);
                StatisticsUtils.logView(getStatPageInfo(), "b_hdcateaddsave", getStatCid());
            }
        });
        setNegativeButton(R.string.bosshd_common_save_and_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((CategoryClickPresenter) presenter).createCategory(getActivity(), true);
                StatisticsUtils.logView(getStatPageInfo(), "b_hdcateaddnext", getStatCid());
            }
        });
        // Prefills the name field when the caller passed a name.
        if (!TextUtils.isEmpty(categoryName)) {
            mEtDishCategoryEditNameTitle.setText(categoryName);
        }
    }

    @Override
    protected boolean shouldInterceptClose() {
        // Logs the close action, then leaves the decision to the base class.
        StatisticsUtils.logView(getStatPageInfo(), "b_vfcq636e", getStatCid());
        return super.shouldInterceptClose();
    }

    private void initEditMode() {
        ((CategoryClickPresenter) presenter).queryCategory(categoryId);
        setTitle(R.string.bosshd_dish_category_modify);
        setPositiveButton(R.string.bosshd_common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StatisticsUtils.logView(getPageInfoKey(), "b_hdcateeditdelete", getPageCid());
                // Until the query result arrives, dishCate is null and the delete click does
                // nothing.
                if (dishCate == null) {
                    return;
                }
                // Deletion is offered only when the category has neither combos nor dish SPUs.
                // Otherwise a toast refuses it.
                if (CollectionUtils.isEmpty(dishCate.combos) && CollectionUtils.isEmpty(dishCate.dishSpus)) {
                    // The delete is confirmed in a second dialog, and only its right button calls
                    // deleteCategory.
                    CommonDialog.Builder.create(getActivity())
                            .setMessage(R.string.bosshd_ensure_cate_table)
                            .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, View v) {
                                    StatisticsUtils.logView(dialog.getPageName(), "b_ieokvdkm", "c_nybj3cwg");
                                    ((CategoryClickPresenter) presenter).deleteCategory(categoryId);
                                }
                            })
                            .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, View v) {
                                    StatisticsUtils.logView(dialog.getPageName(), "b_izjwcgem", "c_nybj3cwg");
                                }
                            })
                            .setPageName("c_nybj3cwg")
                            .show();
                } else {
                    ToastUtils.showShort("当前分类存在菜品，不可删除");
                }
            }
        });
        // In edit mode the negative button saves the changes through modifyCategory.
        setNegativeButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((CategoryClickPresenter) presenter).modifyCategory(getActivity());
                StatisticsUtils.logView(getPageInfoKey(), "b_hdcatesave", getStatCid());
            }
        });
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    private void showSideDishSelector() {
        if (dishCate == null) {
            dishCate = new DishCateV2();
        }
        // The selector opens with the current side dishes preselected. On confirm, the callback
        // replaces the list's contents in place and redraws the tiles.
        new SelectSideDishDialogFragment()
                .addSelectedSideDishes(dishCate.sideDishes)
                .setSelectCallback(new SideDishListCallback() {
                    @Override
                    public void onSideDishesLoaded(List<SideDishV2TO> selectedDishes) {
                        dishCate.sideDishes.clear();
                        dishCate.sideDishes.addAll(selectedDishes);
                        showSideDishes(selectedDishes);
                    }
                })
                .show(getFragmentManager(), null);
    }

    @Override
    public void showCategory(DishCateV2 dishCate) {
        // The queried object becomes the one that later edits and getCategory work on.
        this.dishCate = dishCate;
        mEtDishCategoryEditNameTitle.setText(dishCate.name);
        showSideDishes(dishCate.sideDishes);
    }

    private void showSideDishes(List<SideDishV2TO> sideDishes) {
        // Clears all tiles and re-adds the "add" tile first, so tiles are not duplicated on
        // redraw.
        refreshSideDishes();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        for (final SideDishV2TO sideDish : sideDishes) {
            final View view = mInflater.inflate(R.layout.bosshd_layout_dialog_dish_category_add_dish_item, null);
            ((TextView) view.findViewById(R.id.tv_dish_category_edit_add_dish_name)).setText(sideDish.name);
            ((TextView) view.findViewById(R.id.tv_dish_category_edit_add_dish_price)).setText(MoneyUtils.formatCurrency(sideDish.price.intValue()));
            // Each tile is inserted at index 0, which keeps the "add" tile last but reverses the
            // list order. For example, [A, B] gives [A, add] and then [B, A, add].
            mLayoutDishCategoryAddDish.addView(view, 0);
            view.setTag(sideDish);
            view.findViewById(R.id.im_dish_category_edit_add_dish_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon keeps the model and the view in step by removing the side
                    // dish from both and decrementing the count.
                    dishCate.sideDishCnt--;
                    dishCate.sideDishes.remove(sideDish);
                    mLayoutDishCategoryAddDish.removeView(view);
                }
            });
        }

    }

    private void initAddDishButton() {
        addDishView = LayoutInflater.from(getActivity()).inflate(R.layout
                .bosshd_layout_dialog_dish_add, null);
        addDishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSideDishSelector();
            }
        });
        mLayoutDishCategoryAddDish.addView(addDishView);
    }

    @Override
    public void onCategoryDeleted(boolean success) {
        // On failure nothing happens here and the dialog stays open.
        if (success) {
            ToastUtils.showShortRes(R.string.bosshd_remind_success_cate_delete);
            EventBus.getInstance().post(new DishHomeUpdateEvent());
            dismiss();
        }
    }

    @Override
    public void onCategoryModified(boolean isAdded) {
        // The DishHomeUpdateEvent lets subscribers refresh after the change.
        if (isAdded) {
            ToastUtils.showShortRes(R.string.bosshd_remind_success_cate_update);
            EventBus.getInstance().post(new DishHomeUpdateEvent());
            dismiss();
        }
    }

    @Override
    public void onCategorySaved(boolean success, boolean withNewCate) {
        if (success) {
            ToastUtils.showShortRes(R.string.bosshd_remind_success_cate_add);
            DishHomeUpdateEvent event = new DishHomeUpdateEvent();
            event.isCateScrollBottom = true;//新增成功后，跳到分类底部
            EventBus.getInstance().post(event);
            // Plain save closes the dialog, while save-and-continue keeps it open with an emptied
            // form.
            if (!withNewCate) {
                dismiss();
            } else {
                resetForm();
            }
        }

    }

    private void resetForm() {
        // A fresh object means the next save does not carry over the previous category's side
        // dishes.
        dishCate = new DishCateV2();
        mEtDishCategoryEditNameTitle.setText("");
        refreshSideDishes();
    }


    private void refreshSideDishes() {
        mLayoutDishCategoryAddDish.removeAllViews();
        // Redrawing the tiles also hides the soft keyboard opened by the name field.
        KeyboardUtils.hideKeyboard(mEtDishCategoryEditNameTitle);
        if (addDishView == null) {
            // Builds the "add" tile if it does not exist yet; otherwise the existing instance is
            // re-added.
            initAddDishButton();
        } else {
            mLayoutDishCategoryAddDish.addView(addDishView);
        }
    }

    @Override
    public DishCateV2 getCategory() {
        if (dishCate == null) {
            dishCate = new DishCateV2();
        }
        dishCate.name = mEtDishCategoryEditNameTitle.getTrimText();
        dishCate.type = 1;
        return dishCate;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public String getPageCid() {
        // The page cid depends only on the mode.
        return isEditMode ? "c_hdcateedit" : "c_hdcateadd";
    }

    private String getStatCid() {
        // For example, with no "cid" argument the value is empty, so add mode logs with
        // "c_hdcateadd".
        if (!TextUtils.isEmpty(categoryCid)) {
            return categoryCid;
        } else {
            return getPageCid();
        }
    }

    private String getStatPageInfo() {
        // Prefers the caller's pageInfo argument and falls back to getPageInfoKey when it is
        // empty.
        if (!TextUtils.isEmpty(categoryPageInfo)) {
            return categoryPageInfo;
        } else {
            return getPageInfoKey();
        }
    }


}
