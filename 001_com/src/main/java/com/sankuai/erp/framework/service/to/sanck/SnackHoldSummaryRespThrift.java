package com.sankuai.erp.framework.service.to.sanck;

import com.sankuai.sjst.ls.to.Status;

import java.io.Serializable;
import java.util.List;

/**
 * 快餐存单列表的返回：状态与存单摘要
 */
public class SnackHoldSummaryRespThrift implements Serializable {

    public Status status;

    public List<SnackHoldSummaryTO> holdList;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<SnackHoldSummaryTO> getHoldList() {
        return holdList;
    }

    public void setHoldList(List<SnackHoldSummaryTO> holdList) {
        this.holdList = holdList;
    }
}
