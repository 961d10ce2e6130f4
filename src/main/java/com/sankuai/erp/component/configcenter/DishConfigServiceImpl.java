/*
 * Holds an in-memory index of the POS menu and answers category, dish, SKU, combo, barcode and
 * stock-check queries from it. init resets five concurrent maps. For each menu it then builds
 * normal dishes first, filling the SPU, normal-SKU and side-dish maps and a temporary per-category
 * list. Combos come next, filling the SPU and combo-SKU maps, and last comes one DishCategory per
 * category holding that category's normal dishes followed by its combos. The query methods read
 * these maps without locking and check them with CollectionUtils.isEmpty before a lookup. Sorted
 * results are ascending by sortNo, and stock-check results replace each normal dish with its SKUs.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishCategory;
import com.sankuai.erp.component.configcenter.dish.DishComboGroup;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSearchEntity;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.dish.StockCategoryConfig;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishCateV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishSpuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosMenuV5TO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The single enum constant makes this a process-wide singleton. The enum is package-private, so
 * code outside the package reaches it only through DishConfigService.
 */
enum DishConfigServiceImpl implements DishConfigService {
    INSTANCE;

    private static final String TAG = "DishConfigServiceImpl";

    /**
     * Keyed by category id. Each category carries its own dish list, which the category queries
     * read instead of mDishSpuMap.
     */
    private Map<Integer, DishCategory> mDishCategoryMap;
    /**
     * Normal dishes and combos share this map, keyed by spuId. A combo and a normal dish with the
     * same id would overwrite each other, whichever is put last winning.
     */
    private Map<Integer, DishSpu> mDishSpuMap;
    /**
     * Keyed by skuId of each normal dish's SKUs. Lookups for both ordering and stock checks go
     * through getInnerNormalDishSpecsConfig.
     */
    private Map<Integer, DishSku> mNormalDishSkuMap;
    /**
     * Keyed by ComboSpecs, so lookups depend on ComboSpecs equality and hash code matching the
     * specs built while loading.
     */
    private Map<ComboSpecs, DishComboSku> mComboDishSkuMap;
    /**
     * Keyed by the side-dish config's skuId. The values are DishSku entries taken from each dish's
     * getSideDishConfigs.
     */
    private Map<Integer, DishSku> mSideDishSpuMap;

    /**
     * Orders categories ascending by sortNo: with sortNo 3 and 5, 3 - 5 is negative, so 3 comes
     * first.
     */
    private Comparator<DishCategory> mComparator = new Comparator<DishCategory>() {
        @Override
        public int compare(DishCategory o1, DishCategory o2) {
            return o1.getSortNo() - o2.getSortNo();
        }
    };

    @Override
    public List<DishCategory> getAllCategory() {
        // Before init, or after init with no categories, this returns an immutable empty list.
        if (CollectionUtils.isEmpty(mDishCategoryMap)) {
            return Collections.emptyList();
        }
        final List<DishCategory> emptyCategories = new ArrayList<>();
        final List<DishCategory> notEmptyCategories = new ArrayList<>();
        for (DishCategory category : mDishCategoryMap.values()) {
            // Example: category X with sortNo 1 and no dishes and category Y with sortNo 2 and
            // three dishes give [Y, X], because the empty group is appended after the non-empty
            // group whatever their sortNo.
            if (category.getCategoryDishCount() == 0) {
                //空菜品的类目放到最后
                emptyCategories.add(category);
            } else {
                notEmptyCategories.add(category);
            }
        }
        //分别排序
        Collections.sort(emptyCategories, mComparator);
        Collections.sort(notEmptyCategories, mComparator);
        //再合并，空菜品的类目一定放到最后
        List<DishCategory> categoryList = new ArrayList<>();
        categoryList.addAll(notEmptyCategories);
        categoryList.addAll(emptyCategories);
        return categoryList;
    }

    @Override
    public DishCategory getDishCategory(int categoryId) {
        if (CollectionUtils.isEmpty(mDishCategoryMap)) {
            return null;
        }
        return mDishCategoryMap.get(categoryId);
    }

