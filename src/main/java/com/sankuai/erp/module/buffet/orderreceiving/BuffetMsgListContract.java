/*
 * Declares the view and presenter contract for the self-service message list. The presenter loads
 * a page of messages for the given query parameters and confirms single messages. The view
 * receives the resulting list, the count for each status and the page total, and can show toasts
 * and handle errors.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import android.support.annotation.NonNull;

import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMsgListApiResponse;
import com.sankuai.erp.module.buffet.bean.MessageListParams;
import com.sankuai.erp.module.buffet.orderreceiving.base.ErrorHandler;
import com.sankuai.erp.platform.DetachableView;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.Releasable;

import java.util.List;

public class BuffetMsgListContract {
    interface View2 extends ErrorHandler, DetachableView<Presenter>, BaseView {
        void showMessages(List<BuffetMessageTO> buffetList, boolean orderListUpdate);

        void showMessageCount(BuffetMsgListApiResponse.MessageCount count);

        void setPages(int pages);

        void showToast(@NonNull String msg);
    }

    interface Presenter extends Releasable {

        void loadOrders(MessageListParams pos, boolean orderListUpdate);

        void confirmMessage(BuffetMessageTO msg);
    }
}
