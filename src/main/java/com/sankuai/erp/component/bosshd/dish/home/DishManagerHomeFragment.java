/*
 * Fragment for the dish management home screen, with a category list and a dish list that a
 * CategoryContract presenter fills through showCategories, showDishes, showError and hideLoading.
 * Clicks open child dialogs for adding, sorting, side dishes, category options and ads, and the
 * confirmed sort orders go back to the presenter. Reloads run only through loadDataIfReady, which
 * needs the fragment resumed, needsRefresh set and no child fragment attached. Update events and
 * child-dialog detaches both call it. Two onboarding guides are layered on top: one highlights the
 * add-dish button once the business category is known, and one runs after each dish list is laid
 * out.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.component.bosshd.common.BusinessSettingManager;
import com.sankuai.erp.component.bosshd.common.util.ClickUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.ad.AdBossDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.ad.AdDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.sort.SortDialogFragment;
import com.sankuai.erp.component.bosshd.dish.bean.ComboWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishHomeUpdateEvent;
import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategorySortBean;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategoryWrapper;
import com.sankuai.erp.component.bosshd.dish.category.CategoryClickDialog;
import com.sankuai.erp.component.bosshd.dish.modifydish.DishLongDialog;
import com.sankuai.erp.component.bosshd.dish.modifydish.ModifyChooseDialogFragment;
import com.sankuai.erp.component.bosshd.dish.modifydish.ModifyDishDialogFragment;
import com.sankuai.erp.component.bosshd.dish.sidedish.SideDishManagerDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;
import com.sankuai.erp.widget.guidestate.GuideStateUtil;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 商品管理入口首页。
 */
