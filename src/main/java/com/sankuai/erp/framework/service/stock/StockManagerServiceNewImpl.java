/*
 * Keeps dish stock for the point-of-sale side. loadStock turns fetched selling-off records into
 * cached per-SKU and per-SPU stock entries, and refreshStock copies that cache into the live maps
 * that the getters read. Stock actions queued through addStockAction are drained by one worker
 * thread that start launches. The worker merges all pending actions into one, applies it to the
 * live maps under mLock, and posts the changed SPU ids as JSON to the main thread as a STOCK
 * UPDATE message. Actions are only processed after start has run, and stop clears the queue and
 * interrupts the worker.
 */
package com.sankuai.erp.framework.service.stock;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.common.rx.BaseErpAsyncTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * A single enum constant gives one shared instance, so the queue, maps and worker are
 * process-wide.
 */
public enum StockManagerServiceNewImpl implements StockManager {
    INSTANCE;

    private final static String TAG = "StockManagerServiceNewImpl";

    /**
     * Holds at most 100 pending actions; addStockAction blocks once it is full, until the worker
     * drains it.
     */
    private LinkedBlockingQueue<StockAction> mStockActionQueue = new LinkedBlockingQueue<>(100);

    /**
     * Bound to the main looper, so notifyStockChanged sends its messages from the main thread
     * rather than from the worker.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until start runs; stop checks for that.
     */
    private ExecutorService mStockExecutor = null;

    /**
     * Serialises rebuilding the cache, copying it into the live maps and applying actions, so a
     * calculation never runs against half-copied maps.
     */
    private final Object mLock = new Object();

    private DishConfigService dishConfigService = ConfigCenter.getDishConfigService();

    /**
     * Reset by start and set when the worker's take is interrupted, which ends its loop.
     */
    private boolean interruptedFlag = false;

    /**
     * Pristine stock from the last load; actions never change it, so each refresh can restart from
     * it.
     */
    private List<SkuStock> mCacheSkuStocks = new CopyOnWriteArrayList<>();
    private List<SpuStock> mCacheSpuStocks = new CopyOnWriteArrayList<>();
    /**
     * Live stock keyed by SKU id and SPU id; actions mutate these, and the getters read them
     * without taking mLock.
     */
    private Map<Integer, SkuStock> mSkuStockMap = new ConcurrentHashMap<>();
    private Map<Integer, SpuStock> mSpuStockMap = new ConcurrentHashMap<>();

