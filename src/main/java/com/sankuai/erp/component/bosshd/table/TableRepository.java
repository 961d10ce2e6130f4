/*
 * Wraps the boss API service calls for tables and areas into RxJava chains. Each chain gets the
 * schedulers transformer from ApiResponseSubscriber and delivers its result to a subscriber the
 * caller supplies. Every add, update and delete call posts a TableUpdateEvent on the event bus
 * when the response code reports success. The post happens in doOnNext, before the subscriber's
 * onNext, and TablePresenterImpl reloads when it receives the event. The two sort calls instead
 * chain a fresh fetch of all areas after the sort request, so their subscriber gets the whole area
 * tree rather than the sort result.
 */
package com.sankuai.erp.component.bosshd.table;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.BossApiService;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.bean.AllTableAreaResp;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaSortReq;
import com.sankuai.erp.component.bosshd.table.bean.TableBatchAddReq;
import com.sankuai.erp.component.bosshd.table.bean.TableBatchAddResp;
import com.sankuai.erp.component.bosshd.table.bean.TableSortReq;
import com.sankuai.erp.component.bosshd.table.bean.TableUpdateEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class TableRepository {
    private BossApiService bossApi;

    public TableRepository() {
        // The service comes from the shared ApiClient singleton, fetched once per repository.
        // TablePresenterImpl creates one repository for each presenter.
        bossApi = ApiClient.INSTANCE.getBossApi();
    }

    /**
     * Returns the Subscription so the caller can cancel the request. The update event is posted
     * only for a success code, so a failed delete leaves the listeners untouched.
     */
    public Subscription deleteTable(int tableId, ApiResponseSubscriber<BossApiResponse<BooleanResp>> subscriber) {
        return bossApi
                .deleteTable(tableId)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<BooleanResp>>() {
                    @Override
                    public void call(BossApiResponse<BooleanResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<BooleanResp> bossApiResponse) {
                        // Only the response code is checked, not the payload, so a success code
                        // with empty data still triggers a reload.
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * A successful add broadcasts TableUpdateEvent before the subscriber's onNext runs, the same
     * as deleteTable.
     */
    public Subscription addTable(TableAddOrUpdateReq req, ApiResponseSubscriber<BossApiResponse<TableAddOrUpdateResp>> subscriber) {
        return bossApi
                .addTable(req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<TableAddOrUpdateResp>>() {
                    @Override
                    public void call(BossApiResponse<TableAddOrUpdateResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<TableAddOrUpdateResp> bossApiResponse) {
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * A batch add posts one TableUpdateEvent for the whole batch, not one for each table.
     */
    public Subscription batchAddTable(TableBatchAddReq req, ApiResponseSubscriber<BossApiResponse<TableBatchAddResp>> subscriber) {
        return bossApi
                .batchAddTable(req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<TableBatchAddResp>>() {
                    @Override
                    public void call(BossApiResponse<TableBatchAddResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<TableBatchAddResp> bossApiResponse) {
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }


    /**
     * An update posts the same event, so the presenter reloads every area even when only one table
     * changed.
     */
    public Subscription updateTable(TableAddOrUpdateReq req, ApiResponseSubscriber<BossApiResponse<TableAddOrUpdateResp>> subscriber) {
        return bossApi
                .updateTable(req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<TableAddOrUpdateResp>>() {
                    @Override
                    public void call(BossApiResponse<TableAddOrUpdateResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<TableAddOrUpdateResp> bossApiResponse) {
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Deleting an area also posts TableUpdateEvent. If the deleted area was selected, the
     * presenter's reload falls back to the entry before it.
     */
    public Subscription deleteTableArea(int areaId, ApiResponseSubscriber<BossApiResponse<BooleanResp>> subscriber) {
        return bossApi
                .deleteTableArea(areaId)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<BooleanResp>>() {
                    @Override
                    public void call(BossApiResponse<BooleanResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<BooleanResp> bossApiResponse) {
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }


    /**
     * A new area reaches the presenter only through the reload that this event triggers.
     */
    public Subscription addTableArea(TableAreaAddOrUpdateReq req, ApiResponseSubscriber<BossApiResponse<TableAreaAddOrUpdateResp>> subscriber) {
        return bossApi
                .addTableArea(req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<TableAreaAddOrUpdateResp>>() {
                    @Override
                    public void call(BossApiResponse<TableAreaAddOrUpdateResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<TableAreaAddOrUpdateResp> bossApiResponse) {
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }


    /**
     * A renamed or changed area shows up after the same reload by event.
     */
    public Subscription updateTableArea(TableAreaAddOrUpdateReq req, ApiResponseSubscriber<BossApiResponse<TableAreaAddOrUpdateResp>> subscriber) {
        return bossApi
                .updateTableArea(req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnNext(new Action1<BossApiResponse<TableAreaAddOrUpdateResp>>() {
                    @Override
                    public void call(BossApiResponse<TableAreaAddOrUpdateResp> bossApiResponse) {
                        publishUpdate(bossApiResponse);
                    }

                    void publishUpdate(BossApiResponse<TableAreaAddOrUpdateResp> bossApiResponse) {
                        if(bossApiResponse.isCodeSuccess()) {
                            EventBus.getInstance().post(new TableUpdateEvent());
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * No event is posted here. A post would reach TablePresenterImpl's handler, and that handler
     * calls this method again. The type witness on applySchedulers fixes the transformer's type
     * for this chain.
     */
    public Subscription getAllTableAreas(ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>> subscriber) {
        return bossApi
                .getAllTableAreas()
                .compose(ApiResponseSubscriber.<BossApiResponse<AllTableAreaResp>>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Chains two requests, the sort call and then a full area fetch, and the subscriber receives
     * the result of the fetch. The schedulers transformer is applied after flatMap, so it covers
     * the whole chain. No Subscription is returned and no TableUpdateEvent is posted, because the
     * presenter refreshes from the returned tree.
     */
    public void sortTable(TableSortReq tableSortReq, ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>> subscriber) {
        bossApi.sortTable(tableSortReq)
                .flatMap(new Func1<BossApiResponse<BooleanResp>, Observable<BossApiResponse<AllTableAreaResp>>>() {
                    @Override
                    public Observable<BossApiResponse<AllTableAreaResp>> call(BossApiResponse<BooleanResp> bossApiResponse) {
                        return fetchAreasAfterSort(bossApiResponse);
                    }

                    Observable<BossApiResponse<AllTableAreaResp>> fetchAreasAfterSort(BossApiResponse<BooleanResp>  bossApiResponse) {
                        // A null payload counts as failure. The chain ends with an error carrying
                        // the server's message, and the area fetch is skipped.
                        if(bossApiResponse.getData() == null) {
                            return Observable.error(new Throwable(bossApiResponse.getError()));
                        }

                        return bossApi.getAllTableAreas();
                    }
                })
                .compose(ApiResponseSubscriber.<BossApiResponse<AllTableAreaResp>>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Works the same way as sortTable, with area ids in place of table ids.
     */
    public void sortTableArea(final TableAreaSortReq tableSortReq, ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>> subscriber) {
        bossApi.sortTableArea(tableSortReq)
                .flatMap(new Func1<BossApiResponse<BooleanResp>, Observable<BossApiResponse<AllTableAreaResp>>>() {
                    @Override
                    public Observable<BossApiResponse<AllTableAreaResp>> call(BossApiResponse<BooleanResp> bossApiResponse) {
                        return fetchAreasAfterSort(bossApiResponse);
                    }

                    Observable<BossApiResponse<AllTableAreaResp>> fetchAreasAfterSort(BossApiResponse<BooleanResp>  bossApiResponse) {
                        // Unlike sortTable, the error carries a fixed message saying the server
                        // connection failed and the network should be checked, not the server's
                        // own text.
                        if(bossApiResponse.getData() == null) {
                            return Observable.error(new Throwable("服务器连接失败，请检查您的网络"));
                        }

                        return bossApi.getAllTableAreas();
                    }
                })
                .compose(ApiResponseSubscriber.<BossApiResponse<AllTableAreaResp>>applySchedulers())
                .subscribe(subscriber);
    }
}
