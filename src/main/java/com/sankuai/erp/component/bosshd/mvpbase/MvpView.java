package com.sankuai.erp.component.bosshd.mvpbase;

/**
 * Android MVP View端的接口基类。抽象出View端功能共性
 */

public interface MvpView {
    /**
     * 该MVP View是否存活。
     * 判断视图是否存活将直接影响到Presenter是否更新视图显示信息
     *
     * @return 该MVP View是否存活
     */
    boolean isAlive();

    /**
     * 显示等待Loading动画
     * Loading动画展示效果由实现类自身控制
     */
    void showLoading();

    /**
     * 关闭Loading动画的显示
     * 由showLoading()的具体实现来决定是如何关闭View层Loading动画
     */
    void dismissLoading();


    /**
     * 显示无权限提示弹窗
     */
    void showPerMissionDialog();

}
