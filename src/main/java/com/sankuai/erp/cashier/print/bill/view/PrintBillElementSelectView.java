/*
 * Shows the options that control which elements of a bill are visible: a title, one labelled group
 * per PrintBillControlGroup, and three buttons. A bill type passed to refreshOptions goes to the
 * presenter built in the constructor, which gets this view as its GroupCallback. Groups delivered
 * to onGroups rebuild the option container. Label clicks go to the listener set through
 * setOnLabelClickListener. The preview, recover-default and apply buttons report to
 * OnOptionBtnSelectListener.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.contract.PrintBillControlContract;
import com.sankuai.erp.cashier.print.bill.presenter.PrintBillElementSelectPresenter;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintLabelLayout;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * Description: 小票元素可见性选择界面
 */

public class PrintBillElementSelectView extends RelativeLayout implements PrintBillControlContract.GroupCallback {

    private static final String TAG = "PrintBillElementSelectView";

    @BindView(R2.id.print_ll_bill_element_option_content)
    LinearLayout container;

    @BindView(R2.id.print_tv_bill_element_option_title)
    TextView mTitleTv;

    private PrintLabelLayout.LabelClickListener labelClickListener;

    private PrintBillControlContract.ItemCallback presenter;

    private OnOptionBtnSelectListener optionBtnSelectListener;

    public PrintBillElementSelectView(Context context) {
        this(context, null);
    }

    public PrintBillElementSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with this view as root before ButterKnife.bind, so container and
     * mTitleTv can be found in it. The presenter is created last, after the title text is set.
     */
    public PrintBillElementSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.print_bill_select_element, this);
        ButterKnife.bind(this, view);

        mTitleTv.setText(R.string.print_bill_select_show_content);
        presenter = new PrintBillElementSelectPresenter(this);
    }

    @Override
    public void onGroups(@NonNull List<PrintBillControlGroup> groups) {
        SdkLog.info(TAG, "刷新小票元素可见性控制页面, group size=" + groups.size());
        addGroupViews(groups);
    }

    /**
     * 刷新页面的选项内容
     *
     * @param itemVO 打印小票种类
     */
    public void refreshOptions(PrintBillItemVO itemVO) {
        // A null bill type is logged and dropped, so the presenter never receives null.
        if (itemVO == null) {
            SdkLog.warn(TAG, "小票种类为null不能刷新显示控制页面");
            return;
        }
        presenter.onItem(itemVO);
    }

    /**
     * Rebuilds the container from scratch on every call. removeAllViews also detaches the title,
     * so it is added back first and stays at index 0 above the groups. For example, three groups
     * give four children: the title and three PrintLabelLayouts.
     */
    public void addGroupViews(List<PrintBillControlGroup> data) {

        // container is null after unbind. An empty or null list still clears the options already
        // shown, leaving only the title.
        if (container == null) {
            return;
        }

        // 当有子组件的时候才展示可见性控制组件
        container.removeAllViews();
        container.addView(mTitleTv);
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        for (PrintBillControlGroup group : data) {
            PrintLabelLayout groupLayout = createGroupLayout(group);
            LinearLayout.LayoutParams params = createGroupParams();

            container.addView(groupLayout, params);
            // The listener is copied into each group as it is built. A later
            // setOnLabelClickListener call reaches only groups built after that call.
            groupLayout.setOnLabelClickListener(labelClickListener);
        }
    }

    public void setOnLabelClickListener(PrintLabelLayout.LabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    public void setOnOptionBtnSelectListener(OnOptionBtnSelectListener optionBtnSelectListener) {
        this.optionBtnSelectListener = optionBtnSelectListener;
    }

    private PrintLabelLayout createGroupLayout(PrintBillControlGroup group) {
        PrintLabelLayout labelLayout = new PrintLabelLayout(getContext());
        labelLayout.setTitle(group.getName());
        labelLayout.setLabels(group.getChildren());
        return labelLayout;
    }

    /**
     * Each group fills the width and wraps its height, with the yn30 dimension above it and yn10
     * below it, both as pixel sizes.
     */
    private LinearLayout.LayoutParams createGroupParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn30);
        params.bottomMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn10);
        return params;
    }

    /**
     * Dispatches on the clicked view's id. optionBtnSelectListener has to be set before any of
     * these three buttons is clicked.
     */
    @OnClick({R2.id.print_btn_bill_recover_default, R2.id.print_btn_bill_print_preview, R2.id.print_btn_bill_apply})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.print_btn_bill_print_preview) {
            optionBtnSelectListener.onPreview();
        } else if (id == R.id.print_btn_bill_recover_default) {
            optionBtnSelectListener.onRecoverDefault();
        } else if (id == R.id.print_btn_bill_apply) {
            optionBtnSelectListener.onApply();
        }
    }

    /**
     * Receives the three button actions of this view, one method per button.
     */
    public interface OnOptionBtnSelectListener {
        void onPreview();

        void onRecoverDefault();

        void onApply();
    }
}
