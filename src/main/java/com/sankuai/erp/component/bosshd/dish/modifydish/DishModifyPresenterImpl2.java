/*
 * Drives the dish add/edit screen: it holds the dish being edited in dishDetails, fills it from
 * the server or from defaults, checks it, and sends it back as an add or edit request. init must
 * run first, because every other method reads dishDetails, and init either builds defaults for a
 * new dish or fetches an existing one. The lookup loaders cache non-empty results in fields so
 * later calls skip the network. Saving stores attribute and sync-option choices in SpUtils, which
 * loadCachedAttrs and getSyncOptions read back on later visits. Network results come back through
 * ApiResponseSubscriber callbacks that update the view.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.nvnetwork.util.EventBus;
import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.CompareUtils;
import com.sankuai.erp.component.bosshd.common.util.SpUtils;
import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishHomeUpdateEvent;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrValueV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDeleteReqV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishSpuReqV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.modify.ThirdBusinessBean;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfig;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.HDMultiSelectDialog;
import com.sankuai.erp.component.bosshd.dish.property.taste.tag.TasteTagAdapter;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.BossApiService;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * Presenter for the dish edit view; all state lives in the fields below and is changed both by
 * view setters and by async network callbacks.
 */
public class DishModifyPresenterImpl2 implements DishEditContract.DishEditPresenter {

    /**
     * 存储菜品保存页面保存的数据
     */
    private static final String SAVE_DISH_LOCAL_KEY = "dish_save_dish_local";

    private DishEditContract.DishEditView view;
    /**
     * Taken once from the ApiClient singleton; every request in this presenter goes through it.
     */
    private BossApiService apiService;

    /**
     * Cached units; reused by loadDishUnits only while its dishUnits list is non-empty.
     */
    private DishUnitResponseV2 dishUnitResponse;
    private List<DishCateV2> dishCates;
    /**
     * Cached takeaway category names; an empty server reply is never stored here, so it is fetched
     * again.
     */
    private List<String> waimaiCateNames;
    private List<PrinterConfigQueryTO> printerConfigQueryList;

    /**
     * The dish being edited; created in init and replaced wholesale by the server object in
     * loadDishDetails.
     */
    private DishDetailsV2 dishDetails;
    /**
     * Set only inside loadDishDetails; the new-dish path reports the same flag straight to the
     * view through loadRelatedWaiMai instead.
     */
    private boolean isRelatedWaiMai;

    DishModifyPresenterImpl2(DishEditContract.DishEditView view) {
        this.view = view;
        apiService = ApiClient.INSTANCE.getBossApi();
    }

