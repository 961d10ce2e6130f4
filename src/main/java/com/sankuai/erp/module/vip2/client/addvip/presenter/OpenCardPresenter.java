/*
 * Drives the add-member screen's server calls: opening-card info for a member level, the
 * verification config for a sell type, the list of member levels and the final member creation.
 * Each public method starts one independent request through OpenCardService or VipLevelApi and
 * routes its reply to a different VipAddView method. The class keeps no state between calls and
 * imposes no order on them. The view is held in a WeakReference, and every callback checks it
 * first, so replies arriving after the view has been collected are silently discarded.
 */
package com.sankuai.erp.module.vip2.client.addvip.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.model.opencard.OpenCardService;
import com.sankuai.erp.component.vip.model.opencard.OpenCardServiceImpl;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApi;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApiImpl;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.VipAddView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OpenCardPresenter {
  private WeakReference<VipAddView> viewRef;
  private OpenCardService openCardModel;
  private VipLevelApi vipLevelModel;

  public OpenCardPresenter(VipAddView vipPayView) {
    viewRef = new WeakReference<>(vipPayView);
    openCardModel = new OpenCardServiceImpl();
    vipLevelModel = new VipLevelApiImpl();
  }

  /**
   * Failure here is reported through showWarning with the error code and message, while success
   * hands the whole info bean to showOpenCardInfo.
   */
  public void loadOpenCardInfo(int memberLevelId) {
    openCardModel.getOpenCardInfo(memberLevelId, new ApiCallback<OpenCardInfoBean>() {
      @Override protected void onSuccess(OpenCardInfoBean openCardInfoBean) {
        VipAddView vipPayView = viewRef.get();
        if (vipPayView == null) {
          return;
        }
        vipPayView.showOpenCardInfo(openCardInfoBean);
      }
      @Override protected void onError(ApiException e) {
        VipAddView vipPayView = viewRef.get();
        if (vipPayView == null) {
          return;
        }
        vipPayView.showWarning(e.getErrorCode(), e.getErrorMsg());
      }
    });
  }

  /**
   * Only the verifyType field of the config reaches the view, through showProgress; errors go to
   * showError with the code before the message.
   */
  public void loadVerifyConfig(int sellType) {
    openCardModel.getVerifyConfig(sellType, new ApiCallback<VerifyConfigBean>() {
      @Override protected void onError(ApiException e) {
        VipAddView vipPayView = viewRef.get();
        if (vipPayView == null) {
          return;
        }
        vipPayView.showError(e.getErrorCode(), e.getErrorMsg());
      }

      @Override protected void onSuccess(VerifyConfigBean verifyConfigBean) {
        VipAddView vipPayView = viewRef.get();
        if (vipPayView == null) {
          return;
        }
        vipPayView.showProgress(verifyConfigBean.verifyType);
      }
    });
  }

  public void loadVipLevels(int isOpenCard) {
    vipLevelModel.getVipLevels(isOpenCard, new ApiCallback<ArrayList<VipLevelBean>>() {
      @Override protected void onError(ApiException e) {
        VipAddView view = viewRef.get();
        if (view == null) {
          return;
        }
        // Unlike the other error paths here, this view method takes the message first and the code
        // second.
        view.showVipLevelName(e.getErrorMsg(), e.getErrorCode());
      }

      @Override
      protected void onSuccess(ArrayList<VipLevelBean> vipLevelBeen) {
        VipAddView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showVipLevels(vipLevelBeen);
      }
    });
  }

  /**
   * On success the returned bill is passed to showBill; failures reach showMessage with the error
   * code and message.
   */
  public void submitOpenCard(ParameterVipNew vipNew) {
    openCardModel.addVip(vipNew, new ApiCallback<VIPBillBean>() {
      @Override protected void onError(ApiException e) {
        VipAddView vipPayView = viewRef.get();
        if (vipPayView == null) {
          return;
        }
        vipPayView.showMessage(e.getErrorCode(), e.getErrorMsg());
      }

      @Override
      protected void onSuccess(VIPBillBean vipBillBean) {
        VipAddView vipPayView = viewRef.get();
        if (vipPayView == null) {
          return;
        }
        vipPayView.showBill(vipBillBean);
      }
    });
  }
}