    @Override
    public void start() {
        // One core thread with an unbounded queue, so the drain loop below is the only task and
        // all calculations run in order on one thread.
        mStockExecutor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(@NotNull Runnable r) {
                        // A named thread forced to non-daemon and normal priority, whatever it
                        // would otherwise inherit.
                        Thread result = new Thread(r, "stock-calculate-thread");
                        if (result.isDaemon()) {
                            result.setDaemon(false);
                        }
                        if (result.getPriority() != Thread.NORM_PRIORITY) {
                            result.setPriority(Thread.NORM_PRIORITY);
                        }
                        return result;
                    }
                });
        interruptedFlag = false;
        mStockExecutor.execute(new Runnable() {
            @Override
            public void run() {
                while (!interruptedFlag) {
                    List<StockAction> stockActions = new LinkedList<>();
                    try {
                        // Blocks until at least one action arrives; an interrupt, such as from
                        // stop's shutdownNow, sets the flag so the loop ends after this pass.
                        stockActions.add(mStockActionQueue.take());
                    } catch (InterruptedException e) {
                        interruptedFlag = true;
                    }
                    // Drains everything queued since, so a burst is combined and calculated once;
                    // for example, three pending actions become one list of three.
                    if (mStockActionQueue.size() > 0) {
                        while (mStockActionQueue.peek() != null) {
                            stockActions.add(mStockActionQueue.poll());
                        }
                    }
                    StockAction stockAction = StockManagerHelper.combineAction(stockActions);
                    Set<Integer> changedSpuIds;
                    synchronized (mLock) {
                        changedSpuIds = calculateStock(stockAction);
                    }

                    // Nothing is posted when no tracked SPU was touched.
                    if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(changedSpuIds)) {
                        notifyStockChanged(GsonUtils.toJson(changedSpuIds));
                    }
                }
            }
        });

    }


    @Override
    public void loadStock(final boolean isRefresh) {
        // The fetch runs off the caller's thread and rebuilds the cache there; when isRefresh is
        // set, onSuccess then copies the cache into the live maps.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws ApiException {
                SLog.info(TAG, "loadStock doInBackground startApiRequest ==============================");

                List<DishSellingOffTO> list = ServiceLocator.getSellingOffService().getDishSellingOff();
                loadStock(list);

                return true;
            }

            @Override
            public void onSuccess(@NotNull Boolean loadOk) {

                SLog.info(TAG, "loadStock onSuccess, loadOk is" + loadOk + ", isRefresh is " + isRefresh);

                // doInBackground only returns true, so here the refresh depends on isRefresh
                // alone.
                if (loadOk&&isRefresh) {
                    refreshStock();
                }
            }

            @Override
            public void onError(@NotNull ApiException throwable) {
                SLog.error(TAG,"loadStock onError! " + throwable.getErrorMsg());
            }
        });
    }

    //初始化菜品让菜品沽清
    private void loadStock(List<DishSellingOffTO> dishSellingOffList)  {

        synchronized (mLock) {

            // Cleared before the empty check, so an empty or null list leaves no cached stock and
            // a later refresh yields empty maps.
            mCacheSkuStocks.clear();
            mCacheSpuStocks.clear();

            if(CollectionUtils.isEmpty(dishSellingOffList)) {
                return;
            }

            List<DishSellingOffTO> spuStockList = new LinkedList<>();
            List<DishSpu> specialSpuList = new LinkedList<>();
            HashMap<Integer, SkuStock> skuStockMap = new HashMap<>();
            Map<Integer, SpuStock> spuStockMap = new HashMap<>();
            for (int i = 0; i < dishSellingOffList.size(); i++) {
                DishSellingOffTO dishSellingOff = dishSellingOffList.get(i);
                if (!StockManagerHelper.checkDishSellingOffValid(dishSellingOff)) {
                    continue;
                }
                // Type 1 records are SKU stock and are collected first, because every SpuStock
                // built below is given this SKU map; a repeated SKU id keeps the last record.
                if (ObjectUtils.isEqual(Integer.valueOf(1), dishSellingOff.getType())) {
                    SkuStock skuStock = new SkuStock(dishSellingOff);
                    skuStockMap.put(skuStock.skuId, skuStock);

                    // Adds the SKU's normal SPU plus every non-normal SPU containing it, so those
                    // SPUs get entries even without an SPU-level record; the list can repeat an
                    // SPU.
                    specialSpuList.addAll(getRelatedDishSpu(skuStock.skuId));
                } else if (ObjectUtils.isEqual(Integer.valueOf(2), dishSellingOff.getType())){
                    spuStockList.add(dishSellingOff);
                }
            }

            // SPU-level records are built before related SPUs, so their own selling-off number
            // wins. Example: SKU 10 with normal SPU 5 and combo SPU 7, plus a type 2 record of 3
            // for SPU 5, builds SPU 5 with 3 and SPU 7 from the SKU map only. Records whose SPU is
            // absent from config are dropped.
            for (int i = 0; i < spuStockList.size(); i++) {
                DishSellingOffTO dishSellingOff = spuStockList.get(i);
                DishSpu dishSpu = dishConfigService.getDishSpu(BoxUtils.unboxOrDefault(dishSellingOff.getEntryId(), 0));
                if (dishSpu != null) {
                    SpuStock spuStock = new SpuStock(dishSpu,dishSellingOff.getSellingOffNum().doubleValue(),skuStockMap);
                    spuStockMap.put(spuStock.dishConfig.getSpuId(), spuStock);
                }
            }
            for (int i= 0; i < specialSpuList.size(); i++) {
                DishSpu specialSpu = specialSpuList.get(i);
                // Skips SPUs already present, which also drops repeats in the list.
                if (!spuStockMap.containsKey(specialSpu.getSpuId())) {
                    SpuStock spuStock = new SpuStock(specialSpu,skuStockMap);
                    spuStockMap.put(spuStock.dishConfig.getSpuId(), spuStock);
                }
            }

            mCacheSkuStocks.addAll(skuStockMap.values());
            mCacheSpuStocks.addAll(spuStockMap.values());
        }
    }

    //重置库存 复制所有菜品为缓存 同时恢复菜品状态
    @Override
    public void refreshStock() {

        synchronized (mLock) {
            // Cleared under the lock. Until the copy finishes, the getters see empty maps and return
            // maxStock.
            mSkuStockMap.clear();
            mSpuStockMap.clear();

            // SKUs are copied first because each SpuStock copy is handed mSkuStockMap; working on
            // copies keeps actions from altering the cache.
            if (!CollectionUtils.isEmpty(mCacheSkuStocks)) {
                for (int i = 0; i < mCacheSkuStocks.size(); i++) {
                    SkuStock skuStock = mCacheSkuStocks.get(i);
                    mSkuStockMap.put(skuStock.skuId, new SkuStock(skuStock));
                }
            }

            if (!CollectionUtils.isEmpty(mCacheSpuStocks)) {
                for (int i = 0; i < mCacheSpuStocks.size(); i++) {
                    SpuStock spuStock = mCacheSpuStocks.get(i);
                    mSpuStockMap.put(spuStock.dishConfig.getSpuId(), new SpuStock(spuStock, mSkuStockMap));
                }
            }
        }

        // Runs outside mLock. With no dishes, a notification with an empty-string payload is
        // posted; otherwise each dish in STORAGE status is passed to StockHelper.addStock.
        List<Dish> dishList = DataCenter.getInstance().getDishList();

        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dishList)) {
            notifyStockChanged("");
            return;
        }
        for (Dish dish : dishList) {
            if (dish.getStatus() != DishStatusEnum.STORAGE) {
                continue;
            }
            SLog.info(TAG, "refreshDishStock dish.getStatus() " +dish.getStatus());
            StockHelper.addStock(dish);
        }
        SLog.info(TAG, "refreshStock mSkuStockMap " + mSkuStockMap);
        SLog.info(TAG, "refreshStock mSpuStockMap " + mSpuStockMap);
    }

    @Override
    public void addStockAction(StockAction stockAction) {

        SLog.info(TAG, "0 addStockAction stockAction is " + stockAction);

        try {
            // put blocks while 100 actions are pending; an interrupt, or a null action (which
            // LinkedBlockingQueue rejects), is logged and the action is dropped.
            mStockActionQueue.put(stockAction);
        } catch(Exception e) {
            SdkLog.error(TAG, "addStockAction - > exception -> " + e.getMessage());
        }
    }

    @Override
    public BigDecimal getDishStock(int dishId) {
        // The result is the entry's minStock clamped to zero; a dish without an entry, or any dish
        // while the map is empty, gets maxStock.
        if (CollectionUtils.isEmpty(mSpuStockMap)) {
            return maxStock;
        }
        SpuStock spuStock = mSpuStockMap.get(dishId);
        if (spuStock == null) {
            return maxStock;
        }
        BigDecimal stock = spuStock.minStock();
        if (stock.compareTo(BigDecimal.ZERO) < 0) {
            stock = BigDecimal.ZERO;
        }
        return stock;
    }

    @Override
    public BigDecimal getDishSpecStock(int dishId) {
        // Same as the original SKU stock but clamped at zero; for example, an original of -2 reads
        // as 0.
        BigDecimal stock = getDishSpecOriginalStock(dishId);
        if (stock.compareTo(BigDecimal.ZERO) < 0) {
            stock = BigDecimal.ZERO;
        }
        return stock;
    }

    @Override
    public BigDecimal getDishSpecOriginalStock(int dishId) {
        // Unclamped, so a SKU over-deducted by actions can report a negative value here.
        if (CollectionUtils.isEmpty(mSkuStockMap)) {
            return maxStock;
        }
        SkuStock skuStock = mSkuStockMap.get(dishId);
        if (skuStock == null) {
            return maxStock;
        }
        return skuStock.stock;
    }

    @Override
    public BigDecimal getTempSelectComboStock(StockAction stockAction) {
        // Estimates stock for a pending combo selection without changing any map.
        if (stockAction == null || CollectionUtils.isEmpty(stockAction.spuCount)) {
            return maxStock;
        }
        BigDecimal stock;
        // Only the first entry in spuCount's iteration order is used: the method returns inside
        // the first pass, with maxStock when that SPU is untracked and otherwise its temporary
        // stock clamped at zero.
        for (Map.Entry<Integer, BigDecimal> entry : stockAction.spuCount.entrySet()) {
            //只要SPU值
            SpuStock spuStock = mSpuStockMap.get(entry.getKey());
            if (spuStock == null) {
                stock = maxStock;
                return stock;
            }

            stock = spuStock.calculateTempSpuStock(entry.getValue(),stockAction.skuCount);
            if (stock.compareTo(BigDecimal.ZERO) < 0) {
                stock = BigDecimal.ZERO;
            }
            return stock;
        }
        return maxStock;
    }

    @Override
    public void stop() {
        // Pending actions are discarded, and shutdownNow interrupts the worker blocked in take,
        // which ends its loop; start resets the flag and builds a new executor.
        mStockActionQueue.clear();
        if (mStockExecutor != null) {
            mStockExecutor.shutdownNow();
        }
    }

    private List<DishSpu> getRelatedDishSpu(int skuId) {
        // A normal SKU contributes its own SPU; each non-normal SPU listing the SKU is then added
        // once, since the break stops at the first match.
        List<DishSpu> dishSpuList = new LinkedList<>();
        DishSku dishSku = dishConfigService.getNormalDishSku(skuId);//sku为普通菜 返回当前菜对应菜品
        if (dishSku != null && dishSku.getDishSpu() != null) {
            dishSpuList.add(dishSku.getDishSpu());
        }
        List<DishSpu> allDishSpuList = dishConfigService.getAllDishSpu();//不是普通菜 返回所有包含该规格的活动菜品
        if (!CollectionUtils.isEmpty(allDishSpuList)) {
            for (DishSpu dishSpu : allDishSpuList) {
                if (dishSpu.getType() == DishSpuTypeEnum.NORMAL) {
                    continue;
                }
                if (CollectionUtils.isEmpty(dishSpu.getDishSkuList())) {
                    continue;
                }
                for (DishSku dishSku1 : dishSpu.getDishSkuList()) {
                    if (dishSku1.getSkuId() == skuId) {
                        dishSpuList.add(dishSpu);
                        break;
                    }
                }
            }
        }
        return dishSpuList;
    }

    /**
     * Applies one combined action in three steps: SKU deductions, SPU-level deductions, then
     * recomputation of every SPU whose needCalculate accepts the changed SKU ids. Ids without a
     * live entry are skipped, and in the SPU step they are not reported.
     */
    private Set<Integer> calculateStock(StockAction stockAction) {
        Set<Integer> changedSpuIdSet = new HashSet<>();
        if (stockAction == null) {
            return changedSpuIdSet;
        }

        if (!CollectionUtils.isEmpty(stockAction.skuCount)) {
            for (Map.Entry<Integer, BigDecimal> entry : stockAction.skuCount.entrySet()) {
                SkuStock skuStock = mSkuStockMap.get(entry.getKey());
                if (skuStock == null) {
                    continue;
                }
                skuStock.calculateStock(entry.getValue());
            }
        }

        if (!CollectionUtils.isEmpty(stockAction.spuCount)) {
            for (Map.Entry<Integer,BigDecimal> entry : stockAction.spuCount.entrySet()) {
                SpuStock spuStock = mSpuStockMap.get(entry.getKey());
                if (spuStock == null) {
                    continue;
                }
                changedSpuIdSet.add(entry.getKey());
                spuStock.calculateSpuStock(entry.getValue());
            }
        }

        // Runs after the SKU step, so inner stock is recomputed from the updated SKU values; SPUs
        // touched only this way are still reported as changed.
        if (!CollectionUtils.isEmpty(stockAction.skuCount)) {
            for (Map.Entry<Integer, SpuStock> entry : mSpuStockMap.entrySet()) {
                SpuStock spuStock = entry.getValue();
                if (spuStock.needCalculate(stockAction.skuCount.keySet())) {
                    changedSpuIdSet.add(entry.getKey());
                    spuStock.calculateInnerStock();
                }
            }
        }
        return changedSpuIdSet;
    }

    /**
     * Posted to the main looper, so the message goes out on the main thread; the payload is a JSON
     * array of SPU ids, or an empty string from refreshStock.
     */
    private void notifyStockChanged(final Object changedSpuIds) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PosMessageSender.sendMessageWithObject(
                        MessageAction.create(Action.Module.STOCK, Action.Stock.UPDATE),
                        changedSpuIds);
            }
        });
    }

}
