/*
 * Builds a focusable dropdown that lists six fixed scale models in a WeightTypePopupLayout and
 * forwards item clicks to the supplied listener. Content is inflated with the application context,
 * so no activity is needed. Toggle methods show the popup under an anchor, either at the anchor's
 * left edge or centred, or dismiss it if it is already open.
 */
package com.sankuai.erp.setting.weight;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;
import com.sankuai.erp.setting.R;

import java.util.Arrays;

/**
 * 电子秤型号选择器弹窗
 */
public class WeightTypePopupWindow extends PopupWindow
{
    private static final String TAG = "WeightPopupWindow";
    private WeightTypePopupLayout recyclerView;

    public WeightTypePopupWindow(OnItemEventListener<WeightTypeEnum> listener)
    {
        setupPopup(listener);
    }

    private void setupPopup(OnItemEventListener<WeightTypeEnum> listener)
    {
        View contentView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.weight_type_popup_window, null);
        this.recyclerView = contentView.findViewById(R.id.rcv_weight_type_popup);
        // The order of this list is the order of the rows in the popup; a model missing here
        // cannot be picked.
        this.recyclerView.setupRecyclerList(Arrays.asList(WeightTypeEnum.DAHUA_15Ab, WeightTypeEnum.DINGJIAN_PBX, WeightTypeEnum.DINGJIAN_OS2CX,
                WeightTypeEnum.KAISHI_PR, WeightTypeEnum.KAIFENG_AB, WeightTypeEnum.YOUSHENG_AB));
        this.recyclerView.setOnItemClickListener(listener);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(BaseApplication.getInstance().getResources().getColor(R.color.platform_transparent)));
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it, which
        // also runs any dismiss listener set by the owner.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    /**
     * 显示下拉菜单
     */
    private void showDropDown(View baseAnchor)
    {
        this.showAsDropDown(baseAnchor, 0, 0);
    }

    /**
     * 切换菜单, 在锚点下方显示
     */
    public void toggleDropDown(View switcher)
    {
        if (!isShowing())
        {
            this.showDropDown(switcher);
        }
        else
        {
            this.dismiss();
        }
    }

    /**
     * 切换菜单,以居中显示
     */
    public void toggleDropDownCentered(View switcher)
    {
        if (!isShowing())
        {
            // Centres the popup under the switcher: with a popup 360 wide and a switcher 300 wide,
            // (360 - 300) / -2 = -30 shifts it 30 px left.
            this.showAsDropDown(switcher, (this.getWidth() - switcher.getWidth()) / -2, 0);
        }
        else
        {
            this.dismiss();
        }
    }

}
