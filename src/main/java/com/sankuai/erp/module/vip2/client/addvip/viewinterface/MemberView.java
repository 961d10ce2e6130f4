/*
 * Callbacks through which the add-member page receives a status code with message, member data,
 * warnings, errors, one member's level, and the list of available levels.
 */
package com.sankuai.erp.module.vip2.client.addvip.viewinterface;

import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;

import java.util.ArrayList;

/**
 * 添加会员页View
 */
public interface MemberView {

    void showMemberMessage(int code, String msg);

    void showMemberData(MemberDataBean data);

    void showMemberWarning(String message);

    void showMemberError(String message);

    void showMemberLevel(String vipId, int vipLevel);

    void showMemberLevels(ArrayList<VipLevelBean> vipLevelList);
}
