/*
 * A configurable selection dialog: a title bar, a content area and up to two buttons, all set up
 * once in the constructor from a DialogParameter filled by the Builder. The content is either a
 * caller view, a layout inflated by id, or a default list (a caller adapter or a
 * PrintCommonSelectLayout over the item beans). The default list supports exclusive, toggle or
 * click-and-close behaviour, with an optional "all" header row kept in sync with the other rows.
 * Click handlers read the same parameter object at click time. They mutate the copied item list in
 * place, then report the checked state through SelectionCallback or validate custom content
 * through PositiveClickCallback.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintCommonSelectLayout;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 可以多选的通用列表弹窗
 *
 * @see com.sankuai.erp.cashier.print.bean.PrintSelectItemBean
 * @see Builder
 * @see SelectionCallback
 * @see ItemClickAndBackListener
 * @see PositiveClickCallback
 */

public class PrintCommonSelectDialog extends ManagedDialog {
    /**
     * Log tag for the parameter dump in the constructor and for the out-of-range click message in
     * CheckToggleListener.
     */
    private static final String TAG = "PrintCommonSelectDialog";

    /**
     * “全部”条目的id
     */
    public static final int NO_SELECTION_ID = -1;
    /**
     * 空字符串常量
     */
    public static final String EMPTY_TEXT_A = "";

    /**
     * 空字符串常量
     */
    public static final String EMPTY_TEXT_B = "";

    /**
     * “全部”条目插入的位置
     */
    public static final int ZERO_VALUE = 0;

    /**
     * 确定按钮默认的文本
     */
    private static final int POSITIVE_TEXT_RES = R.string.print_dialog_positive;


    /**
     * 取消按钮默认的文本
     */
    private static final int NEGATIVE_TEXT_RES = R.string.print_dialog_negative;

    /**
     * 弹窗的默认高度
     */
    public static final int DIALOG_HEIGHT = R.dimen.yn400;

    /**
     * 弹窗的默认宽度
     */
    public static final int DIALOG_WIDTH = R.dimen.xn400;

    /**
     * 默认的左右边距
     */
    private static final int DEFAULT_MARGIN_SIDE = R.dimen.xn30;

    /**
     * 上边距默认的值
     */
    private static final int DEFAULT_MARGIN_TOP = R.dimen.yn10;

    /**
     * 底部边距默认的值
     */
    private static final int DEFAULT_MARGIN_BOTTOM = R.dimen.yn20;

    /**
     * Single state object shared by the setup methods, the button handlers and the list listeners.
     * The data list inside it is edited in place by those listeners.
     */
    private DialogParameter parameters;

    /**
     * 确定按钮监听，用户点击时触发。可以获取选中的列表。
     */
    public interface SelectionCallback {
        /**
         * 用户点击时触发。可以获取选中的列表。
         *
         * @param selectedItems 选中的条目集合。
         * @param checkedAll    是否选中全部
         */
        void onSelected(@Nullable List<PrintSelectItemBean> selectedItems, boolean checkedAll);
    }

    /**
     * 某些弹窗需要通过用户自定义布局获取输入的内容
     *
     * @param <T> 输入的内容
     */
    public interface PositiveClickCallback<T> {

        /**
         * @param t 输入的内容，为空时T的无法确定
         * @return true 弹窗关闭 false 弹窗保持
         */
        boolean check(@Nullable T t);
    }

    /**
     * 用户点击条目的监听，回调之后弹窗关闭。
     */
    public interface ItemClickAndBackListener {

        /**
         * Callback of clicking a certain item.
         *
         * @param view     被点击的视图
         * @param itemData 某一个条目的数据
         * @param position 某一个条目的位置
         */
        void onItemClick(View view, PrintSelectItemBean itemData, int position);
    }

