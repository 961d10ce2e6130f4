/*
 * Supplies the area picker and the first-use guide for the add/edit table dialog, filling the
 * hooks of TableEditDialogBase. getActionView binds the spinner, line and guide-marker views;
 * showAreaList later installs an adapter and preselects the current area, after which isValid
 * reports true and performAction can open the dropdown. initGuideView restyles the save button and
 * runs a guide over the tip markers, name field, anchor, area spinner, seat count and save button.
 * Most steps advance the guide controller with one shared list of two prompts, and showKeyboard
 * focuses a field for the text steps.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.BossHdSpinnerView;
import com.sankuai.erp.component.bosshd.common.widget.spinner.PopupItemAdapter;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌台编辑弹窗:添加&编辑
 */
public class TableEditDialog extends TableEditDialogBase {

    /**
     * Null until getActionView runs, which is why every method below checks it before use.
     */
    private BossHdSpinnerView<TableAreaVO> spinnerArea;
    private View lineView;
    /**
     * The three tip views are guide targets with no click config; they only mark where the guide
     * first highlights.
     */
    private View tipView0;// 引导图标记 start
    private View tipView1;
    private View tipView2;
    private View guideAnchorView;// 引导浮层anchor

    @Override
    protected int getLayoutId() {
        return R.layout.bosshd_dialog_table_edit;
    }

    /**
     * Looks up the line, spinner and guide views in the given layout and returns the spinner as
     * the dialog's action view.
     */
    @Override
    protected View getActionView(View view) {
        lineView = view.findViewById(R.id.line1);
        spinnerArea = (BossHdSpinnerView<TableAreaVO>) view.findViewById(R.id.spv_area);

        tipView0 = view.findViewById(R.id.tv_tip0);// 引导图标记
        tipView1 = view.findViewById(R.id.tv_tip1);
        tipView2 = view.findViewById(R.id.tv_tip2);
        guideAnchorView = view.findViewById(R.id.guide_add_table_anchor);// 引导图标记 end
        return spinnerArea;
    }

    @Override
    protected boolean isValid() {
        // True only after showAreaList has installed an adapter, so a click before the areas are
        // loaded takes the loading branch in the guide.
        return spinnerArea != null && spinnerArea.getSpinnerAdapter() != null;
    }

    @Override
    protected void performAction() {
        if (spinnerArea != null) {
            spinnerArea.showDropDown();
        }
    }

    @Override
    protected TableAreaVO getSelectedArea() {
        return spinnerArea == null ? null : spinnerArea.getCurrentSelected();
    }

    @Override
    protected void showAreaList(final List<TableAreaVO> areas, boolean showDropDown) {
        if (spinnerArea == null) {
            return;
        }
        spinnerArea.setTargetView(lineView);
        // Items are labelled by name, with an empty label for a null item. They are matched by
        // areaId rather than by reference, so a freshly loaded list still finds the current area.
        spinnerArea.setSpinnerAdapter(new PopupItemAdapter<TableAreaVO>(context, areas) {
            @Override
            public String getLabel(TableAreaVO data) {
                return data != null ? data.getName() : "";
            }

            @Override
            public boolean isSameItem(TableAreaVO left, TableAreaVO right) {
                return left != null && right != null && left.getAreaId() == right.getAreaId();
            }
        });
        // 选中当前的areaId
        for (TableAreaVO area : areas) {
            if (area.getAreaId() == getAreaId()) {
                spinnerArea.setCurrentSelected(area);
                break;
            }
        }
        if (showDropDown) {
            spinnerArea.showDropDown();
        }
    }