    @Override
    public List<DishSpu> getAllDishSpu() {
        // Dish order follows category order, so dishes of non-empty categories come first. Within
        // a category, getCategoryDishSpu has already dropped show-limited normal dishes and sorted
        // the rest by sortNo.
        List<DishCategory> allCategory = getAllCategory();
        if (CollectionUtils.isEmpty(allCategory)) {
            return Collections.emptyList();
        }
        List<List<DishSpu>> allDishSpuList = new ArrayList<>();
        for (DishCategory category : allCategory) {
            List<DishSpu> categoryDishSpu = getCategoryDishSpu(category.getCategoryId());
            // Categories left with no visible dishes add nothing.
            if (CollectionUtils.isEmpty(categoryDishSpu)) {
                continue;
            }
            allDishSpuList.add(categoryDishSpu);
        }
        final List<DishSpu> dishSpuList = new ArrayList<>();
        for (List<DishSpu> dishSpu : allDishSpuList) {
            dishSpuList.addAll(dishSpu);
        }

        // Wrapped as unmodifiable, unlike getCategoryDishSpu, which returns a mutable list.
        return Collections.unmodifiableList(dishSpuList);
    }

    @Override
    public List<DishSpu> getCategoryDishSpu(int categoryId) {
        if (CollectionUtils.isEmpty(mDishCategoryMap)) {
            return Collections.emptyList();
        }
        // ALL_CATEGORY_ID is not special-cased: id 0 only finds a category actually stored under
        // 0, and any unknown id yields an empty list.
        DishCategory dishCategory = mDishCategoryMap.get(categoryId);
        if (dishCategory == null) {
            return Collections.emptyList();
        }

        // The category's own list is copied and never sorted in place, so the stored order stays
        // unchanged.
        final List<DishSpu> dishSpuList = new ArrayList<>(dishCategory.getDishSpuList().size() + 1);
        for (int i = 0; i < dishCategory.getDishSpuList().size(); i++) {
            DishSpu dishSpu = dishCategory.getDishSpuList().get(i);
            // Combos always pass this test. Only normal dishes are checked against isShowLimit.
            if (DishSpuTypeEnum.NORMAL != dishSpu.getType() || !dishSpu.isShowLimit()) {
                //如果是普通单品且状态是显示限制的，则不给予展示
                dishSpuList.add(dishSpu);
            }
        }

        //按排序号从小到大排序
        Collections.sort(dishSpuList, new Comparator<DishSpu>() {
            @Override
            public int compare(DishSpu o1, DishSpu o2) {
                return o1.getSortNo() - o2.getSortNo();
            }
        });
        return dishSpuList;
    }

    @Override
    public DishSpu getDishSpu(int spuId) {
        if (CollectionUtils.isEmpty(mDishSpuMap)) {
            return null;
        }
        return mDishSpuMap.get(spuId);
    }

    /**
     * Same lookup as getNormalStockConfig. A null result means the id is not a loaded normal SKU.
     */
    @Override
    public DishSku getNormalDishSku(int skuId) {
        return getInnerNormalDishSpecsConfig(skuId);
    }

    @Override
    public List<DishSku> getNormalDishSkuList(List<Integer> ids) {
        if (CollectionUtils.isEmpty(mNormalDishSkuMap) || CollectionUtils.isEmpty(ids)) {
            //如果 菜品SKU配置表/单品ID列表 任一为空的话，则直接返回
            return Collections.emptyList();
        }

        // Unknown ids are skipped, so the result can be shorter than ids. A repeated id is looked
        // up again and appears once per occurrence: [7, 7, 99] with only 7 known gives [sku7,
        // sku7].
        List<DishSku> dishSkuList = new ArrayList<>(ids.size() + 1);
        for (int i = 0; i < ids.size(); i++) {
            DishSku dishSku = getNormalDishSku(ids.get(i));
            if (dishSku != null) {
                dishSkuList.add(dishSku);
            }
        }
        return dishSkuList;
    }

    @Override
    public DishSku getSideDishSku(int skuId) {
        if (CollectionUtils.isEmpty(mSideDishSpuMap)) {
            return null;
        }
        return mSideDishSpuMap.get(skuId);
    }