    /**
     * 弹窗的构造器，向弹窗提供它所需的各个参数。
     */
    public static class Builder {
        /**
         * 弹窗需要的参数都在这里
         *
         * @see DialogParameter
         */
        private DialogParameter parameters = new DialogParameter();
        /**
         * 上下文，如果在生命周期中释放该Context，可能导致弹窗无法显示。
         */
        private Context context;

        /**
         * 构造器
         *
         * @param context 上下文，如果在生命周期中释放该Context，可能导致弹窗无法显示。
         */
        public Builder(Context context) {
            // Only the context is captured here; every setter writes into the parameters object,
            // which build() hands to the dialog.
            this.context = context;
        }

        /**
         * 设置弹窗的标题
         *
         * @param title 标题名称，为空时，将不会显示。
         * @return 弹窗的构造器
         */
        public Builder setTitle(String title) {
            parameters.setTitle(title);
            return this;
        }

        /**
         * 通过资源ID设置弹窗的标题
         *
         * @param titleRes 标题id
         * @return 弹窗的构造器
         */
        public Builder setTitleRes(int titleRes) {
            // The string is resolved at call time, so the title is stored as text and behaves
            // exactly like setTitle.
            return this.setTitle(ResourceUtil.getStringById(titleRes));
        }


        /**
         * 用户自定义设置弹窗的内容
         *
         * @param dialogContent 弹窗的内容，不能为空
         * @return 弹窗的构造器
         */
        public Builder setDialogContent(View dialogContent) {
            // A non-null content view takes precedence over a layout id and over the default list
            // in addContent.
            parameters.setDialogContent(dialogContent);
            return this;
        }

        /**
         * 用户自定义设置弹窗的内容以及对应的布局所需的参数
         *
         * @param dialogContent 弹窗的内容，不能为空
         * @param params        布局所需的参数
         * @return 弹窗的构造器
         */
        public Builder setDialogContentWithParams(View dialogContent, LinearLayout.LayoutParams params) {
            // With params set, addContent adds the view with them, and limitContentWidth subtracts
            // their left and right margins when it narrows the view.
            parameters.setDialogContent(dialogContent);
            parameters.setLayoutParams(params);
            return this;
        }

        /**
         * 通过布局文件设置对应的弹窗的内容
         *
         * @param contentViewId 布局文件的id
         * @return 弹窗的构造器
         */
        public Builder setContentViewId(int contentViewId) {
            // Only ids greater than zero are used, and only when no dialog content view is set.
            parameters.setContentViewId(contentViewId);
            return this;
        }

        /**
         * 用于{@link #setDialogContent(View)} 对应的布局参数
         *
         * @param params 布局参数
         * @return 弹窗的构造器
         */
        public Builder setLayoutParams(LinearLayout.LayoutParams params) {
            // When present, these params are returned as they are by buildContentLayoutParams, so
            // the margin and height settings are ignored for the default list.
            parameters.setLayoutParams(params);
            return this;
        }

        /**
         * 设置确定按钮的监听以及事件的处理。
         *
         * @param selectCallback 确定按钮的监听，详见{@link SelectionCallback}
         * @return 弹窗的构造器
         * @see SelectionCallback
         */
        public Builder setPositiveCallback(SelectionCallback selectCallback) {
            // A callback alone is enough to show the confirm button; it then gets the default
            // positive text.
            parameters.setPositiveCallback(selectCallback);
            return this;
        }

        /**
         * 设置确定按钮的文本以及按钮的监听。
         *
         * @param positiveContent 确定按钮的文本
         * @param selectCallback  确定按钮的监听，详见{@link SelectionCallback}
         * @return 弹窗的构造器
         * @see SelectionCallback
         */
        public Builder setPositiveWithCallback(String positiveContent, SelectionCallback selectCallback) {
            // The text is used only when non-empty; otherwise setupButtons falls back to the
            // default positive string.
            parameters.setPositiveContent(positiveContent);
            parameters.setPositiveCallback(selectCallback);
            return this;
        }

