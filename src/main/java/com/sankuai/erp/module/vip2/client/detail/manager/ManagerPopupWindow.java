/*
 * Popup listing member management operations, built once in the constructor around a RecyclerView
 * and ManagerAdapter. showAt places it below an anchor, centred on it horizontally, then builds
 * the operation list from the member's status and the verification config and gives it to the
 * adapter with the listener. buildOperations changes the shared enum constants in place, so labels
 * and enabled flags persist between calls and are seen by every window.
 */
package com.sankuai.erp.module.vip2.client.detail.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.component.vip.constant.VerifyTypeEnum;
import com.sankuai.erp.module.vip2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * vip信息编辑管理窗
 */

public class ManagerPopupWindow extends PopupWindow {

    /**
     * Created in initView; showAt passes each new list and listener to it.
     */
    private ManagerAdapter adapter = null;

    public ManagerPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip2_detail_manager,
                null);
        RecyclerView recyclerView = view.findViewById(R.id.vip2_rv_detail_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ManagerAdapter();
        recyclerView.setAdapter(adapter);

        // Fixed width from xn240; showAt uses the same dimension to centre the popup.
        setWidth(context.getResources().getDimensionPixelOffset(R.dimen.xn240));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that, with outside touch enabled, taps outside can dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(view);

        // Focusable, so the popup takes back presses and touches while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    public void showAt(View anchor, VipDetailBasicBean vipDetail,
                       VerifyConfigBean verifyConfig, ManagerActionListener listener) {
        // A null anchor, or a popup that is already showing, returns without rebuilding the list.
        if (anchor == null || isShowing()) {
            return;
        }

        // 设置popupwindow显示的位置
        showAsDropDown(anchor,
                (-(anchor.getResources().getDimensionPixelOffset(R.dimen.xn240) / 2 -
                        anchor.getWidth() / 2)),
                -anchor.getResources().getDimensionPixelOffset(R.dimen.yn10));

        // Filled after showAsDropDown. That call shifted the popup by -(popupWidth/2 -
        // anchorWidth/2) so both centres line up, for example 240 and 100 px give -70, and raised
        // it by yn10.
        adapter.setOperations(buildOperations(vipDetail, verifyConfig));
        // The listener is read only when a row is tapped, so setting it after the list is enough.
        adapter.setListener(listener);
    }

    /**
     * Status 1 enables edit info, status 2 labels the freeze item 解冻, and status 3 disables
     * freeze, refund and logout. For example, status 2 with password verification gives info
     * (disabled), password, 解冻, refund, change card, logout.
     */
    private List<VipManagerOperation> buildOperations(VipDetailBasicBean data,
                                                      VerifyConfigBean config) {
        List<VipManagerOperation> operations = new ArrayList<>();
        if (data != null) {
            // 在非正常状态下，会出现相关的修改不能正常使用
            VipManagerOperation revisInfo = VipManagerOperation.REVISE_INFO;
            // These are enum constants, so this change is visible to every other holder of the
            // same constant.
            revisInfo.setEnable(data.mStatus == 1);
            VipManagerOperation freeze = VipManagerOperation.FREEZE;
            freeze.setDesc(data.mStatus == 2 ?
                    "解冻" : "冻结");
            freeze.setEnable(data.mStatus != 3);
            VipManagerOperation refund = VipManagerOperation.REFUND;
            refund.setEnable(data.mStatus != 3);
            VipManagerOperation changeCard = VipManagerOperation.CHANGE_CARD;
            // Changing cards is offered only to real-card members.
            changeCard.setEnable(data.isRealCardVip());
            VipManagerOperation logout = VipManagerOperation.LOGOUT;
            logout.setEnable(data.mStatus != 3);

            operations.add(revisInfo);
            operations.add(freeze);
            operations.add(refund);
            operations.add(changeCard);
            operations.add(logout);
        }

        // Without a config, the password item is left out.
        if (config != null) {
            if (config.verifyType ==
                    VerifyTypeEnum.PWD_VERIFY.getType()) {
                VipManagerOperation revisPwd = VipManagerOperation.REVISE_PWD;
                revisPwd.setEnable(true);

                // 密码校验方式下，修改密码项排在第二位
                if (operations.size() > 1) {
                    // Inserted at index 1, which pushes freeze and the items after it down by one.
                    operations.add(1, revisPwd);
                } else {
                    // With no member data the list is empty, so the password item becomes the only
                    // one.
                    operations.add(revisPwd);
                }
            }
        }
        return operations;
    }
}