    @Override
    public void loadDishDetails() {
        view.showLoading();

        // Two requests run in sequence: the takeaway-link check finishes before the details
        // request is built, so isRelatedWaiMai is set by the time onSuccess reads it.
        apiService.getRelatedWaiMai()
                .flatMap(new Func1<BossApiResponse<ThirdBusinessBean>, Observable<BossApiResponse<DishDetailsV2>>>() {
                    @Override
                    public Observable<BossApiResponse<DishDetailsV2>> call(BossApiResponse<ThirdBusinessBean> thirdBusinessBeanBossApiResponse) {
                        // A failed check counts as not linked, so the details are still requested
                        // rather than the chain failing.
                        isRelatedWaiMai = thirdBusinessBeanBossApiResponse.isSuccess() && thirdBusinessBeanBossApiResponse.getData().getBusiness() == 1;
                        // Needs dishDetails.dishSpu.id set by init; this is why loadDishDetails is
                        // only called from init for an existing dish.
                        return apiService.getDishDetails(dishDetails.dishSpu.id, isRelatedWaiMai, true);
                    }
                })
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishDetailsV2>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishDetailsV2> response) {
                        // Replaces the skeleton built in init, so any values init seeded, such as
                        // the box-price sku, are dropped.
                        dishDetails = response.getData();
                        view.showDishDetails(dishDetails);
                        view.setWaiMaiEditable(isRelatedWaiMai);
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        view.onLoadDishDetailsFailed();
                    }
                });
    }

    @Override
    public void loadDishUnits() {
        // A cached response with an empty unit list counts as a miss, so the server is asked
        // again.
        if (dishUnitResponse != null && !CollectionUtils.isEmpty(dishUnitResponse.dishUnits)) {
            view.showUnits(dishUnitResponse);
            return;
        }
        view.showLoading();

        apiService.getDishUnits()
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishUnitResponseV2>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishUnitResponseV2> response) {
                        dishUnitResponse = response.getData();
                        view.showUnits(response.getData());
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        // Null tells the view there is nothing to show; the cache keeps its
                        // previous value.
                        view.showUnits(null);
                    }
                });
    }

    @Override
    public void loadWaimaiCates() {
        if (!CollectionUtils.isEmpty(waimaiCateNames)) {
            view.showWaiMaiCategories(waimaiCateNames);
            return;
        }
        view.showLoading();

        apiService.getWaimaiCateList(HeaderParamsHelper.INSTANCE.getPoiId())
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<String>>>(view){
                    @Override
                    protected void onSuccess(BossApiResponse<List<String>> response) {
                        view.dismissLoading();
                        // An empty list is handled like a failure and is not cached, so the next
                        // call tries again.
                        if (response == null || CollectionUtils.isEmpty(response.getData())) {
                            view.onWaiMaiCategoryLoadFailed();
                        } else {
                            waimaiCateNames = response.getData();
                            view.showWaiMaiCategories(waimaiCateNames);
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        view.dismissLoading();
                        view.onWaiMaiCategoryLoadFailed();
                    }
                });
    }

    @Override
    public boolean hasWaiMaiSkuDiff() {
        // Besides answering, this runs checkSkuDiff, which rewrites every takeaway sku's isDiff
        // flag; getDiffWaiMaiSkus relies on that side effect.
        return dishDetails != null && dishDetails.waiMaiSpu != null
                && !CollectionUtils.isEmpty(dishDetails.waiMaiSpu.dishSkus)
                && checkSkuDiff();
    }

    @Override
    public String getDishAttrNames() {
        // Joins attribute names with "/", e.g. names "A" and "B" build "A/B/" and the trailing
        // slash is cut to give "A/B".
        if (CollectionUtils.isEmpty(dishDetails.dishSpu.dishAttrs)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (DishAttrV2 attr: dishDetails.dishSpu.dishAttrs) {
            builder.append(attr.name).append("/");
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 校验外卖规格与erp规格是否存在差异
     * @return true if any waimai sku differs from its erp sku
     */
    private boolean checkSkuDiff() {
        // The loop is not stopped at the first difference, so every takeaway sku gets its isDiff
        // flag refreshed.
        boolean checked = false;
        for (WaiMaiSkuV2 waiMaiSku: dishDetails.waiMaiSpu.dishSkus) {
            final DishSkuV2 erpSku = findSkuById(waiMaiSku.erpSkuId);
            if (erpSku != null) {
                // Spec, price, box count and box price must all match; any single mismatch marks
                // the sku as different.
                boolean equal = waiMaiSku.spec.equals(erpSku.spec) &&
                        CompareUtils.isEqual(waiMaiSku.price, erpSku.price)
                        && waiMaiSku.packingboxNum == erpSku.packingboxNum
                        && CompareUtils.isEqual(erpSku.packingboxPrice, waiMaiSku.packingboxPrice);
                waiMaiSku.isDiff = !equal;
                if (!equal) {
                    checked = true;
                }
            } else {
                // A takeaway sku with no matching local sku is never marked as different.
                waiMaiSku.isDiff = false;
            }
        }

        return checked;
    }


    private DishSkuV2 findSkuById(int dishSkuId) {
        // Only multi-spec dishes are searched; for a single-spec dish this returns null, so
        // checkSkuDiff marks nothing and reports no difference.
        if (dishDetails.isMultiSpec() && dishDetails.dishSpu != null &&
                dishDetails.dishSpu.dishSkus != null) {
            for (final DishSkuV2 sku: dishDetails.dishSpu.dishSkus) {
                // Null sku ids, as on newly added specs, are skipped before unboxing.
                if (sku.id != null && dishSkuId == sku.id) {
                    return sku;
                }
            }
        }
        return null;
    }

    @Override
    public void loadDishCates() {
        if (!CollectionUtils.isEmpty(dishCates)) {
            view.showCategories(dishCates);
            return;
        }

        view.showLoading();
        // Loaded once per presenter; as with the other loaders, an empty result is fetched again
        // next time.
        apiService.getAllAssortLibs(1, true, true)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<DishCateV2>>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<List<DishCateV2>> response) {
                        dishCates = response.getData();
                        view.showCategories(dishCates);
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        view.showCategories(null);
                    }
                });
    }

    /**
     * Only the new-dish path calls this, through loadDefaults, and only when the dish has a
     * category id.
     */
    private void loadCateInfo() {
        if (dishDetails.dishSpu.cateId != null) {
            view.showLoading();
            apiService.getCateInfo(dishDetails.dishSpu.cateId).compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(new ApiResponseSubscriber<BossApiResponse<DishCateV2>>(view) {
                        @Override
                        protected void onSuccess(BossApiResponse<DishCateV2> response) {
                            DishCateV2 dishCate = response.getData();
                            dishDetails.dishCate = dishCate;
                            // Value 2 is the one clearSideDishesIfFromCate checks, so side dishes
                            // taken from the category are cleared again when the dish is saved.
                            dishDetails.dishSpu.sideDishSource = 2;
                            view.refreshSideDishes();
                        }

                        @Override
                        protected void onFailure(BossApiResponse response) {

                        }
                    });
        }
    }

    @Override
    public void saveDish(@NonNull DishEditStatusBean modifyOption) {
        // Attributes are cached before the request is sent, so they are stored even if the save
        // then fails.
        saveAttrsToCache();
        view.showLoading();
        // buildSaveRequest works on dishDetails.dishSpu itself, so the presenter's model is
        // filtered in place before the request is sent.
        final DishSpuReqV2TO saveRequest = buildSaveRequest(modifyOption);
        submitDish(saveRequest, new ApiResponseSubscriber<BossApiResponse<DishSpuReqV2TO>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<DishSpuReqV2TO> response) {
                // Advances guide step 2 only while the feature toggle is on and that step is
                // active.
                if (FeatureToggle.getInstance().isEnabled() && GuideInstance.INSTANCE.getGuideState(2).isActive()) {
                    GuideInstance.INSTANCE.appendStorageState(2);
                }
                // Tells other screens listening on the event bus that the dish list changed.
                EventBus.getInstance().post(new DishHomeUpdateEvent());
                // Success is reported with an empty message and code 200, since the response body
                // is not passed to the view.
                view.onSaveResult(true, "", 200);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                view.onSaveResult(false, response.getError(), response.getCode());
            }
        });
    }

    @Override
    public void saveDishWithSyncOptions(ArrayList<HDMultiSelectDialog.SelectItem> selectedItems) {
        final DishEditStatusBean modifyOption = new DishEditStatusBean();
        // Each option is matched by its label text; any label that matches none of the four checks
        // sets syncMinCount, which is where the fifth default option from getSyncOptions lands.
        for (HDMultiSelectDialog.SelectItem selectedItem: selectedItems) {
            if (TextUtils.equals(selectedItem.name, "菜品图片")) {
                modifyOption.syncPicture = selectedItem.selected;
            } else if (TextUtils.equals(selectedItem.name, "菜品名称")) {
                modifyOption.syncDishName = selectedItem.selected;
            } else if (TextUtils.equals(selectedItem.name, "菜品口味")) {
                modifyOption.syncDishAttr = selectedItem.selected;
            } else if (TextUtils.equals(selectedItem.name, "菜品描述")) {
                modifyOption.syncDishDesc = selectedItem.selected;
            } else {
                modifyOption.syncMinCount = selectedItem.selected;
            }
        }

        // The whole list, with each option's selected flag, is stored so getSyncOptions can return
        // it next time.
        String json = GsonUtils.toJson(selectedItems);
        SpUtils.getDefaultInstance().putString(SAVE_DISH_LOCAL_KEY, json);
        saveDish(modifyOption);
    }

    /**
     * Both branches share one subscriber, so the save result is handled the same way for add and
     * edit.
     */
    private void submitDish(DishSpuReqV2TO saveRequest,
                            ApiResponseSubscriber<BossApiResponse<DishSpuReqV2TO>> subscriber) {
        if (isNewDish()) {
            apiService.addSingleDishV2(saveRequest).compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(subscriber);
        } else {
            apiService.editSingleDishV2(saveRequest).compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(subscriber);
        }
    }

    @Override
    public boolean validate() {
        // Checks run in a fixed order: name, category, prices and specs, printers; the first
        // failure shows its own message and stops.
        view.onValidateStart();
        if (TextUtils.isEmpty(dishDetails.dishSpu.name)) {
            view.showToast(R.string.bosshd_dish_fill_name);
            return false;
        }

        if (TextUtils.isEmpty(dishDetails.dishSpu.cateName)) {
            view.showToast(R.string.bosshd_dish_fill_cate);
            return false;
        }

        if (!validatePrices()) {
            return false;
        }

        // A printer choice in the view that the dish's own data does not confirm blocks the save.
        if (view.isPrinterChecked() && !dishDetails.dishSpu.isNeedPrinter()) {
            view.showToast(R.string.bosshd_dish_printer_list);
            return false;
        }

        return true;
    }

    /**
     * Only drink stores get these per-spec checks; other stores pass straight through.
     */
    protected boolean validateSkus() {
        if (!view.isDrinkStore()) {
            return true;
        }
        final Set<String> skuNames = new HashSet<>();
        // 1-based position of the sku, inserted into the messages, e.g. a blank name on the second
        // spec reports 2.
        int count = 0;
        for (DishSkuV2 sku: dishDetails.dishSpu.dishSkus) {
            ++count;
            // A spec made only of spaces counts as blank.
            if (TextUtils.isEmpty(sku.spec) || TextUtils.isEmpty(sku.spec.trim())) {
                view.showDishImage(AppUtils.getFormattedString(R.string.bosshd_dish_spec_save_toast_failed_empty_name, count));
                return false;
            } else if (sku.price == null) {
                view.showDishImage(AppUtils.getFormattedString(R.string.bosshd_dish_spec_save_toast_failed_empty_price, count));
                return false;
            } else {
                // Duplicate names are compared on the untrimmed text, e.g. specs "Large" and
                // "Large" fail on the second, while "Large" and "Large " pass.
                for (String skuName: skuNames) {
                    if (TextUtils.equals(skuName, sku.spec)) {
                        view.showToast(R.string.bosshd_dish_spec_save_toast_failed_same_name);
                        return false;
                    }
                }
                skuNames.add(sku.spec);

                // 校验会员价
                if (sku.memberPrice != null && sku.memberPrice > sku.price) {
                    view.showDishImage(AppUtils.getFormattedString(R.string.bosshd_dish_spec_save_toast_failed_high_member_drink, count));
                    return false;
                } else if (sku.memberPrice == null) {
                    sku.memberPrice = sku.price;
                }
            }
        }

        return true;
    }

    /**
     * 规格
     * 外卖
     */
    private boolean validatePrices() {
        // A dish must have at least one spec before anything else is checked.
        if (CollectionUtils.isEmpty(dishDetails.dishSpu.dishSkus)) {
            view.showToast(R.string.bosshd_dish_choose_spec);
            return false;
        }

        if (!validateSkus()) {
            return false;
        }

        boolean isPriceCheckNecessary = false;
        for (final DishSkuV2 sku: dishDetails.dishSpu.dishSkus) {
            // Becomes true once any sku is marked for takeaway sale.
            isPriceCheckNecessary |= sku.saledOnWaiMai;
            if (sku.price == null) {
                view.showToast(R.string.bosshd_dish_fill_price);
                return false;
            }
            // A missing memberPrice is not compared, since unboxing it would throw. For drink stores
            // validateSkus has just filled missing member prices, and init seeds them equal to the price.
            if (sku.memberPrice != null && sku.price < sku.memberPrice) {
                view.showToast(R.string.bosshd_dish_fill_price_ill);
                return false;
            }
        }

        // Selling the dish on takeaway requires at least one takeaway spec, and after that a
        // takeaway category name.
        if (!isPriceCheckNecessary && dishDetails.dishSpu.saledOnWaiMai) {
            view.showToast(R.string.bosshd_dish_fill_first_choose_waimai_spec);
            return false;
        } else if (dishDetails.dishSpu.saledOnWaiMai && TextUtils.isEmpty(dishDetails.dishSpu.waiMaiCateName)) {
            view.showToast(R.string.bosshd_dish_fill_first_choose_waimai_cate);
            return false;
        }
        return true;
    }

    @Override
    public void deleteDish(int businessType) {
        view.showLoading();
        final DishDeleteReqV2TO reqV2TO = buildDeleteRequest(businessType);
        // The view only learns success or failure; the response body is not used.
        apiService.deleteDish(reqV2TO).compose(ApiResponseSubscriber.applySchedulers()).subscribe(new ApiResponseSubscriber<BossApiResponse>(view) {
            @Override
            protected void onSuccess(BossApiResponse response) {
                view.onDeleteResult(true);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                view.onDeleteResult(false);
            }
        });
    }

    @Override
    public boolean isNewDish() {
        // init stores -1 as null, so both spellings of "no id yet" mean a new dish.
        return dishDetails.dishSpu.id == null || dishDetails.dishSpu.id == -1;
    }

    @Override
    public boolean clearSideDishesIfFromCate() {
        // Only side dishes taken from the category (source 2, set in loadCateInfo) are cleared;
        // ones the user picked stay. The result is always true.
        if (dishDetails.dishSpu.sideDishSource == 2
                && dishDetails.dishSpu.sideDishes != null && dishDetails.dishSpu.sideDishes.size() > 0) {
            dishDetails.dishSpu.sideDishes.clear();
        }

        return true;
    }

    @Override
    public void init(int dishId, String dishName, int boxPrice, int dishCateId,
                  String dishCateName, boolean isWeighed, int status) {
        dishDetails = new DishDetailsV2();
        // -1 is the caller's "none" value for ids; it is stored as null so isNewDish and
        // loadCateInfo can test for null.
        dishDetails.dishSpu.id = dishId == -1 ? null : dishId;
        dishDetails.dishSpu.cateId = dishCateId != -1 ? dishCateId : null;
        dishDetails.dishSpu.cateName = dishCateName;
        dishDetails.dishSpu.name = dishName;
        dishDetails.dishSpu.canWeigh = isWeighed;
        // A box price other than -1 seeds a single sku whose member price equals its price; for
        // drink stores fillDefaultSpecs later replaces this list with three blank cup sizes.
        if (boxPrice != -1) {
            dishDetails.dishSpu.dishSkus = new ArrayList<>();
            final DishSkuV2 sku = new DishSkuV2();
            sku.price = boxPrice;
            sku.memberPrice = sku.price;
            dishDetails.dishSpu.dishSkus.add(sku);
        }
        // A new dish is shown at once, while the async defaults keep filling the model afterwards;
        // an existing dish is shown only once its details arrive.
        if (isNewDish()) {
            loadDefaults();
            view.showDishDetails(dishDetails);
        } else {
            loadDishDetails();
        }
    }

    @Override
    public DishDetailsV2 getDishDetails() {
        return dishDetails;
    }

    @Override
    public void setDishSkus(ArrayList<DishSkuV2> skus) {
        // A null or empty list is ignored, so the dish keeps its current specs.
        if (CollectionUtils.isEmpty(skus)) {
            return;
        }

        dishDetails.dishSpu.dishSkus = skus;
    }

    @Override
    public void setUnit(String unit) {
        dishDetails.dishSpu.unit = unit;
    }

    @Override
    public void setDishAttrs(ArrayList<DishAttrV2> dishAttrs) {
        // The source marker is set even when the list passed in is null or empty.
        dishDetails.dishSpu.dishAttrSource = 1;
        dishDetails.dishSpu.dishAttrs = dishAttrs;
    }

    @Override
    public void setPrinterConfigs(List<PrinterConfigQueryTO> printerConfigQueryTOs) {
        // The list is always reset first, so a null or empty argument clears all printers.
        dishDetails.dishSpu.printerConfigs = new ArrayList<>();
        if (CollectionUtils.isEmpty(printerConfigQueryTOs)) {
            return;
        }

        for (PrinterConfigQueryTO queryTO: printerConfigQueryTOs) {
            // Only the basedata part of each entry is kept.
            dishDetails.dishSpu.printerConfigs.add(queryTO.basedata);
        }
    }

    @Override
    public ArrayList<HDMultiSelectDialog.SelectItem> getSyncOptions() {
        final String saveDishJson = SpUtils.getDefaultInstance().getString(SAVE_DISH_LOCAL_KEY);
        // Saved choices win; the defaults, five options all unselected with ids 1 to 5, are used
        // only before anything has been saved.
        if (!TextUtils.isEmpty(saveDishJson)) {
            return GsonUtils.fromJson(saveDishJson, new TypeToken<ArrayList<HDMultiSelectDialog.SelectItem>>() {
            }.getType());
        } else {
            final ArrayList<HDMultiSelectDialog.SelectItem> selectItems = new ArrayList<>();
            selectItems.add(new HDMultiSelectDialog.SelectItem(1, "菜品图片", false));
            selectItems.add(new HDMultiSelectDialog.SelectItem(2, "菜品名称", false));
            selectItems.add(new HDMultiSelectDialog.SelectItem(3, "菜品口味", false));
            selectItems.add(new HDMultiSelectDialog.SelectItem(4, "菜品描述", false));
            selectItems.add(new HDMultiSelectDialog.SelectItem(5, "起售份数", false));
            return selectItems;
        }
    }

    @Override
    public void loadPrinters() {
        // As with the other loaders, only a non-empty cached list is reused.
        if (!CollectionUtils.isEmpty(printerConfigQueryList)) {
            view.showPrinters(printerConfigQueryList);
            return;
        }

        view.showLoading();
        apiService.getAddPrinterList(1, 100, 0, "2,3")
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<PrinterConfigQueryTO>>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<List<PrinterConfigQueryTO>> response) {
                        printerConfigQueryList = response.getData();

                        // Must run before showPrinters so the fetched list shows which printers
                        // this dish already uses.
                        markChosenPrinters();
                        view.showPrinters(printerConfigQueryList);
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        view.showDishImage(response.getError());
                    }
                });
    }

    @Override
    public void loadCatePrinters() {
        // Only new dishes with a category get the category's default printers; an edited dish
        // keeps its own.
        if (dishDetails.dishSpu.cateId == null || !isNewDish()) {
            return;
        }

        // load default printer config
        apiService.getEditPrinterList(dishDetails.dishSpu.cateId)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<PrinterConfig>>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<List<PrinterConfig>> response) {
                        // The dish's printers are replaced by the category's list before the empty
                        // check, so an empty reply leaves the dish with none.
                        dishDetails.dishSpu.printerConfigs = response.getData();
                        if (CollectionUtils.isEmpty(dishDetails.dishSpu.printerConfigs)) {
                            return;
                        }
                        for (PrinterConfig printerConfig: dishDetails.dishSpu.printerConfigs) {
                            // Every category printer starts chosen; filterChosenPrinters at save
                            // time keeps only chosen ones.
                            printerConfig.choose = true;
                        }
                        view.hideSaveLoading();
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                    }
                });
    }

    private void markChosenPrinters() {
        List<PrinterConfig> chosenPrinter = dishDetails.dishSpu.printerConfigs;
        // Nothing to mark if either the fetched list or the dish's printer list is empty.
        if (CollectionUtils.isEmpty(printerConfigQueryList) || CollectionUtils.isEmpty(chosenPrinter)) {
            return;
        }
        // For each fetched printer, the choose flag is copied from the first dish printer with the
        // same configId; fetched printers with no match keep the flag the server sent.
        for (PrinterConfigQueryTO queryTO: printerConfigQueryList) {
            for (final PrinterConfig config: chosenPrinter) {
                if (config.configId == queryTO.basedata.configId) {
                    queryTO.basedata.choose = config.choose;
                    break;
                }
            }
        }
    }

    /**
     * See {@link #saveDish(DishEditStatusBean)}
     * before you change the logic of this function
     */
    private DishSpuReqV2TO buildSaveRequest(DishEditStatusBean modifyOption) {
        final DishSpuReqV2TO reqV2TO = new DishSpuReqV2TO();
        // Runs on the presenter's own dishSpu, since the request shares that object.
        clearSideDishesIfFromCate(); // clear side dishes that follow the category
        reqV2TO.dishSpu = dishDetails.dishSpu;
        filterChosenPrinters(reqV2TO.dishSpu);
        // New dishes go out without a modifyOption.
        if (!isNewDish()) {
            // 编辑已有菜品时才设置
            reqV2TO.modifyOption = modifyOption;
        }
        // A weighed dish is sent with only its first spec, and because the list is shared, the
        // model itself is cut down to that spec.
        if (dishDetails.dishSpu.canWeigh) {
            DishSkuV2 firstDishSku = reqV2TO.dishSpu.getFirstDishSku();
            reqV2TO.dishSpu.dishSkus = new ArrayList<>();
            reqV2TO.dishSpu.dishSkus.add(firstDishSku);
        }
        return reqV2TO;
    }

    private DishDeleteReqV2TO buildDeleteRequest(int businessType) {
        final DishDeleteReqV2TO deleteReqV2TO = new DishDeleteReqV2TO();
        deleteReqV2TO.ids = new ArrayList<>();
        // Deletes only the current dish; a new dish with a null id would send a list holding null.
        deleteReqV2TO.ids.add(dishDetails.dishSpu.id);
        deleteReqV2TO.scope = businessType;
        return deleteReqV2TO;
    }

    private void filterChosenPrinters(DishSpuV2 dishSpu) {
        if (dishSpu == null || CollectionUtils.isEmpty(dishSpu.printerConfigs)) {
            return;
        }

        List<PrinterConfig> chosenPrinterConfig = new ArrayList<>();
        // Unchosen printers are dropped from the dish itself, not from a copy.
        for (PrinterConfig config: dishSpu.printerConfigs) {
            if (config.choose) {
                chosenPrinterConfig.add(config);
            }
        }
        dishSpu.printerConfigs = chosenPrinterConfig;
    }

    private void saveAttrsToCache() {
        // Drink stores are skipped because fillDefaultAttrs gives them fixed attributes anyway.
        if (view.isDrinkStore()) {
            return;
        }

        if (TextUtils.isEmpty(dishDetails.dishSpu.cateName)) {
            return;
        }

        ArrayList<DishAttrV2> dishAttrs = dishDetails.dishSpu.dishAttrs;

        if (isAttrsComplete(dishAttrs)) {
            String json = GsonUtils.toJson(dishAttrs);
            // The category name is the storage key, so dishes in the same category share the
            // cached attributes, e.g. saving under category "Soup" is offered again to the next
            // new dish in "Soup".
            SpUtils.getDefaultInstance().putString(dishDetails.dishSpu.cateName, json);
        }
    }

    private boolean isAttrsComplete(ArrayList<DishAttrV2> dishAttrs) {
        // Attributes are complete only when there is at least one, every one has a name, and every
        // value of every one is non-blank; one blank entry stops caching.
        if (CollectionUtils.isEmpty(dishAttrs)) {
            return false;
        }

        for (DishAttrV2 attrV2: dishAttrs) {
            if (TextUtils.isEmpty(attrV2.name)){
                return false;
            }

            for (DishAttrValueV2 value: attrV2.values) {
                if (TextUtils.isEmpty(value.value)) {
                    return false;
                }
            }
        }

        return true;
    }

    private void loadRelatedWaiMai() {
        apiService.getRelatedWaiMai().compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<ThirdBusinessBean>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<ThirdBusinessBean> response) {
                        // Business 1 makes the takeaway fields editable; any other value, or a
                        // failed call, makes them read-only.
                        view.setWaiMaiEditable(response.getData().getBusiness() == 1);
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        view.setWaiMaiEditable(false);
                    }
                });
    }

    @Override
    public void loadCachedAttrs() {
        // Drink stores always get the built-in defaults and never read the cache.
        if (fillDefaultAttrs()) {
            return;
        }

        if (TextUtils.isEmpty(dishDetails.dishSpu.cateName)) {
            return;
        }

        // Reads what saveAttrsToCache stored under the same category name.
        final String dishAttrJson = SpUtils.getDefaultInstance().getString(dishDetails.dishSpu.cateName);

        if (!TextUtils.isEmpty(dishAttrJson)) {
            // The stored JSON replaces any attributes the dish already had.
            ArrayList attrValues = GsonUtils.fromJson(dishAttrJson, new TypeToken<ArrayList<DishAttrV2>>() {}.getType());
            dishDetails.dishSpu.dishAttrs = attrValues;
        }
    }

    private boolean fillDefaultAttrs() {
        if (!view.isDrinkStore()) {
            return false;
        }
        // The list is rebuilt from scratch with two attributes, sweetness then temperature, each
        // with its option values from TasteTagAdapter.
        dishDetails.dishSpu.dishAttrs = new ArrayList<>();
        // 甜味
        DishAttrV2 sweetAttr = new DishAttrV2();
        sweetAttr.name = AppUtils.getString(R.string.bosshd_dish_taste_sweetness);
        sweetAttr.values = TasteTagAdapter.createSweetnessOptions();
        dishDetails.dishSpu.dishAttrs.add(sweetAttr);
        // 温度
        DishAttrV2 tempAttr = new DishAttrV2();
        tempAttr.name = AppUtils.getString(R.string.bosshd_dish_taste_temperature);
        tempAttr.values = TasteTagAdapter.createTemperatureOptions();
        dishDetails.dishSpu.dishAttrs.add(tempAttr);

        return true;
    }

    @Override
    public List<WaiMaiSkuV2> getDiffWaiMaiSkus() {
        final List<WaiMaiSkuV2> skus = new ArrayList<>();
        // hasWaiMaiSkuDiff refreshes the isDiff flags first, so the filter below sees current
        // results; with no difference the list comes back empty.
        if (hasWaiMaiSkuDiff()) {
            for (final WaiMaiSkuV2 sku: dishDetails.waiMaiSpu.dishSkus) {
                if (sku.isDiff) {
                    skus.add(sku);
                }
            }
        }

        return skus;
    }

    private void fillDefaultSpecs() {
        if (!view.isDrinkStore()) {
            return;
        }

        // Replaces any seeded sku with three cup sizes, large, medium and small, that have no
        // price, so validateSkus blocks saving until each is priced.
        dishDetails.dishSpu.dishSkus = new ArrayList<>();
        // 大杯
        DishSkuV2 sku = new DishSkuV2();
        sku.spec = AppUtils.getString(R.string.bosshd_dish_spec_big_glass);
        dishDetails.dishSpu.dishSkus.add(sku);
        // 中杯
        sku = new DishSkuV2();
        sku.spec = AppUtils.getString(R.string.bosshd_dish_spec_middle_glass);
        dishDetails.dishSpu.dishSkus.add(sku);
        // 小杯
        sku = new DishSkuV2();
        sku.spec = AppUtils.getString(R.string.bosshd_dish_spec_small_glass);
        dishDetails.dishSpu.dishSkus.add(sku);
    }

    private void loadDefaults() {
        // Unit and status are set first, before the async loads below, which fill the rest of the
        // model later.
        dishDetails.dishSpu.unit = "份";
        dishDetails.dishSpu.status = 1;
        // Printers, category info and the takeaway flag load asynchronously, while cached
        // attributes and default specs are filled right away.
        loadCatePrinters();
        loadCateInfo();
        loadCachedAttrs();
        loadRelatedWaiMai();
        fillDefaultSpecs();
    }

    @Override
    public boolean isReadOnly() {
        // This presenter always allows editing.
        return false;
    }
}