        /**
         * 用户自定义弹窗的内容时，希望在点击确定按钮的时候，需要检验内容，通过此监听完成校验。
         *
         * @param listener 确定按钮的监听详见{@link PositiveClickCallback}
         * @return 弹窗的构造器
         * @see PositiveClickCallback
         */
        public Builder setPositiveClickWhenCustom(PositiveClickCallback listener) {
            // This listener also makes the confirm button visible, but onClickPositiveBtn consults
            // it only when a dialog content view is set.
            parameters.setOnPositiveClickWhenCustomListener(listener);
            return this;
        }

        /**
         * 用户自定义弹窗的内容时，希望在点击确定按钮的时候，需要检验内容，通过此监听完成校验。
         *
         * @param positiveContent 确定按钮的文本
         * @param listener        确定按钮的监听详见{@link PositiveClickCallback}
         * @return 弹窗的构造器
         * @see PositiveClickCallback
         */
        public Builder setPositiveContentWhenCustom(String positiveContent, PositiveClickCallback listener) {
            // Same effect as setPositiveClickWhenCustom, plus the confirm button text.
            parameters.setOnPositiveClickWhenCustomListener(listener);
            parameters.setPositiveContent(positiveContent);
            return this;
        }

        /**
         * 设置取消按钮的文本
         *
         * @param negativeContent 取消按钮的文本
         * @return 弹窗的构造器
         */
        public Builder setNegativeContent(String negativeContent) {
            // Any non-empty text makes the cancel button visible even without a listener; clicking
            // it then only dismisses.
            parameters.setNegativeContent(negativeContent);
            return this;
        }

        /**
         * 设置默认的取消按钮的文本
         * <p>
         * 多数情况下，取消按钮是不需要处理什么的，此时，可以调用此方法设置取消的文本。
         * </p>
         *
         * @return 弹窗的构造器
         */
        public Builder setDefaultNegativeContent() {
            // Resolving the default string here gives a non-empty negative text, which is what
            // turns the cancel button on.
            return this.setNegativeContent(ResourceUtil.getStringById(NEGATIVE_TEXT_RES));
        }

        /**
         * 设置取消按钮的文本，同时设置取消按钮的监听。
         *
         * @param negativeContent  取消按钮的文本
         * @param negativeListener 取消按钮的监听
         * @return 弹窗的构造器
         */
        public Builder setNegativeWithListener(String negativeContent, View.OnClickListener negativeListener) {
            // The listener runs before the dialog dismisses itself in onClickNegativeBtn.
            parameters.setNegativeContent(negativeContent);
            parameters.setNegativeCallback(negativeListener);
            return this;
        }

        /**
         * @param contentHeight 高度
         * @return builder
         */
        public Builder setContentHeight(int contentHeight) {
            // Only values greater than zero replace the default dialog height; the top and bottom
            // margins are subtracted from it in buildContentLayoutParams.
            parameters.setContentHeight(contentHeight);
            return this;
        }

        /**
         * Callback for a user clicking an item.
         */
        public Builder setOnItemClickListener(ItemClickAndBackListener listener) {
            // Used only for the default list, and only when exclusive mode is off; the dialog
            // closes right after the callback.
            parameters.setOnItemClickAndBackListener(listener);
            return this;
        }

        /**
         * Whether the list adds the total options or not.
         */
        public Builder setAddItemOfAll(boolean addItemOfAll) {
            // Has effect only on the default list path with non-null data. The header row is
            // inserted at index 0 with id NO_SELECTION_ID.
            parameters.setAddItemOfAll(addItemOfAll);
            return this;
        }

        /**
         * @param marginRl margin dimension.
         * @return builder
         */
        public Builder setMarginStart(int marginRl) {
            // Applied to both left and right sides. The value is used directly as pixels; the
            // default, used for any negative value, comes from a dimension resource.
            parameters.setMarginRL(marginRl);
            return this;
        }

