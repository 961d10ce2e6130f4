/*
 * Guides the user through connecting a printer of one type, which defaults to network when none is
 * given. initView sets the printer type and a non-null config, then fills in the remark, step list
 * and animation for that type. Clicking the ensure button for USB or built-in printers checks the
 * detected drivers and then saves the config. For a network printer the first click switches to an
 * IP entry form, and later clicks assemble the address into the config before saving and moving
 * on. A link opens a video tutorial, either in a separate app or in a dialog.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.VideoTutorialDialog;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.NetworkUtils;
import com.sankuai.erp.cashier.print.widget.GifGalleryView;
import com.sankuai.erp.cashier.print.widget.GuideHighlightView;
import com.sankuai.erp.cashier.print.widget.IpEditContainerLayout;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.core.net.NetUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.config.AppContext;

import java.util.Collection;

/**
 * Description: 连接打印机开始页
 */
public class PrintGuideHelpFragment extends AbsPrintAddFragment {
    /**
     * The package whose launch intent is requested; when it yields no intent, the in-app dialog is
     * shown instead.
     */
    private static final String GUIDE_PACKAGE_NAME = "com.sankuai.erp.cashier.guide";
    @BindView(R2.id.fl_ensure)
    FrameLayout mFlEnsure;
    @BindView(R2.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R2.id.highlight_view)
    GuideHighlightView mHighlightView;
    @BindView(R2.id.tv_video)
    TextView mTvVideo;
    @BindView(R2.id.gif_view)
    GifGalleryView mGifView;
    @BindView(R2.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R2.id.tv_remark_content)
    TextView mTvRemarkContent;
    @BindView(R2.id.et_ip_0)
    EditText mEtIp0;
    @BindView(R2.id.et_ip_1)
    EditText mEtIp1;
    @BindView(R2.id.et_ip_2)
    EditText mEtIp2;
    @BindView(R2.id.et_ip_3)
    EditText mEtIp3;
    @BindView(R2.id.ll_ip_et_container)
    IpEditContainerLayout mIpEtContainer;
    /**
     * Set in initView and never null afterwards, so the switch in setupGuideContent cannot receive
     * null.
     */
    private PrinterTypeEnum printerType;
    /**
     * Replaced with a new PrintConfigTO when none is supplied, so setPuid and saveConfig always
     * receive an object.
     */
    private PrintConfigTO printConfig;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_guide_help;
    }

    @Override
    protected void initView() {
        super.initView();
        printerType = getPrinterType();
        printConfig = getConfigOrDefault();
        if (printConfig == null) {
            printConfig = new PrintConfigTO();
        }
        if (printerType == null) {
            printerType = PrinterTypeEnum.NETWORK;//默认网络打印机
        }
        setupGuideContent();
    }

    @Override
    public String getSubtitle() {
        // Takes the string from the application context rather than from the fragment's own
        // context.
        return AppContext.getContext().getResources().getString(R.string.print_title_guide_connect_to_printer);
    }

    private void setupGuideContent() {

        // Each case sets the remark texts, the step list, the animation frames and the button
        // label. The network case has two frames, and each frame index highlights the matching
        // step.
        switch (printerType) {
            case INNER:
                mTvRemarkTitle.setText(R.string.print_inner_remark_title);
                mTvRemarkContent.setText(R.string.print_inner_remark_content);
                mHighlightView.setText(R.array.print_inner_step);
                mGifView.setGifResourses(R.drawable.print_inner_guide);
                mTvEnsure.setText(R.string.print_connected_and_next);
                break;
            case USB:
                mTvRemarkTitle.setText(R.string.print_usb_remark_title);
                mTvRemarkContent.setText(R.string.print_usb_remark_content);
                mHighlightView.setText(R.array.print_usb_step);
                mGifView.setGifResourses(R.drawable.print_usb_guide);
                mTvEnsure.setText(R.string.print_connected_and_next);
                break;
            case NETWORK:
                mTvRemarkTitle.setText(R.string.print_net_remark_title);
                mTvRemarkContent.setText(R.string.print_net_remark_content);
                mHighlightView.setText(R.array.print_net_step);
                mGifView.setGifResourses(R.drawable.print_net_guide_1, R.drawable.print_net_guide_2);
                mTvEnsure.setText(R.string.print_connected_and_next);
                break;
            default:
                break;
        }
        // The tutorial link is hidden when SnackBrandChecker reports a supported brand. The HTML
        // wrapper underlines the text so it reads as a link.
        mTvVideo.setVisibility(SnackBrandChecker.isSupportedBrand() ? View.GONE : View.VISIBLE);
        mTvVideo.setText(Html.fromHtml("<u>" + getString(R.string.print_connect_video) + "</u>"));
        mTvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVideoTutorial();
            }
        });
        // Keeps the highlighted step in step with the animation frame currently shown.
        mGifView.setOnGalleryChangeListener(new GifGalleryView.OnGalleryChangeListener() {
            @Override
            public void onGalleryIndexChanged(int index) {
                mHighlightView.setSelect(index);
            }
        });
        mGifView.start();

        mFlEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnsureClicked();
            }
        });
    }

    private void onEnsureClicked() {
        // The IP form stays gone until showNetworkErrorGuide reveals it. From then on, clicks
        // submit the typed address instead of checking the printer again.
        if (mIpEtContainer.getVisibility() == View.GONE) {
            checkPrinterAndProceed(printerType);
        } else {
            applyIpAndProceed();
        }
    }

    private void checkPrinterAndProceed(PrinterTypeEnum pte) {
        // A network printer never saves directly from here; it always moves to the IP entry form
        // first.
        if (pte == PrinterTypeEnum.NETWORK) {
            showNetworkErrorGuide();
        } else if (pte == PrinterTypeEnum.USB && CollectionUtils.isEmpty((Collection) PrinterProxy.getInstance().getDriverBrands())) {
            ToastUtils.show(getView(), "未检测到usb打印机");
        } else if (pte == PrinterTypeEnum.INNER && CollectionUtils.isEmpty((Collection) PrinterProxy.getInstance().getDriverModels())) {
            ToastUtils.show(getView(), "未检测到内置打印机");
        } else {
            saveConfigAndNext();
        }
    }

    private void applyIpAndProceed() {
        String ip0 = mEtIp0.getText().toString();
        String ip1 = mEtIp1.getText().toString();
        String ip2 = mEtIp2.getText().toString();
        String ip3 = mEtIp3.getText().toString();
        // All four fields must be non-empty, or a toast is shown and nothing is saved. For
        // example, fields "a", "b", "c" and "d" produce the puid "a.b.c.d".
        if (!TextUtils.isEmpty(ip0) && !TextUtils.isEmpty(ip1) &&
                !TextUtils.isEmpty(ip2) && !TextUtils.isEmpty(ip3)) {
            printConfig.setPuid(ip0 + "." + ip1 + "." + ip2 + "." + ip3);
        } else {
            ToastUtils.show(getView(), R.string.print_reminder_ip_incomplete);
            return;
        }
        saveConfigAndNext();

    }

    private void saveConfigAndNext() {
        // The config is saved before the page named "printer_info_setting" is requested, so that
        // page is reached with the entered values already stored.
        saveConfig(printConfig);
        applyName("printer_info_setting");
    }

    private void showNetworkErrorGuide() {
        // Prefills the first three fields from the device's own address and leaves the last one
        // for the user. The split uses an escaped dot because split takes a regex, and it requires
        // exactly four parts.
        String localIp = NetUtils.getLocalIp();
        if (!TextUtils.isEmpty(localIp) && NetUtils.isValidIp(localIp)) {
            String[] split = localIp.split("\\.");
            if (split.length == 4) {
                mEtIp0.setText(split[0]);
                mEtIp1.setText(split[1]);
                mEtIp2.setText(split[2]);
            }
        }
        // Switches the page into IP-entry mode: the form is shown, the remark title is hidden, and
        // the text, steps, frames and button label change to the error variant.
        mIpEtContainer.setVisibility(View.VISIBLE);
        mTvRemarkTitle.setVisibility(View.GONE);
        mTvRemarkContent.setText(R.string.print_net_error_remark_content);
        ViewGroup.LayoutParams lp = mTvRemarkContent.getLayoutParams();
        // The top margin changes only when the layout params support margins; requestLayout is
        // needed for the new margin to take effect.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
            marginLp.topMargin = getResources().getDimensionPixelSize(R.dimen.yn40);
            mTvRemarkContent.requestLayout();
        }
        mTvEnsure.setText(R.string.print_try_connect);
        mHighlightView.setText(R.array.print_net_error_step);
        mGifView.setGifResourses(R.drawable.print_net_error_1, R.drawable.print_net_error_2, R.drawable.print_net_error_3);
        mGifView.start();
    }

    /**
     * 打开视频教程
     */
    private void openVideoTutorial() {
        // Does nothing once the view is no longer active, and shows a toast instead of a tutorial
        // when the network is unavailable.
        if (!isViewActive()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Context ctx = getContext();
            // The package manager returns null when the package cannot be launched, and that case
            // falls back to the dialog.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(GUIDE_PACKAGE_NAME);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else {
                showVideoDialog();
            }
        } else {
            ToastUtils.show(getView(), R.string.print_connect_network_to_watch_video);
        }
    }

    private void showVideoDialog() {
        // getActivity is null once the fragment is detached, so no dialog can be shown then.
        if (getActivity() == null) {
            return;
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            VideoTutorialDialog dialog = VideoTutorialDialog.newInstance();
            dialog.show(transaction, "VideoTutorialDialog");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation runs only while the fragment is resumed: it starts here and stops in
        // onPause.
        mGifView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGifView.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void releaseResources() {

    }

}