    @Override
    public List<DishSku> getAllSideDishSku() {
        if (CollectionUtils.isEmpty(mSideDishSpuMap)) {
            // Returns a fresh mutable list here, not Collections.emptyList.
            return new ArrayList<>();
        }
        // A copy of the values, in map iteration order, not sorted by sortNo.
        return new ArrayList<>(mSideDishSpuMap.values());
    }

    @Override
    public DishComboSku getComboDishSku(ComboSpecs specs) {
        // The null check on specs matters because ConcurrentHashMap.get throws
        // NullPointerException for a null key.
        if (CollectionUtils.isEmpty(mComboDishSkuMap) || specs == null) {
            return null;
        }
        return mComboDishSkuMap.get(specs);
    }

    @Override
    public List<DishSpu> searchDishSpu(String input) {
        if (StringUtils2.isEmpty(input) || CollectionUtils.isEmpty(mDishSpuMap)) {
            return Collections.emptyList();
        }

        // The input is upper-cased once with Locale.CHINA, and the same char array is passed to
        // searchSkuNo of every dish.
        char[] inputCharArray = input.toUpperCase(Locale.CHINA).toCharArray();

        List<DishSpu> searchList = new ArrayList<>();
        for (Map.Entry<Integer, DishSpu> entry : mDishSpuMap.entrySet()) {
            // Show-limited dishes of any type are dropped here, while getCategoryDishSpu only
            // hides show-limited normal dishes.
            if (entry.getValue().searchSkuNo(inputCharArray) && !entry.getValue().isShowLimit()) {
                searchList.add(entry.getValue());
            }
        }

        // Collections.sort is stable, so dishes with equal sortNo keep the map's iteration order.
        Collections.sort(searchList, new Comparator<DishSpu>() {
            @Override
            public int compare(DishSpu o1, DishSpu o2) {
                return o1.getSortNo() - o2.getSortNo();
            }
        });
        return searchList;
    }

    @Nullable
    @Override
    public DishSearchEntity searchDishByQrCode(String input) {
        if (StringUtils2.isEmpty(input) || CollectionUtils.isEmpty(mDishSpuMap)) {
            return null;
        }

        // The first match in map iteration order is returned, and ConcurrentHashMap does not
        // iterate in menu order. Normal dishes match the input exactly against each SKU's skuNo,
        // and other types match against the SPU's searchNo.
        for (Map.Entry<Integer, DishSpu> entry : mDishSpuMap.entrySet()) {
            DishSpu dishSpu = entry.getValue();
            if (DishSpuTypeEnum.NORMAL == dishSpu.getType()) {
                List<DishSku> skuList = dishSpu.getDishSkuList();
                if (CollectionUtils.isEmpty(skuList)) {
                    continue;
                }
                for (DishSku dishSku : skuList) {
                    if (StringUtils2.contentEquals(dishSku.getSkuNo(), input)) {
                        // The result wraps the matched SKU, not its dish, so callers get the
                        // specific spec that was scanned.
                        return new DishSearchEntity(dishSku);
                    }
                }
            } else {
                if (StringUtils2.contentEquals(dishSpu.getSearchNo(), input)) {
                    return new DishSearchEntity(dishSpu);
                }
            }
        }
        return null;
    }

    @Override
    public List<StockCategoryConfig> getCategoryStockConfig() {
        if (CollectionUtils.isEmpty(mDishCategoryMap)) {
            return Collections.emptyList();
        }

        // Unlike getAllCategory, categories without dishes are not moved to the end. All
        // categories are ordered by sortNo alone.
        List<StockCategoryConfig> categoryList = new ArrayList<>();
        for (Map.Entry<Integer, DishCategory> category : mDishCategoryMap.entrySet()) {
            categoryList.add(category.getValue());
        }
        Collections.sort(categoryList, new Comparator<StockCategoryConfig>() {
            @Override
            public int compare(StockCategoryConfig o1, StockCategoryConfig o2) {
                return o1.getSortNo() - o2.getSortNo();
            }
        });
        return categoryList;
    }

