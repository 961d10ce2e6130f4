/*
 * Shows the ordering menu as a category list beside a paged 5-by-5 dish grid, and opens dialog
 * components to add or edit dishes and categories. The data comes from a DishMenuContract
 * presenter. refreshCategories reloads the categories and then calls refreshDishes, which asks the
 * presenter for the selected category's dishes and gives them to pageTabLayout, whose page-change
 * listener feeds each page into spuAdapter. Both adapters are built lazily on the first refresh
 * rather than in initViews. While resumed, the fragment listens for order, stock and menu or
 * campaign messages, minute ticks and QR scans, and repaints only the affected items. Analytics
 * codes come from a provider that getConfig picks once, based on businessType.
 */
package com.sankuai.erp.dish;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.dish.adapter.CategoryAdapter;
import com.sankuai.erp.dish.adapter.DishSpuAdapter;
import com.sankuai.erp.dish.adapter.ItemClickListener;
import com.sankuai.erp.dish.constants.AnalyticsConstants;
import com.sankuai.erp.dish.constants.ClickBidCodes;
import com.sankuai.erp.dish.constants.ExposureBidCodes;
import com.sankuai.erp.dish.constants.ListBidCodes;
import com.sankuai.erp.dish.platform.BaseMvpFragment;
import com.sankuai.erp.dish.platform.Presenter;
import com.sankuai.erp.dish.presenter.DefaultDishMenuPresenter;
import com.sankuai.erp.dish.presenter.DishMenuContract;
import com.sankuai.erp.dish.qrcode.QRCodeDetector;
import com.sankuai.erp.dish.utils.DishLogger;
import com.sankuai.erp.dish.utils.GuideManager;
import com.sankuai.erp.dish.utils.ReceiverUtils;
import com.sankuai.erp.dish.utils.RecyclerViewUtils;
import com.sankuai.erp.dish.vo.DishCategoryVO;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.dish.widgets.DishGridLayoutManager;
import com.sankuai.erp.dish.widgets.PageRecyclerView;
import com.sankuai.erp.dish.widgets.PageTabLayout;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.framework.enums.DishCategoryTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.topbar.TopBarItemFactory;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 点餐系统的菜单页
 *
 */
