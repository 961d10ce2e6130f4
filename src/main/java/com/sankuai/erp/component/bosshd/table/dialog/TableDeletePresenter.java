/*
 * Deletes a table on behalf of a DeleteView. deleteTable shows loading, sends the request through
 * TableRepository, and reports the outcome back to the view through the contract callbacks. The
 * view is taken at construction and held for every later call.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.TableRepository;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;

public class TableDeletePresenter implements TableDeleteContract2.DeletePresenter {

    private TableRepository api = new TableRepository();

    private TableDeleteContract2.DeleteView view;

    public TableDeletePresenter(TableDeleteContract2.DeleteView view) {
        this.view = view;
    }

    @Override
    public void deleteTable(int tableId) {
        // Loading is shown before the request so the view stays busy until one of the two
        // callbacks runs.
        view.showLoading();
        api.deleteTable(tableId, new ApiResponseSubscriber<BossApiResponse<BooleanResp>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<BooleanResp> resp) {
                // The boolean payload is not inspected: any response routed to onSuccess counts as
                // a deletion.
                view.onDeleteSuccess();
            }

            @Override
            protected void onFailure(BossApiResponse resp) {
                // On failure the loading indicator is dismissed before the error text from the
                // response is passed to the view.
                view.dismissLoading();
                view.onDeleteError(resp.getError());
            }
        });
    }
}
