package com.sankuai.ng.common.message.network;

import com.sankuai.ng.common.message.bean.MessageDetail;
import com.sankuai.ng.common.message.bean.MessageList2;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceName;
import com.sankuai.ng.common.network.ServiceNames;
import com.sankuai.ng.retrofit2.c;
import com.sankuai.ng.retrofit2.http.aa;
import com.sankuai.ng.retrofit2.http.i;
import com.sankuai.ng.retrofit2.http.u;
import com.sankuai.ng.retrofit2.http.z;

import java.util.Map;

/**
 * This value picks which factory registered through NetworkManager.registerFactory serves the
 * interface. It must equal the key that factory was registered under.
 */
@ServiceName(value = ServiceNames.RMS_API)
public interface MessageApi {

    /**
     * All four calls go through the factory registered under RMS_API. The map on getMessageList is
     * sent along with status, pageNo and pageSize.
     */
    @i(a = "/api/v2/messages/get-list")
    c<ApiResponse2<MessageList2>> getMessageList(@z(a = "status") int status, @z(a = "pageNo") int pageNo, @z(a = "pageSize") int pageSize, @aa Map<String, Object> map);

    @i(a = "/api/v2/messages/get-detail")
    c<ApiResponse2<MessageDetail>> getMessageDetail(@z(a = "messageId") long messageId, @z(a = "appCode") int appCode);

    @u(a = "/api/v2/messages/deleted")
    c<ApiResponse2<ReadStatusResponse>> getDeletedMessages(@com.sankuai.ng.retrofit2.http.c ReadStatusRequest requestBody);

    @u(a = "/api/v2/messages/get-num")
    c<ApiResponse2<MessageResponse>> getMessageNum(@com.sankuai.ng.retrofit2.http.c MessageRequest requestBody);
}
