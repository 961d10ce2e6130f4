/*
 * Bottom control bar of the rota detail page, with two states. The normal state shows only a
 * reminder. The freeze state shows the print-option checkboxes and the action buttons. Clicks and
 * checkbox changes go to a BottomCallback, and setCallback also casts that callback to a Fragment
 * so its FragmentManager can host the permission check before the cash box opens. setCallback must
 * be called before setFreezeStatus and before any user interaction, because the checkbox listeners
 * call the callback without a null check. confirm reports the checkboxes' current states.
 */
package com.sankuai.erp.component.rota.page.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;

/**
 * 详情页底部控制类
 */
public class RotaDetailBottomView extends FrameLayout implements View.OnClickListener {

    /**
     * Values returned by getmStatus; status only records which of the two state setters ran last.
     */
    public static final int STATUS_NORMAL = 0; // 正常状态
    public static final int STATUS_FREEZE = 1; // 冻结状态

    TextView reminderText;
    LinearLayout operationLayout;
    CheckBox printInfoCheckBox;
    CheckBox printDishCheckBox;
    TextView openBoxButton;
    TextView cancelButton;
    TextView startButton;

    /**
     * Holds STATUS_NORMAL or STATUS_FREEZE and is written only by setNormalStatus and
     * setFreezeStatus.
     */
    private int status;
    private BottomCallback callback;
    /**
     * The same object as callback, cast in setCallback; it is used only to reach a FragmentManager
     * for the permission check.
     */
    private Fragment fragment;

    public RotaDetailBottomView(Context context) {
        this(context, null);
    }

    public RotaDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates with attachToRoot true, so the findViewById calls below search the inflated
        // children of this view.
        LayoutInflater.from(context).inflate(R.layout.rota_detail_bottom, this, true);

        reminderText = findViewById(R.id.rota_detail_reminder);
        operationLayout = findViewById(R.id.rota_detail_operation_layout);
        printInfoCheckBox = findViewById(R.id.rota_print_info);
        printDishCheckBox = findViewById(R.id.rota_print_dish);
        openBoxButton = findViewById(R.id.rota_detail_open_box);
        cancelButton = findViewById(R.id.rota_detail_cancel);
        startButton = findViewById(R.id.rota_detail_start);

        // All three buttons share this view as their listener, and onClick tells them apart by
        // view id.
        openBoxButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        printDishCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only unchecking is reported; checking the dish box again sends nothing.
                if (!isChecked) {
                    callback.onPrintDishUnchecked();
                }
            }
        });
        printInfoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Dish printing depends on info printing. Unchecking info hides the dish box with
                // GONE but does not uncheck it, and confirm reads isChecked regardless of
                // visibility.
                if (isChecked) {
                    printDishCheckBox.setVisibility(VISIBLE);
                } else {
                    printDishCheckBox.setVisibility(GONE);
                    callback.onPrintInfoUnchecked();
                }
            }
        });

        // Starts in the normal state: reminder shown, operation layout hidden, start button
        // showing the start text.
        setNormalStatus();
    }

    /**
     * 设置回调，传入值需要是可以强转为 Fragment 的类型。
     */
    public void setCallback(BottomCallback callback) {
        this.callback = callback;
        // Throws ClassCastException if the callback is not a Fragment; a null callback leaves both
        // fields null.
        this.fragment = (Fragment) callback;
    }

    /**
     * 设置为正常状态
     */
    public void setNormalStatus() {
        status = STATUS_NORMAL;
        reminderText.setVisibility(VISIBLE);
        operationLayout.setVisibility(GONE);
        startButton.setText(getContext().getResources().getText(R.string.rota_detail_start));
    }

    /**
     * 设置为冻结状态
     *
     * @param isPrintInfo 是否选中打印班次信息
     * @param isPrintDish 是否选中打印单品情况
     */
    public void setFreezeStatus(boolean isPrintInfo, boolean isPrintDish) {
        status = STATUS_FREEZE;
        reminderText.setVisibility(GONE);
        operationLayout.setVisibility(VISIBLE);
        // setChecked fires the listeners above whenever the state actually changes, so an
        // unchecked value here can reach onPrintInfoUnchecked or onPrintDishUnchecked.
        printInfoCheckBox.setChecked(isPrintInfo);
        printDishCheckBox.setChecked(isPrintDish);
        // Here a hidden dish box uses INVISIBLE, so it keeps its space, unlike the GONE used by
        // the info checkbox listener.
        if (isPrintInfo) {
            printDishCheckBox.setVisibility(VISIBLE);
        } else {
            printDishCheckBox.setVisibility(INVISIBLE);
        }
        startButton.setText(getContext().getResources().getText(R.string.rota_detail_confirm));
    }

    /**
     * Returns STATUS_NORMAL (0) or STATUS_FREEZE (1).
     */
    public int getmStatus() {
        return status;
    }

    // View.OnClickListener
    @Override
    public void onClick(View view) {
        // Clicks are ignored until a callback is set, which also keeps fragment from being read
        // while null.
        if (callback == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rota_detail_open_box) {
            // Opening the box is gated on the OPEN_MONEYBOX permission, using the current user id
            // cast to int as the request code. onOpenCashBox runs only from onGranted, and the
            // check is hosted by the callback fragment's FragmentManager.
            new PermissionManager.PermissionRequestBuilder()
                    .setPermission(Permission.Table.OPEN_MONEYBOX)
                    .setOptions(1)
                    .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            callback.onOpenCashBox();
                        }
                    }).check(new PosPermissionHandler(fragment.getFragmentManager()));
        } else if (id == R.id.rota_detail_start) {
            // The same button carries the start or confirm label depending on state, and it always
            // sends the live states of both checkboxes.
            callback.confirm(printInfoCheckBox.isChecked(), printDishCheckBox.isChecked());
        }
    }

    /**
     * 按钮点击回调
     */
    public interface BottomCallback {

        /**
         * 开钱箱
         */
        void onOpenCashBox();

        /**
         * 确认交班
         *
         * @param isPrintInfo 是否选中打印班次信息
         * @param isPrintDish 是否选中打印单品情况
         */
        void confirm(boolean isPrintInfo, boolean isPrintDish);

        /**
         * 取消打印班次信息
         */
        void onPrintInfoUnchecked();

        /**
         * 取消打印单品情况
         */
        void onPrintDishUnchecked();
    }
}
