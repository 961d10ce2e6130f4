/*
 * Shows a dialog for picking an electronic scale model, connecting to it through the EScaleHelper
 * singleton and showing live weight readings. The constructor inflates the layout, binds the views
 * and registers a SerialDataListener. It then shows the connected state, or starts connecting at
 * once if a model was chosen before. Picking a model in the WeightTypePopupWindow stores it on the
 * helper and reconnects. The listener's onWeightChanged switches between the connected and
 * disconnected views, onData writes each reading into the weight text, and onDismiss removes the
 * listener from the helper.
 */
package com.sankuai.erp.setting.weight;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.device.serial.assist.SerialDataListener;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.utils.EScaleHelper;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * Handles clicks for the type selector, close, complete and retry views, and is also the item
 * listener handed to the model popup.
 */
public class WeightDialog extends BaseDialog2 implements View.OnClickListener, OnItemEventListener<WeightTypeEnum>
{

    private static final String TAG = "WeightDialog";

    private TextView typeText;      // 电子秤类型
    private TextView weightText;      // 重量
    private ImageView selectArrow;

    private LinearLayout statusLayout;
    private LinearLayout dataLayout;        // 电子秤数据布局
    private TextView optionTipsText;        // 操作提示语
    private Button completeButton;
    private Button retryButton;
    private TextView statusText;
    private ImageView statusIcon;
    private View typeSelectLayout;

    /**
     * Non-null only while the model dropdown is open; onClick uses it to choose between opening
     * and closing, and both onClick and the popup's dismiss listener reset it to null.
     */
    private WeightTypePopupWindow popup;
    /**
     * Created in registerWeightListener and unregistered from EScaleHelper in onDismiss.
     */
    private SerialDataListener<WeightData> weightListener;


    public WeightDialog(Context context)
    {
        super(context);
        // init runs from the constructor, so the listener is registered and a connection may start
        // before the dialog is ever shown.
        init();
    }

