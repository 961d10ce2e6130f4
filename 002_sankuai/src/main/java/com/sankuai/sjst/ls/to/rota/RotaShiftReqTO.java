package com.sankuai.sjst.ls.to.rota;

/**
 * 交班请求：交班的收银员、是否打印交班单
 */
public class RotaShiftReqTO {

    public RotaFreezeReqTO userIdsJson;

    public boolean isPrint;

    public boolean isPrintDishCategory;
}
