/*
 * Shows an open-card success prompt whose button opens the recharge dialog for the same member,
 * identified either by card info or by member number. Each public overload passes null for the
 * identifier it lacks.
 */
package com.sankuai.erp.module.vip.util;

import android.content.Context;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.PromptDialog;
import com.sankuai.erp.module.vip.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;

public class PromptDialogs {

    public static PromptDialog showPrompt(Context context, String memberNo) {
        return showOpenCardPrompt(context, null, memberNo);
    }

    public static PromptDialog showPrompt(Context context, VipCardInfo cardInfo) {
        return showOpenCardPrompt(context, cardInfo, null);
    }

    private static PromptDialog showOpenCardPrompt(Context context, VipCardInfo cardInfo, String memberNo) {
        PromptDialog prompt = new PromptDialog(context);
        prompt.setOperateText("去储值");
        prompt.setIconRes(R.drawable.icon_v_card_success);
        prompt.setMessage("开卡成功");
        prompt.setOperateListener(new PromptDialog.OperateListener() {
            @Override
            public void onOperate() {
                RechargePayDialog recharge = new RechargePayDialog(context);
                // Card info wins when present; otherwise the member number is used, so a null
                // cardInfo from the second overload leaves the recharge dialog with a null number.
                if (cardInfo != null) {
                    recharge.setCardInfo(cardInfo);
                } else {
                    recharge.setMemberNo(memberNo);
                }
                recharge.show();

                prompt.dismiss();
            }
        });
        prompt.show();
        return prompt;
    }
}
