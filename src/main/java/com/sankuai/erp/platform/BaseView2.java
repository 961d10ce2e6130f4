package com.sankuai.erp.platform;

import android.support.annotation.NonNull;

/**
 * 描述: MVP 中的 View，持有 Presenter
 */
public interface BaseView2<T extends Releasable> {

    void setPresenter(@NonNull T presenter);
}
