/*
 * Screen callbacks that a self-check run drives: item count, per-item progress, the fail dialog
 * with its skip option, success, finish and the jump to the main page. Arguments marked @NonNull
 * must not be null.
 */
package com.sankuai.erp.cashier.component.check.base;

import android.support.annotation.NonNull;

import java.util.List;

public interface CheckView {

    //显示自检项解决方案对话框
    void showFailDialog(@NonNull List<CheckItem> items, boolean canSkip);

    //展示自检进度
    void updateProgress(int progress, int checkLength, @NonNull String progressText,
                        boolean success, boolean allowSkip, String skipMsg);

    //更新修复进度
    void setProgressTitle(@NonNull String title);

    //显示需要自检的Item数
    void showNeedCheckCount(int count);

    //自检无任何错误，或者全部被忽略
    void onCheckSuccess();

    //填充进度，动画用
    void fillProgress();

    //自检过程全部完成
    void onSelfCheckFinish();

    void jumpToMainPage();
}
