/*
 * Defines the presenter and view contract shared by the paged detail tables, with
 * PagedListPresenter as the presenter base.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;

import java.util.List;

import rx.Observable;

public interface PagedDetailContract {
    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void loadPage(int pageIndex, int pageSize);

        void cancelRequest();
    }

    interface View2<T> extends MvpView {

        void showError(int e, String msg);

        /**
         * Receives the rows together with the page number, page size and total page count taken
         * from the response page info.
         */
        void showData(List<T> data, int pageIndex, int pageSize, int totalPageCount);

        void showDataError();

        Observable<Long> observeCount();
    }
}
