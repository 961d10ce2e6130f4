/*
 * Runs the shopping cart's dish console, a root container whose child panels (count, weight, drink
 * practice, specification, side dishes, remark, discount, campaign, retreat and combo) each start
 * as a ViewStub and are inflated the first time the presenter fires the matching callback. Most
 * callbacks read the selected dish from the presenter, show one panel through showAttrView, fill
 * it from the presenter and the dish config service, and wire a listener that sends the user's
 * choices back to the presenter. hideAllViews and showAttrView share the childrenHidden flag and
 * report the open panel's key to the presenter through setCartStatus. A message handler is
 * registered for each created view and hides the panels on config updates. Other callbacks open
 * dialogs for messages, cancel reasons, merging, transferring and retreating, and several actions
 * wait for a permission check first.
 */
package com.sankuai.erp.shoppingcart.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.table.widget.change.ChangeTableDialog;
import com.sankuai.erp.component.table.widget.listener.OnDialogConfirmListener;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.PermissionRequester;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;
import com.sankuai.erp.shoppingcart.dialog.CancelOrderDialog;
import com.sankuai.erp.shoppingcart.inf.Refreshable;
import com.sankuai.erp.shoppingcart.platform.BaseFragment;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ParseUtils;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.erp.shoppingcart.widgets.DishBaseAttrView;
import com.sankuai.erp.shoppingcart.widgets.DishCampaignView;
import com.sankuai.erp.shoppingcart.widgets.DishComboView;
import com.sankuai.erp.shoppingcart.widgets.DishCountView;
import com.sankuai.erp.shoppingcart.widgets.DishDiscountView;
import com.sankuai.erp.shoppingcart.widgets.DishRemarkView;
import com.sankuai.erp.shoppingcart.widgets.DishRetreatNormalView;
import com.sankuai.erp.shoppingcart.widgets.DishSideView;
import com.sankuai.erp.shoppingcart.widgets.DishSpecificationView;
import com.sankuai.erp.shoppingcart.widgets.DishWeightView;
import com.sankuai.erp.shoppingcart.widgets.DrinkDishPracticeView;
import com.sankuai.erp.shoppingcart.widgets.SubDishDialog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.tag.TagItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays three roles: it handles clicks on the root container, it receives the presenter's cart
 * callbacks, and it is the close listener that showAttrView hands to each panel.
 */
public class DishConsoleFragment extends BaseFragment implements View.OnClickListener, ShoppingCartContract.CartCallback, DishBaseAttrView.OnCloseListener {

    private static final String TAG = "DishConsoleFragment";

    /**
     * Lazy placeholders for the panels. Each stub is inflated at most once per view, and its panel
     * field stays null until then.
     */
    private ViewStub weightStub;
    private ViewStub retreatStub;
    private ViewStub remarkStub;
    private ViewStub drinkPracticeStub;
    private ViewStub sideStub;
    private ViewStub specificationStub;
    private ViewStub countStub;
    private ViewStub discountStub;
    private ViewStub campaignStub;
    private ViewStub comboStub;

    /**
     * Panel references, filled from consoleRoot right after their stub inflates. A null value
     * means the panel has not been inflated for the current view, and the visibility checks in
     * onClick, getTitle and isReadOnly rely on that.
     */
    private DishWeightView weightView;
    private DishRetreatNormalView retreatView;
    private DishRemarkView remarkView;
    private DrinkDishPracticeView drinkPracticeView;
    private DishSideView sideView;
    private DishSpecificationView specificationView;
    private DishCountView countView;
    private DishDiscountView discountView;
    private DishCampaignView campaignView;
    private DishComboView comboView;
    /**
     * Parent of every panel. isSubmitting and hideAllViews walk its direct children, so any child
     * added here takes part in those checks.
     */
    private ViewGroup consoleRoot;

    //调整选中商品使用
    private DishInfo currentDish;

