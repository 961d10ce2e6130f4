/*
 * Editing panel for one bill template tag. setData keeps the tag, shows the controls that fit its
 * kind (text area, font, picture, line, blank lines) and fills them from it. Each control's
 * listener builds a PrintBillCustomBean with the tag id, or the parent id for td cells, plus the
 * changed property, and reports it through the TagPropertyChangeListener. Picture choice is passed
 * to that listener, which answers through a PictureSelectCallback. setData must run with a
 * non-null tag before any control is used, because every listener reads tagVo.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.constant.PrintBillTagFontEnum;
import com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.util.UriUtils;
import com.sankuai.erp.cashier.print.widget.PrintBillTagEnum;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigDigitItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigEditItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigLabelItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigPictureItem;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

import static com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_FONT;
import static com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_NEXT;
import static com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_PREV;
import static com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_TEXTAREA;
import static com.sankuai.erp.cashier.print.widget.PrintBillTagEnum.TAG_TYPE_TD;
import static com.sankuai.erp.cashier.print.widget.PrintBillTagEnum.TAG_TYPE_TEXTAREA;

/**
 * 自定义小票模板
 */
public class PrintBillCustomEditView extends RelativeLayout {
    private static final String TAG = "PrintBillTextEditView";

    @BindView(R.id.print_tv_bill_tag_title)
    TextView mPrintBillTagTitleTv;

    @BindView(R.id.print_pcei_bill_tag_textarea)
    PrintConfigEditItem mPrintBillTagTextArea;

    @BindView(R.id.print_pcli_bill_tag_font)
    PrintConfigLabelItem mPrintBillTagFont;

    @BindView(R.id.print_pcci_bill_tag_line)
    PrintConfigCheckItem mPrintBillTagLine;

    @BindView(R.id.print_pcdi_bill_tag_br)
    PrintConfigDigitItem mPrintBillTagBr;

    @BindView(R.id.print_pcpi_bill_tag_pic)
    PrintConfigPictureItem mPrintBillTagPic;

    @BindView(R.id.print_btn_bill_save_back)
    Button mSaveAndBackBtn;

    /**
     * Tag being edited. It stays null until the first setData with a non-null tag, and the font,
     * line (non-td), blank-line (non-td) and picture listeners change it in place.
     */
    private PrintBillTagVO tagVo;

    /**
     * Optional. While it is null, every property change and save request is dropped, and a picture
     * pick never starts, so its callback never runs.
     */
    private TagPropertyChangeListener changeListener;

    public PrintBillCustomEditView(Context context) {
        this(context, null);
    }

    public PrintBillCustomEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillCustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the root attaches the layout here, and the binding fills the
        // @BindView fields. Both must come before the padding call and setupListeners, which use
        // those fields.
        View layout = View.inflate(context, R.layout.print_bill_text_custom_view, this);
        ButterKnife.bind(this, layout);

        mPrintBillTagFont.setRLPadding(ResourceUtil.getDimensionPixelSizeById(R.dimen.xn14));

