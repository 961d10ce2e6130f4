package com.sankuai.sjst.ls.to.rota;

import java.util.List;

/**
 * 交班冻结请求：交班的收银员，为空时不限
 */
public class RotaFreezeReqTO {

    public List<Integer> userIds;
}
