/*
 * Drives the table management screen. It fetches all areas with their tables, keeps a selectable
 * area list that starts with an all-areas entry, and pushes the tables of the chosen area to the
 * view. Every fetch response goes through handleAreaResponse, which sets the business flag,
 * rebuilds the area lists and selects an area again, keeping the previous selection when it still
 * exists. Sort saves go through the repository, which fetches all areas again, so they refresh the
 * screen by the same path. The event bus subscriptions made in the constructor reload data or
 * update the business flag, and onDetach must release them.
 */
package com.sankuai.erp.component.bosshd.table;

import android.support.annotation.NonNull;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.ShopOperatingEvent;
import com.sankuai.erp.component.bosshd.table.TableContract.AreaSelectListener;
import com.sankuai.erp.component.bosshd.table.TableContract.TablePresenter;
import com.sankuai.erp.component.bosshd.table.TableContract.TableView;
import com.sankuai.erp.component.bosshd.table.bean.AllTableAreaResp;
import com.sankuai.erp.component.bosshd.table.bean.BeanSelectWrapper;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaSortReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableSortReq;
import com.sankuai.erp.component.bosshd.table.bean.TableUpdateEvent;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class TablePresenterImpl implements TablePresenter {
    private static final String TAG = "BossHd_Table";
    /**
     * This is the id of the all-areas entry. getTablesForArea treats it as matching every area,
     * and it is kept out of areaData.
     */
    static final int AREA_ALL = -1;

    private TableView view;
    private TableRepository tableRepository;

    private List<BeanSelectWrapper<TableAreaVO>> areaItems;// all + remote areas

    private List<TableVO> tableItems;

    private ArrayList<TableAreaVO> areaData;//remote areas


    /**
     * Index in areaItems of the entry selected last. It is used to pick a neighbouring entry when
     * the selected area is gone after a reload.
     */
    private int selectedPos = 0;
    /**
     * Sentinel meaning no area has been chosen yet. resolveSelectedAreaId then returns AREA_ALL.
     */
    private int selectedAreaId = -Integer.MIN_VALUE;

    private Subscription shopSubscription;
    private Subscription tableSubscription;
    /**
     * Holds the latest business type list, taken from a load response or a shop event.
     */
    private List<Integer> businessTypes;


    public TablePresenterImpl(@NonNull TableView view) {
        this.view = view;
        this.tableRepository = new TableRepository();

        this.areaItems = new ArrayList<>();
        this.tableItems = new ArrayList<>();
        this.areaData = new ArrayList<>();

        // Shop events carry a new business type list. Only the business flag on the view is
        // updated; no tables are reloaded.
        shopSubscription = EventBus.getInstance().toObservable(ShopOperatingEvent.class)
                .subscribe(new Action1<ShopOperatingEvent>() {
                    @Override
                    public void call(ShopOperatingEvent shopOperatingEvent) {
                        SdkLog.info(TAG, "receive business event change");
                        handleBusinessChange(shopOperatingEvent);
                    }

                    void handleBusinessChange(ShopOperatingEvent event) {
                        updateBusinessTypes(event.business);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {

                    }
                });

        // TableRepository posts this event after an add, update or delete succeeds, so the screen
        // reloads from the server without a loading indicator.
        tableSubscription = EventBus.getInstance().toObservable(TableUpdateEvent.class)
                .subscribe(new Action1<TableUpdateEvent>() {
                    @Override
                    public void call(TableUpdateEvent tableUpdateEvent) {
                        SdkLog.info(TAG, "receive table event change");
                        handleTableUpdate(tableUpdateEvent);
                    }

                    void handleTableUpdate(TableUpdateEvent event) {
                        loadTableData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {

                    }
                });

    }

    @Override
    public void onLoad() {
        // The loading indicator is shown only here. Reloads driven by events call loadTableData
        // directly.
        view.showLoading();
        loadTableData();
    }

    private void loadTableData() {
        // On success the fetched area tree replaces all current state. On failure a warning and a
        // retry prompt are shown, and the old lists stay on screen.
        tableRepository.getAllTableAreas(new ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<AllTableAreaResp> bossApiResponse) {
                handleAreaResponse(bossApiResponse);

            }

            @Override
            protected void onFailure(BossApiResponse bossApiResponse) {
                SdkLog.error(TAG, bossApiResponse.getError());
                // A null error message is replaced with fixed text, so the warning is never given
                // null.
                view.showErrWarning(bossApiResponse.getError()==null?"exception without msg":bossApiResponse.getError());
                view.showRetry("");
            }
        });
    }

    /**
     * Shared by the first load, event reloads and both sort saves. The order matters: setAreas
     * must rebuild areaItems before resolveSelectedAreaId reads it, and selectArea then marks the
     * final selection.
     */
    private void handleAreaResponse(BossApiResponse<AllTableAreaResp> bossApiResponse) {
        if (bossApiResponse == null) {
            return;
        }

        SdkLog.info(TAG, "load table data " + JsonUtil.toJson(bossApiResponse.getData()));
        // A null payload clears the business flag and every area. Only the all-areas entry is
        // left, and it then gets selected.
        updateBusinessTypes(bossApiResponse.getData()==null?null:bossApiResponse.getData().business);
        setAreas(bossApiResponse.getData()==null?null:bossApiResponse.getData().tableAreas);
        selectArea(resolveSelectedAreaId());
    }

    /**
     * Keeps the previous selection when its area still exists. Otherwise it picks the entry just
     * before the old position, clamped to the list. Example: areaItems was [all, A, B, C] with B
     * at position 2; after B is deleted the list is [all, A, C], and index 1 gives A's id. An
     * empty areaData, or no selection yet, gives AREA_ALL.
     */
    private int resolveSelectedAreaId() {
        if(CollectionUtils.isEmpty(areaData) || selectedAreaId == -Integer.MIN_VALUE) {
            return AREA_ALL;
        }

        int id = AREA_ALL;
        for(TableAreaVO vo:areaData) {
            if(vo.getAreaId() == selectedAreaId) {
                id = selectedAreaId;
            }
        }

        // selected area no longer exists: fall back to the item before it
        if(id != selectedAreaId) {
            id = selectedPos - 1;
            if(id<0) {
                id = 0;
            }
            // Here areaData is not empty, so areaItems holds the all-areas entry plus at least one
            // area, and the clamp never drops below zero.
            if(id >= areaItems.size()) {
                id = areaItems.size()-1;
            }
            id = areaItems.get(id).data.getAreaId();
        }

        return id;
    }

    /**
     * The flag is true only when the list has exactly one element and that element is 1. For
     * example, [1] gives true, while [1, 2], [2], an empty list or null give false.
     */
    private void updateBusinessTypes(List<Integer> businessTypes) {
        this.businessTypes = businessTypes;
        boolean isBussiness = CollectionUtils.isEmpty(businessTypes)?false:businessTypes.size()==1?businessTypes.contains(1)?true:false:false;
        view.showBussiness(isBussiness);
    }

    /**
     * add remote table areas
     */
    private void setAreas(List<TableAreaVO> areas) {
        // Both lists are rebuilt from scratch, and the all-areas entry always comes first, even
        // when there are no areas. Each wrapper's flag follows the old selectedAreaId, and
        // selectArea resets every flag afterwards.
        areaItems.clear();
        areaItems.add(createAllAreaItem());
        areaData.clear();

        if (CollectionUtils.isEmpty(areas)) {
            return;
        }

        // Sorts the response list in place by ascending rank, so areaData, areaItems and the sort
        // dialogs all see areas in rank order. For example, ranks 3, 1, 2 become 1, 2, 3.
        Collections.sort(areas, new Comparator<TableAreaVO>() {
            @Override
            public int compare(TableAreaVO o1, TableAreaVO o2) {
                return o1.getRank()-o2.getRank();
                }
        });
        areaData.addAll(areas);

        BeanSelectWrapper<TableAreaVO> areaItem;
        for (TableAreaVO area : areas) {
            areaItem = new BeanSelectWrapper<>(selectedAreaId == area.getAreaId(), area);
            areaItems.add(areaItem);

                // Each area's own table list is also sorted in place by rank. getTablesForArea
                // therefore returns tables grouped by area in rank order, and in rank order within
                // each area.
                if (!CollectionUtils.isEmpty(area.getTables())) {
                    //add sort
                    Collections.sort(area.getTables(), new Comparator<TableVO>() {
                        @Override
                        public int compare(TableVO o1, TableVO o2) {
                            return o1.getRank()-o2.getRank();
                        }
                    });
                }
        }
    }

    /**
     * Walks areaData in order. AREA_ALL matches every area, and any other id matches only its own
     * area. Each table gets its area's name written into it, so the table row can show the area.
     * An unknown id, or areas without tables, give an empty list.
     */
    private List<TableVO> getTablesForArea(int areaId) {
        List<TableVO> tableData = new ArrayList<>();
        if (CollectionUtils.isEmpty(areaData)) {
            SdkLog.info(TAG, "no areas");
            return tableData;
        }

        for (TableAreaVO area : areaData) {
            if (areaId != area.getAreaId() && areaId != AREA_ALL) {
                continue;
            }

            //add tables
            if (CollectionUtils.isEmpty(area.getTables())) {
                continue;
            }

            for (TableVO table : area.getTables()) {
                table.setAreaName(area.getName());
                tableData.add(table);
            }
        }
        return tableData;
    }

    /**
     * Created fresh on each rebuild, and marked selected when the current selection is AREA_ALL.
     * It is never added to areaData, so it never reaches sort requests or the area dialogs.
     */
    private BeanSelectWrapper createAllAreaItem() {
        TableAreaVO areaVO = new TableAreaVO(AREA_ALL, "全部区域", -1, null);
        BeanSelectWrapper item = new BeanSelectWrapper(selectedAreaId == AREA_ALL, areaVO);
        return item;
    }


    @Override
    public void onDetach() {
        // Unsubscribing stops event-driven reloads and business flag updates from reaching a
        // detached view. Each check skips a subscription that has already ended.
        if (shopSubscription != null && !shopSubscription.isUnsubscribed()) {
            shopSubscription.unsubscribe();
        }
        if (tableSubscription != null && !tableSubscription.isUnsubscribed()) {
            tableSubscription.unsubscribe();
        }
    }

    @Override
    public void onAreaSortClick() {
        // The dialog receives areaData, which leaves out the all-areas entry.
        view.showAreaSortDialog(areaData);
    }

    @Override
    public void onSaveAreaSort(List<TableAreaVO> dataSet) {
        // Only the ids are sent, in the order the dialog returned them. The repository then
        // fetches every area again, and handleAreaResponse rebuilds the screen while keeping the
        // current selection.
        List<Integer> areaIds = new ArrayList<>();
        for (TableAreaVO area : dataSet) {
            areaIds.add(area.getAreaId());
        }
        TableAreaSortReq req = new TableAreaSortReq(areaIds);
        tableRepository.sortTableArea(req, new ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<AllTableAreaResp> bossApiResponse) {
                SdkLog.info(TAG, "sort area and reload area from service");
                ToastUtils.showShort("区域排序保存成功");
                // The dialog closes only on success. On failure it stays open and the warning is
                // shown.
                view.hideSortDialog();
                handleAreaResponse(bossApiResponse);
            }

            @Override
            protected void onFailure(BossApiResponse bossApiResponse) {
                SdkLog.info(TAG, "onAreaSort Err");
                view.showErrWarning(bossApiResponse.getError());
            }
        });
    }

    @Override
    public void onSaveTableSort(List<TableVO> dataSet) {
        SdkLog.info(TAG, "onSaveTableSort");
        // An empty list returns early, because the area id for the request comes from the tables
        // themselves.
        if (CollectionUtils.isEmpty(dataSet)) {
            SdkLog.info(TAG, "onSaveTableSort data null");
            return;
        }

        //remote call
        int areaId = selectedAreaId;
        // areaId starts as the current selection and is overwritten by each table's area, so the
        // request carries the area of the last table. Example: tables sorted from area 5, reached
        // through the select dialog while AREA_ALL is selected, send 5.
        List<Integer> tableIds = new ArrayList<>();
        for (TableVO table : dataSet) {
            tableIds.add(table.getId());
            areaId = table.getAreaId();
        }
        TableSortReq req = new TableSortReq(areaId, tableIds);
        tableRepository.sortTable(req, new ApiResponseSubscriber<BossApiResponse<AllTableAreaResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<AllTableAreaResp> bossApiResponse) {
                SdkLog.info(TAG, "sort table and reload table from service");
                view.hideSortDialog();
                ToastUtils.showShort("桌台排序保存成功");
                handleAreaResponse(bossApiResponse);
            }

            @Override
            protected void onFailure(BossApiResponse bossApiResponse) {
                SdkLog.error(TAG, bossApiResponse.getError());
                view.showErrWarning(bossApiResponse.getError());
            }
        });
    }

    @Override
    public void onTableSortClick() {
        if (CollectionUtils.isEmpty(areaData)) {
            ToastUtils.showShort("无桌台区域");
            return;
        }

        // With AREA_ALL selected, tableItems mixes tables from many areas. The user therefore
        // picks one area first, and only that area's tables go to the sort dialog. Otherwise the
        // current tableItems list is passed as it is.
        if (selectedAreaId == AREA_ALL) {
            SdkLog.info(TAG, "onTableSortClick AREA_ALL");
            view.showSelectAreaDialog(areaData, new AreaSelectListener() {
                @Override
                public void onSelected(TableAreaVO area) {
                    if (area == null) {
                        return;
                    }
                    view.showTableSortDialog(getTablesForArea(area.getAreaId()));
                }
            });
            return;
        }

        SdkLog.info(TAG, "onTableSortClick ");
        view.showTableSortDialog(tableItems);
    }

    @Override
    public void onAddTableClick(boolean isBussiness) {
        // selectedAreaId can be AREA_ALL, or the no-selection sentinel if this is called before
        // the first load.
        view.showAddTableDialog(selectedAreaId, areaData, isBussiness);
    }

    @Override
    public void onAreaSelected(final int areaId) {
        // Choosing the area that is already selected does nothing, which avoids a needless
        // refresh.
        if (selectedAreaId == areaId) {
            return;
        }
        selectArea(areaId);
    }

    /**
     * Every entry whose id matches is marked selected, and the last one found sets selectedPos and
     * the title. An id with no entry clears every flag, leaves selectedPos unchanged and sets an
     * empty title. The method then refills tableItems and pushes the areas, the tables and the
     * title to the view.
     */
    private void selectArea(int areaId){
        SdkLog.info(TAG, "updateAreaSelect " + areaId);
        String selectedAreaName = "";
        for (int i = 0; i < areaItems.size(); i++) {
            BeanSelectWrapper<TableAreaVO> wrapper = areaItems.get(i);
            wrapper.setSelect(wrapper.data.getAreaId() == areaId);
            if (wrapper.isSelect) {
                selectedPos = i;
                selectedAreaName = wrapper.data.getName();
            }
        }
        selectedAreaId = areaId;

        // tableItems is cleared and refilled in place, so it stays the same list object that
        // showTable and onTableSortClick pass on.
        tableItems.clear();
        tableItems.addAll(getTablesForArea(selectedAreaId));

        view.showAreas(areaItems);
        view.showTable(tableItems);
        view.changeTitle(selectedAreaName);
    }

    @Override
    public void onTableMoreClick(TableVO tableVO) {
        view.showTableOpMenu(tableVO, areaData);
    }

    @Override
    public void onAreaMoreClick(TableAreaVO tableAreaVO) {
        // The all-areas entry has no menu. TableAreaAdapter also hides its action icon.
        if (tableAreaVO == null || tableAreaVO.getAreaId() == AREA_ALL) {
            return;
        }
        view.showAreaOpMenu(tableAreaVO);
    }

    /**
     * Returns the presenter's own list, so any change a caller makes to it changes presenter
     * state.
     */
    public ArrayList<TableAreaVO> getAreas() {
        return areaData;
    }
}