public class DishManagerHomeFragment extends BaseMvpFragment
        implements CategoryContract.CategoryView, CommonPageTitleLayout.LeftBtnClickedCallback {
    private static final String TAG = "DishManagerHomeFragment";
    @BindView(R2.id.tv_dish_home_add_dish)
    TextView mAddDishTV;
    @BindView(R2.id.tv_category_name)
    TextView mCategoryNameTV;
    /**
     * Like mDishRV, its view tag carries a one-shot Boolean flag from DishHomeUpdateEvent, which
     * scrollCategoryTo consumes.
     */
    @BindView(R2.id.rv_category)
    RecyclerView mCategoryRV;
    /**
     * Its view tag holds a Boolean scroll-to-bottom flag taken from DishHomeUpdateEvent.
     * scrollDishTo reads that flag once and then resets it to false.
     */
    @BindView(R2.id.rv_dish)
    RecyclerView mDishRV;
    /**
     * Error view with a retry button. showError makes it visible; hideLoading and onRetry hide it.
     */
    @BindView(R2.id.cl_dish_home_load_error)
    View mStateView;
    @BindView(R2.id.clv_dish_manager_title)
    CommonPageTitleLayout mTitleLayout;
    /**
     * Created on the first showCategories call and only refilled after that. The add-dish guide
     * also reads its data to find the default category.
     */
    private CategoryTitleAdapter categoryAdapter;
    private DishListAdapter dishAdapter;
    /**
     * Wraps dishAdapter so an empty-list view can be shown. This wrapper is the adapter actually
     * set on mDishRV, so refreshes must notify it rather than dishAdapter.
     */
    private EmptyWrapper dishWrapperAdapter;
    /**
     * One reference shared by the dish sort and the category sort. Each new sort dismisses the
     * previous dialog first, and the confirm listeners read this field for their statistics.
     */
    private SortDialogFragment sortDialog;
    /**
     * Event-bus subscription created in initView and released in onDestroy.
     */
    private Subscription updateSubscription;
    /**
     * Child fragments currently attached to the child FragmentManager, kept by the lifecycle
     * callbacks from initView. While it is non-empty, reloads are deferred. It stays null until
     * the first attach.
     */
    private List<Fragment> attachedFragments;
    /**
     * True between onResume and onPause. loadDataIfReady does nothing while it is false.
     */
    private boolean isResumed;
    /** 是否需要刷新数据 */
    private boolean needsRefresh;
    /**
     * Kept so that a second initGuideAddDish call returns while this guide is showing, and so the
     * target-click handler can dismiss it.
     */
    private GuideController addDishGuide = null;
    /**
     * Kept so the success guide is not stacked twice. Its right button dismisses it and resets it
     * to null.
     */
    private GuideController addDishFinishGuide = null;
    /**
     * Overwritten by both guide methods with the activity's content view from GuideUtil before
     * each guide is built.
     */
    View contentView;

    /**
     * Delegates to createPresenter, so a subclass that overrides createPresenter changes the
     * presenter this fragment uses.
     */
    protected Presenter onCreatePresenter() {
        return createPresenter();
    }

    public static Fragment newInstance() {
        return new DishManagerHomeFragment();
    }

    @OnClick(R2.id.tv_dish_home_add_dish)
    void toAddDish() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        StatisticsUtils.logView(getPageInfoKey(), "b_eco_yrhycy7b_mc", getPageCid());
        showModifyChooseDialog();
    }

    /**
     * 显示类型选择框
     */
    private void showModifyChooseDialog() {
        String categoryName = "";
        // When no category is selected, or its dishCate is null, the chooser gets id -1 and an
        // empty name. A null id and an empty name fall back independently; for example, id 7 with
        // an empty name passes 7 and "".
        CategoryWrapper categoryWrapper = ((CategoryContract.CategoryPresenter) presenter).getSelectedCategory();
        //默认分类ID
        int categoryId = -1;
        if (categoryWrapper != null
                && ((CategoryContract.CategoryPresenter) presenter).getSelectedCategory().dishCate != null) {
            DishCateV2 dishCateV2 = ((CategoryContract.CategoryPresenter) presenter).getSelectedCategory().dishCate;
            if (dishCateV2.id != null) {
                categoryId = dishCateV2.id;
            }
            if (!TextUtils.isEmpty(dishCateV2.name)) {
                categoryName = dishCateV2.name;
            }
        }
        ModifyChooseDialogFragment.showChooseDialog(getChildFragmentManager(), "2", categoryId, categoryName);
    }

    @OnClick(R2.id.tv_ad_bosshd)
    void jumpToAd() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        StatisticsUtils.logView(getPageInfoKey(), "b_hddishlistbossad", getPageCid());
        AdBossDialogFragment adBossDialogFragment = new AdBossDialogFragment();
        adBossDialogFragment.showDialog(getChildFragmentManager());
    }

    /**
     * 广告弹框
     */
    void showAdDialog() {
        // Also used by openDish, so combo items show this ad dialog instead of the edit dialog.
        AdDialogFragment adDialogFragment = new AdDialogFragment();
        adDialogFragment.showDialog(getChildFragmentManager());
    }

    @OnClick(R2.id.toolbar_title_second_right)
    void toSortDish() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        dismissSortDialog();

        StatisticsUtils.logView(getPageInfoKey(), "b_eco_fmk6fdnq_mc", getPageCid());
        CategoryWrapper currentCategory = ((CategoryContract.CategoryPresenter) presenter).getSelectedCategory();
        if (currentCategory == null || currentCategory.dishCate == null) {
            return;
        }
        sortDishes(currentCategory);
    }

    /**
     * Builds a dish sort dialog only when the category has at least two dishes. For example, a
     * list of one dish, or a null list, shows the too-few-dishes toast instead. On confirm it
     * dismisses the dialog and sends the category id, the category type and the reordered list to
     * presenter.saveDishSort. The raw Builder is cast to its generic form so the listener and
     * items are typed.
     */
    private void sortDishes(CategoryWrapper categoryWrapper) {
        dismissSortDialog();
        if (categoryWrapper != null && categoryWrapper.dishCate != null
                && categoryWrapper.dishWrapperList != null
                && categoryWrapper.dishWrapperList.size() >= 2) {
            sortDialog = ((SortDialogFragment.Builder<IDishWrapper>) new SortDialogFragment.Builder()
                    .setListener(new SortDialogFragment.OnSortConfirmListener<IDishWrapper>() {
                        @Override
                        public void onConfirm(List<IDishWrapper> dishes) {
                            // sortDialog is read when the button is pressed, not when the listener
                            // is built. Statistics are logged with the dialog's page info before
                            // the dialog is dismissed.
                            StatisticsUtils.logView(sortDialog.getPageInfoKey(), "b_nsk7wsoc", sortDialog.getPageCid());
                            dismissSortDialog();
                            ((CategoryContract.CategoryPresenter) presenter).saveDishSort(categoryWrapper.dishCate.id,
                                    categoryWrapper.dishCate.type, dishes);
                        }
                    })
                    .setItems(categoryWrapper.dishWrapperList)
                    .setTitle(getResources().getString(R.string.bosshd_dish_manager_dish_sort))
                    .setPageCid("c_jaxdz6xz")).build();
            sortDialog.showIfPermitted(getChildFragmentManager());
        } else {
            ToastUtils.showShortRes(R.string.bosshd_dish_manager_dish_too_less);
        }
    }

    // ******************************* 分类区域 *******************************

    @OnClick(R2.id.tv_category_add)
    void toAddCategory() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        StatisticsUtils.logView(getPageInfoKey(), "b_eco_v4ta7wwd_mc", getPageCid());
        CategoryClickDialog dialog = new CategoryClickDialog();
        dialog.showIfPermitted(getChildFragmentManager());
    }

    @OnClick(R2.id.tv_category_sort)
    void toSortCategory() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        dismissSortDialog();

        StatisticsUtils.logView(getPageInfoKey(), "b_eco_fv5de3kr_mc", getPageCid());
        // 目前限定最少两个分类才响应排序功能
        if (((CategoryContract.CategoryPresenter) presenter).getCategories() == null
                || ((CategoryContract.CategoryPresenter) presenter).getCategories().size() < 2) {
            ToastUtils.showShortRes(R.string.bosshd_dish_manager_category_too_less);
            return;
        }
        sortDialog = ((SortDialogFragment.Builder<CategoryWrapper>) new SortDialogFragment.Builder()
                .setTitle(getResources().getString(R.string.bosshd_dish_manager_category_sort))
                .setItems(((CategoryContract.CategoryPresenter) presenter).getCategories())
                .setListener(new SortDialogFragment.OnSortConfirmListener<CategoryWrapper>() {
                    @Override
                    public void onConfirm(List<CategoryWrapper> categories) {
                        StatisticsUtils.logView(sortDialog.getPageInfoKey(), "b_mr4zbdvi", sortDialog.getPageCid());
                        dismissSortDialog();
                        ((CategoryContract.CategoryPresenter) presenter)
                                .saveCategorySort(CategorySortBean.fromCategoryWrapper(categories));
                    }
                })
                .setPageCid("c_zotjvdw2")).build();
        sortDialog.showIfPermitted(getChildFragmentManager());
    }

    /**
     * Dismisses only when the dialog is added, so calling it with no dialog, or with one that is
     * already dismissed, does nothing.
     */
    private void dismissSortDialog() {
        if (sortDialog != null && sortDialog.isAdded()) {
            sortDialog.dismiss();
        }
    }

    // ******************************* 副菜区域 *******************************

    /**
     * 处理【副菜管理】点击事件
     */
    @OnClick(R2.id.tv_side_dish_add)
    void toAddSideDish() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        StatisticsUtils.logView(getPageInfoKey(), "b_eco_r7dsg67p_mc", getPageCid());

        // Shown in the child FragmentManager, so closing it detaches a tracked child and can
        // trigger a deferred reload.
        SideDishManagerDialogFragment dialogFragment = new SideDishManagerDialogFragment();
        dialogFragment.showIfPermitted(getChildFragmentManager());
    }

    // ******************************* 商品区域 *******************************

    /**
     * 点击商品列表中的任意项，打开商品编辑页
     */
    private void openDish(IDishWrapper dish) {
        if (dish == null) {
            return;
        }

        if (dish instanceof ComboWrapper) {
            showAdDialog();
            return;
        }
        ModifyDishDialogFragment.showForDishId(dish.getId(), getChildFragmentManager());
    }

    // ******************************* 其他 *******************************

    /**
     * 点击重试加载
     */
    @OnClick(R2.id.iv_dish_home_load_refresh)
    void onRetry() {
        // Hides the error view first, then calls presenter.loadData directly. This bypasses
        // loadDataIfReady, so neither needsRefresh nor attached dialogs block a retry.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        hideLoading();
        ((CategoryContract.CategoryPresenter) presenter).loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_fragment_dish_manager_home;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initCategoryList();
        initDishList();
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentAttached(fm, f, context);
                // add new fragment
                if (attachedFragments == null) {
                    // Created lazily, because no child is attached before the first dialog.
                    attachedFragments = new ArrayList<>();
                }
                attachedFragments.add(f);
            }

            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                // remove fragment
                attachedFragments.remove(f);
                loadDataIfReady();
            }
        }, false);

        updateSubscription = EventBus.getInstance().toObservable(DishHomeUpdateEvent.class)
                .subscribe(new Action1<DishHomeUpdateEvent>() {
                    @Override
                    public void call(final DishHomeUpdateEvent event) {
                        // The flag is set first, so if loadDataIfReady is blocked now, the next
                        // onResume or child detach still loads.
                        needsRefresh = true;

                        // These tags are read once, by scrollDishTo and scrollCategoryTo, when the
                        // next showDishes and showCategories run.
                        mDishRV.setTag(event.isDishScrollBottom);
                        mCategoryRV.setTag(event.isCateScrollBottom);
                        ((CategoryContract.CategoryPresenter) presenter).setSelectedCategory(event.mCategoryId);
                        loadDataIfReady();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Event-stream errors are only logged. No reload is attempted.
                        SdkLog.error(TAG, throwable.toString());
                    }
                });
        // Back-button presses on the title bar go to onLeftBtnClicked.
        mTitleLayout.setLeftBtnClickedCallback(this);

        mTitleLayout.setTitleMode(11);
        // 初始化数据重新loadData
        needsRefresh = true;

        BusinessSettingManager.INSTANCE.getPoiInfoCategory().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        initGuideAddDish(integer);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        initGuideAddDish(BusinessCategoryEnum.OTHER.getValue());
                    }
                });
    }

    /**
     * Shows the add-dish guide at most once at a time. It returns early when the flavor does not
     * match, when guide state 2 is complete, when this guide is already showing, or when there is
     * no content view or activity. The guide has one step: it highlights mAddDishTV with a bottom
     * prompt, a float prompt and a dot prompt. Clicking the target opens the category dialog for
     * the given business category.
     */
    private void initGuideAddDish(int businessCategory) {
        Logger2.info(TAG, "initGuideAddDish start.");
        if (!FeatureToggle.getInstance().isFlavorMatched()) {
            Logger2.info(TAG, "initGuideAddDish flavor is not correct and return.");
            return;
        }
        if (GuideInstance.INSTANCE.getGuideState(2).isComplete()) {
            Logger2.info(TAG, "initGuideAddDish has finished and return.");
            return;
        }
        if (addDishGuide != null && addDishGuide.isShowing()) {
            Logger2.info(TAG, "initGuideAddDish has a showing guideView and return.");
            return;
        }
        contentView = GuideUtil.getContentView(getActivity());
        if (contentView == null || getActivity() == null) {
            Logger2.info(TAG, "initGuideAddDish mContentView is null and return.");
            return;
        }
        Logger2.info(TAG, "initGuideAddDish start really.");
        addDishGuide = GuideFactory.with(getActivity()).setLabel("AddDish").setAutoDismiss(true)
                .setContentView(contentView)
                .addGuide(GuideBuilder.create()
                        .setVoice(GuideVoiceEnum.VOICE_3)
                        .setCancelable(false)
                        .setBackgroundColor(Color.parseColor("#99FFFFFF"))
                        .setBottomPrompt(new BottomPromptGuideOptions.Builder()
                                .setContent("在「设置」中的「菜单管理」，可以添加/修改店内的菜品和菜品分类。")
                                .build())
                        .addHighlight(mAddDishTV, new GuideConfigBuilder.Builder()
                                .setOnTargetClickListener(new GuideConfigBuilder.OnTargetClickListener() {
                                    @Override
                                    public void onTargetClick(GuideController controller,
                                                              GuideBuilder builder) {
                                        // Searches the category data for one named "默认分类" and uses
                                        // its id. For example, categories [A id 3, 默认分类 id 9] open
                                        // the dialog with 9 and that name. With no match, or no
                                        // data at all, the dialog gets -1 and "". In every branch
                                        // the guide is dismissed after the dialog is shown.
                                        if (categoryAdapter != null && !CollectionUtils.isEmpty(categoryAdapter.getDatas())) {
                                            int defaultCategoryId = -1;
                                            for (CategoryWrapper categoryWrapper :
                                                    (List<CategoryWrapper>) categoryAdapter.getDatas()) {
                                                if (TextUtils.equals(categoryWrapper.dishCate.name, "默认分类")) {
                                                    defaultCategoryId = categoryWrapper.dishCate.id;
                                                    break;
                                                }
                                            }
                                            if (defaultCategoryId != -1) {
                                                Logger2.info(TAG, "initGuideAddDish show addDishDialog normally.");
                                                // Uses the parent FragmentManager, so this dialog is
                                                // not added to attachedFragments and closing it does
                                                // not trigger loadDataIfReady.
                                                ModifyDishDialogFragment.showCategoryDialog(
                                                        businessCategory, false, defaultCategoryId,
                                                        "默认分类",
                                                        getFragmentManager());
                                            } else {
                                                Logger2.info(TAG, "initGuideAddDish no default category and show addDishDialog normally.");
                                                ModifyDishDialogFragment.showCategoryDialog(
                                                        businessCategory, false,
                                                        -1,
                                                        "", getFragmentManager());
                                            }
                                            if (addDishGuide != null) {
                                                addDishGuide.dismiss();
                                            }
                                        }else {
                                            ModifyDishDialogFragment.showCategoryDialog(businessCategory, false,
                                                    -1,
                                                    "", getFragmentManager());
                                            if (addDishGuide != null) {
                                                addDishGuide.dismiss();
                                            }
                                            Logger2.info(TAG, "initGuideAddDish no category data and show DISH_NONE_ID addDishDialog.");
                                        }
                                    }
                                })
                                .setFloatPrompt(new FloatPromptGuide(Gravity.BOTTOM,
                                        "点击开始添加1个菜品", 0))
                                .setDotPrompt(new DotPromptGuide(new DotPromptGuideOptions.Builder(
                                        ContextCompat.getColor(getActivity(),
                                                R.color.widgetBrandColor))
                                        .setGravity(Gravity.CENTER_VERTICAL | Gravity.END)
                                        .setOffsetX(getResources()
                                                .getDimensionPixelSize(R.dimen.xn48))
                                        .setOffsetY(getResources()
                                                .getDimensionPixelSize(R.dimen.yn5))
                                        .build()))
                                .build()))
                .show();
            Logger2.info(TAG, "initGuideAddDish shows.");
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        loadDataIfReady();
    }

    /**
     * All three conditions must hold: the fragment is resumed, a refresh is pending, and no child
     * fragment is attached. For example, an update event arriving while an edit dialog is open
     * only sets needsRefresh. The load runs when that dialog detaches, and the flag is cleared at
     * that moment.
     */
    private void loadDataIfReady() {
        if (!isResumed) {
            return;
        }
        if (!needsRefresh) {
            return;
        }
        if (hasNoAttachedFragments()) {
            needsRefresh = false;
            ((CategoryContract.CategoryPresenter) presenter).loadData();
        }
    }

    /**
     * A null list means no child has ever attached, so it counts as empty.
     */
    private boolean hasNoAttachedFragments() {
        return attachedFragments == null || attachedFragments.isEmpty();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        // Asks BusinessSettingManager to refresh the business category each time the fragment
        // starts.
        super.onStart();
        BusinessSettingManager.INSTANCE.refreshPoiInfoCategory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, update events only mark needsRefresh, and the load waits for the next
        // onResume.
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from the event bus so later events no longer touch the views or the
        // presenter, then lets the presenter release its own subscriptions.
        super.onDestroy();
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        if (presenter != null) {
            ((CategoryContract.CategoryPresenter) presenter).unsubscribe();
        }
    }

    /**
     * 初始化分类列表
     */
    private void initCategoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCategoryRV.setLayoutManager(layoutManager);
    }

    /**
     * 初始化商品列表
     */
    private void initDishList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDishRV.setLayoutManager(layoutManager);
    }

    /**
     * 创建Presenter
     */
    protected CategoryContract.CategoryPresenter createPresenter() {
        // The default presenter receives this fragment as its view, which is how the show*
        // callbacks here get called.
        return new CategoryPresenterImpl(this);
    }

    @Override
    public void showCategories(List<CategoryWrapper> categories) {
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryTitleAdapter(getContext(), categories);
            categoryAdapter.setListener(new CategoryTitleAdapter.OnCategoryClickListener() {
                @Override
                public void onCategoryClick(CategoryWrapper categoryWrapper) {
                    showCategoryOptions(categoryWrapper);
                }
            });
            categoryAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                    // Reads from the adapter's current data, so the position matches the list most
                    // recently passed to setData.
                    CategoryWrapper category = (CategoryWrapper) categoryAdapter.getDatas().get(position);
                    ((CategoryContract.CategoryPresenter) presenter).selectCategory(category.dishCate.id);
                }

                @Override
                public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                    // Returning false leaves long clicks unconsumed.
                    return false;
                }
            });
            mCategoryRV.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setData(categories);
        }
        scrollCategoryTo(CollectionUtils.isEmpty(categories) ? 0 : categories.size() - 1);
    }

    /**
     * 滚动分类列表至指定位置
     */
    private void scrollCategoryTo(int position) {
        // One-shot: after scrolling, the tag is reset to false. When the flag is not set the list
        // keeps its position, unlike scrollDishTo, which returns to the top.
        if (mCategoryRV.getTag() != null && (Boolean) mCategoryRV.getTag()) {
            mCategoryRV.scrollToPosition(position);
            mCategoryRV.setTag(Boolean.FALSE);
        }
    }

    /**
     * 分类项点击显示弹框
     */
    private void showCategoryOptions(final CategoryWrapper categoryWrapper) {
        //仅类型为1的分类显示操作弹框
        if (categoryWrapper == null || categoryWrapper.dishCate == null
                || categoryWrapper.dishCate.type != 1) {
            // Opens CategoryClickDialog with the category id, a page cid and the page info in its
            // arguments.
            return;
        }

        StatisticsUtils.logView(getPageInfoKey(), "b_hddishlistcateoption", getPageCid());

        CategoryClickDialog dialog = new CategoryClickDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryWrapper.dishCate.id);
        bundle.putString("cid", "c_hdcatelong");
        bundle.putString("pageInfo", getPageInfoKey());
        dialog.setArguments(bundle);
        // Shown in the parent FragmentManager, so it is not tracked in attachedFragments and
        // closing it does not run a deferred reload.
        dialog.showIfPermitted(getFragmentManager());
    }

    @Override
    public void showDishes(List<IDishWrapper> dishes, String category) {
        // 更新头部标题
        mCategoryNameTV.setText(category);
        if (dishAdapter == null) {
            dishAdapter = new DishListAdapter(getContext(), dishes);
            // 设置点击事件
            dishAdapter.setListener(new DishListAdapter.DishClickListener() {
                @Override
                public void onDishClick(IDishWrapper dishWrapper, int position) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    openDish(dishWrapper);
                }
            });
            dishWrapperAdapter = new EmptyWrapper<>(dishAdapter);
            TextView footerView = (TextView) LayoutInflater.from(getContext()).
                    inflate(R.layout.bosshd_common_empty_layout, mDishRV, false);
            footerView.setText(R.string.bosshd_dish_manager_dish_too_less);
            dishWrapperAdapter.setEmptyView(footerView);
            mDishRV.setAdapter(dishWrapperAdapter);
        } else {
            // The data goes into the inner adapter, but the notification goes to the wrapper,
            // because the wrapper is what mDishRV observes.
            dishAdapter.setDishes(dishes);
            dishWrapperAdapter.notifyDataSetChanged();
        }
        scrollDishTo((dishes == null || dishes.isEmpty()) ? 0 : dishes.size() - 1);

        // Posting defers the guide until after the RecyclerView lays out its new children, which
        // showAddDishSuccessGuide needs in order to highlight a child view.
        mDishRV.post(new Runnable() {
            @Override
            public void run() {
                showAddDishSuccessGuide();
            }
        });
    }

    /**
     * Returns early when the flavor does not match, when guide states 8 and 4 are both complete,
     * when this guide is already showing, or when there is no content view. It highlights the
     * RecyclerView child at index 1, so fewer than two laid-out children means no guide. The first
     * dish's id is recorded, and the right button closes the guide and finishes the activity.
     */
    private void showAddDishSuccessGuide() {
        Logger2.info(TAG, "addDishSuccessGuide start.");
        if (!FeatureToggle.getInstance().isFlavorMatched()) {
            Logger2.info(TAG, "addDishSuccessGuide flavor is not correct and return.");
            return;
        }
        if (GuideInstance.INSTANCE.getGuideState(8).isComplete()
                && GuideInstance.INSTANCE.getGuideState(4).isComplete()) {
            return;
        }
        Logger2.info(TAG, "addDishSuccessGuide start really.");
        if (addDishFinishGuide != null && addDishFinishGuide.isShowing()) {
            Logger2.info(TAG, "addDishSuccessGuide has a showing guideView and return.");
            return;
        }
        contentView = GuideUtil.getContentView(getActivity());
        if (contentView == null || getActivity() == null) {
            Logger2.info(TAG, "addDishSuccessGuide mContentView is null and return.");
            return;
        }
        View firstDishView = null;
        if (mDishRV.getChildCount() > 1) {
            firstDishView = mDishRV.getChildAt(1);
        }
        if (firstDishView == null) {
            Logger2.info(TAG, "addDishSuccessGuide firstDishView is null and return.");
            return;
        }
        // dishAdapter is non-null here, because this method is only reached from the runnable
        // posted by showDishes after the adapter exists.
        List<IDishWrapper> dishes = dishAdapter.getDishes();
        if (!CollectionUtils.isEmpty(dishes)) {
            IDishWrapper dishWrapper = dishes.get(0);
            // Writes only while the stored value is still the -1 default, so the first dish id
            // recorded is kept on later calls.
            if (dishWrapper != null
                    && GuideInstance.INSTANCE.getSp() != null
                    && GuideInstance.INSTANCE.getSp().getInt("guide_new_dish_id", -1) == -1) {
                GuideInstance.INSTANCE.getSp().edit().putInt("guide_new_dish_id",
                        dishWrapper.getId()).apply();
            }
        }
        String voiceContent;
        GuideVoiceEnum guideVoiceEnum;
        // The storage-state bit test only chooses between two prompt texts and their matching
        // voice.
        if (GuideStateUtil.containBit(GuideInstance.INSTANCE.getStorageState(), 8192)) {
            voiceContent = "已成功添加1个菜品！现在可以回到「桌台页面」，开始点餐结账啦！";
            guideVoiceEnum = GuideVoiceEnum.VOICE_21;
        } else {
            voiceContent = "已成功添加1个菜品！现在可以回到「点餐页面」，开始点餐结账啦！";
            guideVoiceEnum = GuideVoiceEnum.VOICE_5;
        }
        addDishFinishGuide = GuideFactory.with(getActivity()).
                setLabel("AddDishFinish").
                setAutoDismiss(true).
                setContentView(contentView).
                addGuide(GuideBuilder.create().setVoice(guideVoiceEnum).
                        setCancelable(false).
                        setBackgroundColor(Color.parseColor("#99FFFFFF")).
                        addHighlight(firstDishView, null).
                        setBottomPrompt(new BottomPromptGuideOptions.Builder().
                                setContent(voiceContent).
                                setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.PLACE_ORDER)).
                                setRightButton("点餐结账", new BottomPromptGuideOptions.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        // The activity is read when the button is clicked. If the
                                        // fragment has been detached by then, nothing is dismissed
                                        // or finished.
                                        final Activity activity1 = getActivity();
                                        if (activity1 == null) {
                                            Logger2.info(TAG, "addDishSuccessGuide activity1 is null.");
                                            return;
                                        }
                                        if (addDishFinishGuide != null) {
                                            addDishFinishGuide.dismiss();
                                            addDishFinishGuide = null;
                                        }
                                        activity1.finish();
                                        Logger2.info(TAG, "addDishSuccessGuide finish.");

                                    }
                                }).
                                build())).
                build();
        addDishFinishGuide.show();
        Logger2.info(TAG, "addDishSuccessGuide shows.");
    }

    /**
     * 滚动商品列表至指定位置
     */
    private void scrollDishTo(int position) {
        if (mDishRV.getTag() != null && (Boolean) mDishRV.getTag()) {
            mDishRV.scrollToPosition(position);
            mDishRV.setTag(Boolean.FALSE);
        } else {
            mDishRV.scrollToPosition(0);
        }
    }

    @Override
    public void showError() {
        if (mStateView != null) {
            mStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mStateView != null) {
            mStateView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击选中的商品，弹出操作弹框
     */
    private void showDishOptions(IDishWrapper dish) {
        if (dish == null) {
            return;
        }
        //若为套餐商品，不显示弹窗
        if (dish instanceof ComboWrapper) {
            return;
        }
        DishLongDialog dishLongDialog = new DishLongDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dishId", dish.getId());
        dishLongDialog.setArguments(bundle);
        dishLongDialog.showIfPermitted(getChildFragmentManager());
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"2303"};
    }

    @Override
    public boolean onLeftBtnClicked(int id) {

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return false;
    }

    @Override
    public String getPageCid() {
        return "c_eco_2q60jbby";
    }
}
