/*
 * Turns the model's protocol list into one decision for the view: whether any protocol needs
 * signing, plus all protocol numbers joined with commas. loadCheckInfo measures the request with a
 * launch SpeedMeter, logs the outcome, and each callback from the model ends in one jumpToTheView
 * call. postSignInfo only forwards to the model and logs the result. The view given to the
 * constructor is kept for the presenter's lifetime and the model is the shared singleton.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.cashier.Callback2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.metrics.LaunchTimeRecorder;

import java.util.List;

public class SupplementaryAgreementCheckPresenter implements SupplementaryAgreementContract.CheckPresenter{
    //定义的TAG
    private static final String TAG = "SupplementaryAgreementCheckPresenter";

    private SupplementaryAgreementCheckModel mModel;
    private SupplementaryAgreementContract.CheckView mView;
    public SupplementaryAgreementCheckPresenter(SupplementaryAgreementContract.CheckView view){
        mView = view;
        mModel = SupplementaryAgreementCheckModel.getInstance();
    }

    @Override
    public void loadCheckInfo(int poiId, String businessType) {
        // The meter is taken before the request so that recordStep in either callback marks when
        // the check answer arrived.
        SpeedMeter speedMeter = LaunchTimeRecorder.getMeter("SelfCheckTime");
        mModel.fetchCheckInfo(poiId, businessType, new Callback2<List<ProtocolCheckInfo>>() {

            @Override
            public void onSuccess(List<ProtocolCheckInfo> list) {
                speedMeter.recordStep("getSupplementaryCheckInfo");
                Logger2.trace(TAG, "getSupplementaryAgreementCheckInfo success");
                // A missing or empty list means nothing to sign; the single space passed as
                // protocolNos is the same value the failure path sends.
                if(list == null || list.size() < 1){
//                    没有数据则无需补签直接跳转。
                    mView.jumpToTheView(false, " ");
                }else {
                    boolean isneedToShowAgreementSupplement = false;
                    String protocolNos = "";
                    // Every protocol number is joined, not only those needing a signature: for [P1
                    // needSign=false, P2 needSign=true] the view gets true and "P1,P2".
                    for(int i = 0 ; i<list.size();i++){
                        ProtocolCheckInfo mProtocalCheckInfo = list.get(i);
                        if(i == 0){
                            protocolNos+=mProtocalCheckInfo.getProtocolNo();
                        }else {
                            protocolNos = protocolNos+","+mProtocalCheckInfo.getProtocolNo();
                        }
                        // One protocol needing a signature is enough to set the flag; later items
                        // never clear it.
                        if(mProtocalCheckInfo.isNeedSign()){
//                            需要补签 则流程到补签页 不需要补签则跳转正常页面
                            isneedToShowAgreementSupplement = true;
                        }
                    }
                    mView.jumpToTheView(isneedToShowAgreementSupplement,protocolNos);
                }

            }

            @Override
            public void onFailure(String msg) {
                speedMeter.recordStep("getSupplementaryCheckInfo");
                Logger2.trace(TAG, "getSupplementaryAgreementCheckInfo fail " + msg);
                // A failed check is treated like an empty list, so the view takes the same
                // no-signing route.
                mView.jumpToTheView(false, " ");
            }
        });
    }

    @Override
    public void postSignInfo(int poiId,String protocolNos) {
        // The outcome is only logged; the view is not told whether the server recorded the
        // signature.
        mModel.postSignInfo(poiId, protocolNos, new Callback2<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                Logger2.trace(TAG, "postSignAgreementInfo success ");
            }

            @Override
            public void onFailure(String msg) {
                Logger2.trace(TAG, "postSignAgreementInfo fail " + msg);
            }
        });

    }
}
