/*
 * Deletes a table by id. deleteTable shows loading, sends the id through
 * TableRepository.deleteTableArea, and routes the outcome to onDeleteSuccess or to onDeleteError
 * with the response's error text.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.TableRepository;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;

public class TableDeletePresenterImpl implements TableDeleteContract.TableDeletePresenter {
    private TableDeleteContract.TableDeleteView view;
    private TableRepository tableApi = new TableRepository();

    public TableDeletePresenterImpl(TableDeleteContract.TableDeleteView view) {
        this.view = view;
    }

    @Override
    public void deleteTable(int tableId) {
        view.showLoading();
        // The returned subscription is not stored, so this presenter has no detach step for the
        // request.
        tableApi.deleteTableArea(tableId, new ApiResponseSubscriber<BossApiResponse<BooleanResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<BooleanResp> response) {
                TableDeletePresenterImpl.this.view.onDeleteSuccess();
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                TableDeletePresenterImpl.this.view.onDeleteError(response.getError());
            }
        });
    }
}