    @Override
    public List<StockConfig> getCategoryStockConfig(int categoryId) {
        if (CollectionUtils.isEmpty(mDishCategoryMap)) {
            return Collections.emptyList();
        }
        DishCategory dishCategory = mDishCategoryMap.get(categoryId);
        if (dishCategory == null) {
            return Collections.emptyList();
        }

        // Copies every dish in the category, including show-limited ones, which getCategoryDishSpu
        // would drop.
        final List<DishSpu> dishSpuList = new ArrayList<>(dishCategory.getDishSpuList().size() + 1);
        dishSpuList.addAll(dishCategory.getDishSpuList());

        //按排序号从小到大排序
        Collections.sort(dishSpuList, new Comparator<DishSpu>() {
            @Override
            public int compare(DishSpu o1, DishSpu o2) {
                return o1.getSortNo() - o2.getSortNo();
            }
        });
        // After sorting, normal dishes are expanded into their SKUs while combos stay as single
        // entries.
        return filterIStockConfig(dishSpuList);
    }

    @Override
    public DishSku getNormalStockConfig(int skuId) {
        return getInnerNormalDishSpecsConfig(skuId);
    }

    /**
     * The lookup is in mDishSpuMap, so a normal dish's spuId also returns a DishSpu here, not only
     * a combo id.
     */
    @Override
    public DishSpu getComboStockConfig(int comboId) {
        return getInnerDishSpu(comboId);
    }

    @Override
    public List<StockConfig> searchStockConfig(String input) {
        if (StringUtils2.isEmpty(input) || CollectionUtils.isEmpty(mDishSpuMap)) {
            return Collections.emptyList();
        }

        char[] inputCharArray = input.toUpperCase(Locale.CHINA).toCharArray();

        List<DishSpu> searchList = new ArrayList<>();
        for (Map.Entry<Integer, DishSpu> entry : mDishSpuMap.entrySet()) {
            // Unlike searchDishSpu, show-limited dishes are kept for stock checks.
            if (entry.getValue().searchSkuNo(inputCharArray)) {
                searchList.add(entry.getValue());
            }
        }

        Collections.sort(searchList, new Comparator<DishSpu>() {
            @Override
            public int compare(DishSpu o1, DishSpu o2) {
                return o1.getSortNo() - o2.getSortNo();
            }
        });
        return filterIStockConfig(searchList);
    }

