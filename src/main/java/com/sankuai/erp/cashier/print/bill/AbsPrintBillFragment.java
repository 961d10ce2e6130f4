/*
 * Hosts the bill template editing screen and passes each user action to a PrintBillContract
 * presenter, which calls back through the PrintBillView methods to redraw the preview and option
 * panels. Selecting a bill loads it and shows the element-select panel. Tapping a tag in the
 * preview swaps that panel for the custom edit panel, saving swaps it back, and mEditMode tracks
 * which panel is visible. Content appears only after the print-manage permission check in
 * onRefresh grants access, and a permission message from the POS message bus can run that check
 * again. Image tags are filled by picking a file, re-encoding it to a cache file, compressing it
 * and handing it to the presenter for upload.
 */
package com.sankuai.erp.cashier.print.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.base.PrintBaseFragment;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.cashier.print.bill.view.BillItemSelectListener;
import com.sankuai.erp.cashier.print.bill.view.OnTagSelectListener;
import com.sankuai.erp.cashier.print.bill.view.PrintBillCustomEditView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillElementSelectView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillListView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillPreviewView;
import com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum;
import com.sankuai.erp.cashier.print.constant.PrintBillTipsEnum;
import com.sankuai.erp.cashier.print.manager.PrintBillIntroDialog;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.FileResultCallback;
import com.sankuai.erp.cashier.print.util.ImageFileUtils;
import com.sankuai.erp.cashier.print.util.PrintEventReporter;
import com.sankuai.erp.cashier.print.util.UriUtils;
import com.sankuai.erp.cashier.print.util.ViewFadeUtils;
import com.sankuai.erp.cashier.print.widget.PrintBillTagEnum;
import com.sankuai.erp.cashier.print.widget.PrintLabelLayout;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbsPrintBillFragment extends PrintBaseFragment implements PrintBillContract.PrintBillView {
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to pick
     * out the image picker's result.
     */
    private static final int REQUEST_IMAGE_PICK = 1000;
    @BindView(R2.id.print_pblv_bill_list)
    PrintBillListView mPrintBillListView;
    @BindView(R2.id.print_pbpv_bill_preview)
    PrintBillPreviewView mPrintBillPreviewView;
    @BindView(R2.id.print_pbesv_bill_show_control)
    PrintBillElementSelectView mPrintBillElementSelectView;
    @BindView(R2.id.tips_view)
    View mTipsView;
    @BindView(R2.id.view_layer)
    View mViewLayer;
    @BindView(R2.id.layout_bill_tips)
    View mLayoutBillTips;
    @BindView(R2.id.tv_bill_tips)
    TextView mTvBillTips;
    @BindView(R2.id.tv_show_intro)
    TextView mTvShowBillIntro;
    @BindView(R2.id.img_right)
    View mImgRight;
    /**
     * 打印预览调整面板
     */
    @BindView(R2.id.print_pbtev_bill_text_edit)
    PrintBillCustomEditView mPrintBillCustomEditView;
    @BindView(R2.id.ll_content)
    View mContent;
    @BindView(R2.id.print_ll_manager_fragment_default)
    View mNoPermView;
    /**
     * Result of the last permission check; onRefresh uses it to decide whether a granted check
     * must redraw the content.
     */
    protected boolean mPermissionGranted = false;
    /**
     * 小票预览滚动区域
     */
    @BindView(R2.id.print_sv_bill_preview)
    NestedScrollView mPrintBillPreViewScroll;
    @BindView(R2.id.print_container_preview)
    FrameLayout mPrintContainerPreview;
    private static final String TAG = "PrintBillFragment";
    /**
     * Bill last chosen in the list; showBillPreview and showControlGroups fall back to it when
     * given null, and refreshView reloads it.
     */
    private PrintBillItemVO mCurrentBill;
    private PrintBillContract.PrintBillPresenter mPresenter;
    /**
     * Registry of the message actions this screen listens for; the same object is used to
     * unregister the handler in releaseResources.
     */
    private ActionRegistry mMessageSender;
    /**
     * The single pending receiver for the next picked image; each pickImage call replaces it.
     */
    private ImagePathCallback mPathCallback;
    /**
     * True while the element-select panel is visible and false while the custom edit panel is
     * visible; each panel swap flips it, so the fades run only on an actual change.
     */
    private boolean mEditMode = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_bill;
    }

    @Override
    protected void initView() {
        // Both the content and the no-permission view stay hidden until the permission check in
        // onRefresh picks one of them.
        mContent.setVisibility(View.GONE);
        mNoPermView.setVisibility(View.GONE);
        // The presenter must exist before any listener below can fire, because each listener calls
        // into it.
        mPresenter = new PrintBillPresenterImpl(this);
        mPresenter.initModel(getContext());
        mPrintBillListView.addItemClickListener(new BillItemSelectListener() {
            @Override
            public void onBillItemSelected(PrintBillItemVO item) {
                mCurrentBill = item;
                mPresenter.loadCustomBill(mCurrentBill);
                if (!mEditMode) {
                    //显示选项配置
                    ViewFadeUtils.fadeOut(mPrintBillCustomEditView);
                    ViewFadeUtils.fadeIn(mPrintBillElementSelectView);
                    mEditMode = true;
                }
                // Posting delays the scroll reset until the newly loaded preview has been laid
                // out; fling(0) stops any fling still running, so scrollTo(0, 0) leaves the
                // preview at its top.
                mPrintBillPreViewScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mPrintBillPreViewScroll.fling(0);
                        mPrintBillPreViewScroll.scrollTo(0, 0);
                    }
                });
            }
        });
        mPrintBillPreviewView.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelected(View view) {
                if (mEditMode) {
                    //显示编辑配置
                    ViewFadeUtils.fadeOut(mPrintBillElementSelectView);
                    ViewFadeUtils.fadeIn(mPrintBillCustomEditView);
                    mEditMode = false;
                }
                // The panel swap happens before this check, so a rejected image tag still leaves
                // the edit panel showing, only without new data.
                PrintBillTagVO printBillTagVO = (PrintBillTagVO) view.getTag();
                // Image tags can be edited only when PrinterProxy reports ready; otherwise a toast
                // explains this and setData is skipped.
                if (printBillTagVO != null && PrintBillTagEnum.TAG_TYPE_IMG == PrintBillTagEnum.fromName(printBillTagVO.getTag()) && !PrinterProxy.getInstance().isReady()) {
                    ToastUtils.showText("副pos不能编辑图片，请在主POS操作");
                    return;
                }
                mPrintBillCustomEditView.setData(printBillTagVO);
            }
        });
        mViewLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any press on the layer hides the tips view; returning false leaves the touch
                // unconsumed, so other handlers still receive it.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mTipsView != null && mTipsView.getVisibility() == View.VISIBLE) {
                    mTipsView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        mTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsView.setVisibility(View.GONE);
            }
        });
        mPrintBillPreviewView.setOnShowTipsListener(new PrintBillPreviewView.OnShowTipsListener() {
            @Override
            public void onShowTips() {
                mTipsView.setVisibility(View.VISIBLE);
            }
        });
        mPrintBillElementSelectView.setOnOptionBtnSelectListener(new PrintBillElementSelectView.OnOptionBtnSelectListener() {
            @Override
            public void onPreview() {
                mPresenter.printPreview();
            }

            @Override
            public void onRecoverDefault() {
                mPresenter.discardChanges();
            }

            @Override
            public void onApply() {
                mPresenter.saveConfig(getActivity());
            }
        });
        mPrintBillElementSelectView.setOnLabelClickListener(new PrintLabelLayout.LabelClickListener() {
            @Override
            public boolean onLabelClick(PrintBillControlElement bce, PrintLabelLayout pll, TextView tv) {
                // 元素被禁用
                if (bce.isDisabled()) {
                    ToastUtils.showTextRes(R.string.print_bill_disable_label_remind);
                    return false;
                }

                // The rounding tip is recognised as an element whose id list holds exactly one
                // entry, "footer-tips"; it never goes through the normal visibility toggle below.
                boolean isRounding = bce.ids != null && bce.ids.size() == 1 && bce.ids.get(0).equals("footer-tips");
                // For this element the listener returns true, and a confirmed dialog toggles the
                // label itself through toggleLabel before it updates the presenter.
                if (isRounding) {
                    if (bce.isShow) {
                        showRoundingTipDialog(bce, pll, tv);
                    } else {
                        showHideNotSupportedToast();
                    }

                    return true;
                }

                // 切换标签可见性
                mPresenter.updateElementVisibility(bce);
                showBillPreview(mCurrentBill);
                // Ordinary elements return false after the presenter update and the redraw, unlike
                // the rounding tip.
                return false;
            }

        });
        mPrintBillCustomEditView.setOnTagPropertyChangeListener(new PrintBillCustomEditView.TagPropertyChangeListener() {
            @Override
            public void onTagPropertyChanged(PrintBillCustomBean bean, PrintBillTagPropertyEnum pbtpe, final PrintBillCustomEditView.PictureSelectCallback callback) {
                // A source-property change with no bean means a new picture is needed: it is
                // picked, compressed, then uploaded by the presenter, which reports back through
                // the edit view's callback; this path does not redraw the preview.
                if (pbtpe == PrintBillTagPropertyEnum.PRINT_BILL_TAG_PROPERTY_SRC && bean == null) {
                    pickImage(new ImagePathCallback() {
                        @Override
                        public void onImagePicked(String path) {
                            ImageFileUtils.compressImage(path, new FileResultCallback() {
                                @Override
                                public void onFileReady(File file) {
                                    mPresenter.uploadImage(file.getAbsolutePath(), callback);
                                }
                            });
                        }
                    });
                    return;
                }
                // Every other property change is applied in the presenter, and the preview is
                // redrawn at once for the current bill.
                mPresenter.updateTagProperty(bean, pbtpe);
                showBillPreview(mCurrentBill);
            }

            @Override
            public void onSaveRequested() {
                //显示选项配置
                ViewFadeUtils.fadeOut(mPrintBillCustomEditView);
                ViewFadeUtils.fadeIn(mPrintBillElementSelectView);
                mEditMode = true;
                // After the swap back, the element-select panel's options are refreshed for the
                // current bill.
                showControlGroups(mCurrentBill);
            }
        });
        mMessageSender = new ActionRegistry();
        // Only the CONFIG/PERMISSION action is registered, and the handler checks the action again
        // before acting.
        mMessageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.PERMISSION));
        PosMessageSender.registerHandler(mMessageSender, new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage posMessage) {
                if (posMessage.getAction().getAction() == Action.Config.PERMISSION) {
                    handlePermissionMessage(posMessage);
                }
            }
        });
    }

    /**
     * Non-cancelable confirm dialog for the rounding tip, so one of its two buttons must be
     * pressed. Cancelling only dismisses it; continuing toggles the label, updates the element's
     * visibility in the presenter and redraws the preview.
     */
    private void showRoundingTipDialog(final PrintBillControlElement bce, final PrintLabelLayout pll, final TextView tv) {
        MessageDialog.builder()
                .setCancelable(false)
                .setMessage("抹零提示字段添加后不允许再删除，您要继续添加吗？")
                .setLeftVisible(true)
                .setLeftText("取消")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightVisible(true)
                .setRightText("继续添加")
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        pll.toggleLabel(tv);
                        mPresenter.updateElementVisibility(bce);
                        showBillPreview(mCurrentBill);
                    }
                })
                .build(getContext())
                .show();
    }

    private void showHideNotSupportedToast() {
        ToastUtils.showText("仅在五入/向上取整时打印，不支持隐藏");
    }


    /**
     * Runs the permission check again with refresh type 4, but only when isViewAttached() returns
     * false; with type 4 an already granted state does not redraw the content.
     */
    private void handlePermissionMessage(PosMessage posMessage) {
        if (isViewAttached()) {
            return;
        }
        if (posMessage.getAction().getAction() == Action.Config.PERMISSION) {
            onRefresh(4);
        }
    }

    /**
     * Delegates to the list view's onChanged; showContent calls this every time the content is
     * made visible.
     */
    public void closeOtherDialogs() {
        mPrintBillListView.onChanged();
    }

    /**
     * Checks the print-manage permission and shows either the content or the no-permission view.
     * Content is redrawn when permission was missing before, or for any refresh type other than 2
     * and 4. For example, with permission already granted, type 4 leaves the screen as it is,
     * while type 1 calls showContent again. A denial always shows the no-permission view and
     * clears mPermissionGranted.
     */
    @Override
    public void onRefresh(final int refreshType) {
        SdkLog.info(TAG, "onRefreshFragment");
        // This event id is the same one onStart sets as the page cid.
        PrintEventReporter.reportEvent("c_xp99guvh", this);
        checkPermission(Permission.Print.PRINT_MANAGE, new PermissionCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                //无权限->有权限，刷新界面
                if (!mPermissionGranted || (refreshType != 4 && refreshType != 2)) {
                    showContent();
                }
                mPermissionGranted = true;
            }

            @Override
            public void onDenied() {
                super.onDenied();
                showNoPermission();
                mPermissionGranted = false;
            }
        });
    }

    private void showContent() {
        mContent.setVisibility(View.VISIBLE);
        mNoPermView.setVisibility(View.GONE);
        closeOtherDialogs();
    }

    private void showNoPermission() {
        mContent.setVisibility(View.GONE);
        mNoPermView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void releaseResources() {
        PosMessageSender.unregisterHandler(mMessageSender);
        PrintBillModel.getInstance().unregisterCallback();
    }

    protected boolean autoUnbindViewOnDestroy() {
        return false;
    }

    /**
     * Asks for any activity that returns content of an image type; when no such activity exists or
     * the launch is refused, a toast is shown and the error is logged.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_IMAGE_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtils.showTextRes(R.string.print_not_found_file_explorer_remind);
            SdkLog.error(TAG, "启动文件选择器失败", e);
        }
    }

    /**
     * Copies the chosen image into a private cache file. The stream is decoded to a bitmap,
     * re-encoded as JPEG at quality 90 into "print_image" under the cache directory, and that path
     * is handed to the pending callback. Each pick writes to the same file, so a new image
     * replaces the previous one. An IOException or OutOfMemoryError while decoding leaves the
     * bitmap null and is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            SdkLog.info(TAG, "File Uri: " + uri.toString());
            //拷贝源文件
            InputStream is = null;
            Bitmap bitmap = null;
            try {
                is = getContext().getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
            } catch (IOException | OutOfMemoryError e) {
                SdkLog.error(TAG, "获取图片文件路径失败", e);
            } finally {
                UriUtils.closeQuietly(is);
            }
            OutputStream os = null;
            File tmpFile = new File(getContext().getCacheDir(), "print_image");
            Uri dest = Uri.fromFile(tmpFile);
            try {
                os = getContext().getContentResolver().openOutputStream(dest);
                // If decoding failed the bitmap is null and nothing is written, and the path below
                // is not passed on.
                if (os != null && bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            } catch (IOException e) {
                SdkLog.error(TAG, "获取图片文件路径失败", e);
            } finally {
                UriUtils.closeQuietly(os);
            }
            if (bitmap != null) {
                notifyImagePicked(tmpFile.getPath());
            }
        }
        // Every result reaches super, including the image pick, so other request codes are still
        // handled by the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the callback before launching the picker so onActivityResult can find it; only one
     * pick can be pending, and a second call replaces the first callback.
     */
    public void pickImage(ImagePathCallback callback) {
        mPathCallback = callback;
        openImagePicker();
    }

    public void notifyImagePicked(String imagePath) {
        if (mPathCallback != null) {
            mPathCallback.onImagePicked(imagePath);
        }
    }

    public interface ImagePathCallback {
        void onImagePicked(String imagePath);
    }

    /**
     * A null bill falls back to mCurrentBill. The bill id selects a tips entry, and with none or
     * UNKNOWN the tips bar is hidden. An image resource of -1 means there is no intro, so the
     * intro link and arrow are hidden and the bar's click listener is cleared; otherwise tapping
     * the bar opens the intro dialog for those tips.
     */
    @Override
    public void showBillPreview(@Nullable PrintBillItemVO bill) {
        int id;
        if (bill == null) {
            id = mCurrentBill.getId();
            mPrintBillPreviewView.showPreview(mCurrentBill);
        } else {
            id = bill.getId();
            mPrintBillPreviewView.showPreview(bill);
        }
        final PrintBillTipsEnum tips = PrintBillTipsEnum.fromType(id);
        if (tips == null || tips == PrintBillTipsEnum.UNKNOWN) {
            mLayoutBillTips.setVisibility(View.GONE);
        } else {
            mLayoutBillTips.setVisibility(View.VISIBLE);
            mTvBillTips.setText(tips.getTips());
            if (tips.getImgRes() == -1) {
                mTvShowBillIntro.setVisibility(View.GONE);
                mImgRight.setVisibility(View.GONE);
                mLayoutBillTips.setOnClickListener(null);
            } else {
                mTvShowBillIntro.setVisibility(View.VISIBLE);
                mImgRight.setVisibility(View.VISIBLE);
                mLayoutBillTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBillIntro(tips);
                    }
                });
            }
        }
    }

    /**
     * Shows the intro dialog at once with showNow, tagged with the dialog's class name.
     */
    private void showBillIntro(PrintBillTipsEnum tips) {
        PrintBillIntroDialog.newInstance(tips.getImgRes(), tips.getIntro()).showNow(getFragmentManager(), PrintBillIntroDialog.class.getSimpleName());
    }

    /**
     * A null bill falls back to mCurrentBill, the same as in showBillPreview.
     */
    @Override
    public void showControlGroups(PrintBillItemVO bill) {
        if (bill == null) {
            mPrintBillElementSelectView.refreshOptions(mCurrentBill);
        } else {
            mPrintBillElementSelectView.refreshOptions(bill);
        }
    }

    /**
     * Reloads the current bill through the presenter, the same call that is made when a bill is
     * selected.
     */
    @Override
    public void refreshView() {
        mPresenter.loadCustomBill(mCurrentBill);
    }

    /**
     * Sets the page cid to the same id that onRefresh reports.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatisticsClient.setPageCid(PageCidUtil.getPageKey(this), "c_xp99guvh");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