    public void init()
    {
        View view = View.inflate(getContext(), R.layout.checkstand_dialog_hardware_weight, null);
        setContentView(view);
        setupViews(view);
        Window window = getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the window width is overridden, using the xn400 dimension converted to pixels.
            params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.xn400);
            window.setAttributes(params);
        }

        // Registered before connect() is started below, so the listener is already in place for
        // state changes from that attempt.
        registerWeightListener();
        if (EScaleHelper.getInstance().isConnected())
        {
            // When already connected, the label comes from the device state rather than the stored
            // selection; a null state leaves the label unchanged.
            DeviceConfig deviceConfig = EScaleHelper.getInstance().getDeviceState();
            if (deviceConfig != null)
            {
                typeText.setText(deviceConfig.weightType.getType());
            }
            showConnectedStatus();
        }
        else
        {
            // 已选过电子秤型号时直接自动连接
            WeightTypeEnum selectedEScaleType = EScaleHelper.getInstance().getWeightType();
            // With no stored model the dialog keeps its initial layout and waits for the user to
            // pick one.
            if (selectedEScaleType != null)
            {
                typeText.setText(selectedEScaleType.getType());
                showConnectingStatus();
                EScaleHelper.getInstance().connect();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Unregistering here stops the helper from calling back into a dismissed dialog; the field
        // is cleared afterwards.
        EScaleHelper.getInstance().removeDeviceListener(weightListener);
        weightListener = null;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.weight_type_select_layout)
        {
            SdkLog.info(TAG, "点击电子秤选择框");
            // Toggles the dropdown: arrow rotation 0 marks it open and 180 closed, matching what
            // the popup's dismiss listener sets.
            if (popup == null)
            {
                showTypePopup();
                selectArrow.setRotation(0);
            }
            else
            {
                popup.dismiss();
                popup = null;
                selectArrow.setRotation(180);
            }
        }
        else if (id == R.id.iv_weight_dialog_close)
        {
            dismiss();
        }
        else if (id == R.id.bt_weight_dialog_complete)
        {
            dismiss();
        }
        else if (id == R.id.bt_weight_dialog_retry)
        {
            SdkLog.info(TAG, "点击重试");
            // Retry needs a stored model; without one a toast asks the user to select a type and
            // no connection is attempted.
            if (EScaleHelper.getInstance().getWeightType() == null)
            {
                ToastUtils.show(R.string.weight_type_select);
                return;
            }
            showConnectingStatus();
            EScaleHelper.getInstance().connect();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    /**
     * 绑定视图并设置点击监听
     */
    private void setupViews(View view)
    {
        typeText = view.findViewById(R.id.tv_weight_type);
        weightText = view.findViewById(R.id.tv_weight_num);
        selectArrow = view.findViewById(R.id.iv_weight_type_select);
        statusLayout = view.findViewById(R.id.weight_status_layout);
        dataLayout = view.findViewById(R.id.weight_show_data_layout);
        optionTipsText = view.findViewById(R.id.tv_weight_option_tips);
        completeButton = view.findViewById(R.id.bt_weight_dialog_complete);
        retryButton = view.findViewById(R.id.bt_weight_dialog_retry);
        statusText = view.findViewById(R.id.tv_weight_status);
        statusIcon = view.findViewById(R.id.iv_weight_status);

        typeSelectLayout = view.findViewById(R.id.weight_type_select_layout);
        typeSelectLayout.setOnClickListener(this);
        view.findViewById(R.id.iv_weight_dialog_close).setOnClickListener(this);
        view.findViewById(R.id.bt_weight_dialog_complete).setOnClickListener(this);
        view.findViewById(R.id.bt_weight_dialog_retry).setOnClickListener(this);
        view.findViewById(R.id.tv_weight_title).setOnClickListener(this);
    }


    /**
     * 弹出电子秤下拉框
     */
    private void showTypePopup()
    {
        SdkLog.info(TAG, "弹出电子秤选择框");
        popup = new WeightTypePopupWindow(this);
        popup.setHeight(this.getContext().getResources().getDimensionPixelOffset(R.dimen.xn260));
        popup.setWidth(this.getContext().getResources().getDimensionPixelOffset(R.dimen.xn360));
        // Runs on outside touches as well as explicit dismiss() calls, resetting the arrow and
        // clearing the field so the next click opens a fresh popup.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                selectArrow.setRotation(180);
                popup = null;
            }
        });
        if (!popup.isShowing())
        {
            // The x offset centres the popup under the anchor: a 360 px popup over a 300 px anchor
            // gives (360 - 300) / -2 = -30, shifting it 30 px left; the negative y offset lifts it
            // by the xn10 dimension.
            popup.showAsDropDown(typeSelectLayout, (popup.getWidth() - typeSelectLayout.getWidth()) / -2, -this.getContext().getResources().getDimensionPixelOffset(R.dimen.xn10));
        }
        else
        {
            popup.dismiss();
        }
    }


    /**
     * 选择电子秤回调监听器
     */
    @Override
    public void onItemClick(View view, int position, WeightTypeEnum data)
    {
        if (data == null)
        {
            SdkLog.info(TAG, "点击电子秤 data is null and returns.");
            return;
        }

        SdkLog.info(TAG, "点击电子秤 " + data.getType());
        selectArrow.setRotation(180);
        // Dismissing also fires the popup's dismiss listener, which sets the popup field back to
        // null.
        popup.dismiss();
        WeightTypeEnum connectedType = EScaleHelper.getInstance().getConnectedType();
        // Picking the model that is already connected only closes the popup; models are matched by
        // code.
        if (connectedType != null && data.getCode() == connectedType.getCode())
        {
            return;
        }
        // Shows the connecting state and the new label first, then stores the model on the helper
        // before calling connect().
        showConnectingStatus();
        typeText.setText(data.getType());
        EScaleHelper.getInstance().setWeightType(data);
        EScaleHelper.getInstance().connect();
    }

    @Override
    public void onItemLongClick(View view, int position, WeightTypeEnum data)
    {
    }

    /**
     * 电子秤已连接
     */
    private void showConnectedStatus()
    {
        // Connected is the one state that shows the weight data, tips and complete button; the
        // disconnected and connecting states hide them.
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_weight_connect_success2);
        statusText.setText(R.string.weight_status_connect);
        statusText.setTextColor(0xFF06C1AE);

        dataLayout.setVisibility(View.VISIBLE);
        optionTipsText.setVisibility(View.VISIBLE);
        completeButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * 电子秤连接失败, 连接断开, 需要重试
     */
    private void showDisconnectedStatus()
    {
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        statusText.setText(R.string.weight_status_disconnect);
        statusText.setTextColor(0xFFFF6633);
        dataLayout.setVisibility(View.GONE);
        optionTipsText.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * 电子秤正在连接
     */
    private void showConnectingStatus()
    {
        statusLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.weight_status_connectiong);
        statusText.setTextColor(0xFF333333);
        statusIcon.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        optionTipsText.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the retry button's space in the layout while
        // connecting.
        retryButton.setVisibility(View.INVISIBLE);
    }

    private void registerWeightListener()
    {
        weightListener = new SerialDataListener<WeightData>()
        {
            @Override
            public void onData(WeightData newData)
            {
                // Callbacks that arrive while the dialog is not showing are ignored and leave the
                // views untouched.
                if (!isShowing())
                {
                    return;
                }
                SdkLog.info(TAG, "onReceive is " + newData);
                // A reading of "full" is shown as 0.00 kg; any other value is shown as-is with the
                // kilogram suffix, so 1.25 becomes "1.25 公斤".
                if (newData.weight.equals("full"))
                {
                    weightText.setText("0.00 公斤");
                }
                else
                {
                    weightText.setText(newData.weight + " 公斤");
                }
            }

            @Override
            public void onWeightChanged(DeviceConfig deviceConfig)
            {
                if (!isShowing())
                {
                    return;
                }

                // The connection state is read from the helper, not from the passed DeviceConfig.
                if (EScaleHelper.getInstance().isConnected())
                {
                    showConnectedStatus();
                }
                else
                {
                    showDisconnectedStatus();
                }
            }
        };
        EScaleHelper.getInstance().addDeviceListener(weightListener);
    }
}
