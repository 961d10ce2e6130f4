/*
 * Runs the member detail screen by turning view requests into asynchronous calls on three models:
 * member info for basic detail, Aset detail and verify config, the level API for level-change
 * info, and the card operator for freezing and unfreezing. Each callback fetches the view through
 * a weak reference and does nothing if it is gone or was cleared by detachView. setParams must run
 * before loadVipDetail and loadAsetDetail, since both read memberNo and customerId from the fields
 * it sets. notifyVipInfoChanged and saveVipInfo never touch the view.
 */
package com.sankuai.erp.module.vip2.client.detail;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipDetail;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperator;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperatorImpl;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApi;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApiImpl;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;

class VipDetailPresenter implements VipDetailContract.Presenter {
  /**
   * Held weakly so a pending request does not keep the view alive; detachView clears it.
   */
  private WeakReference<VipDetailContract.View2> viewRef;
  private VipInfoModel vipInfoModel;
  private VipLevelApi vipLevelModel;
  private CardOperator cardOperator;
  /**
   * Both fields are set by setParams. Until then memberNo is null and customerId is 0, and those
   * values are what the two detail loads send.
   */
  private String memberNo;
  private long customerId;

  public void setParams(String memberNo, long customerId) {
    this.memberNo = memberNo;
    this.customerId = customerId;
  }

  VipDetailPresenter(VipDetailContract.View2 view) {
    viewRef = new WeakReference<>(view);
    vipInfoModel = new VipInfoModelImpl();
    vipLevelModel = new VipLevelApiImpl();
    cardOperator = new CardOperatorImpl();
  }

  @Override
  public void loadVipDetail() {
    ParameterVipDetail parameterVipDetail = new ParameterVipDetail();
    parameterVipDetail.customerId = customerId;
    parameterVipDetail.memberNo = memberNo;
    // Each callback reads viewRef again, because the view may have gone away while the request was
    // in flight. When get() returns null the result is dropped.
    vipInfoModel.getVipDetailBasic(parameterVipDetail, new ApiCallback<VipDetailBasicBean>() {
      @Override
      protected void onError(ApiException e) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showBasicError(e.getErrorCode(), e.getErrorMsg());
      }

      @Override
      protected void onSuccess(VipDetailBasicBean vipDetailBasicBean) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showBasicDetail(vipDetailBasicBean);
      }
    });
  }

  @Override
  public void loadAsetDetail() {
    ParameterVipDetail parameterVipDetail = new ParameterVipDetail();
    parameterVipDetail.customerId = customerId;
    parameterVipDetail.memberNo = memberNo;
    // Same request shape as loadVipDetail, but for the Aset part. Success goes to showAsetDetail,
    // and failure sends the code and message to showAsetError.
    vipInfoModel.getVipDetailAset(parameterVipDetail, new ApiCallback<VipDetailAsetBean>() {
      @Override
      protected void onError(ApiException e) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showAsetError(e.getErrorCode(), e.getErrorMsg());

      }

      @Override
      protected void onSuccess(VipDetailAsetBean vipDetailAsetBean) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showAsetDetail(vipDetailAsetBean);
      }
    });
  }

  @Override
  public void notifyVipInfoChanged() {
    VipInfoBean bean = new VipInfoBean();
    // Only mAction is set; every other field of the posted bean keeps its default value.
    bean.mAction = 401;

    VipInfoMessage message = new VipInfoMessage();
    message.vipInfo = bean;
    // The post does not use viewRef, so it still goes out after detachView.
    MessageBus.post(message);
  }

  @Override
  public void saveVipInfo(VipInfoBean bean) {
    VipInfoSender.sendTradeFlowShow(bean);
  }

  @Override
  public void loadLevelChangeInfo(ParameterGetLevelChangeInfo info) {
    // Only success reaches the view. onError is empty, so a failed request leaves the screen
    // unchanged.
    vipLevelModel.getLevelChangeInfo(info, new ApiCallback<ResultGetLevelChangeInfo>() {
      @Override
      protected void onSuccess(ResultGetLevelChangeInfo result) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showLevelChangeInfo(result);
      }

      @Override
      protected void onError(ApiException e) {
      }
    });
  }

  @Override
  public void loadVerifyConfig(int configType) {
    // configType is passed through unchanged. The reply goes to showVerifyConfig, or to
    // showVerifyConfigError with its code and message.
    vipInfoModel.getVerifyConfig(configType, new ApiCallback<VerifyConfigBean>() {

      @Override
      protected void onError(ApiException e) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showVerifyConfigError(e.getErrorCode(), e.getErrorMsg());
      }

      @Override
      protected void onSuccess(VerifyConfigBean result) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showVerifyConfig(result);
      }
    });
  }

  @Override
  public void disableVip(long customerId) {
    // Uses the customerId argument, not the field set by setParams. On failure only the error
    // message, without its code, reaches the view.
    cardOperator.freezeCard(customerId, new ApiCallback<Object>() {
      @Override
      protected void onError(ApiException e) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }

        view.showErrorMessage(e.getErrorMsg());
      }

      @Override
      protected void onSuccess(Object o) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.onDisableSuccess();
      }
    });
  }

  @Override
  public void enableVip(long customerId) {
    // Mirrors disableVip with unfreezeCard: success calls onEnableSuccess, and failure calls
    // showErrorMessage.
    cardOperator.unfreezeCard(customerId, new ApiCallback<Object>() {
      @Override
      protected void onError(ApiException e) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showErrorMessage(e.getErrorMsg());
      }

      @Override
      protected void onSuccess(Object o) {
        VipDetailContract.View2 view = viewRef.get();
        if (view == null) {
          return;
        }
        view.onEnableSuccess();
      }
    });
  }

  @Override
  public void detachView() {
    // clear empties the reference without replacing it. Later callbacks then get null and return
    // early, and a second call is harmless.
    if (viewRef != null) {
      viewRef.clear();
    }
  }
}