public class DishMenuFragment extends BaseMvpFragment
        implements DishSpuAdapter.OnSpuClickListener, DishMenuContract.DishMenuView, QRCodeDetector.ScanListener {

    /**
     * Bundle keys under which the cid and page info are passed to every dialog this fragment
     * opens.
     */
    public static final String CID_KEY = "cid";
    public static final String PAGE_INFO_KEY = "pageInfo";

    /**
     * Size of one dish page; GRID_ROWS * GRID_COLUMNS, which is 25, is the page size handed to
     * pageTabLayout.setData.
     */
    public static final int GRID_ROWS = 5;
    public static final int GRID_COLUMNS = 5;

    /**
     * Sentinel stored in lastCategoryId when no category was selected; it differs from the special
     * ids -1 and 0 handled by the category click listener.
     */
    public static final int NO_CATEGORY_ID = -2;
    private static final String TAG = "DishMenuFragment";
    /**
     * Component names given to ComponentCenter, together with the
     * "com.sankuai.erp.component.bosshd" component name, to build the add and edit dialogs for
     * dishes and categories.
     */
    private static final String ADD_DISH_OP_CCP = "BossHdDishAddOpCCP";
    private static final String EDIT_DISH_OP_CCP = "BossHdDishOpCCP";
    private static final String ADD_CATEGORY_OP_CCP = "BossHdDishCatAddOpCCP";
    private static final String EDIT_CATEGORY_OP_CCP = "BossHdDishCatOpCCP";
    private static final String BUSINESS_TYPE_KEY = "business_type";
    /**
     * Created on first use by getConfig and kept for the life of the fragment.
     */
    private AnalyticsConstants.BidCodeProvider menuConfig;
    private RecyclerView categoryRecycler;
    private CategoryAdapter categoryAdapter;
    private PageRecyclerView dishRecycler;
    private DishSpuAdapter spuAdapter;
    private View scrollCover;
    private PageTabLayout<DishSpuVO> pageTabLayout;
    private ImageView addTempDishButton;
    private DishEventListener parentListener;
    /**
     * Read from the arguments in initView, defaulting to 1 when the key is missing; it stays 0 if
     * the fragment has no arguments at all, and getConfig only handles 1 and 2.
     */
    private int businessType;
    private String pageInfo;
    /**
     * Category id shown by the previous refreshDishes; comparing against it decides whether the
     * pager is told the category changed.
     */
    private int lastCategoryId = NO_CATEGORY_ID;
    /**
     * Set of message actions this fragment subscribes to; initView fills it and onResume hands it
     * to PosMessageSender.
     */
    private ActionRegistry messageSender = new ActionRegistry();
    private TextView guideTextView = null;
    private GuideManager guideHelper = new GuideManager();
    /**
     * Forwards each delivered message to handleMessage, which does the filtering and dispatch.
     */
    private MessageHandler messageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(final PosMessage message) {
            handleMessage(message);
        }
    };
    /**
     * Repaints time-dependent dish items once a minute, but only while the fragment is visible in
     * its hierarchy and only for the time-tick action.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isHiddenInHierarchy() || !TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                return;
            }

            onTimeTick();
        }
    };

    /**
     * Stores businessType in the arguments, so it is restored by the framework and read back in
     * initView.
     */
    public static DishMenuFragment newInstance(int businessType) {
        Bundle args = new Bundle();
        args.putInt(BUSINESS_TYPE_KEY, businessType);
        DishMenuFragment fragment = new DishMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Produces "MODULE-ACTION-object" for the trace log; for example, an ORDER/DISH message with
     * no object logs as "ORDER-DISH-".
     */
    private String buildLogMessage(PosMessage message) {
        StringBuilder sb = new StringBuilder();
        sb.append(message.getAction().getModule().name()).append("-").append(message.getAction().getAction().name());
        sb.append("-").append(message.getObject() == null ? "" : message.getObject().toString());
        return sb.toString();
    }

    /**
     * Hidden fragments and null messages are ignored. The menu and campaign actions are checked
     * before the module, so they rebuild the whole menu; order messages repaint dish and category
     * items with refresh code 2, and stock messages repaint dish items with code 1.
     */
    @UiThread
    private void handleMessage(PosMessage message) {
        if (isHiddenInHierarchy() || message == null) {
            return;
        }
        Logger2.trace(TAG, "onReceiver message = " + buildLogMessage(message));
        Action.Module module = message.getAction().getModule();
        Enum actionType = message.getAction().getAction();

        if (actionType == Action.Config.MENU || actionType == Action.Config.CAMPAIGN) {
            refreshMenu(true);
        } else if (module == Action.Module.ORDER) {
            refreshOrderDishes();
        } else if (module == Action.Module.STOCK) {
            refreshStockDishes();
        } else {
            Logger2.error(TAG, "onReceiver wrong message");
        }
    }

    /**
     * Registering the four actions here only fills messageSender; messages are delivered only
     * after onResume passes it to PosMessageSender. The parent listener stays null when the parent
     * fragment does not implement DishEventListener.
     */
    @Override
    protected void initView(View root) {
        if (getParentFragment() instanceof DishEventListener) {
            parentListener = (DishEventListener) getParentFragment();
        }

        if (getArguments() != null) {
            businessType = getArguments().getInt(BUSINESS_TYPE_KEY, 1);
        }

        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.DISH));
        messageSender.register(MessageAction.create(Action.Module.STOCK, Action.Stock.UPDATE));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.MENU));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.CAMPAIGN));
        initViews(root);
    }

    /**
     * The card style is applied before super so the adapter and view pool match the current config
     * before anything redraws. refreshMenu repaints grid items only when the previous state is not
     * 0.
     */
    @Override
    protected void onStateChanged(int old) {
        applyCardStyle();  //如果选择方式改变了，需要更新此选择方式
        super.onStateChanged(old);
        refreshMenu(old != 0);

        guideHelper.onFragmentResume(this, guideTextView);
    }

    /**
     * Both views are null-checked because this runs from onStateChanged and may run before
     * initDishList has created the adapter. FIVE_FIVE lets the pool keep up to 25 views of type 0
     * and none of type 1; every other style reverses this. 25 equals one full page of GRID_ROWS *
     * GRID_COLUMNS.
     */
    private void applyCardStyle()    //如果卡片显示样式发生变化，需要更新属性
    {
        DishCardStyleEnum style = ConfigCenter.getBusinessConfigService().getDishCardStyle();
        if (spuAdapter != null) {
            spuAdapter.setCardStyle(style);
        }
        if (dishRecycler != null) {
            RecyclerView.RecycledViewPool recycledViewPool = dishRecycler.getRecycledViewPool();
            if (style == DishCardStyleEnum.FIVE_FIVE) {
                recycledViewPool.setMaxRecycledViews(1, 0);
                recycledViewPool.setMaxRecycledViews(0, 25);
            } else {
                recycledViewPool.setMaxRecycledViews(1, 25);
                recycledViewPool.setMaxRecycledViews(0, 0);
            }
        }
    }

    /**
     * createPresenter returns whatever this builds, so a subclass can override it to supply a
     * different presenter implementation.
     */
    protected DishMenuContract.DishMenuPresenter newPresenter() {
        return new DefaultDishMenuPresenter(this);
    }

    /**
     * Binds views and click handlers only. The category and dish adapters are created lazily by
     * refreshCategories and refreshDishes, so pageTabLayout gets its listener here before any data
     * exists.
     */
    protected void initViews(View root) {
        pageTabLayout = root.findViewById(R.id.page_index_view);
        initPageTabLayout();
        categoryRecycler = root.findViewById(R.id.rv_category);

        dishRecycler = root.findViewById(R.id.rv_dish);

        // 添加临时商品入口
        addTempDishButton = root.findViewById(R.id.btn_add_temp_dish);
        addTempDishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageInfo, getCid(), getConfig().getCode04()); //点击数据统计
                ((DishMenuContract.DishMenuPresenter) getPresenter()).onAddTempDishClicked();
            }
        });

        // 搜索入口
        ImageView searchDishButton = root.findViewById(R.id.btn_search_dish);
        searchDishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageInfo, getCid(), getConfig().getCode02()); //点击数据统计
                openSearch();
            }
        });
        CommonPageTitleLayout title = root.findViewById(R.id.title_layout);

        title.setCommonTopbarItem(new TopBarItemFactory() {
            @Override
            public List<TopBarItemTO> getItems() {
                List<TopBarItemTO> topBarItems = new ArrayList<>();
                topBarItems.add(TopBarItemTO.TOPBAR_ITEM_PRINTER);
                topBarItems.add(TopBarItemTO.TOPBAR_ITEM_ORDER);
                topBarItems.add(TopBarItemTO.TOPBAR_ITEM_HELPCENTER);
                topBarItems.add(TopBarItemTO.TOPBAR_ITEM_PERSONALCENTER);
                return topBarItems;
            }
        });
        scrollCover = root.findViewById(R.id.v_cover);

        guideTextView = root.findViewById(R.id.dish_guide_ready); //引导用Textview
        // listCategories is called here only to write its result to the trace log.
        Logger2.trace(TAG, "" + ((DishMenuContract.DishMenuPresenter) getPresenter()).listCategories());  //打印各种各样的分类

        guideHelper.showConnectPrintGuide(this, guideTextView);
    }

    /**
     * 菜单有变更时需刷新菜谱。
     */
    private void refreshMenu(final boolean withGrid) {
        // The temp-dish entry is shown or hidden again on every refresh, so a config change takes
        // effect on the next menu message or state change.
        if (ConfigCenter.getBusinessConfigService().isTempDish()) {
            addTempDishButton.setVisibility(View.VISIBLE);
            DishLogger.log("DISH_MENU", "PAGE_BID_TEMP_DISH_VIEW", "view");
        } else {
            addTempDishButton.setVisibility(View.GONE);
        }

        // Posted to categoryRecycler so the work runs later on the UI thread rather than inside
        // the caller. With withGrid it also repaints category items with code 2 and dish items
        // with codes 2, 1 and 4.
        categoryRecycler.post(new Runnable() {
            @Override
            public void run() {
                refreshCategories();
                if (withGrid) {
                    RecyclerViewUtils.refreshItems(categoryRecycler, 2);
                    RecyclerViewUtils.refreshItems(dishRecycler, 2, 1, 4);
                }
            }
        });
    }

    /**
     * Called from timeTickReceiver each minute; repaints dish items with refresh code 4.
     */
    private void onTimeTick() {
        RecyclerViewUtils.refreshItems(dishRecycler, 4);
    }

    private void refreshStockDishes() {
        RecyclerViewUtils.refreshItems(dishRecycler, 1);
    }

    /**
     * Returns early while the dish grid view is not bound. Otherwise it repaints both lists with
     * code 2.
     */
    private void refreshOrderDishes() {
        if (dishRecycler == null) {
            return;
        }
        RecyclerViewUtils.refreshItems(dishRecycler, 2);
        RecyclerViewUtils.refreshItems(categoryRecycler, 2);
    }

    /**
     * The category badge count comes from the presenter's getDishSkuCount. Ids -1 (new category)
     * and 0 (all) are special entries: long-pressing them does nothing but still returns true, so
     * the long press is consumed.
     */
    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(new CategoryAdapter.CategoryCountProvider() {
            @Override
            public int getCount(int categoryId) {
                return ((DishMenuContract.DishMenuPresenter) getPresenter()).getDishSkuCount(categoryId);
            }
        });
        categoryAdapter.setItemListener(new ItemClickListener<DishCategoryVO>() {
            @Override
            public boolean onItemLongClick(View child, int position, DishCategoryVO data) {
                switch (data.getCategoryId()) {
                    case -1:
                    case 0:
                        // 长按全部和新品 do nothing
                        break;
                    default:
                        //点击数据统计 - 分类「长按」
                        StatisticsUtil.logLongClick(getPageInfo(), getCid(), getConfig().getCode12());
                        showEditCategoryDialog(data);
                }
                return true;
            }

            @Override
            public void onItemClick(View child, int pos, DishCategoryVO data) {
                switch (data.getCategoryId()) {
                    case -1: // 新建分类
                        showAddCategoryDialog();
                        StatisticsUtil.logClick(pageInfo, getCid(), getConfig().getCode08()); //点击数据统计 - 菜谱页面「新建分类」
                        break;
                    case 0: // 全部
                        refreshDishes();
                        StatisticsUtil.logClick(pageInfo, getCid(), getConfig().getCode05()); //点击数据统计 - 全部
                        break;
                    default:
                        refreshDishes();
                        StatisticsUtil.logClick(pageInfo, getCid(), getConfig().getCode05()); //点击数据统计 - 分类「点击」
                        break;
                }
            }
        });
        categoryRecycler.setAdapter(categoryAdapter);
        // Item animations are disabled and the size is fixed, so repeated refreshItems calls
        // repaint in place.
        categoryRecycler.setItemAnimator(null);
        categoryRecycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The fade cover hides only once the last item is completely visible. For example, with 12
        // categories it disappears when position 11 is fully shown and reappears as soon as it is
        // cut off.
        categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getAdapter() != null) {
                    int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                    scrollCover.setVisibility(lastPos == recyclerView.getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化翻页指示组件，点击或左右滑动翻页
     */
    private void initPageTabLayout() {
        // Every page change, whether from a tab tap, a grid swipe or setData, ends here. The
        // page's items replace the adapter contents, with the second argument true only when flag
        // is 2, and only flag 0 logs a page-turn click.
        pageTabLayout.setOnPageChangedListener(new PageTabLayout.OnPageChangedListener<DishSpuVO>() {
            @Override
            public void onPageChanged(int pageIndex, int totalPage, List<DishSpuVO> data, int flag) {
                Logger2.trace(TAG, "page is " + pageIndex + ", data is " + data);
                spuAdapter.replaceItems(data, flag == 2);
                if (flag == 0) {
                    // 统计翻页
                    StatisticsUtil.logClick(getPageInfo(), getConfig().getCode01(), getConfig().getCode03());
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDishList() {
        // Swipes on the grid are routed to pageTabLayout, so both paging inputs reach the adapter
        // through the single listener above.
        dishRecycler.setOnPageChangedListener(new PageRecyclerView.OnPageFlipListener() {
            @Override
            public void onFlipNext() {
                StatisticsUtil.logClick(getPageInfo(), getConfig().getCode01(), getConfig().getCode07()); //点击数据统计 -翻页
                pageTabLayout.showNextPage();
            }

            @Override
            public void onFlipPrevious() {
                StatisticsUtil.logClick(getPageInfo(), getConfig().getCode01(), getConfig().getCode07()); //点击数据统计 -翻页
                pageTabLayout.showPreviousPage();
            }
        });

        dishRecycler.setItemAnimator(null);
        dishRecycler.setHasFixedSize(true);
        final DishGridLayoutManager layoutManager = new DishGridLayoutManager(getActivity(), GRID_ROWS, GRID_COLUMNS, false);
        dishRecycler.setLayoutManager(layoutManager);
        dishRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter's badge, stock and campaign lookups are all delegated to the presenter at
        // bind time.
        spuAdapter = new DishSpuAdapter(new DishSpuAdapter.SpuDataProvider() {
            @Override
            public int getSpuBadgeCount(int spuId) {
                return ((DishMenuContract.DishMenuPresenter) getPresenter()).getCategoryDishCount(spuId);
            }

            @Override
            public BigDecimal getStock(int skuId) {
                return ((DishMenuContract.DishMenuPresenter) getPresenter()).getDishPrice(skuId);
            }

            @Override
            public DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum type, List<DishSku> dishSkus) {
                return ((DishMenuContract.DishMenuPresenter) getPresenter()).getCampaignType(type, dishSkus);
            }
        });
        // Applied again now that spuAdapter and its pool exist, because an earlier call from
        // onStateChanged may have found them null.
        applyCardStyle();   //初始化时自动设置一次
        spuAdapter.setItemListener(new ItemClickListener<DishSpuVO>() {
            @Override
            public boolean onItemLongClick(View child, int position, DishSpuVO data) {
                if (data != null) {
                    showEditDishDialog(data);
                    StatisticsUtil.logLongClick(pageInfo, getCid(), getConfig().getCode20()); //点击数据统计 - 商品「长按」
                }
                return true;
            }

            @Override
            public void onItemClick(View child, int pos, DishSpuVO data) {
                // spuId -1 marks the add-dish card; the dialog targets whichever category is
                // currently selected in categoryAdapter.
                if (data.getSpuId() == -1) { // 新建商品入口
                    DishCategoryVO categoryVO = categoryAdapter.getSelectedItem();
                    showAddDishDialog(categoryVO);
                } else {
                    ((DishMenuContract.DishMenuPresenter) getPresenter()).onDishClicked(data);
                    // The selection is recorded per businessType for the guide flow after the
                    // presenter has handled the click.
                    guideHelper.saveGuideSelection(DishMenuFragment.this, data.getSpuId(), businessType);

                    if (data.getType() == DishSpuTypeEnum.FIX_COMBO || data.getType() == DishSpuTypeEnum.SELECT_COMBO) {
                        DishLogger.log("DISH_MENU", "PICK_DISH_COMBO_CLICK", "click");
                    }

                    if (data.isWeight()) {
                        DishLogger.log("DISH_MENU", "DISH_WEIGHT_CLICK", "click");
                    }

                    // The campaign-click event is logged whenever the presenter reports any
                    // campaign type other than NONE for this dish's type and SKUs.
                    if (((DishMenuContract.DishMenuPresenter) getPresenter()).getCampaignType(data.getType(), data.getDishSkuList()) != DishCampaignTypeEnum.NONE) {
                        DishLogger.log("DISH_MENU", "PICK_DISH_CAMPAIGN_CLICK", "click");
                    }

                    DishLogger.log("DISH_MENU", "PICK_DISH_CLICK", "click");

                }
            }
        });

        // The fragment itself receives onSpuClick, which drives the dish-card guide.
        spuAdapter.setClickListener(this);
        dishRecycler.setAdapter(spuAdapter);
    }

    @Override
    public void onSpuClick(View child, DishSpuVO menuDish) {
        guideHelper.showClickDishCardGuide(this, businessType, child, menuDish);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dish_fragment_dish_menu;
    }

    @Override
    public void onResume() {
        // Each resume registers the message handler, the time-tick receiver and the QR listener,
        // and onPause removes the same three, so nothing is delivered while paused.
        super.onResume();
        PosMessageSender.registerHandler(messageSender, messageListener);
        ReceiverUtils.registerAction(getActivity(), timeTickReceiver, Intent.ACTION_TIME_TICK);
        QRCodeDetector.getInstance().registerScanListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PosMessageSender.unregisterHandler(messageSender);
        ReceiverUtils.unregister(getActivity(), timeTickReceiver);
        QRCodeDetector.getInstance().removeScanListener();
        Logger2.trace(TAG, "unregisterHandler");
    }

    //对孙子级布局的扫码监听处理
    @Override
    protected void dispatchVisibilityToChildren(boolean hidden) {
        // QR listening follows visibility changes as well as resume and pause, so a hidden
        // fragment in a nested hierarchy stops taking scans.
        super.dispatchVisibilityToChildren(hidden);
        if (hidden) {
            QRCodeDetector.getInstance().removeScanListener();
        } else {
            QRCodeDetector.getInstance().registerScanListener(this);
        }
    }

    @Override
    public void onCodeScanned(String code) {
        if (isHiddenInHierarchy()) { //需要考虑孙子级别的显隐
            return;
        }
        ((DishMenuContract.DishMenuPresenter) getPresenter()).onQrCodeScanned(code);
    }

    /**
     * categoryAdapter must exist before refreshDishes runs, because refreshDishes returns early
     * without it. Categories are therefore replaced first and the dishes reloaded after.
     */
    public void refreshCategories() {
        if (categoryAdapter == null) {
            initCategoryList();
        }
        // 刷新分类列表
        categoryAdapter.replaceItems(((DishMenuContract.DishMenuPresenter) getPresenter()).listCategories());
        // 刷新商品数据
        refreshDishes();
    }

    //刷新商品内容显示
    public void refreshDishes() {
        // Does nothing until the category list exists or while hidden. The dish adapter is built
        // on the first real call. The third setData argument is true when nothing is selected or
        // the category changed: with lastCategoryId 5, reselecting 5 passes false and selecting 7
        // passes true. A null selection always passes true and stores -2.
        if (categoryAdapter == null) {
            return;
        }
        if (isHiddenInHierarchy()) {
            return;
        }
        DishCategoryVO selectedItem = categoryAdapter.getSelectedItem();
        List<DishSpuVO> spuVOs = ((DishMenuContract.DishMenuPresenter) getPresenter()).listDishesByCategory(selectedItem);
        if (spuAdapter == null) {
            initDishList();
        }
        pageTabLayout.setData(spuVOs, GRID_ROWS * GRID_COLUMNS,
                selectedItem == null || selectedItem.getCategoryId() != lastCategoryId);
        lastCategoryId = selectedItem == null ? NO_CATEGORY_ID : selectedItem.getCategoryId();
    }

    //新增菜品
    public void showAddDishDialog(DishCategoryVO categoryVO) {
        Logger2.trace(TAG, LogMessages.formatMenuP(MessageFormat.format("addDishMenu {0}", Objects.toString(categoryVO))));
        // A null category or the -1 new-category entry is rejected with an error log. Slave
        // terminals and combo categories are rejected with a toast instead.
        if (categoryVO == null || categoryVO.getCategoryId() == -1) {
            Logger2.error(TAG, LogMessages.formatMenuP(MessageFormat.format("addDishMenu IllegalDishCategoryVO ", Objects.toString(categoryVO))));
            return;
        }

        if (isSlavePos() || isComboCategory(categoryVO)) {
            return;
        }

        DishLogger.log("DISH_MENU", "DISH_ADD_CLICK", "click");
        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd")
                .ccpName(ADD_DISH_OP_CCP)
                .build());
        Bundle args = new Bundle();
        // The "all" entry (id 0) is sent as category id -1 with an empty name; for example,
        // category 0 gives categoryId -1 and categoryName "", while category 12 named "Soups" is
        // passed through unchanged.
        int id = categoryVO.getCategoryId() != 0 ? categoryVO.getCategoryId() : -1;
        args.putInt("categoryId", id);
        args.putString("categoryName", categoryVO.getCategoryId() == 0 ? "" : categoryVO.getName());
        args.putString(CID_KEY, getCid());
        args.putString(PAGE_INFO_KEY, pageInfo);
        dialogFragment.setArguments(args);
        dialogFragment.show(getFragmentManager(), DialogFragment.class.getName()); //调用Fragment内部的方法显示Dialog
    }

    //编辑菜品
    public void showEditDishDialog(DishSpuVO spuVO) {
        Logger2.trace(TAG, LogMessages.formatMenuP(MessageFormat.format("editDishMenu {0} {1}", spuVO.getName(), spuVO.getSpuId())));
        // Slave terminals and any dish whose type is not NORMAL get a toast and no dialog.
        if (isSlavePos() || isSpuEditBlocked(spuVO)) {
            return;
        } else {

            DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                    .componentName("com.sankuai.erp.component.bosshd")
                    .ccpName(EDIT_DISH_OP_CCP)
                    .build());

            Bundle args = new Bundle();
            args.putInt("dishId", spuVO.getSpuId());
            args.putString(CID_KEY, getCid());
            args.putString(PAGE_INFO_KEY, pageInfo);
            dialogFragment.setArguments(args);
            dialogFragment.show(getFragmentManager(), DialogFragment.class.getName());
        }
    }

    //新增分类
    public void showAddCategoryDialog() {
        Logger2.trace(TAG, LogMessages.formatMenuP("addDishCategory"));
        // Creating a category is allowed only on the master terminal; otherwise isSlavePos has
        // already shown a toast.
        if (isSlavePos()) {
            return;
        }

        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd")
                .ccpName(ADD_CATEGORY_OP_CCP)
                .build());

        Bundle args = new Bundle();
        args.putString(CID_KEY, getCid());
        args.putString(PAGE_INFO_KEY, pageInfo);
        dialogFragment.setArguments(args);
        dialogFragment.show(getFragmentManager(), DialogFragment.class.getName());
    }

    //编辑分类
    public void showEditCategoryDialog(DishCategoryVO categoryVO) {
        Logger2.trace(TAG, LogMessages.formatMenuP(MessageFormat.format("editDishCategory {0}", Objects.toString(categoryVO))));
        // The slave check runs first, so a slave terminal gets its toast even for an invalid
        // category. Null and fake categories are rejected with an error log only.
        if (isSlavePos()) {
            return;
        } else if (categoryVO == null || categoryVO.isFakeCategory()) {
            Logger2.error(TAG, LogMessages.formatMenuP(MessageFormat.format("editDishCategory IllegalDishCategoryVO ", Objects.toString(categoryVO))));
            return;
        } else {
            DishLogger.log("DISH_MENU", "DISH_CATEGORY_EDIT_CLICK_LONG", "click");
            DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                    .componentName("com.sankuai.erp.component.bosshd")
                    .ccpName(EDIT_CATEGORY_OP_CCP)
                    .build());
            Bundle args = new Bundle();
            args.putInt("categoryId", categoryVO.getCategoryId());
            args.putString(CID_KEY, getCid());
            args.putString(PAGE_INFO_KEY, pageInfo);
            dialogFragment.setArguments(args);
            dialogFragment.show(getFragmentManager(), DialogFragment.class.getName());
        }
    }

    /**
     * Has the side effect of showing the slave-terminal toast when it returns true; callers rely
     * on this instead of showing their own message.
     */
    private boolean isSlavePos() {
        if (!PosPreferences.isMasterPos(getActivity())) {
            showToast(R.string.dish_menu_slave_pos_tips); //从机
            return true;
        } else {
            return false;
        }
    }

    private boolean isComboCategory(DishCategoryVO categoryVO) {
        // Returns true only for the COMBO category type, after showing the combo toast.
        if (categoryVO.getType() == DishCategoryTypeEnum.COMBO) { //套餐分类
            showToast(R.string.dish_menu_add_combo_tips); //套餐提示
            return true;
        } else {
            return false;
        }
    }

    private boolean isSpuEditBlocked(DishSpuVO spuVO) {
        // Every dish type other than NORMAL is blocked, after showing the combo-edit toast.
        if (spuVO.getType() != DishSpuTypeEnum.NORMAL) {  //套餐
            showToast(R.string.dish_menu_edit_combo_tips);
            return true;
        } else {
            return false;
        }
    }

    /**
     * position is an index into the list returned by listCategories; the list scrolls to it and
     * the dishes are reloaded for the selected category.
     */
    @Override
    public void showSelectedCategory(int position) {
        if (categoryRecycler != null) {
            categoryRecycler.scrollToPosition(position);
        }
        refreshDishes();
    }

    private void openSearch() {
        // Only delegates to the parent listener set in initView.
        parentListener.onClearRequested();
    }

    public void showToast(int messageResId) {
        // Toasts are suppressed while the fragment is hidden in its hierarchy, so background
        // refresh paths cannot show them.
        if (isHiddenInHierarchy()) {
            return;
        }
        ToastUtils.show(getString(messageResId));
    }

    @Override
    public String getCid() {
        // The cid reported to analytics and passed to dialogs is the provider's code01.
        return getConfig().getCode01();
    }

    public String getPageInfo() {
        // Generated once from this fragment and cached; handlers that read the pageInfo field
        // directly see this value only after the first call.
        if (pageInfo == null) {
            pageInfo = com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this);
        }
        return pageInfo;
    }

    public AnalyticsConstants.BidCodeProvider getConfig() {
        if (menuConfig == null) {
            // Chosen once and cached. businessType 1 uses ListBidCodes; 2 uses ClickBidCodes if
            // the current held order is placed, otherwise ExposureBidCodes, so a later change to
            // the order's state does not switch it. Any other value leaves the provider null.
            switch (businessType) {
                case 1:
                    menuConfig = new ListBidCodes();
                    break;
                case 2:
                    HoldOrderService useCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
                    if (useCase.getCurrentOrder().getOrderBaseInfo().isPlaceOrder()) {
                        menuConfig = new ClickBidCodes();
                    } else {
                        menuConfig = new ExposureBidCodes();
                    }
                    break;
                default:
                    break;
            }
        }
        return menuConfig;
    }

}