        /**
         * @param marginTop margin dimension
         * @return builder
         */
        public Builder setMarginTop(int marginTop) {
            // Negative keeps the default top margin; zero is accepted and means no margin.
            parameters.setMarginTop(marginTop);
            return this;
        }

        /**
         * @param marginBottom margin dimension
         * @return builder
         */
        public Builder setMarginBottom(int marginBottom) {
            // Negative keeps the default bottom margin; zero is accepted and means no margin.
            parameters.setMarginBottom(marginBottom);
            return this;
        }

        /**
         * @param adapter 列表的适配器
         * @return builder
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            // A non-null adapter replaces the built-in list, so data, exclusive mode, the header
            // row and the item click listener are not applied to the view.
            parameters.setAdapter(adapter);
            return this;
        }

        /**
         * @param exclusive True for only one can be checked, and False for more than one can be checked.
         * @return builder.
         */
        public Builder setExclusive(boolean exclusive) {
            // Takes precedence over an item click listener: with exclusive on, clicks select one
            // row and never close the dialog.
            parameters.setExclusive(exclusive);
            return this;
        }

        /**
         * Build product.
         *
         * @return product.
         */
        public PrintCommonSelectDialog build() {
            // The same parameter instance is passed on. Setters called after build change what the
            // click handlers read, but not the title, buttons or content that are already set up.
            return new PrintCommonSelectDialog(context, parameters);
        }

        /**
         * 设置列表数据，内部保存一份副本。
         *
         * @param data data.
         * @return builder
         */
        public Builder setData(List<PrintSelectItemBean> data) {
            // The list is shallow-copied, so inserting and removing the header row leaves the
            // caller's list alone. The beans are shared, though, so checked flags change on the
            // caller's objects; a null list throws here.
            parameters.setData(new ArrayList<>(data));
            return this;
        }
    }

    /**
     * Bound from the inflated layout in initView and set back to null by unbind on dismiss.
     */
    @BindView(R2.id.print_rl_base_dialog_title_bar)
    LinearLayout titleBarRL;
    @BindView(R2.id.print_tv_base_dialog_title)
    TextView titleContentTV;
    @BindView(R2.id.print_ll_base_dialog_content)
    LinearLayout dialogContentLL;
    @BindView(R2.id.print_btn_base_dialog_confirm)
    Button confirmBtn;
    @BindView(R2.id.print_btn_base_dialog_cancel)
    Button cancelBtn;
    @BindView(R2.id.print_ll_base_dialog_btn_layout)
    LinearLayout btnsLL;

    /**
     * Set only by addDefaultContent; refreshList depends on it being a PrintCommonSelectLayout.
     */
    private RecyclerView contentView;
    private Unbinder unbinder;


    /**
     * The window gravity is set before the view is built, and all content is added during
     * construction.
     */
    private PrintCommonSelectDialog(Context context, DialogParameter parameters) {
        super(context);
        this.parameters = parameters;
        // The Lombok-generated toString prints every parameter field.
        SdkLog.info(TAG, "" + this.parameters.toString());
        this.setWindowGravity();
        initView();
    }


    private void initView() {
        // Inflated without a parent; it becomes the dialog content only at the end of this method.
        View dialogView = View.inflate(getContext(), R.layout.print_dialog_base_select, null);
        // Binding must come first because setupTitle, setupButtons and addContent all use the
        // bound fields.
        unbinder = ButterKnife.bind(this, dialogView);
        setupTitle();
        setupButtons();
        addContent();
        this.setContentView(dialogView);
    }

