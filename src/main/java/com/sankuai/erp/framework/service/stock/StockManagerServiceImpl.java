/*
 * Holds the live sold-out stock of SKUs and SPUs in a single enum instance and keeps it current as
 * sales arrive. loadStock fetches selling-off records in the background and builds cache lists,
 * and refreshStock copies those caches into the live maps and announces a change. addStockAction
 * queues sale deltas and wakes the one worker thread created by start. That worker drains the
 * queue, merges the batch with StockManagerHelper.combineAction and applies it with calculateStock
 * while holding mLock, then posts the affected SPU ids as JSON on the main thread. Actions are
 * discarded while neither live map holds an entry, and they are processed only after start.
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
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.SLog;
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

enum StockManagerServiceImpl implements StockManager {
    INSTANCE;

    private static final String TAG="StockManagerServiceImpl";

    /**
     * 不限量（未沽清）的库存值
     */
    public static final BigDecimal INFINITE_STOCK = BigDecimal.valueOf(-100).setScale(StockManagerHelper.SCALE, StockManagerHelper.ROUND_MODE);

    /**
     * 未知菜品类型的内部库存：不限量
     */
    public static final BigDecimal DEFAULT_INNER_STOCK = INFINITE_STOCK;
    /**
     * Monitor for the worker's wait/notify hand-off and for loading, refreshing and applying stock
     * changes.
     */
    private final Object mLock = new Object();

    /**
     * Created by start; null until then.
     */
    private ExecutorService mStockExecutor = null;
    /**
     * Pending sale deltas from any thread, bounded at 100, so addStockAction blocks while a full
     * backlog waits for the worker.
     */
    private LinkedBlockingQueue<StockAction> mStockActionQueue = new LinkedBlockingQueue<>(StockManagerHelper.DEFAULT_CAPACITY);
    /**
     * Live stock keyed by skuId and spuId, rebuilt by refreshStock and changed by the worker.
     * ConcurrentHashMap lets the getters read them without mLock while the worker writes.
     */
    private Map<Integer, SkuStock> mSkuStockMap;
    private Map<Integer, SpuStock> mSpuStockMap;
    /**
     * Snapshot from the last loadStock, which refreshStock copies from; live changes are not
     * written back here.
     */
    private List<SkuStock> mCacheSkuStocks;
    private List<SpuStock> mCacheSpuStocks;
    private DishConfigService dishConfigService = ConfigCenter.getDishConfigService();
    /**
     * Set when the worker's wait is interrupted, which ends its loop; start resets it.
     */
    private boolean interruptedFlag = false;
    /**
     * Bound to the main looper, so stock messages are sent on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void start() {
        // A single thread with an unbounded task queue. Its only task is the long-running loop
        // below, so calculation runs one batch at a time.
        mStockExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(@NotNull Runnable r) {
                // Non-daemon thread at normal priority.
                Thread thread = new Thread(r, "stock-calculate-thread");
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                if (thread.getPriority() != Thread.NORM_PRIORITY) {
                    thread.setPriority(Thread.NORM_PRIORITY);
                }
                return thread;

            }
        });
        interruptedFlag = false;
        mStockExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps until the queue has an action, takes everything queued, merges
                // it into one action and applies it. All of this runs under mLock, so loadStock
                // and refreshStock cannot interleave with a half-applied batch.
                while (!interruptedFlag) {
                    List<StockAction> actionsToCalculate=new LinkedList<>();
                    Set<Integer> notifySpus;
                    synchronized (mLock) {
                        try {
                            // The loop guards against spurious wake-ups; addStockAction calls
                            // notifyAll after its put.
                            while (mStockActionQueue.isEmpty()) {
                                mLock.wait();
                            }
                        } catch (InterruptedException e) {
                            // shutdownNow from stop interrupts this wait. The pass still finishes
                            // with whatever is queued, possibly nothing, which yields an empty
                            // notify set, and then the loop exits.
                            interruptedFlag = true;
                            SLog.e(TAG, "start - > " + e.getMessage());
                        }
                        if (mStockActionQueue.size()>0){
                            while (mStockActionQueue.peek()!=null){
                                actionsToCalculate.add(mStockActionQueue.poll());
                            }
                        }
                        StockAction combineAction=StockManagerHelper.combineAction(actionsToCalculate);
                        notifySpus=calculateStock(combineAction);
                    }
                    // Notification happens outside the lock, and no message is sent when the batch
                    // touched no SPU.
                    if(!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(notifySpus)) {
                        notifyStockChanged(GsonUtils.toJson(notifySpus));
                    }
                }
            }
        });

    }

    @Override
    public void loadStock(boolean isNotify) {
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws ApiException {
                List<DishSellingOffTO> dishSellingOffList = ServiceLocator.getSellingOffService().getDishSellingOff();
                loadStock(dishSellingOffList);
                return true;
            }

            @Override
            public void onSuccess(@NotNull Boolean aBoolean) {
                if (aBoolean && isNotify) {
                    refreshStock();
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                SLog.e(TAG, "loadStock failure!");
            }
        });
    }
    /**
     * Rebuilds both cache lists from selling-off records, skipping invalid ones. SKU records are
     * handled first, so every SpuStock built afterwards sees the complete skuCacheMap. Combo
     * records come next and take precedence, because related SPUs are added only when their id is
     * not already present. An empty list leaves both caches empty.
     */
    private void loadStock(List<DishSellingOffTO> dishSellingOffList){
        synchronized (mLock) {
            if (mCacheSkuStocks == null) {
                mCacheSkuStocks = new CopyOnWriteArrayList<>();
            } else {
                mCacheSkuStocks.clear();
            }
            if (mCacheSpuStocks == null) {
                mCacheSpuStocks = new CopyOnWriteArrayList<>();
            } else {
                mCacheSpuStocks.clear();
            }
            if (CollectionUtils.isEmpty(dishSellingOffList)) {
                return;
            }
            List<DishSellingOffTO> comboSellingList = new LinkedList<>();
            List<DishSpu> relatedSpuList = new LinkedList<>();
            HashMap<Integer, SkuStock> skuCacheMap = new HashMap<>();
            HashMap<Integer, SpuStock> spuCacheMap = new HashMap<>();
            for (int i = 0; i < dishSellingOffList.size(); i++) {
                DishSellingOffTO dishSellingOff = dishSellingOffList.get(i);
                if (!StockManagerHelper.checkDishSellingOffValid(dishSellingOff)) {
                    continue;
                }
                if (ObjectUtils.isEqual(StockManagerHelper.TYPE_SKU, dishSellingOff.getType())) {
                    SkuStock cacheStock = new SkuStock(dishSellingOff);
                    skuCacheMap.put(cacheStock.skuId, cacheStock);
                    // Gathers every SPU that contains this SKU; duplicates are collapsed later by
                    // spuId.
                    relatedSpuList.addAll(getRelatedDishSpu(cacheStock.skuId));
                } else if (ObjectUtils.isEqual(StockManagerHelper.TYPE_COMBO, dishSellingOff.getType())) {
                    comboSellingList.add(dishSellingOff);
                }
            }
            for (int i = 0; i < comboSellingList.size(); i++) {
                DishSellingOffTO comboStock = comboSellingList.get(i);
                // A missing entry id maps to 0, and an id with no configured SPU is dropped.
                int spuId = BoxUtils.unboxOrDefault(comboStock.getEntryId(), 0);
                DishSpu dishSpu = dishConfigService.getDishSpu(spuId);
                if (dishSpu != null) {
                    // Combo stock is built from the selling-off number itself together with the
                    // SKU stock map.
                    SpuStock cacheStock = new SpuStock(dishSpu, comboStock.getSellingOffNum().doubleValue(), skuCacheMap);
                    spuCacheMap.put(cacheStock.dishConfig.getSpuId(), cacheStock);
                }
            }
            for (int i = 0; i < relatedSpuList.size(); i++) {
                DishSpu dishSpu = relatedSpuList.get(i);
                if (!spuCacheMap.containsKey(dishSpu.getSpuId())) {
                    SpuStock cacheStock = new SpuStock(dishSpu, skuCacheMap);
                    spuCacheMap.put(cacheStock.dishConfig.getSpuId(), cacheStock);
                }
            }
            mCacheSkuStocks.addAll(skuCacheMap.values());
            mCacheSpuStocks.addAll(spuCacheMap.values());

        }
    }

    @Override
    public void refreshStock(){
        synchronized (mLock) {
            mStockActionQueue.clear();
            if (mSkuStockMap == null) {
                mSkuStockMap = new ConcurrentHashMap<>();
            } else {
                mSkuStockMap.clear();
            }
            if (mSpuStockMap == null) {
                mSpuStockMap = new ConcurrentHashMap<>();
            } else {
                mSpuStockMap.clear();
            }
            if (!CollectionUtils.isEmpty(mCacheSkuStocks)) {
                for (int i = 0; i <mCacheSkuStocks.size() ; i++) {
                    SkuStock skuStock=mCacheSkuStocks.get(i);
                    mSkuStockMap.put(skuStock.skuId,new SkuStock(skuStock));
                }
            }
            if (!CollectionUtils.isEmpty(mCacheSpuStocks)) {
                for (int i = 0; i <mCacheSpuStocks.size() ; i++) {
                    SpuStock spuStock=mCacheSpuStocks.get(i);
                    mSpuStockMap.put(spuStock.dishConfig.getSpuId(),new SpuStock(spuStock,mSkuStockMap));
                }
            }
        }
        notifyStockChanged("");

    }

    /**
     * 传入的StockAction将与该调用线程执行顺序一致
     * @param stockAction 调用线程执行顺序销量变化
     */
    @Override
    public void addStockAction(StockAction stockAction) {
        // Checked without the lock; when neither live map holds an entry, the action is discarded.
        if (CollectionUtils.isEmpty(mSkuStockMap)&&CollectionUtils.isEmpty(mSpuStockMap)){
            return ;
        }
        SLog.info(TAG,"addStockAction - > stockAction -> ");
        try {
            // put runs outside mLock, so a caller blocked on a full queue never holds the lock the
            // worker needs in order to drain it.
            mStockActionQueue.put(stockAction);
            synchronized (mLock) {
                // notifyAll requires owning the monitor the worker waits on.
                mLock.notifyAll();
            }
        } catch (Exception e) {
            SLog.e(TAG, "addStockAction - > exception -> " + e.getMessage());
        }
    }

    @Override
    public BigDecimal getDishStock(int spuId) {
        if (CollectionUtils.isEmpty(mSpuStockMap) || !mSpuStockMap.containsKey(spuId)) {
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        BigDecimal originStock=mSpuStockMap.get(spuId).minStock();

        return originStock.compareTo(BigDecimal.ZERO)<0?BigDecimal.ZERO:originStock;
    }

    @Override
    public BigDecimal getDishSpecStock(int skuId) {
        BigDecimal originStock=getDishSpecOriginalStock(skuId);
        return originStock.compareTo(BigDecimal.ZERO)<0?BigDecimal.ZERO:originStock;
    }

    @Override
    public BigDecimal getDishSpecOriginalStock(int skuId) {
        if (CollectionUtils.isEmpty(mSkuStockMap) || !mSkuStockMap.containsKey(skuId)) {
            return INFINITE_STOCK;
        }
        return mSkuStockMap.get(skuId).stock;
    }

    @Override
    public BigDecimal getTempSelectComboStock(StockAction tempSelectAction) {
        if (tempSelectAction==null||CollectionUtils.isEmpty(tempSelectAction.spuCount)||mSpuStockMap==null){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        for (Map.Entry<Integer, BigDecimal> entry : tempSelectAction.spuCount.entrySet()) {
            SpuStock spuStock=mSpuStockMap.get(entry.getKey());
            if (spuStock==null){
                return INFINITE_STOCK;
            }
            BigDecimal spuStockValue= spuStock.calculateTempSpuStock(entry.getValue(),tempSelectAction.skuCount);
            return spuStockValue.compareTo(BigDecimal.ZERO)<0?BigDecimal.ZERO:spuStockValue;
        }
        return INFINITE_STOCK;
    }

    @Override
    public void stop() {
        mStockActionQueue.clear();
        if (mStockExecutor != null) {
            mStockExecutor.shutdownNow();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private List<DishSpu> getRelatedDishSpu(int skuId) {
        List<DishSpu> relatedSpuList = new LinkedList<>();
        DishSku normalSku = dishConfigService.getNormalDishSku(skuId);
        if (normalSku!= null && normalSku.getDishSpu() != null) {
            relatedSpuList.add(normalSku.getDishSpu());
        }
        List<DishSpu> dishSpuList = dishConfigService.getAllDishSpu();
        if (!CollectionUtils.isEmpty(dishSpuList)) {
            for (DishSpu dishSpu : dishSpuList) {
                if (dishSpu.getType() != DishSpuTypeEnum.NORMAL && !CollectionUtils.isEmpty(dishSpu.getDishSkuList())) {
                    List<DishSku> dishSkuList = dishSpu.getDishSkuList();
                    for (DishSku sku : dishSkuList) {
                        if (sku.getSkuId() == skuId) {
                            relatedSpuList.add(dishSpu);
                            break;
                        }
                    }
                }
            }
        }
        return relatedSpuList;
    }


    /**
     * Applies one merged action in a fixed order: SKU deltas first, then direct SPU deltas, then
     * recalculation of inner stock for every SPU that needCalculate reports as depending on a
     * changed SKU. Ids with no live entry are ignored. The returned set holds the spuIds that were
     * changed or recalculated, so SKU-only changes with no dependent SPU notify nobody. It is
     * called only by the worker, under mLock.
     */
    private Set<Integer> calculateStock(StockAction stockAction) {
        Set<Integer> notifySpus=new HashSet<>();
        if(stockAction==null){
            return notifySpus;
        }
        if (!CollectionUtils.isEmpty(stockAction.skuCount)){
            for (Map.Entry<Integer, BigDecimal> skuEntry : stockAction.skuCount.entrySet()) {
                SkuStock skuStock=mSkuStockMap.get(skuEntry.getKey());
                if (skuStock==null){
                    continue;
                }
                skuStock.calculateStock(skuEntry.getValue());
            }
        }
        if (!CollectionUtils.isEmpty(stockAction.spuCount)){
            for (Map.Entry<Integer, BigDecimal> spuEntry : stockAction.spuCount.entrySet()) {
                SpuStock spuStock=mSpuStockMap.get(spuEntry.getKey());
                if (spuStock==null){
                    continue;
                }
                notifySpus.add(spuEntry.getKey());
                spuStock.calculateSpuStock(spuEntry.getValue());
            }
        }
        if (!CollectionUtils.isEmpty(stockAction.skuCount)){
            for (Map.Entry<Integer, SpuStock> entry : mSpuStockMap.entrySet()) {
                SpuStock spuStock=entry.getValue();
                if (spuStock.needCalculate(stockAction.skuCount.keySet())){
                    notifySpus.add(entry.getKey());
                    spuStock.calculateInnerStock();
                }
            }
        }
        return notifySpus;
    }
    /**
     * Posts to the main thread via mHandler. content is a JSON array of spuIds from the worker, or
     * an empty string from refreshStock.
     */
    private void notifyStockChanged(final Object content){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.STOCK, Action.Stock.UPDATE), content);
            }
        });
    }
}