    /**
     * Set by onPresenterAttached. Nearly every method dereferences it without a null check,
     * including hideAllViews, which onViewCreated calls.
     */
    private ShoppingCartContract.CartPresenter presenter;
    /**
     * 接收中台配置更新通知使用
     */
    private MessageHandler messageReceiver;
    /**
     * Lists the config and stock actions this fragment listens for. It is also the key used to
     * unregister the handler in onDestroyView.
     */
    private ActionRegistry messageSender;

    private int maskColor;

    private HashMap<Class<? extends View>, View> viewCache = new HashMap<>();

    /**
     * True once every child of consoleRoot has been set to GONE. It lets hideAllViews skip repeat
     * work and repeat setCartStatus(null) calls, and it must be set to false whenever a panel is
     * made visible.
     */
    private boolean childrenHidden = false;
    //中台配置信息
    private DishConfigService dishConfigService = ConfigCenter.getDishConfigService();

    public static DishConsoleFragment newInstance() {
        return new DishConsoleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v2_fragment_dish_console;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        consoleRoot = view.findViewById(R.id.console_root);
        consoleRoot.setOnClickListener(this);

        countStub = view.findViewById(R.id.stub_dish_count_view);
        weightStub = view.findViewById(R.id.stub_dish_weight_view);
        drinkPracticeStub = view.findViewById(R.id.stub_drink_dish_practice_view);
        specificationStub = view.findViewById(R.id.stub_dish_specification_view);

        sideStub =  view.findViewById(R.id.stub_dish_side_view);
        remarkStub = view.findViewById(R.id.stub_dish_remark_view);
        discountStub = view.findViewById(R.id.stub_dish_discount_view);
        campaignStub = view.findViewById(R.id.stub_dish_campaign_view);
        retreatStub = view.findViewById(R.id.stub_dish_retreat_view);
        comboStub = view.findViewById(R.id.stub_dish_combo_view);
        // maskColor is stored here; no other line in this class reads it.
        maskColor = view.getResources().getColor(R.color.widgetMaskColor);
        // A new view brings new stubs, so panels from an earlier view are inflated again.
        weightView = null;
        retreatView = null;
        remarkView = null;
        drinkPracticeView = null;
        sideView = null;
        specificationView = null;
        countView = null;
        discountView = null;
        campaignView = null;
        comboView = null;
        // childrenHidden is reset to false, so this first call really runs. It hides all stubs and
        // turns off the clickability that setOnClickListener switched on a few lines earlier.
        childrenHidden = false;
        hideAllViews();

        registerMessageListener();
    }