    @Override
    public boolean isExistSameDish(String name) {
        if (CollectionUtils.isEmpty(mDishSpuMap)) {
            return false;
        }
        for (Map.Entry<Integer, DishSpu> entry : mDishSpuMap.entrySet()) {
            // An exact name comparison across normal dishes and combos. The first equal name ends
            // the scan.
            if (StringUtils2.contentEquals(entry.getValue().getName(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null both before init and when skuId is not a normal-dish SKU.
     */
    DishSku getInnerNormalDishSpecsConfig(int skuId) {
        if (CollectionUtils.isEmpty(mNormalDishSkuMap)) {
            return null;
        } else {
            return mNormalDishSkuMap.get(skuId);
        }
    }

    /**
     * Returns null both before init and when spuId is unknown.
     */
    DishSpu getInnerDishSpu(int spuId) {
        if (CollectionUtils.isEmpty(mDishSpuMap)) {
            return null;
        } else {
            return mDishSpuMap.get(spuId);
        }
    }

    /**
     * The lock only serialises concurrent init calls. Queries do not take it and read the same map
     * objects, which are cleared in place, so a query during a rebuild sees whatever has been
     * loaded so far.
     */
    public synchronized void init(List<PosMenuV5TO> posMenuList) {
        if (mDishCategoryMap == null) {
            mDishCategoryMap = new ConcurrentHashMap<>();
        } else {
            mDishCategoryMap.clear();
        }

        if (mDishSpuMap == null) {
            mDishSpuMap = new ConcurrentHashMap<>();
        } else {
            mDishSpuMap.clear();
        }

        if (mNormalDishSkuMap == null) {
            mNormalDishSkuMap = new ConcurrentHashMap<>();
        } else {
            mNormalDishSkuMap.clear();
        }

        if (mComboDishSkuMap == null) {
            mComboDishSkuMap = new ConcurrentHashMap<>();
        } else {
            mComboDishSkuMap.clear();
        }

        if (mSideDishSpuMap == null) {
            mSideDishSpuMap = new ConcurrentHashMap<>();
        } else {
            mSideDishSpuMap.clear();
        }

        // A null or empty menu list leaves every map empty, so every lookup returns null and every
        // list query returns an empty list until the next init.
        if (CollectionUtils.isEmpty(posMenuList)) {
            return;
        }

        // Menus accumulate into the same maps. An id seen again in a later menu replaces the
        // earlier entry.
        for (int i = 0; i < posMenuList.size(); i++) {
            initMenu(posMenuList.get(i));
        }
        // The timing covers only the trace logging below and is shown in whole seconds by integer
        // division: 1500 ms prints as 1s.
        long temp = System.currentTimeMillis();
        Logger2.trace(TAG, "mDishCategoryMap: " + mDishCategoryMap);
        Logger2.trace(TAG, "mDishSpuMap: " + mDishSpuMap);
        Logger2.trace(TAG, "mNormalDishSkuMap: " + mNormalDishSkuMap);
        Logger2.trace(TAG, "mComboDishSkuMap: " + mComboDishSkuMap);
        Logger2.trace(TAG, "mSideDishSpuMap: " + mSideDishSpuMap);
        Logger2.trace(TAG, Thread.currentThread().getName() + " Log dish cost time: " + (System.currentTimeMillis() - temp) / 1000 + "s");
    }


    /**
     * A plain HashMap that holds each menu's normal dishes by category id until initComboDish
     * builds the categories. It is touched only from initMenu and its callees, which run inside
     * synchronized init.
     */
    private Map<Integer, List<DishSpu>> mTempCateDishMap = new HashMap<>();

    private void initMenu(PosMenuV5TO posMenu) {
        if (CollectionUtils.isEmpty(posMenu.getPosDishCateList())) {
            return;
        }

        // Cleared per menu so one menu's normal dishes cannot be picked up by another menu's
        // categories with the same id.
        mTempCateDishMap.clear();
        // Order matters: initComboDish reads the per-category normal dish lists that
        // initNormalDish leaves in mTempCateDishMap.
        initNormalDish(posMenu.getPosDishCateList());
        initComboDish(posMenu.getPosDishCateList());
    }

    private void initNormalDish(List<PosDishCateV5TO> posDishCateList) {
        if (CollectionUtils.isEmpty(posDishCateList)) {
            return;
        }

        for (PosDishCateV5TO posDishCate : posDishCateList) {
            List<DishSpu> dishSpuList = new LinkedList<>();
            List<DishSpu> normalDishSpuList = initDish(posDishCate.getPosDishSpuList());
            if (!CollectionUtils.isEmpty(normalDishSpuList)) {
                dishSpuList.addAll(normalDishSpuList);
            }
            // An entry is stored even when the category has no normal dishes. A repeated category
            // id in one menu replaces the earlier list.
            mTempCateDishMap.put(posDishCate.getId(), dishSpuList);
        }
    }

    private void initComboDish(List<PosDishCateV5TO> posDishCateList) {
        if (CollectionUtils.isEmpty(posDishCateList)) {
            return;
        }

        // The category's position i in the menu's category list is passed to the DishCategory
        // constructor.
        for (int i = 0; i < posDishCateList.size(); i++) {
            PosDishCateV5TO posDishCate = posDishCateList.get(i);
            //现在一个一个类目的读取
            List<DishSpu> dishSpuList = new LinkedList<>();

            //先取出对应的单品列表并构建
            List<DishSpu> normalDishSpuList = mTempCateDishMap.get(posDishCate.getId());
            if (!CollectionUtils.isEmpty(normalDishSpuList)) {
                dishSpuList.addAll(normalDishSpuList);
            }

            //取出套餐并构建
            List<DishSpu> comboDishSpuList = initCombo(posDishCate.getPosComboList());
            if (!CollectionUtils.isEmpty(comboDishSpuList)) {
                dishSpuList.addAll(comboDishSpuList);
            }

            //最后构建类目
            DishCategory dishCategory = new DishCategory(posDishCate, dishSpuList, i);
            // A category with the same id from a later menu replaces this one, including its dish
            // list.
            mDishCategoryMap.put(dishCategory.getCategoryId(), dishCategory);
        }
        // Cleared so no per-menu dish lists stay referenced after building.
        mTempCateDishMap.clear();
    }

    @NotNull
    private List<DishSpu> initDish(List<PosDishSpuV5TO> posDishSpuList) {
        if (CollectionUtils.isEmpty(posDishSpuList)) {
            // The immutable empty list is safe here because callers only copy from it with addAll.
            return Collections.emptyList();
        }
        List<DishSpu> dishSpuList = new LinkedList<>();

        for (int i = 0; i < posDishSpuList.size(); i++) {
            PosDishSpuV5TO posDishSpu = posDishSpuList.get(i);
            // Each dish's position i in its category's list is passed to the DishSpu constructor.
            DishSpu dishSpu = new DishSpu(posDishSpu, i);
            dishSpuList.add(dishSpu);
            mDishSpuMap.put(dishSpu.getSpuId(), dishSpu);

            //注意：sku可能为空，得对这里进行判空处理
            List<DishSku> skuList = dishSpu.getDishSkuList();
            // Side dishes are indexed only inside this block, so a dish without any SKU
            // contributes no side-dish entries.
            if (!CollectionUtils.isEmpty(skuList)) {
                for (DishSku sku : skuList) {
                    mNormalDishSkuMap.put(sku.getSkuId(), sku);
                }

                if (!CollectionUtils.isEmpty(dishSpu.getSideDishConfigs())) {
                    for (DishSku dishSideSpec : dishSpu.getSideDishConfigs()) {
                        // A side dish shared by several dishes is stored once, and the last dish
                        // processed wins.
                        mSideDishSpuMap.put(dishSideSpec.getSkuId(), dishSideSpec);
                    }
                }
            }
        }

        return dishSpuList;
    }

    @NotNull
    private List<DishSpu> initCombo(List<PosComboV5TO> posComboList) {
        if (CollectionUtils.isEmpty(posComboList)) {
            return Collections.emptyList();
        }
        List<DishSpu> dishSpuList = new LinkedList<>();

        for (int i = 0; i < posComboList.size(); i++) {
            PosComboV5TO posCombo = posComboList.get(i);
            // Combos go into the same mDishSpuMap as normal dishes, keyed by the spuId the DishSpu
            // exposes.
            DishSpu dishSpu = new DishSpu(posCombo, i);
            dishSpuList.add(dishSpu);
            mDishSpuMap.put(dishSpu.getSpuId(), dishSpu);

            //注意：子项可能为空，得对这里进行判空处理
            List<DishComboGroup> comboGroups = dishSpu.getDishComboGroups();
            if (!CollectionUtils.isEmpty(comboGroups)) {
                for (DishComboGroup dishComboGroup : comboGroups) {
                    List<DishComboSku> comboSkuList = dishComboGroup.getDishSkuList();
                    if (!CollectionUtils.isEmpty(comboSkuList)) {
                        for (DishComboSku dishComboSku : comboSkuList) {
                            // Every SKU of every group is indexed. Equal ComboSpecs from different
                            // combos overwrite, and the last one loaded is kept.
                            mComboDishSkuMap.put(dishComboSku.getComboSpecs(), dishComboSku);
                        }
                    }
                }
            }
        }
        return dishSpuList;
    }

    /**
     * Example: [normal A with SKUs a1 and a2, combo C, normal B with no SKUs] becomes [a1, a2, C].
     * B vanishes because it has no SKUs.
     */
    private List<StockConfig> filterIStockConfig(List<DishSpu> dishSpuList) {
        if (CollectionUtils.isEmpty(dishSpuList)) {
            return Collections.emptyList();
        }
        List<StockConfig> stockList = new ArrayList<>(dishSpuList.size() + 1);
        for (int i = 0; i < dishSpuList.size(); i++) {
            DishSpu dishSpu = dishSpuList.get(i);
            if (DishSpuTypeEnum.NORMAL == dishSpu.getType()) {
                List<DishSku> skuList = dishSpu.getDishSkuList();
                if (!CollectionUtils.isEmpty(skuList)) {
                    stockList.addAll(skuList);
                }
            } else {
                stockList.add(dishSpu);
            }
        }

        return stockList;
    }

}
