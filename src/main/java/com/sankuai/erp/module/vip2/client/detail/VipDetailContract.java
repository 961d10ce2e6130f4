/*
 * Defines the two sides of the member detail screen. Presenter starts loads of basic detail, Aset
 * detail, level-change info and verify config, and it also starts info-change notices, trade-flow
 * saving and card disabling or enabling. View2 receives the results. The basic, Aset and
 * verify-config loads each have a show call and an error call carrying a code and a message, and
 * disable and enable each have their own success call.
 */
package com.sankuai.erp.module.vip2.client.detail;

import com.sankuai.erp.component.vip.bean.parameter.ParameterGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;

public interface VipDetailContract {

  interface Presenter extends DialogConstants {

    void loadAsetDetail();

    void notifyVipInfoChanged();

    void saveVipInfo(VipInfoBean bean);

    void loadLevelChangeInfo(ParameterGetLevelChangeInfo parameterGetLevelChangeInfo);

    void loadVerifyConfig(int configType);

    void disableVip(long customerId);

    void enableVip(long customerId);

    /**
     * Breaks the presenter's link to its view, so replies that arrive later no longer reach the
     * screen.
     */
    void detachView();

    void loadVipDetail();
  }

  /**
   * Extends LoadingController, so implementers must also provide the loading-indicator calls.
   */
  interface View2 extends LoadingController {
    void showBasicDetail(VipDetailBasicBean bean);

    void showAsetDetail(VipDetailAsetBean aset);


    void showBasicError(int code, String message);

    void showAsetError(int code, String message);


    void showLevelChangeInfo(ResultGetLevelChangeInfo changeInfo);

    void showVerifyConfig(VerifyConfigBean verifyConfig);

    void showVerifyConfigError(int code, String errorMsg);

    void showErrorMessage(String message);

    void onDisableSuccess();

    void onEnableSuccess();
  }

}