    /**
     * 注册中台消息监听
     */
    private void registerMessageListener() {
        //监听配置及库存更新消息
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.CAMPAIGN));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.MENU));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.CRM));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.PAY));
        // Stock updates are subscribed to, but the handler below reacts only to the CONFIG module,
        // so a stock message is only logged.
        messageSender.register(MessageAction.create(Action.Module.STOCK, Action.Stock.UPDATE));

        //接收消息监听器注册
        messageReceiver = new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage event) {
                if (event != null) {
                    Logger2.trace("config_update", "ConsoleFragment接收到配置更新消息：" + event.toString());
                    // Any config change (campaign, menu, CRM or pay) closes the open panel,
                    // because what it shows was built from config that is now stale.
                    if (event.getAction().getModule() == Action.Module.CONFIG) {
                        hideAllViews();
                    }
                }
            }
        };
        // The handler stays registered until unregisterMessageListener runs with the same registry
        // object.
        PosMessageSender.registerHandler(messageSender, messageReceiver);
    }

    @Override
    public void onPresenterAttached(ShoppingCartContract.CartPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens the count panel for the selected dish. The stub is inflated before the null-dish
     * check, so the panel can exist without ever being shown.
     */
    @Override
    public void onCancel() {
        if (countView == null) {
            countStub.inflate();
            countView = consoleRoot.findViewById(R.id.v2_dish_console_dish_count_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        ShoppingCartTracker.getInstance().addEvent("b_yatlbdat");
        showAttrView(countView);
        countView.setDishName(currentDish.getName());
        countView.setDefaultCount(String.valueOf(currentDish.getCountInt()));
        // The minimum starts at 1 and stays there for temporary dishes and for dishes with no SPU
        // config. Otherwise it becomes the SPU's default limit count, so a value of 2 there makes
        // 2 the smallest count the panel allows.
        int minCount = 1;
        if (!currentDish.isTempDish()) {//临时菜，默认最小限购数为1
            DishSpu dishSpu = dishConfigService.getDishSpu(currentDish.getSpuId());
            if (dishSpu != null) {
                minCount = dishSpu.getDefaultLimitCount();
            }
        }
        countView.setMinCount(minCount);
        // onCountChanged forwards each intermediate value to setDiscountAmount. onCountConfirmed
        // first calls resetCart and then passes the final count to setPaidAmount, in that order.
        countView.setOnResultCallback(new DishCountView.CountResultCallback() {
            @Override
            public void onCountConfirmed(int count) {
                presenter.resetCart();
                presenter.setPaidAmount(new BigDecimal(count), false);
            }

            @Override
            public void onCountChanged(int count) {
                presenter.setDiscountAmount(new BigDecimal(count));
            }
        });
    }

    @Override
    public void onConfirm() {
        if (weightView == null) {
            weightStub.inflate();
            weightView = consoleRoot.findViewById(R.id.v2_dish_console_dish_weight_view);
        }
        ShoppingCartTracker.getInstance().addEvent("b_yatlbdat");
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(weightView);
        weightView.setDish(currentDish);
        weightView.setDishName(currentDish.getName());
        weightView.setInputText(String.valueOf(currentDish.getCount()));

        DishSpu dishSpu = dishConfigService.getDishSpu(currentDish.getSpuId());
        // If the dish has no SPU config, the unit label is left empty instead of failing.
        weightView.setUnitText(dishSpu == null ? "" : dishSpu.getUnit());
        weightView.setOnResultCallback(new DishWeightView.ResultCallback() {
            @Override
            public void onSubmit(BigDecimal value) {
                // The submit can arrive after the fragment is gone, for example from onClick, so
                // it is dropped when the fragment is unavailable. Any exception from the presenter
                // is logged and swallowed.
                if (isUnavailable()) {
                    return;
                }
                try {
                    presenter.setPaidAmount(value, false);
                } catch (Exception e) {
                    SLog.error(TAG, "", e);
                }
            }

            @Override
            public void onInputChanged(BigDecimal value) {
                presenter.setDiscountAmount(value);
            }
        });
    }

    @Override
    public void onRetry() {
        if (drinkPracticeView == null) {
            drinkPracticeStub.inflate();
            drinkPracticeView = consoleRoot.findViewById(R.id.dish_console_drink_dish_practice_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(drinkPracticeView);
        DishSpu dishSpu = dishConfigService.getDishSpu(currentDish.getSpuId());
        DishSku normalDishSku = dishConfigService.getNormalDishSku(currentDish.getSkuId());
        if (dishSpu == null || normalDishSku == null) {
            return;
        }
        drinkPracticeView.setDishName(currentDish.getName());
        // The spec section is filled only when the presenter can build a count map for the SPU's
        // SKU list. The attribute section below is filled either way.
        SparseIntArray skuCounts = presenter.buildSkuCountMap(dishSpu.getDishSkuList());
        if (skuCounts != null) {
            drinkPracticeView.setSpecData(dishSpu.getDishSkuList(), normalDishSku, skuCounts, currentDish.getCount());
        }
        // The spec section is hidden for special order types and for inner dishes.
        drinkPracticeView.setSpecShow(!DishOrderHelper.isSpecialOrderType(currentDish) && !currentDish.isInnerDish());
        drinkPracticeView.setAttrData(dishSpu.getDishAttributeList(), currentDish.getAttrs());
        drinkPracticeView.setOnChoiceListener(new DrinkDishPracticeView.OnChoiceListener() {
            @Override
            public void onSkuSelected(int priceLevel) {
                presenter.setDishPriceLevel(priceLevel);
            }

            @Override
            public void onAttrSelected(String printer) {
                presenter.setPrinterName(printer);
            }
        });
        // Besides the spec and attribute pickers, this panel also carries the side dish selection.
        // A change there rebuilds the order from the selected counts, the same way the side panel
        // does in onFinish.
        drinkPracticeView.setData(currentDish, presenter.getSkus(), presenter.getSkuCounts());
        drinkPracticeView.setOnSelectedListener(new DrinkDishPracticeView.OnSelectedListener() {
            @Override
            public void onSpecChanged(SparseIntArray selected) {
                presenter.buildOrderFromCounts(selected);
            }
        });
    }

    @Override
    public void onDismiss() {
        if (specificationView == null) {
            specificationStub.inflate();
            specificationView = consoleRoot.findViewById(R.id.v2_dish_console_dish_specification_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(specificationView);
        DishSpu dishSpu = dishConfigService.getDishSpu(currentDish.getSpuId());
        DishSku normalDishSku = dishConfigService.getNormalDishSku(currentDish.getSkuId());
        if (dishSpu == null || normalDishSku == null) {
            return;
        }
        specificationView.setDishName(currentDish.getName());

        SparseIntArray skuCounts = presenter.buildSkuCountMap(dishSpu.getDishSkuList());
        if (skuCounts != null) {
            specificationView.setSpecData(dishSpu.getDishSkuList(), normalDishSku, skuCounts, currentDish.getCount());
        }
        specificationView.setSpecShow(!DishOrderHelper.isSpecialOrderType(currentDish) && !currentDish.isInnerDish());
        specificationView.setAttrData(dishSpu.getDishAttributeList(), currentDish.getAttrs());
        specificationView.setOnChoiceListener(new DishSpecificationView.OnChoiceListener() {
            @Override
            public void onSkuSelected(int priceLevel) {
                presenter.setDishPriceLevel(priceLevel);
            }

            @Override
            public void onAttrSelectionChanged(String printer) {
                presenter.setPrinterName(printer);
            }
        });

    }

    @Override
    public void onFinish() {
        if (sideView == null) {
            sideStub.inflate();
            sideView = consoleRoot.findViewById(R.id.v2_dish_console_dish_side_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(sideView);
        sideView.setData(currentDish, presenter.getSkus(), presenter.getSkuCounts());
        sideView.setOnSelectedListener(new DishSideView.OnSelectedListener() {
            @Override
            public void onSelected(SparseIntArray selected) {
                presenter.buildOrderFromCounts(selected);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (remarkView == null) {
            remarkStub.inflate();
            remarkView = consoleRoot.findViewById(R.id.v2_dish_console_dish_remark_view);
        }
        currentDish = presenter.getSelectedOrder();
        showAttrView(remarkView);
        remarkView.setDishName(currentDish == null ? "" : currentDish.getName());
        // The flag is false only when a dish is selected and its status is STORAGE.
        remarkView.setData(presenter.getCartSummary(), currentDish == null || currentDish.getStatus() != DishStatusEnum.STORAGE);
        remarkView.setOnRemarkListener(new DishRemarkView.RemarkCallback() {
            @Override
            public void onItemRemarkSelected(String moduleCode, String attrValue, View tagView, TagItemView.TagData tagData) {
                presenter.showTagPopup(moduleCode, attrValue, tagView, tagData);
                ShoppingCartTracker.getInstance().removeEvent("b_yjm389bv");
            }

            @Override
            public void onWholeRemarkSelected(String attrValue, String attrLabel) {
                presenter.updateRemark(attrValue, attrLabel);
                ShoppingCartTracker.getInstance().removeEvent("b_c689mjsf");
            }
        });
    }

    @Override
    public void onLoadStart() {
        if (discountView == null) {
            discountStub.inflate();
            discountView = consoleRoot.findViewById(R.id.v2_dish_console_dish_discount_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(discountView);
        discountView.setDishVo(currentDish);
        discountView.setOnResultListener(new DishDiscountView.DiscountResultListener() {
            @Override
            public void onDiscountConfirmed(final int discount, final String reason) {

                new PermissionManager.PermissionRequestBuilder()
                        .setPermission(Permission.Order.DISCOUNT)
                        .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                        .setOptions(1)
                        .setTag(String.valueOf(BoxUtils.unboxOrDefault(discount / 10f, 0f)))
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                presenter.setDishRemark(discount, reason);
                                hideAllViews();
                            }
                        }).check(new PosPermissionHandler(getFragmentManager()));
            }

            @Override
            public void onPresentConfirmed(final String code) {
                requestPermission(Permission.Menu.LARGESS, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionResult(Permission.PermissionItem permission) {
                        presenter.setPayType(code);
                        hideAllViews();
                    }
                }, 1);
            }
        });
    }

    @Override
    public void onLoadSuccess() {
        if (campaignView == null) {
            campaignStub.inflate();
            campaignView = consoleRoot.findViewById(R.id.v2_dish_console_dish_campaign_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(campaignView);
        campaignView.setDishName(currentDish.getName());
        campaignView.setData(presenter.getCartItems());
        campaignView.setOnSelectedListener(new DishCampaignView.SelectedListener() {
            @Override
            public void onSelected(int orderType, int selectedIndex, long alternativeSkuId) {
                presenter.updateDishPrice(alternativeSkuId, orderType, selectedIndex);
            }
        });
    }

    @Override
    public void showMessageRes(int resId) {
        if (isUnavailable()) {
            return;
        }
        MessageDialog.builder()
                .setMessage(getString(resId))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftText("取消")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        onClear();
                        dialog.dismiss();
                    }
                })
                .setRightText(getString(R.string.goto_cancel_snack))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        if (CartStateManager.getCashierState() != 3) {
                            presenter.removeDish(CartStateManager.getBusinessType());
                        } else {
                            onClear();
                        }
                    }
                }).build(getContext()).show();
    }

    @Override
    public boolean isReadOnly() {
        return campaignView != null && campaignView.getVisibility() == View.VISIBLE;
    }

    /**
     * 判断购物车二级菜单是否正在显示
     */
    @Override
    public boolean isSubmitting() {
        int count = consoleRoot.getChildCount();
        for (int i = 0; i < count; i++) {
            if (consoleRoot.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoadFailure() {
        if (retreatView == null) {
            retreatStub.inflate();
            retreatView = consoleRoot.findViewById(R.id.v2_dish_console_dish_retreat_view);
        }
        currentDish = presenter.getSelectedOrder();
        if (currentDish == null) {
            return;
        }
        showAttrView(retreatView);
        retreatView.bindDish(currentDish);
        retreatView.setOnResultListener(new DishRetreatNormalView.OnResultListener() {
            @Override
            public void onResult(final Map<String, Integer> retreatCounts, final boolean confirm, final String reason) {
                SLog.debug(TAG, retreatCounts.toString() + " " + confirm + reason);
                // The retreat goes ahead only while the presenter reports unsent items; otherwise
                // the result is dropped without feedback.
                if (presenter.hasUnsentItems()) {
                    retreatDishes(retreatCounts, confirm, reason);
                }
            }
        });

        ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_3gff0lbg_mv");
    }

    /**
     * Runs after the RETREAT permission is granted. It reads the currentDish field at grant time,
     * so the dish is whichever one the last opened panel selected, not a copy captured when the
     * panel opened.
     */
    private void retreatDishes(final Map<String, Integer> retreatCounts, final boolean confirm, final String reason) {
        requestPermission(Permission.Menu.RETREAT, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(Permission.PermissionItem permission) {
                // An empty or null count map means nothing was chosen, so nothing is applied.
                if (CollectionUtils.isEmpty(retreatCounts)) {
                    return;
                }
                final List<DishInfo> campaignDishes = presenter.findItemsByName(currentDish.getUuid());
                // When confirm is false, or no campaign dishes are tied to this dish's uuid, the
                // counts are applied at once. Otherwise the user must first confirm in a dialog
                // listing the related dishes whose price will be restored.
                if (!confirm || CollectionUtils.isEmpty(campaignDishes)) {
                    presenter.applyBatchCounts(retreatCounts, confirm, reason);
                } else {
                    if (isUnavailable()) {
                        return;
                    }
                    ((Dialog) SubDishDialog.newBuilder()
                            .setDishes(campaignDishes)
                            .setType(getDishCategory(currentDish))
                            .setTitle("退掉[" + ParseUtils.truncateText(currentDish.getName()) + "]，对应的优惠菜价格将恢复原价")
                            .setLeftText("取消")
                            .setRightText("确认退菜")
                            .setShowLeftButton(true)
                            .setShowRightButton(true)
                            .setLeftClickListener(new LeftClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setRightClickListener(new RightClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    presenter.applyBatchCounts(retreatCounts, confirm, reason);
                                }
                            })
                            .build(getContext())).show();
                }
            }
        }, 1);
    }

    /**
     * 展示套餐选择菜品进菜弹窗
     */
    @Override
    public void onDishSelected(final int dishSpuId, final String tag, final DishSpuTypeEnum type) {
        if (comboView == null) {
            comboStub.inflate();
            comboView = consoleRoot.findViewById(R.id.v2_dish_console_dish_combo_view);
        }
        // The cart action is confirmed with a refresh callback before the config lookup, so even
        // when the SPU config is missing and the method returns, the presenter has already been
        // notified.
        presenter.confirmCartAction(true, new Refreshable() {
            @Override
            public void refresh() {
                presenter.confirmCartAction(true, null);
                hideAllViews();
            }
        });
        if (presenter.getDishSpu(dishSpuId) == null) {
            SLog.info(TAG, "获取套餐配置为空，spuId：" + dishSpuId);
            return;
        }
        comboView.setType(type.getType());
        if (TextUtils.isEmpty(tag)) {
            // A new combo starts with no preset counts and a quantity of 1. An edited combo uses
            // the presenter's combo counts and the selected order's integer count, which requires
            // a selected order to exist.
            comboView.setData(presenter.getDishSpu(dishSpuId), null, 1);
        } else {
            comboView.setData(presenter.getDishSpu(dishSpuId), presenter.getComboCounts(), presenter.getSelectedOrder().getCountInt());
        }
        // The combo panel is made visible directly instead of through showAttrView. Other panels
        // are not hidden first, the root stays unclickable, no close listener is set and no cart
        // status is reported. Resetting childrenHidden keeps the next hideAllViews from being
        // skipped.
        comboView.setVisibility(View.VISIBLE);
        childrenHidden = false;
        comboView.setOnAddDishListener(new DishComboView.OnAddDishListener() {
            @Override
            public void onConfirm(Map<ComboSpecs, Integer> counts) {
                if (TextUtils.isEmpty(tag)) {
                    presenter.setComboSpecs(dishSpuId, counts);
                } else {
                    presenter.applyComboSpecs(counts, tag);
                }
                presenter.confirmCartAction(true, null);
                hideAllViews();
            }

            @Override
            public void onCancel() {
                presenter.confirmCartAction(true, null);
                hideAllViews();
            }
        });
        if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
            Tracker.track("DishComboView", "DISH_COMBO_SHOW", "click");
        }
    }

    @Override
    public void onClick(View v) {
        if (countView != null && countView.getVisibility() == View.VISIBLE) {
            countView.notifyResult();
        } else if (weightView != null && weightView.getVisibility() == View.VISIBLE) {
            weightView.submitValue();
        }
        hideAllViews();
    }

    /**
     * Skips the work when the children are already hidden or the view does not exist yet.
     * Otherwise it sets every child to GONE, makes the root unclickable so taps reach the cart
     * behind it, and clears the cart status.
     */
    private void hideAllViews() {
        if (childrenHidden) {
            return;
        }
        if (consoleRoot == null) {
            return;
        }
        int count = consoleRoot.getChildCount();
        for (int i = 0; i < count; i++) {
            consoleRoot.getChildAt(i).setVisibility(View.GONE);
        }
        consoleRoot.setClickable(false);
        childrenHidden = true;
        presenter.setCartStatus(null);
    }

    /**
     * Hides everything first, so at most one panel built this way is visible, and makes the root
     * clickable so onClick can close it. childrenHidden must be reset only after hideAllViews,
     * which sets it to true. getTitle runs last, after the new panel is visible, so it reports
     * that panel's key.
     */
    private void showAttrView(DishBaseAttrView attrView) {
        hideAllViews();
        consoleRoot.setClickable(true);
        attrView.setOnCloseListener(this);
        attrView.setVisibility(View.VISIBLE);
        childrenHidden = false;
        presenter.setCartStatus(getTitle());
    }

    @Override
    public void onSelectionsUpdated(final List<String> uuids) {
        if (isUnavailable()) {
            return;
        }
        // The list passed in holds the preset cancel reasons, shown as tags.
        ((Dialog) CancelOrderDialog.createBuilder()
                .setTags(uuids)
                .setFlags(20)
                .setMode(4)
                .setTitle(getActivity().getResources().getString(R.string.platform_dish_back))
                .setRightText("确定")
                .setLeftText("取消")
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(android.app.Dialog dialog) {
                        ShoppingCartTracker.getInstance().removeEvent("b_xgl2yuz8");
                        CancelOrderDialog cancelOrderDialog = (CancelOrderDialog) dialog;
                        String reason = cancelOrderDialog.getComment();
                        boolean saveFlag = cancelOrderDialog.isSaveChecked();
                        if (TextUtils.isEmpty(reason)) {
                            reason = "未输入撤单原因";
                            saveFlag = false;
                        }
                        // This check uses the raw checkbox state rather than saveFlag, so the
                        // event is removed even when an empty comment forced saveFlag off.
                        if (cancelOrderDialog.isSaveChecked()) {
                            ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_1lso1zbr_mc");
                        }
                        presenter.setTagSelected(reason, saveFlag);
                        cancelOrderDialog.dismiss();
                        hideAllViews();
                    }
                }).setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(android.app.Dialog dialog) {
                        ShoppingCartTracker.getInstance().removeEvent("b_97w1qw02");
                        dialog.dismiss();
                    }
                }).build(getContext())).show();
        ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_1lso1zbr_mv");
    }

    @Override
    public void onReset() {
        if (isUnavailable()) {
            return;
        }
        ((ChangeTableDialog.Builder) ChangeTableDialog.builder().setTitle("请选择一个桌台")).setStatus(TableStatusEnum.EATING).setMessage("确定合单").setConfirmListener(new OnDialogConfirmListener<Table>() {
            @Override
            public void onDialogConfirm(Dialog dialog, Table table) {
                dialog.dismiss();
                mergeOrder(table);
                ShoppingCartTracker.getInstance().removeEvent("b_1pj8x2iv");
            }
        }).create2(getContext()).show();
    }

    private void mergeOrder(final Table table) {
        requestPermission(Permission.Order.MERGE_ORDER, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(Permission.PermissionItem permission) {
                // Passes the picked table's order id to the presenter's removeCoupon.
                presenter.removeCoupon(table.getOrderId());
            }
        }, 1);
    }

    @Override
    public void onSelectionsCleared(final List<String> orderList) {
        if (isUnavailable()) {
            return;
        }
        ((ChangeTableDialog.Builder) ((ChangeTableDialog.Builder) ChangeTableDialog.builder().setTitle("请选择一个桌台")).setStatus(TableStatusEnum.FREE_OPENING_EATING).setMessage("确定转菜").setConfirmListener(new OnDialogConfirmListener<Table>() {
                    @Override
                    public void onDialogConfirm(Dialog dialog, final Table table) {
                        dialog.dismiss();
                        transferDish(orderList, table);
                        ShoppingCartTracker.getInstance().removeEvent("b_ukq32ptr");
                    }
                })
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ShoppingCartTracker.getInstance().removeEvent("b_si1kuy2t");
                    }
                })).create2(getContext()).show();
    }

    private void transferDish(final List<String> orderList, final Table table) {
        requestPermission(Permission.Menu.TURN_FOOD, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(Permission.PermissionItem permission) {
                // Sends the uuids together with the target table's id and virtual number.
                presenter.setSelectedRange(orderList, table.getTableId(), table.getVirtualNum());
            }
        }, 2);
    }

    @Override
    public void onClear() {
        hideAllViews();
    }

    @Override
    public void onCloseClick() {
        hideAllViews();
    }

    @Override
    public void onItemsChanged(final DishInfo dishInfo, final List<DishInfo> campaignDishes) {
        if (isUnavailable()) {
            return;
        }
        ((Dialog) SubDishDialog.newBuilder()
                .setType(getDishCategory(dishInfo))
                .setDishes(campaignDishes)
                .setTitle("转掉[" + ParseUtils.truncateText(dishInfo.getName()) + "]，对应的优惠菜也会转掉")
                .setLeftText("取消")
                .setRightText("确认转菜")
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        List<String> orderList = new ArrayList<>();
                        orderList.add(dishInfo.getUuid());
                        onSelectionsCleared(orderList);
                    }
                })
                .build(getContext())).show();
    }

    /**
     * Maps the helper's order type to the category number the sub-dish dialog expects. Types 3 to
     * 6 give 1, types 7 to 9 give 3, and every other type gives -1; for example, an order type of
     * 8 returns 3.
     */
    public int getDishCategory(DishInfo dishInfo) {
        int orderType = DishOrderHelper.getOrderType(dishInfo);
        if (orderType == 3
                || orderType == 4
                || orderType == 5
                || orderType == 6) {
            return 1;
        } else if (orderType == 7
                || orderType == 8
                || orderType == 9) {
            return 3;
        } else {
            return -1;
        }
    }

    @Override
    public String getTitle() {
        if (discountView != null && discountView.getVisibility() == View.VISIBLE) {
            return "key_discount";
        } else if (remarkView != null && remarkView.getVisibility() == View.VISIBLE) {
            return "key_comment";
        } else if (retreatView != null && retreatView.getVisibility() == View.VISIBLE) {
            return "key_retreat";
        } else if (sideView != null && sideView.getVisibility() == View.VISIBLE) {
            return "key_add_dish";
        } else if (specificationView != null && specificationView.getVisibility() == View.VISIBLE) {
            return "key_standard";
        } else if (drinkPracticeView != null && drinkPracticeView.getVisibility() == View.VISIBLE) {
            return "key_drink_standard";
        } else if (campaignView != null && campaignView.getVisibility() == View.VISIBLE) {
            return "key_buy_get";
        } else if (countView != null && countView.getVisibility() == View.VISIBLE){
            return "key_amount_view";
        } else{
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterMessageListener();
    }

    /**
     * 取消注册中台消息监听
     */
    private void unregisterMessageListener() {
        PosMessageSender.unregisterHandler(messageSender);
    }
}
