/*
 * Serves the member detail screen with three independent requests: the member levels list, a
 * member's data, and an update of that member. Levels come from VipLevelApi, data from
 * VipInfoModel and updates from OpenCardService, and each reply is routed to a separate MemberView
 * method. The view is kept in a WeakReference, and each callback returns early if it has been
 * collected, so late replies do nothing.
 */
package com.sankuai.erp.module.vip2.client.addvip.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipUpdate;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.model.opencard.OpenCardService;
import com.sankuai.erp.component.vip.model.opencard.OpenCardServiceImpl;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApi;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApiImpl;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.MemberView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VipInfoPresenter {
  private VipInfoModel vipInfoModel;
  private OpenCardService openCardModel;
  private WeakReference<MemberView> viewRef;
  private VipLevelApi vipLevelModel;

  public VipInfoPresenter(MemberView view) {
    viewRef = new WeakReference<>(view);
    vipInfoModel = new VipInfoModelImpl();
    openCardModel = new OpenCardServiceImpl();
    vipLevelModel = new VipLevelApiImpl();
  }

  public void loadVipLevels(int isOpenCard) {
    vipLevelModel.getVipLevels(isOpenCard, new ApiCallback<ArrayList<VipLevelBean>>() {
      @Override protected void onError(ApiException e) {
        MemberView view = viewRef.get();
        if (view == null) {
          return;
        }
        // The error is reported with the message first and the code second, the reverse of
        // showMemberMessage.
        view.showMemberLevel(e.getErrorMsg(), e.getErrorCode());
      }

      @Override
      protected void onSuccess(ArrayList<VipLevelBean> vipLevelBeen) {
        MemberView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showMemberLevels(vipLevelBeen);
      }
    });
  }

  /**
   * 获取会员信息
   */
  public void loadMemberData(String vipId, long vipBaseId) {
    // The model takes the base id before the vip id, the opposite of this method's own parameter
    // order.
    vipInfoModel.getMemberData(vipBaseId, vipId, new ApiCallback<MemberDataBean>() {
      @Override protected void onError(ApiException e) {
        MemberView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showMemberError(e.getErrorMsg());
      }

      @Override protected void onSuccess(MemberDataBean memberDataBean) {
        MemberView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showMemberData(memberDataBean);
      }
    });
  }

  /**
   * The request is keyed by vipBaseId. The string returned on success is shown through
   * showMemberWarning, while failures go to showMemberMessage with the code first and then the
   * message.
   */
  public void updateMember(String vipId, long vipBaseId, ParameterVipUpdate parameterVipUpdate) {
    openCardModel.updateVip(vipBaseId, parameterVipUpdate, new ApiCallback<String>() {
      @Override protected void onError(ApiException e) {
        MemberView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showMemberMessage(e.getErrorCode(), e.getErrorMsg());
      }

      @Override protected void onSuccess(String result) {
        MemberView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.showMemberWarning(result);
      }
    });
  }
}