        setupListeners();
    }

    public void setOnTagPropertyChangeListener(TagPropertyChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 设置元素需要显示的数据
     *
     * @param tagVo 标签
     */
    public void setData(PrintBillTagVO tagVo) {
        // A null tag is ignored, so the previous tag and the values already on screen stay as they
        // were.
        if (tagVo == null) {
            return;
        }

        this.tagVo = tagVo;

        // Visibility is decided before the values are bound, so every control is filled even when
        // it is hidden.
        updateViewVisibility(tagVo);

        bindTagData(tagVo);
    }

    /**
     * 渲染数据
     *
     * @param vo 标签详情
     */
    private void bindTagData(@NonNull PrintBillTagVO vo) {
        // 字体
        mPrintBillTagFont.setData(buildFontOptions(), PrintBillTagFontEnum.fromName(vo.getFont()).getId());
        // 标签是否支持调整字体
        mPrintBillTagFont.setLabelsEnable(!vo.isFontDisable());

        // 换行/空行
        if (ObjectUtils.isEqual(vo.getTag(), PrintBillTagEnum.TAG_TYPE_TD.getName())){
            // For a td cell, the line and blank-line settings are read from the parent, matching
            // the listeners that report td changes under the parent id. Example: a parent prev
            // list of two entries shows a count of 2.
            mPrintBillTagLine.setChecked(!CollectionUtils.isEmpty(vo.getParentNext()));
            mPrintBillTagBr.setCount(vo.getParentPrev() != null ? vo.getParentPrev().size() : 0);
        } else {
            // The line box is checked when next holds at least one entry. The blank-line count
            // equals the size of prev, or 0 when prev is null.
            mPrintBillTagLine.setChecked(!CollectionUtils.isEmpty(vo.getNext()));
            mPrintBillTagBr.setCount(vo.getPrev() != null ? vo.getPrev().size() : 0);
        }

        // 图片
        mPrintBillTagPic.setShowWhat(2);
        // Mode 2 is the state in which a click opens the picture picker (see the click listener).
        // It is set before loading, so a tag with an empty src, or a failed load, stays in that
        // state.
        final String src = vo.getSrc();
        if (!TextUtils.isEmpty(src)) {
            Uri path = UriUtils.parseUri(src);
            Glide.with(AppContext.getContext())
                    .load(path)
                    .listener(new RequestListener<Uri, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Uri model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its own failure handling after
                            // the picker mode is restored.
                            SdkLog.error(TAG, "Picture[" + src + "] loading is failure");
                            mPrintBillTagPic.setShowWhat(2);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, Uri model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning true tells Glide the listener handled the result, so the
                            // drawable reaches the item through setPreview rather than through the
                            // target directly.
                            mPrintBillTagPic.setPreview(resource);
                            return true;
                        }
                    })
                    .into(mPrintBillTagPic.getPreviewIV());
        }

        // 文本框
        mPrintBillTagTextArea.setText(vo.getText());
    }

    /**
     * 更新控件显示情况
     *
     * @param vo 标签
     */
    private void updateViewVisibility(PrintBillTagVO vo) {
        // textarea shows the text box and font, img shows only the picture, and td and every other
        // kind show only the font row under the text title.
        switch (PrintBillTagEnum.fromName(vo.getTag())) {
            case TAG_TYPE_TEXTAREA:
                mPrintBillTagTextArea.setVisibility(VISIBLE);
                mPrintBillTagFont.setVisibility(VISIBLE);
                mPrintBillTagPic.setVisibility(GONE);
                mPrintBillTagTitleTv.setText(R.string.print_bill_edit_text);
                break;

            case TAG_TYPE_IMG:
                mPrintBillTagFont.setVisibility(GONE);
                mPrintBillTagTextArea.setVisibility(GONE);
                mPrintBillTagPic.setVisibility(VISIBLE);
                mPrintBillTagTitleTv.setText(R.string.print_bill_edit_pict);
                break;

            case TAG_TYPE_TD:
            default:
                mPrintBillTagTextArea.setVisibility(GONE);
                mPrintBillTagFont.setVisibility(VISIBLE);
                mPrintBillTagPic.setVisibility(GONE);
                mPrintBillTagTitleTv.setText(R.string.print_bill_edit_text);
                break;
        }

        // The blank-line counter is shown for every kind of tag.
        mPrintBillTagBr.setVisibility(VISIBLE);

        // Tags for which isTagBill is true hide the line checkbox. All other tags show it.
        if (vo.isTagBill()) {
            mPrintBillTagLine.setVisibility(GONE);
        } else {
            mPrintBillTagLine.setVisibility(VISIBLE);
        }
    }

    /**
     * 选项组
     *
     * @return 选项组
     */
    private List<PrintConfigItemBean> buildFontOptions() {
        // Option ids come from PrintBillTagFontEnum, so the id selected in bindTagData and the
        // optionId received by the font listener both map back through fromId. The list order is
        // the order in which the options are shown.
        List<PrintConfigItemBean> beans = new ArrayList<>();
        beans.add(new PrintConfigItemBean(PrintBillTagFontEnum.PRINT_BILL_FONT_NORMAL.getId(), ResourceUtil.getStringById(R.string.print_bill_font_normal)));
        beans.add(new PrintConfigItemBean(PrintBillTagFontEnum.PRINT_BILL_FONT_BIG.getId(), ResourceUtil.getStringById(R.string.print_bill_font_big)));
        beans.add(new PrintConfigItemBean(PrintBillTagFontEnum.PRINT_BILL_FONT_HIGH.getId(), ResourceUtil.getStringById(R.string.print_bill_font_high)));
        beans.add(new PrintConfigItemBean(PrintBillTagFontEnum.PRINT_BILL_FONT_WIDE.getId(), ResourceUtil.getStringById(R.string.print_bill_font_wide)));
        return beans;
    }

    /**
     * 注册控件变化监听器
     */
    private void setupListeners() {
        // Reports the chosen font by its enum name and also stores it on tagVo.
        mPrintBillTagFont.setOnLabelCheckedListener(new PrintConfigLabelItem.OnLabelCheckedListener() {
            @Override
            public void onLabelChecked(int optionId) {
                PrintBillCustomBean printBillCustomBean = new PrintBillCustomBean();
                printBillCustomBean.setId(tagVo.getId());
                printBillCustomBean.setFont(PrintBillTagFontEnum.fromId(optionId).getName());
                tagVo.setFont(PrintBillTagFontEnum.fromId(optionId).getName());
                notifyTagChange(printBillCustomBean, PRINT_BILL_TAG_PROPERTY_FONT);
            }
        });

        // Checked sends a next list of ["line"], unchecked sends an empty list. For td cells the
        // change is reported under the parent id and tagVo is not updated; other tags also store
        // the list on tagVo.
        mPrintBillTagLine.setCheckedChangeListener(new PrintConfigCheckItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {

                PrintBillCustomBean printBillCustomBean = new PrintBillCustomBean();
                List<String> nextLine = new ArrayList<>();
                if (checked) {
                    nextLine.add("line");
                }

                if (ObjectUtils.isEqual(TAG_TYPE_TD.getName(), tagVo.getTag())){
                    // TD转换
                    printBillCustomBean.setId(tagVo.getParentId());
                } else {
                    printBillCustomBean.setId(tagVo.getId());
                    tagVo.setNext(nextLine);
                }

                printBillCustomBean.setNext(nextLine );
                notifyTagChange(printBillCustomBean, PRINT_BILL_TAG_PROPERTY_NEXT);
            }
        });

        // The count becomes that many "br" entries, for example 3 gives ["br","br","br"] and 0
        // gives an empty list. For td cells it is reported under the parent id without touching
        // tagVo; other tags store it as prev.
        mPrintBillTagBr.setOnCountChangeListener(new PrintConfigDigitItem.OnCountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                PrintBillCustomBean printBillCustomBean = new PrintBillCustomBean();
                List<String> prevList = new ArrayList<>();
                for (int index = 0; index < count; index++) {
                    prevList.add("br");
                }


                if (ObjectUtils.isEqual(TAG_TYPE_TD.getName(), tagVo.getTag())){
                    // TD转换
                    printBillCustomBean.setId(tagVo.getParentId());
                } else {
                    printBillCustomBean.setId(tagVo.getId());
                    tagVo.setPrev(prevList);
                }

                printBillCustomBean.setPrev(prevList);

                notifyTagChange(printBillCustomBean, PRINT_BILL_TAG_PROPERTY_PREV);
            }
        });

        mPrintBillTagPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 2 a click opens the picker directly. Any other mode offers the
                // reset-or-delete dialog.
                if (mPrintBillTagPic.getShowWhat() == 2) {
                    pickPicture();
                } else {
                    showPictureOptionDialog();
                }
            }
        });

        mPrintBillTagPic.setOnHelpClickListener(new PrintConfigPictureItem.HelpClickListener() {
            @Override
            public void onHelpClick(View view) {
                showPictureHelp();
            }
        });

        mSaveAndBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintBillCustomBean printBillCustomBean;
                // Text is read only on save and only for textarea tags. It is reported before
                // onSaveRequested, so the listener already holds the text when it saves.
                if (tagVo.getTag().equals(TAG_TYPE_TEXTAREA.getName())) {
                    printBillCustomBean = new PrintBillCustomBean();
                    printBillCustomBean.setId(tagVo.getId());
                    printBillCustomBean.setText(mPrintBillTagTextArea.getText().toString());
                    notifyTagChange(printBillCustomBean, PRINT_BILL_TAG_PROPERTY_TEXTAREA);
                }

                if (changeListener != null) {
                    changeListener.onSaveRequested();
                }
            }
        });
    }

    /**
     * 选择图片
     */
    private void pickPicture() {
        // The first report carries a null bean and asks the listener to pick a picture. The
        // listener answers by calling onPictureSelected with the chosen source.
        notifyTagChangeWithCallback(null, PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_SRC, new PictureSelectCallback() {
            @Override
            public void onPictureSelected(String src) {
                // 加载页面展示
                int avatarSizePX = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn40);
                // Preview is loaded as a square of the xn40 dimension.
                Glide.with(AppContext.getContext())
                        .load(UriUtils.parseUri(src))
                        .override(avatarSizePX, avatarSizePX)
                        .into(mPrintBillTagPic.getPreviewIV());

                // This second report carries the real change: the tag id and the new src, which is
                // also stored on tagVo.
                PrintBillCustomBean printBillCustomBean = new PrintBillCustomBean();
                printBillCustomBean.setId(tagVo.getId());
                printBillCustomBean.setSrc(src);
                tagVo.setSrc(src);
                notifyTagChange(printBillCustomBean, PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_SRC);
            }
        });
    }

    /**
     * 展示图片选项-清除/重新选择
     */
    private void showPictureOptionDialog() {
        final PrintCommonSelectDialog dialog = new PrintCommonSelectDialog.Builder(getContext())
                .setContentViewId(R.layout.print_dialog_pic_option)
                .build();

        dialog.findViewById(R.id.print_tv_pic_option_dialog_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before picking, so it does not stay open behind the
                // picker.
                dialog.dismiss();
                pickPicture();
            }
        });

        dialog.findViewById(R.id.print_tv_pic_option_dialog_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Returns the item to picker mode. The bean below sets only the id, so no src is
                // set on it for this SRC change, and tagVo keeps its src.
                mPrintBillTagPic.setShowWhat(2);

                // 删除图片
                PrintBillCustomBean printBillCustomBean = new PrintBillCustomBean();
                printBillCustomBean.setId(tagVo.getId());
                notifyTagChange(printBillCustomBean, PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_SRC);
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 展示图片说明
     */
    private void showPictureHelp() {
        TextView textView = new TextView(getContext());
        textView.setText(R.string.print_bill_pic_select_help_text);
        textView.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn20));

        // The text width is the dialog width minus the xn30 margin on each side, so the text fits
        // inside the margins set below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ResourceUtil.getDimensionPixelSizeById(PrintCommonSelectDialog.DIALOG_WIDTH) - ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30) * 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int horizontalMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30);
        int verticalMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40);
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        new PrintCommonSelectDialog.Builder(getContext())
                .setDialogContentWithParams(textView, params)
                .setPositiveContentWhenCustom(ResourceUtil.getStringById(R.string.print_dialog_positive), null)
                .build()
                .show();
    }

    /**
     * 通知元素变化
     *
     * @param customBean 变化
     * @param property   属性类型
     */
    private void notifyTagChange(PrintBillCustomBean customBean, PrintBillTagPropertyEnum property) {
        // Plain property changes pass no picture callback.
        notifyTagChangeWithCallback(customBean, property, null);
    }

    /**
     * 通知元素变化
     *
     * @param customBean       变化
     * @param property         属性类型
     * @param selectedCallback 选择图片
     */
    private void notifyTagChangeWithCallback(PrintBillCustomBean customBean, PrintBillTagPropertyEnum property, PictureSelectCallback selectedCallback) {
        // When no listener is set, the change is skipped without any error.
        if (changeListener != null) {
            changeListener.onTagPropertyChanged(customBean, property, selectedCallback);
        }
    }

    /**
     * Receiver of the panel's edits. onTagPropertyChanged gets a null bean and a non-null callback
     * only when a picture pick is requested. onSaveRequested follows the text area report on save.
     */
    public interface TagPropertyChangeListener {
        void onTagPropertyChanged(PrintBillCustomBean customBean, final PrintBillTagPropertyEnum proptery, final PictureSelectCallback callback);

        void onSaveRequested();
    }

    /**
     * Called by the listener with the chosen picture source. The panel then shows the preview and
     * reports the new src.
     */
    public interface PictureSelectCallback {
        void onPictureSelected(String src);
    }
}