    /**
     * Releases the bound views and click listeners after the base dismiss handling runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unbinding a second time throws IllegalStateException, as the binding's unbind shows.
        unbinder.unbind();
    }

    /**
     * Gravity.center
     */
    private void setWindowGravity() {
        Window window = getWindow();
        // getWindow can return null, in which case centering is skipped.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Only has the arguments of dialog, and don`t have the default texts.
     */
    private void setupTitle() {
        // An empty or null title hides the whole title bar instead of showing blank text.
        if (this.hasTitle()) {
            titleBarRL.setVisibility(View.VISIBLE);
            titleContentTV.setText(parameters.getTitle());
        } else {
            titleBarRL.setVisibility(View.GONE);
        }
    }

    /**
     * 设置按钮的状态
     */
    private void setupButtons() {
        // The button row is hidden entirely when neither button qualifies, so no empty strip
        // remains.
        if (!hasPositiveButton() && !hasNegativeButton()) {
            btnsLL.setVisibility(View.GONE);
            return;
        }
        btnsLL.setVisibility(View.VISIBLE);
        if (hasNegativeButton()) {
            cancelBtn.setVisibility(View.VISIBLE);
            // A button can be shown because only a listener was set; the empty text then falls
            // back to the default string.
            cancelBtn.setText(
                    TextUtils.isEmpty(parameters.getNegativeContent()) ? ResourceUtil.getStringById(NEGATIVE_TEXT_RES) : parameters.getNegativeContent()
            );
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        if (this.hasPositiveButton()) {
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setText(
                    TextUtils.isEmpty(parameters.getPositiveContent()) ? ResourceUtil.getStringById(POSITIVE_TEXT_RES) : parameters.getPositiveContent()
            );
        } else {
            confirmBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Build default layout params.
     */
    private LinearLayout.LayoutParams buildContentLayoutParams() {
        // Caller params win completely, so the margins and content height below are not applied.
        if (this.parameters.getLayoutParams() != null) {
            return this.parameters.getLayoutParams();
        }
        int marginSidec;
        // The fields default to -1, so only negative values choose the resource default; zero is a
        // valid margin.
        if (this.parameters.getMarginRL() >= 0) {
            marginSidec = this.parameters.getMarginRL();
        } else {
            marginSidec = ResourceUtil.getDimensionPixelSizeById(DEFAULT_MARGIN_SIDE);
        }
        int marginTopc;
        if (this.parameters.getMarginTop() >= 0) {
            marginTopc = this.parameters.getMarginTop();
        } else {
            marginTopc = ResourceUtil.getDimensionPixelSizeById(DEFAULT_MARGIN_TOP);
        }
        int marginBottomc;
        if (this.parameters.getMarginBottom() >= 0) {
            marginBottomc = this.parameters.getMarginBottom();
        } else {
            marginBottomc = ResourceUtil.getDimensionPixelSizeById(DEFAULT_MARGIN_BOTTOM);
        }

        // The width is the dialog width minus both side margins: with a 600 px dialog and 30 px
        // margins the list is 540 px wide. The height likewise loses both vertical margins: 600 -
        // 10 - 20 = 570 px.
        int width = ResourceUtil.getDimensionPixelSizeById(DIALOG_WIDTH) - marginSidec * 2;
        int height = parameters.getContentHeight() > 0 ? parameters.getContentHeight() : ResourceUtil.getDimensionPixelSizeById(DIALOG_HEIGHT);
        LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(width, height - marginBottomc - marginTopc);
        // Start/end and left/right margins are set to the same value, so the result is the same in
        // either layout direction.
        paramsC.setMarginStart(marginSidec);
        paramsC.setMarginEnd(marginSidec);
        paramsC.setMargins(marginSidec, marginTopc, marginSidec, marginBottomc);
        paramsC.gravity = Gravity.CENTER;
        return paramsC;
    }

    /**
     * Add default content view.
     */
    private void addDefaultContent() {
        if (parameters.getAdapter() != null) {
            // A caller adapter gets a plain RecyclerView; the selection listeners and refreshList
            // do not apply to it.
            contentView = new RecyclerView(this.getContext());
            contentView.setAdapter(parameters.getAdapter());
        } else {
            contentView = new PrintCommonSelectLayout(this.getContext());
            // The header's checked flag is computed before the insert, over the real items only.
            // An empty list counts as all checked, so the header starts checked.
            if (parameters.isAddItemOfAll() && parameters.getData() != null) {
                parameters.getData().add(ZERO_VALUE,
                        new PrintSelectItemBean(
                                (long) NO_SELECTION_ID,
                                EMPTY_TEXT_A,
                                isAllChecked(parameters.getData()))
                );
            }
            ((PrintCommonSelectLayout) contentView).setData(parameters.getData());
            // Exclusive mode wins, then a caller item listener; toggle behaviour is the fallback.
            if (parameters.isExclusive()) {
                ((PrintCommonSelectLayout) contentView)
                        .setOnItemClickListener(new CheckExclusiveListener());
            } else {
                if (parameters.getOnItemClickAndBackListener() != null) {
                    ((PrintCommonSelectLayout) contentView)
                            .setOnItemClickListener(new ItemClickListener());
                } else {
                    ((PrintCommonSelectLayout) contentView)
                            .setOnItemClickListener(new CheckToggleListener());
                }
            }
        }
        // The default list always goes through buildContentLayoutParams, unlike a caller view
        // added without params.
        LinearLayout.LayoutParams params = buildContentLayoutParams();
        dialogContentLL.addView(contentView, params);
    }

    /**
     * Limit the content's width that ought to be smaller than the dialog's width.
     */
    private void limitContentWidth() {
        // Reads the measured width; a view that has not been laid out reports 0 and is left as it
        // is.
        int width = parameters.getDialogContent().getWidth();
        int dialogWidth = ResourceUtil.getDimensionPixelSizeById(DIALOG_WIDTH);
        if (width > dialogWidth) {
            ViewGroup.LayoutParams dialogContentLayoutParams = parameters.getDialogContent().getLayoutParams();
            // Narrows the view's own layout params to the dialog width, and further by the
            // caller's side margins when params were given.
            dialogContentLayoutParams.width = dialogWidth;
            //当用户有设置这个参数的时候，减去用户设置的边距
            if (parameters.getLayoutParams() != null) {
                dialogContentLayoutParams.width -= (parameters.getLayoutParams().rightMargin + parameters.getLayoutParams().leftMargin);
            }
            parameters.getDialogContent().setLayoutParams(dialogContentLayoutParams);
        }
    }

    /**
     * Add content's views.
     */
    private void addContent() {
        // Content is chosen in priority order: caller view, then layout id, then the default list.
        if (parameters.getDialogContent() != null) {
            limitContentWidth();
            if (parameters.getLayoutParams() != null) {
                dialogContentLL.addView(parameters.getDialogContent(), parameters.getLayoutParams());
            } else {
                dialogContentLL.addView(parameters.getDialogContent());
            }
        } else if (parameters.getContentViewId() > 0) {
            // Inflating with dialogContentLL as root attaches the layout to it directly, so no
            // addView is needed.
            View.inflate(getContext(), parameters.getContentViewId(), dialogContentLL);
        } else {
            addDefaultContent();
        }
    }

    /**
     * Marked optional because the close icon may be absent from the layout; the binding then skips
     * it.
     */
    @OnClick(R2.id.print_iv_base_dialog_dismiss_in_title)
    @Optional
    void onClickCloseIcon() {
        this.dismiss();
    }

    @OnClick(R2.id.print_btn_base_dialog_cancel)
    @Optional
    void onClickNegativeBtn(View view) {
        // The caller listener runs first, and the dialog then always dismisses, whatever the
        // listener does.
        if (parameters.getNegativeCallback() != null) {
            parameters.getNegativeCallback().onClick(view);
        }
        this.dismiss();
    }

    @OnClick(R2.id.print_btn_base_dialog_confirm)
    @Optional
    void onClickPositiveBtn() {
        // When a header row exists, its checked flag becomes checkedAll and it is removed. For
        // data [All (checked), A, B] the callback gets [A, B] and true. With null data it gets
        // null and false.
        if (parameters.getPositiveCallback() != null) {
            boolean equal = false;
            if (parameters.isAddItemOfAll() && !CollectionUtils.isEmpty(parameters.getData())) {
                equal = parameters.getData().get(0).isChecked();
                // The removal is done on the dialog's own list, so the callback never sees the
                // header row.
                parameters.getData().remove(0);
            }
            if (parameters.getData() == null) {
                parameters.getPositiveCallback().onSelected(null, false);
            } else {
                parameters.getPositiveCallback().onSelected(parameters.getData(), equal);
            }
        }
        // This runs after the selection callback. The value comes from ValueProvider.provide when
        // the content view implements it, otherwise null; a false result returns early and keeps
        // the dialog open.
        if (parameters.getOnPositiveClickWhenCustomListener() != null && parameters.getDialogContent() != null) {
            if (parameters.getDialogContent() instanceof ValueProvider) {
                if (!parameters.getOnPositiveClickWhenCustomListener().check(((ValueProvider) parameters.getDialogContent()).provide())) {
                    return;
                }
            } else {
                if (!parameters.getOnPositiveClickWhenCustomListener().check(null)) {
                    return;
                }
            }
        }
        this.dismiss();
    }

    private boolean hasNegativeButton() {
        // Either a listener or non-empty text is enough to show the cancel button.
        return parameters.getNegativeCallback() != null || !TextUtils.isEmpty(parameters.getNegativeContent());
    }

    private boolean hasPositiveButton() {
        // Any one of a selection callback, non-empty text or a custom check listener shows the
        // confirm button.
        return parameters.getPositiveCallback() != null || !TextUtils.isEmpty(parameters.getPositiveContent()) || (parameters.getOnPositiveClickWhenCustomListener() != null);
    }

    private boolean hasTitle() {
        return !TextUtils.isEmpty(parameters.getTitle());
    }

    private boolean hasContent() {
        return !CollectionUtils.isEmpty(parameters.getData()) || parameters.getDialogContent() != null || parameters.getContentViewId() > 0;
    }

    /**
     * Set all existed items checked or uncheck.
     *
     * @param checked        true for check , false for uncheck.
     * @param printSelectEle All existed items
     */
    private void setAllChecked(boolean checked, List<PrintSelectItemBean> printSelectEle) {
        // Null or empty lists are ignored; otherwise every row, the header included, gets the same
        // flag.
        if (CollectionUtils.isEmpty(printSelectEle)) {
            return;
        }
        for (PrintSelectItemBean ele : printSelectEle) {
            ele.setChecked(checked);
        }
    }

    /**
     * True for all checked ,and False for not all checked.
     *
     * @param printSelectEle All items.
     * @return True for all checked ,and False for not all checked.
     */
    private boolean isAllChecked(List<PrintSelectItemBean> printSelectEle) {
        // Returns true for an empty list, since no row fails the check.
        for (PrintSelectItemBean ele : printSelectEle) {
            if (!ele.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes the clicked item to the listener and dismisses the dialog.
     */

    private class ItemClickListener extends EmptyItemClickListener {

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
            if (parameters.getData() == null) {
                return;
            }
            // The position indexes the dialog's list, which includes the header row at 0 when one
            // was added.
            PrintSelectItemBean item = parameters.getData().get(position);
            parameters.getOnItemClickAndBackListener().onItemClick(view, item, position);
            PrintCommonSelectDialog.this.dismiss();
        }
    }

    /**
     * Change check value. Only the clicked item is checked.
     */
    private class CheckExclusiveListener extends EmptyItemClickListener {

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder vh, int i) {
            // Every row, the header included, is visited; only index i ends up checked.
            for (int j = parameters.getData().size() - 1; j >= 0; j--) {
                if (i == j) {
                    parameters.getData().get(j).setChecked(true);
                } else {
                    parameters.getData().get(j).setChecked(false);
                }
            }
            //RecyclerView  makes the view item changed.
            refreshList();
        }
    }

    /**
     * Change check item state.
     */
    private class CheckToggleListener extends EmptyItemClickListener {

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder vh, int i) {
            // Empty data or a position outside the list is logged and ignored instead of throwing.
            if (CollectionUtils.isEmpty(parameters.getData())) {
                return;
            }
            if (i >= parameters.getData().size() || i < 0) {
                SdkLog.info(TAG, "positon: ->" + i + " -- data size: ->" + parameters.getData().size() + " --  data:  ->" + parameters.getData().toString());
                return;
            }
            PrintSelectItemBean item = parameters.getData().get(i);
            // The flag is flipped first, and the header row is then brought in line with it.
            item.setChecked(!item.isChecked());
            // Clicking the header applies its new state to every row. Clicking a checked header,
            // for example, unchecks all rows.
            if (item.getId() == NO_SELECTION_ID) {
                setAllChecked(item.isChecked(), parameters.getData());
            } else if (parameters.isAddItemOfAll()) {
                if (!item.isChecked()) {
                    // Unchecking any real row means not all rows are checked, so the header is
                    // cleared.
                    parameters.getData().get(0).setChecked(false);
                } else {
                    // The header is set true first so that isAllChecked judges only the real rows.
                    // In [All, A (checked), B], checking B makes the header true, while checking
                    // only A leaves B unchecked and the header false.
                    parameters.getData().get(0).setChecked(true);
                    if (isAllChecked(parameters.getData())) {
                        parameters.getData().get(0).setChecked(true);
                    } else {
                        parameters.getData().get(0).setChecked(false);
                    }
                }
            }
            // The layout is given the same list again so the new checked flags are redrawn.
            refreshList();
        }
    }

    /**
     * @see ItemAdapter.ItemClickListener
     */
    private class EmptyItemClickListener implements ItemAdapter.ItemClickListener {

        /**
         * Shared base with no-op defaults; subclasses override only the click.
         */
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
            // Returning false leaves long clicks unhandled.
            return false;
        }
    }

    /**
     * Set the current data to the default list again.
     */
    private void refreshList() {
        // Does nothing when a caller adapter was used, since contentView is then a plain
        // RecyclerView.
        if (contentView != null && contentView instanceof PrintCommonSelectLayout) {
            ((PrintCommonSelectLayout) contentView).setData(parameters.getData());
        }
    }

    /**
     * All data input parameters.
     */
    @Data
    private static class DialogParameter {
        /**
         * 弹窗的标题，为空时将不显示
         */
        String title;
        /**
         * 数据集合
         */
        List<PrintSelectItemBean> data;
        /**
         * 弹窗的内容，由用户自定义，如果为空且未设置布局id，将显示通用选择布局
         */
        View dialogContent;
        /**
         * 用户自定义弹窗内容的布局参数
         */
        LinearLayout.LayoutParams layoutParams;

        /**
         * 确定按钮的回调
         */
        SelectionCallback positiveCallback;
        /**
         * 取消按钮的点击事件
         */
        View.OnClickListener negativeCallback;
        /**
         * 取消按钮的文本
         */
        String negativeContent;
        /**
         * 确定按钮的文本
         */
        String positiveContent;
        /**
         * 弹窗的高度
         */
        int contentHeight;
        /**
         * Consulted only on the default list path when exclusive is false.
         */
        ItemClickAndBackListener onItemClickAndBackListener;
        boolean addItemOfAll;
        /**
         * -1 marks "not set", so buildContentLayoutParams uses the dimension resource; the same
         * holds for the two margins below.
         */
        int marginRL = -1;
        int marginBottom = -1;
        int marginTop = -1;
        RecyclerView.Adapter adapter;
        boolean exclusive;
        PositiveClickCallback onPositiveClickWhenCustomListener;
        /**
         * Zero means no layout id; only positive values are inflated.
         */
        int contentViewId;
    }

}
