/*
 * Turns a BuffetMessageTO into a DcNewDetailVO. The common fields are copied here, the creation
 * time is formatted as year-month-day hour:minute, and the user type is mapped through
 * DcUserTypeEnum. Subclasses then add type-specific fields in fillExtras. It extends
 * BaseRequestHost, so subclasses can also run requests and read strings.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.orderreceiving.base.BaseRequestHost;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcUserTypeEnum;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.util.DateUtil;

public abstract class DcMessageConverter extends BaseRequestHost {
    public DcNewDetailVO convert(final BuffetMessageTO messageTo) {
        final DcNewDetailVO dcDetailVO = new DcNewDetailVO();
        dcDetailVO.setUrl(messageTo.getHeadImgUrl());
        dcDetailVO.setUserName(messageTo.getUserName());
        dcDetailVO.setOrderTime(DateUtil.format(messageTo.getCreatedTime(), "yyyy-MM-dd HH:mm"));
        dcDetailVO.setSource(DcUserTypeEnum.getValue(messageTo.getUserType()));
        dcDetailVO.setTableNo(messageTo.getServiceNo());
        final String content = messageTo.getContent();
        dcDetailVO.setMsg(content);
        dcDetailVO.setOrderStatus(messageTo.getStatus());
        dcDetailVO.setMsgType(messageTo.getType());
        // fillExtras runs last, so a subclass may overwrite any field set above; it receives the
        // content that was already read.
        this.fillExtras(messageTo, content, dcDetailVO);
        return dcDetailVO;
    }

    public abstract void fillExtras(final BuffetMessageTO messageTo, final String content, final DcNewDetailVO detailVO);
}