    // 添加桌台的新手引导
    void initGuideView(Fragment fragment, View rootView, final TextView saveAction) {
        Logger2.info("TableEditDialogFragment", "initGuideView start");
        if (fragment == null) {
            Logger2.info("TableEditDialogFragment", "initGuideView start fragment is null");
            return;
        }
        if (rootView == null) {
            Logger2.info("TableEditDialogFragment", "initGuideView start rootView is null");
            return;
        }
        // A dimension in pixels, used as the offset of the floating prompt below its anchor.
        int dp5 = fragment.getResources().getDimensionPixelSize(R.dimen.yn5);
        // The cast requires saveAction to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) saveAction.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.xn220);
        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.yn60);
        saveAction.setLayoutParams(layoutParams);
        saveAction.setBackground(ContextCompat.getDrawable(context, R.drawable.bosshd_btn_dialog_positive));
        saveAction.setTextColor(ContextCompat.getColor(context, R.color.widgetBaseWhite));
        saveAction.setText("保存");
        // The floating prompt is attached to guideAnchorView below, and the dot prompt to the
        // table name field.
        final FloatPromptGuide guidePromptBtn = new FloatPromptGuide(Gravity.BOTTOM, "请填写桌台编号/名称、选择所属区域、\n填写座位数，并点击保存", dp5);
        DotPromptGuide dotPromptGuideBtn = new DotPromptGuide(new DotPromptGuideOptions.Builder(ContextCompat.getColor(context, R.color.widgetBrandColor)).setGravity(Gravity.END | Gravity.CENTER_VERTICAL).setSize(context.getResources().getDimensionPixelSize(R.dimen.xn48)).setOffsetX(context.getResources().getDimensionPixelSize(R.dimen.yn5)).build());
        // This raw list holds both prompts and is passed to controller.next at each click step, so
        // every step advances with the same guides.
        final List guides = new ArrayList<>();
        guides.add(guidePromptBtn);
        guides.add(dotPromptGuideBtn);
        // The guide is tagged "AddTable", can be cancelled, and ignores touches outside it.
        // Targets are registered in this order: the three tips, the name field, the anchor, the
        // area spinner, the seat count field, then save.
        GuideFactory.with(fragment).setTag("AddTable")
                .setCancelable(true).setRootView(rootView)
                .setGuideBuilder(GuideBuilder.newInstance().setVoice(GuideVoiceEnum.VOICE_19).setOutsideTouchable(false).setMaskColor(Color.parseColor("#99FFFFFF"))
                        .addTarget(tipView0, null).addTarget(tipView1, null).addTarget(tipView2, null)
                        .addTarget(tableNameEdit, new GuideConfigBuilder.Builder().setListener(new GuideConfigBuilder.ClickListener() {
                            @Override
                            public void onClick(GuideController controller, GuideBuilder builder) {
                                // Focuses the name field and raises the keyboard before moving on,
                                // so the user can type at once. A null controller skips the
                                // advance.
                                showKeyboard(tableNameEdit);
                                if (null != controller) {
                                    controller.next(guides);
                                }
                            }
                        }).addGuide(dotPromptGuideBtn).build())
                        .addTarget(guideAnchorView, new GuideConfigBuilder.Builder().addGuide(guidePromptBtn).build())
                        .addTarget(spinnerArea, new GuideConfigBuilder.Builder().setListener((new GuideConfigBuilder.ClickListener() {
                            @Override
                            public void onClick(GuideController controller, GuideBuilder builder) {
                                // Opens the dropdown when an adapter exists; otherwise asks the
                                // presenter to load areas, passing true.
                                if (isValid()) {
                                    performAction();
                                } else {
                                    presenter.loadAreas(true);
                                }
                                if (null != controller) {
                                    controller.next(guides);
                                }
                            }
                        })).build())
                        .addTarget(seatCountEdit, new GuideConfigBuilder.Builder().setListener((new GuideConfigBuilder.ClickListener() {
                            @Override
                            public void onClick(GuideController controller, GuideBuilder builder) {
                                // Does the same for the seat count field as the name step.
                                showKeyboard(seatCountEdit);
                                if (null != controller) {
                                    controller.next(guides);
                                }
                            }
                        })).build())
                        .addTarget(saveAction, new GuideConfigBuilder.Builder().setListener((new GuideConfigBuilder.ClickListener() {
                            @Override
                            public void onClick(GuideController controller, GuideBuilder builder) {
                                // Saves with false and does not call controller.next, which makes
                                // this the last guide step.
                                save(false);
                                Logger2.info("TableEditDialogFragment", "initGuideView save table");
                            }
                        })).build())).show();
        Logger2.info("TableEditDialogFragment", "initGuideView show guideView");
    }

    /**
     * Does nothing for a null field. Otherwise it makes the field focusable, including in touch
     * mode, so that requestFocus can succeed.
     */
    private void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown only when the input method service is available, with no flags.
        if (inputManager != null) {
            inputManager.showSoftInput(editText, 0);
        }
    }
}
