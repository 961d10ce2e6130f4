/*
 * Pairs the presenter and view interfaces of the re-signing check; the presenter reports its
 * decision back through jumpToTheView.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

public class SupplementaryAgreementContract {

    public interface CheckPresenter{
        void loadCheckInfo(int poiId, String businessType);

        void postSignInfo(int poiId,String protocalnos);
    }

    public interface CheckView{
         void jumpToTheView(boolean isNeetToShowAgreementSupplement,String protocolNos);
    }
}
